package com.valvirix.mobilebank.ui.moneyTransfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.valvirix.mobilebank.model.enums.TransferType;
import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.mobilebank.ui.login.ScreenText;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.messages.AppState;
import app.model.BatchIbanTransferItem;
import app.model.TransferItem;
import de.greenrobot.event.EventBus;

/** A batch of account transfers: rows join it once the bank has checked them, and can be removed. */
@RunWith(RobolectricTestRunner.class)
public class BatchTransferListActivityTest {

    @Test
    public void checkedTransfersJoinTheBatchAndCanBeRemoved() throws Exception {
        Accounts.signIn();
        BatchTransferListActivity activity = Robolectric.buildActivity(BatchTransferListActivity.class).setup().get();
        activity.findViewById(R.id.batch_transfer_send_btn).performClick();
        assertTrue(ScreenText.ofDialogs().contains(activity.getString(R.string.batch_transfer_enter_list_item)));

        TransferItem checked = new TransferItem("1", Accounts.CURRENT, "0201234567003", "250000", "Reza Karimi",
                TransferType.ACCOUNT_TO_ACCOUNT, "");
        EventBus.getDefault().post(AppState.getConfig().createEvent("batchTransferAccountCheck", null, checked));
        View screen = activity.findViewById(R.id.master_fragment_placeholder);
        assertTrue(Accounts.text(screen).contains("0201234567003"));
        assertEquals(1, BatchTransferListActivity.pendingTransfers.size());

        activity.findViewById(R.id.delete_batch_transfer_item).performClick();
        Accounts.idle();
        // Each press of delete lists the batch again, now with its delete controls shown.
        Accounts.tap(shown(activity.findViewById(R.id.master_fragment_placeholder), R.id.item_delete_layout));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button1).performClick();
        Accounts.idle();
        assertTrue(BatchTransferListActivity.pendingTransfers.isEmpty());
        assertFalse(Accounts.text(activity.findViewById(R.id.master_fragment_placeholder)).contains("0201234567003"));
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

    private static View shown(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
