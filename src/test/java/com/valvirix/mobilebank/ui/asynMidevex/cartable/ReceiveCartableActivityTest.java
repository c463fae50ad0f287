package com.valvirix.mobilebank.ui.asynMidevex.cartable;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.mobilebank.ui.midevex.MidevexChannel;
import com.valvirix.mobilebank.ui.midevex.MidevexJobs;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The received cheques' cartable from the menu: a cheque is cashed into an account of the customer, or transferred to receivers. */
@RunWith(RobolectricTestRunner.class)
public class ReceiveCartableActivityTest {

    @Test
    public void aReceivedChequeIsCashedIntoAnAccount() throws Exception {
        Activity activity = MidevexJobs.open(R.string.midevex_menu_cartable);
        View screen = activity.findViewById(R.id.master_fragment_placeholder);
        MidevexJobs.awaitShown(activity, "100200");

        MidevexChannel.tapText(screen, "Cash");
        MidevexChannel.tap(activity.findViewById(R.id.cashing_step_One_btn));
        assertTrue(Accounts.text(screen), activity.findViewById(R.id.cheque_cashing_info).getVisibility() != View.VISIBLE);
        ((Spinner) activity.findViewById(R.id.cheque_cashing_accountList_spinner)).setSelection(1);
        MidevexChannel.tap(activity.findViewById(R.id.cashing_step_One_btn));
        MidevexChannel.tap(activity.findViewById(R.id.cheque_cashing_confirm_btn));

        String receipt = MidevexJobs.awaitShown(activity, "5,000,000");
        assertTrue(receipt, receipt.contains(Accounts.CURRENT) && receipt.matches("(?s).*\\b\\d{6}\\b.*"));
    }

    @Test
    public void aReceivedChequeIsTransferredToItsInquiredReceivers() throws Exception {
        Activity activity = MidevexJobs.open(R.string.midevex_menu_cartable);
        View screen = activity.findViewById(R.id.master_fragment_placeholder);
        MidevexJobs.awaitShown(activity, "100200");

        MidevexChannel.tapText(screen, "Transfer");
        String names = MidevexJobs.inquireReceiver(activity, "0045678901");
        assertTrue(names, names.contains("Ali Karimi"));
        MidevexChannel.tapText(screen, "OK");
        ((TextView) activity.findViewById(R.id.cheque_transfer_description_id)).setText("Rent");
        MidevexChannel.tap(activity.findViewById(R.id.quavodex_cheque_register_confirm_btn));

        String receipt = MidevexJobs.awaitShown(activity, activity.getString(R.string.cheque_transfer_success_message));
        assertTrue(receipt, receipt.contains(MidevexChannel.BELNOTIX_ID));
    }
}
