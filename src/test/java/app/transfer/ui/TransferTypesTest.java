package app.transfer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.valvirix.mobilebank.model.enums.PaymentDestinationType;
import com.valvirix.mobilebank.model.enums.PaymentType;
import com.valvirix.mobilebank.model.enums.TransferType;
import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.tosenew.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.model.Account;
import app.model.PaymentSourceBase;
import app.model.TransferSource;
import app.transfer.ResourceMessageException;

/** How step one picks the transfer type from the source, the destination and the amount. */
@RunWith(RobolectricTestRunner.class)
public class TransferTypesTest {

    private final Account account = new Account(Accounts.CURRENT);
    private final TransferSource card = new TransferSource("6037991234567890");

    @Before
    public void signIn() throws Exception {
        Accounts.signIn();
    }

    @Test
    public void anAccountPaysMobilesAccountsAndIbansByTheirShape() throws Exception {
        assertEquals(TransferType.ACCOUNT_TO_MOBILE, TransferTypes.resolveTransferType("09121234567", account, "1000"));
        assertEquals(TransferType.SELF, TransferTypes.resolveTransferType(Accounts.SAVING, account, "1000"));
        assertEquals(TransferType.ACCOUNT_TO_ACCOUNT, TransferTypes.resolveTransferType("0201234567003", account, "1000"));
        // IBANs go by PAYA up to 999,999,999 and by SATNA above it.
        assertEquals(TransferType.PAYA, TransferTypes.resolveTransferType("050170000000123456789012", account, "999999999"));
        assertEquals(TransferType.SATNA, TransferTypes.resolveTransferType("050170000000123456789012", account, "1000000000"));
        assertEquals(TransferType.ACCOUNT_TO_CARD, TransferTypes.resolveTransferType("6276481234567890", account, "1000"));
        assertEquals(R.string.money_transfer_shetabi_empty_src_card_error_message,
                refusal("6037991234567890", account));
        assertEquals(R.string.unknown_payment_dest_error_message, refusal("12345", account));
    }

    @Test
    public void aCardPaysOnlyCards() throws Exception {
        assertEquals(TransferType.CARD_TO_CARD, TransferTypes.resolveTransferType("6037991234567890", card, "1000"));
        assertEquals(R.string.money_transfer_to_account_or_mobile_or_iban_empty_src_account_error_message,
                refusal("09121234567", card));
        assertEquals(R.string.money_transfer_to_account_or_mobile_or_iban_empty_src_account_error_message,
                refusal("0201234567003", card));
    }

    @Test
    public void aRecordToAnIbanAboveTheIntRangeGoesBySatna() {
        assertEquals(TransferType.SATNA, TransferType.getTransferTypeBySourceAndDestination(PaymentType.ACCOUNT,
                PaymentDestinationType.IBAN, "IR050170000000123456789012", "3000000000"));
    }

    private static int refusal(String destination, PaymentSourceBase source) {
        try {
            TransferTypes.resolveTransferType(destination, source, "1000");
        } catch (ResourceMessageException e) {
            return e.getMessageResId();
        }
        fail("accepted " + destination);
        return 0;
    }
}
