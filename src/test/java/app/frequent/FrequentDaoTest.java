package app.frequent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valvirix.mobilebank.model.enums.FrequentlyUsedType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.db.DatabaseManager;
import app.model.AccountInfo;

/** The frequently used destinations kept on the device. */
@RunWith(RobolectricTestRunner.class)
public class FrequentDaoTest {

    private final FrequentDao dao = new FrequentDao(new DatabaseManager());

    @Test
    public void aDestinationIsFoundByItsNumberUpdatedInPlaceAndGoneOnceDeleted() throws Exception {
        dao.a(new AccountInfo("7", "Reza", FrequentlyUsedType.CARD, "6037991234567890", false, false));
        assertEquals("Reza", dao.i("6037991234567890").getHolder());
        assertEquals(FrequentlyUsedType.CARD, dao.h("7").getAccountTypeCode());

        dao.g(new AccountInfo("7", "Reza Karimi", FrequentlyUsedType.CARD, "6037991234567890", false, false));
        assertEquals(1, dao.j().size());
        assertEquals("Reza Karimi", dao.j().get(0).getHolder());

        dao.e("7");
        assertNull(dao.h("7"));
        assertTrue(dao.j().isEmpty());
    }
}
