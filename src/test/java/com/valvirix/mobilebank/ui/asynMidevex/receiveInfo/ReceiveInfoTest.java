package com.valvirix.mobilebank.ui.asynMidevex.receiveInfo;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Spinner;
import android.widget.TextView;

import com.valvirix.mobilebank.ui.midevex.MidevexChannel;
import com.valvirix.mobilebank.ui.midevex.MidevexJobs;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.start.Customer;

/** From the menu: the cheque books of an account, the sheets of one, and an unused sheet issued as a cheque to its inquired receivers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h740dp") // a phone's height: the account's fields leave no room for the list on Robolectric's 470dp
public class ReceiveInfoTest {

    /** The sheets of the current account's book, from the menu. */
    private static Activity sheets() throws Exception {
        Activity activity = MidevexJobs.open(R.string.navigation_title_receive_cheque_book_info);
        ((Spinner) activity.findViewById(R.id.chequebook_request_accountList_spinner)).setSelection(1);
        MidevexChannel.tap(activity.findViewById(R.id.chequebook_req_Status_confirm_btn));
        assertTrue(MidevexJobs.awaitShown(activity, "Sara Rahimi"), MidevexJobs.shown(activity).contains("300001"));
        MidevexChannel.tapText(activity.findViewById(R.id.master_fragment_placeholder), "300001");
        MidevexChannel.tapText(activity.findViewById(R.id.master_fragment_placeholder), "Sheets");
        return Customer.next();
    }

    @Test
    public void anUnusedSheetIsIssuedToItsInquiredReceivers() throws Exception {
        Activity sheets = sheets();
        MidevexJobs.awaitShown(sheets, "300002");
        MidevexChannel.tapText(sheets.findViewById(R.id.master_fragment_placeholder), "300002");
        MidevexChannel.tapText(sheets.findViewById(R.id.master_fragment_placeholder), "Issue cheque");
        Activity issuance = Customer.next();
        String names = MidevexJobs.inquireReceiver(issuance, "0045678901");
        assertTrue(names, names.contains("Ali Karimi"));
        MidevexChannel.tapText(issuance.findViewById(R.id.master_fragment_placeholder), "OK");

        ((TextView) issuance.findViewById(R.id.cheque_issue_amount)).setText("2000000");
        ((TextView) issuance.findViewById(R.id.cheque_issue_description_id)).setText("Rent");
        ((Spinner) issuance.findViewById(R.id.babat_list)).setSelection(1);
        MidevexChannel.tap(issuance.findViewById(R.id.cheque_issue_confirm_btn));
        String receipt = MidevexJobs.awaitShown(issuance, issuance.getString(R.string.midevex_cheque_issue_request_receipt));
        assertTrue(receipt, receipt.matches("(?s).*\\b\\d{10}\\b.*"));
    }
}
