package com.valvirix.mobilebank.ui.asynMidevex.chequebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import com.google.gson.Gson;
import com.valvirix.mobilebank.rest.model.requests.MidevexChequebookFinalRequest;
import com.valvirix.mobilebank.rest.model.requests.MidevexChequebookRequest;
import com.valvirix.mobilebank.rest.model.response.EChequebookReqsStatusListResponse;
import com.valvirix.mobilebank.rest.model.response.MidevexChequebookReqResponse;
import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.mobilebank.ui.asynMidevex.chequebook.inquiry.ChequeBookIssueStatusActivity;
import com.valvirix.mobilebank.ui.asynMidevex.chequebook.inquiry.revoke.ChequeBookReqRevokeActivity;
import com.valvirix.mobilebank.ui.midevex.MidevexChannel;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A cheque book is asked for and confirmed; the requests' state is looked up, and a waiting one revoked. */
@RunWith(RobolectricTestRunner.class)
public class ChequeBookIssueTest {

    @Test
    public void aChequeBookIsRequestedConfirmedAndItsReceiptShown() throws Exception {
        MidevexChannel channel = MidevexChannel.install();
        ChequeBookIssueActivity activity = Robolectric.buildActivity(ChequeBookIssueActivity.class).setup().get();
        View screen = activity.findViewById(R.id.master_fragment_placeholder);
        ((Spinner) activity.findViewById(R.id.chequebook_request_accountList_spinner)).setSelection(1);
        ((Spinner) activity.findViewById(R.id.chequebook_request_sheets_spinner)).setSelection(1);
        MidevexChannel.tap(activity.findViewById(R.id.chequebook_request_confirm_btn));
        MidevexChequebookRequest sent = (MidevexChequebookRequest) channel.last("showChequebookRequest")[1];
        assertEquals(Accounts.CURRENT, sent.getAccountNo());

        MidevexChannel.answer("chequeBookRequestStepOne", sent, MidevexChannel.fromJson("{\"accountNo\":\"" + Accounts.CURRENT + "\"}", MidevexChequebookReqResponse.class));
        assertTrue(Accounts.text(screen), activity.findViewById(R.id.cheque_book_req_confirm_btn).isShown() && Accounts.text(screen).contains(Accounts.CURRENT));

        MidevexChannel.answer("chequeBookRequestStepTwo", new MidevexChequebookFinalRequest(),
                MidevexChannel.fromJson("{\"coreReqId\":\"9911\",\"date\":\"14030301\",\"time\":\"101010\"}", MidevexChequebookReqResponse.class));
        String receipt = Accounts.text(screen);
        assertTrue(receipt, receipt.contains("9911"));
    }

    @Test
    public void aWaitingRequestShowsItsStateAndCanBeRevoked() throws Exception {
        MidevexChannel channel = MidevexChannel.install();
        ChequeBookIssueStatusActivity activity = Robolectric.buildActivity(ChequeBookIssueStatusActivity.class).setup().get();
        View screen = activity.findViewById(R.id.master_fragment_placeholder);

        MidevexChannel.answer("midevexChequeBookRequestStatus", null, MidevexChannel.fromJson("{\"accountNo\":\"" + Accounts.CURRENT
                + "\",\"statusArray\":[{\"coreReqId\":\"7700\",\"chequebookType\":\"1\",\"chequebookSheets\":\"10\",\"chequeType\":\"1\","
                + "\"reqStatus\":\"0\"}]}", EChequebookReqsStatusListResponse.class));
        MidevexChannel.tapText(screen, "7700 ");
        MidevexChannel.tapText(screen, "Details");
        assertEquals("7700", channel.last("showSubject")[1]);

        MidevexChannel.tapText(screen, "Cancel the request");
        Intent revoke = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChequeBookReqRevokeActivity.class.getName(), revoke.getComponent().getClassName());
        assertTrue(new Gson().toJson(revoke.getSerializableExtra("midevexChequeInfo")).contains("\"7700\""));

        ChequeBookReqRevokeActivity revoking = Robolectric.buildActivity(ChequeBookReqRevokeActivity.class, revoke).setup().get();
        assertTrue(new Gson().toJson(channel.last("showChequebookRevoke")[1]).contains("\"7700\""));
        MidevexChannel.answer("midevexRevokeCheque", null, null);
        assertTrue(Accounts.text(revoking.findViewById(R.id.master_fragment_placeholder)).contains(revoking.getString(R.string.cheque_book_request_revoke_receipt_message)));
    }
}
