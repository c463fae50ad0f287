package com.valvirix.mobilebank.ui.asynMidevex.chequebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Spinner;

import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.mobilebank.ui.asynMidevex.chequebook.inquiry.revoke.ChequeBookReqRevokeActivity;
import com.valvirix.mobilebank.ui.login.ScreenText;
import com.valvirix.mobilebank.ui.midevex.MidevexChannel;
import com.valvirix.mobilebank.ui.midevex.MidevexJobs;
import com.valvirix.mobilebank.ui.setting.Settings;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.start.Customer;

/** A cheque book is asked for with the bank's SMS code; the requests' states are looked up, a waiting one revoked and its history shown. */
@RunWith(RobolectricTestRunner.class)
public class ChequeBookIssueTest {

    @Test
    public void aChequeBookIsRequestedWithTheSmsCodeAndItsReceiptShown() throws Exception {
        Activity activity = MidevexJobs.open(R.string.action_bar_title_chequebook_request);
        ((Spinner) activity.findViewById(R.id.chequebook_request_accountList_spinner)).setSelection(1);
        ((Spinner) activity.findViewById(R.id.chequebook_request_sheets_spinner)).setSelection(1);
        String code = Settings.codeSentFor(activity, R.id.chequebook_request_confirm_btn);
        assertTrue(MidevexJobs.shown(activity), MidevexJobs.shown(activity).contains(Accounts.CURRENT));

        Customer.type(activity, R.id.received_code, code);
        MidevexChannel.tap(activity.findViewById(R.id.cheque_book_req_confirm_btn));
        String receipt = MidevexJobs.awaitShown(activity, activity.getString(R.string.cheque_book_request_receipt_message));
        assertTrue(receipt, receipt.matches("(?s).*\\b\\d{8}\\b.*"));
    }

    @Test
    public void aWrongCodeIsRefusedByTheBank() throws Exception {
        Activity activity = MidevexJobs.open(R.string.action_bar_title_chequebook_request);
        ((Spinner) activity.findViewById(R.id.chequebook_request_accountList_spinner)).setSelection(1);
        ((Spinner) activity.findViewById(R.id.chequebook_request_sheets_spinner)).setSelection(1);
        String code = Settings.codeSentFor(activity, R.id.chequebook_request_confirm_btn);

        Customer.type(activity, R.id.received_code, code.equals("000000") ? "111111" : "000000");
        MidevexChannel.tap(activity.findViewById(R.id.cheque_book_req_confirm_btn));
        Customer.await("the bank's refusal", () -> ScreenText.ofDialogs().contains("Confirm code is mismatched."));
        assertTrue(MidevexJobs.shown(activity), activity.findViewById(R.id.cheque_book_req_confirm_btn).isShown());
    }

    @Test
    public void aWaitingRequestIsRevokedAndItsHistoryShowsIt() throws Exception {
        Activity activity = MidevexJobs.open(R.string.navigation_title_cheque_book_request_status);
        View screen = activity.findViewById(R.id.master_fragment_placeholder);
        ((Spinner) activity.findViewById(R.id.chequebook_request_accountList_spinner)).setSelection(1);
        MidevexChannel.tap(activity.findViewById(R.id.chequebook_req_Status_confirm_btn));
        MidevexJobs.awaitShown(activity, "77000001 ");
        MidevexChannel.tapText(screen, "77000001 ");
        MidevexChannel.tapText(screen, "Cancel the request");
        Activity revoking = Customer.next();
        assertEquals(ChequeBookReqRevokeActivity.class, revoking.getClass());
        MidevexJobs.awaitShown(revoking, revoking.getString(R.string.cheque_book_request_revoke_receipt_message));

        MidevexChannel.tapText(screen, "Details");
        // The request's history: the registration of the data, and the revoke as a second change.
        String history = MidevexJobs.awaitShown(activity, "1403/03/01 ");
        assertEquals(history, 2, history.split(activity.getString(R.string.cheque_book_request_last_change_status_date)).length - 1);
        MidevexChannel.tapText(screen, "1403/03/01 ");
        assertTrue(MidevexJobs.shown(activity), MidevexJobs.shown(activity).contains(activity.getString(R.string.midevex_change_status_request_registration)));
    }
}
