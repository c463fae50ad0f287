package app.cheque3;

import static org.junit.Assert.assertEquals;

import com.valvirix.mobilebank.model.enums.ChequeStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.expandlist.ExpandableAdapterData;
import app.model.ChequeData;

/** The colour code of each cheque in a list: its status first, then what was accepted of it. */
@RunWith(RobolectricTestRunner.class)
public class ChequeSectionProviderTest {

    private static ChequeData cheque(String number, ChequeStatus status, String dueDate, String acceptAmount) {
        ChequeData cheque = new ChequeData();
        cheque.setChequeNo(number);
        cheque.setStatus(status);
        cheque.setAmount("1000");
        cheque.setDueDate(dueDate);
        cheque.setAcceptAmount(acceptAmount);
        cheque.setAcceptDate("0305201030");
        return cheque;
    }

    @Test
    public void eachChequeIsColouredByStatusThenByWhatWasAccepted() {
        List<ChequeData> cheques = new ArrayList<>();
        cheques.add(cheque("1", ChequeStatus.PASSED, "14030520", "500"));
        cheques.add(cheque("2", ChequeStatus.REJECTED, "", ""));
        cheques.add(cheque("3", ChequeStatus.REVOKED, "", ""));
        cheques.add(cheque("4", ChequeStatus.UNDELIVERED, "14030520", ""));
        cheques.add(cheque("5", ChequeStatus.UNDELIVERED, "", "500"));
        cheques.add(cheque("6", ChequeStatus.UNDELIVERED, "14030520", "500"));
        cheques.add(cheque("7", ChequeStatus.UNDELIVERED, "", ""));
        cheques.add(cheque("8", ChequeStatus.UNDELIVERED, null, "500"));
        String[] codes = {"passed", "rejected", "revoked", "acceptedDate", "acceptedAmount", "acceptedDataAmount", "other", "other"};

        ChequeSectionProvider provider = new ChequeSectionProvider(null, cheques);
        for (int i = 0; i < codes.length; i++) {
            ExpandableAdapterData.GroupItem header = (ExpandableAdapterData.GroupItem) provider.getGroupItem(i);
            assertEquals(String.valueOf(i + 1), header.getTitle());
            assertEquals(codes[i], header.getDescription());
        }
        ChequeSectionProvider.ChequeItem details = (ChequeSectionProvider.ChequeItem) provider.getChildItem(0, 0);
        assertEquals("1403/05/20", details.getDueDate());
        assertEquals("03/05/20   10:30", details.getAcceptDate());
    }
}
