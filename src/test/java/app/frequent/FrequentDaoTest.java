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
        dao.saveFrequent(new AccountInfo("7", "Reza", FrequentlyUsedType.CARD, "6037991234567890", false, false));
        assertEquals("Reza", dao.getFrequentByNumber("6037991234567890").getHolder());
        assertEquals(FrequentlyUsedType.CARD, dao.getFrequent("7").getAccountTypeCode());

        dao.updateFrequentByNumber(new AccountInfo("7", "Reza Karimi", FrequentlyUsedType.CARD, "6037991234567890", false, false));
        assertEquals(1, dao.getFrequents().size());
        assertEquals("Reza Karimi", dao.getFrequents().get(0).getHolder());

        dao.deleteFrequent("7");
        assertNull(dao.getFrequent("7"));
        assertTrue(dao.getFrequents().isEmpty());
    }
}
