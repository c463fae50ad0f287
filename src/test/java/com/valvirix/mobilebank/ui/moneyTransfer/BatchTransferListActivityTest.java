package com.valvirix.mobilebank.ui.moneyTransfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.model.BatchIbanTransferItem;
import app.model.TransferItem;
import app.transfer.ui.BatchTransferListFragment;
import app.start.Customer;
import standin.TransferPaths;

/** A batch of transfers: rows join it once the bank has checked them; the bank pays the batch on its code. */
@RunWith(RobolectricTestRunner.class)
public class BatchTransferListActivityTest {

    /** The batch screen of the menu entry: a row to the destination added, checked as shown, sent and confirmed with the code of the bank's SMS; its receipt. */
    private static Activity paid(int title, String destination, String amount, String shown) throws Exception {
        Activity batch = Transfers.open(title);
        batch.findViewById(R.id.add_batch_transfer_item).performClick();
        Accounts.idle();
        Transfers.stepOne(batch, destination, amount, R.id.batch_transfer_send_btn);
        Customer.await("the checked row", () -> Transfers.shown(batch).contains(shown));
        batch.findViewById(R.id.batch_transfer_send_btn).performClick();
        Customer.await("the code of the bank's SMS", () -> {
            TextView pin = batch.findViewById(R.id.batch_transfer_sms_pin);
            return pin != null && pin.isShown() && pin.length() == 6;
        });
        batch.findViewById(R.id.batch_transfer_send_btn).performClick();
        Customer.await("the batch's receipt", () -> batch.findViewById(R.id.batch_transfer_ok_btn).isShown());
        return batch;
    }

    @Test
    public void aBatchToAccountsIsCheckedSentConfirmedWithTheCodeOfTheBanksSmsAndPaid() throws Exception {
        Activity batch = paid(R.string.navigation_title_batch_transfer, "0201234567008", "2500000", "0201234567008");
        assertTrue(Transfers.shown(batch).contains("0201234567008"));
        // The batch's rows come back when the screen is re-created.
        assertTrue(Transfers.shown(Customer.recreate(batch)).contains("0201234567008"));
        assertEquals(9500000, TransferPaths.available(Accounts.CURRENT));
    }

    @Test
    public void aBatchToIbansIsCheckedAndPaidOnTheCodeOfTheBanksSms() throws Exception {
        paid(R.string.navigation_title_batch_iban_transfer, "690120000000123456789012", "3000000", "IR690120000000123456789012");
        assertEquals(9000000, TransferPaths.available(Accounts.CURRENT));
    }

    @Test
    public void theBatchTotalPassesTwoBillionRials() throws Exception {
        Activity batch = Transfers.open(R.string.navigation_title_batch_transfer);
        BatchTransferListActivity.pendingTransfers = new java.util.ArrayList();
        for (int i = 0; i < 2; i++) {
            TransferItem row = new TransferItem();
            row.setLabel("1500000000");
            BatchTransferListActivity.pendingTransfers.add(row);
        }
        ((BatchTransferListFragment) ((BatchTransferListActivity) batch).findFragmentByTag("batchTransferListFragment")).updateSummary();
        BatchTransferListActivity.pendingTransfers = null;
        assertTrue(Transfers.shown(batch), Transfers.shown(batch).contains("3,000,000,000"));
    }

    @Test
    public void anIbanIsTheSameTransferWithOrWithoutItsCountryPrefix() {
        BatchIbanTransferListActivity.pendingTransfers = null;
        BatchIbanTransferItem first = new BatchIbanTransferItem("1", Accounts.CURRENT, "050170000000123456789012", "1000",
                "", "", "", "", "", "");
        assertFalse(BatchIbanTransferListActivity.isDuplicateTransfer(first, false));
        BatchIbanTransferListActivity.pendingTransfers = new java.util.ArrayList();
        BatchIbanTransferListActivity.pendingTransfers.add(first);
        BatchIbanTransferItem again = new BatchIbanTransferItem("2", Accounts.CURRENT, "IR050170000000123456789012", "1000",
                "", "", "", "", "", "");
        assertTrue(BatchIbanTransferListActivity.isDuplicateTransfer(again, false));
        // Editing the first row is no duplicate of itself; another amount is no duplicate at all.
        assertFalse(BatchIbanTransferListActivity.isDuplicateTransfer(first, true));
        assertFalse(BatchIbanTransferListActivity.isDuplicateTransfer(new BatchIbanTransferItem("3", Accounts.CURRENT,
                "050170000000123456789012", "2000", "", "", "", "", "", ""), false));
    }
}
