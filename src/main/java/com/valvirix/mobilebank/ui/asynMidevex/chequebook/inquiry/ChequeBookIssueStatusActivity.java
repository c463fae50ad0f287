/*
 * Runs the chequebook-request status inquiry. onCreate shows an account selection fragment, and
 * each server result arrives as an event that swaps in the next fragment:
 * ChequebookRequestStatusEvent shows the status list, and ChequebookRequestStatusDetailsEvent
 * shows the details of one request. Picking a trace number calls ChequeService to fetch details,
 * so the screen changes only when the details event comes back. cancelRequest leaves this screen
 * and passes the revoke param to ChequeBookReqRevokeActivity.
 */
package com.valvirix.mobilebank.ui.asynMidevex.chequebook.inquiry;

import android.content.Intent;
import android.os.Bundle;

import app.ui2.ToolbarActivity;

import app.chequebook.ui.ChequeBookAccountSelectFragment;
import app.chequebook.ui.NorreDexFragment;
import app.chequebook.ui.NorreDexListener;

import app.chequebook.NorreDexHostFragment;

import com.valvirix.mobilebank.rest.model.requests.EChequebookReqRevokeParam;
import com.valvirix.mobilebank.rest.model.response.EChequebookReqStatusDetailsResponse;
import com.valvirix.mobilebank.rest.model.response.EChequebookReqsStatusListResponse;
import com.valvirix.mobilebank.ui.asynMidevex.chequebook.inquiry.revoke.ChequeBookReqRevokeActivity;

import app.cheque2.ChequeService;

import app.rest.event.MidevexEventFactory;

/**
 * Implements two different listener interfaces that share the simple name NorreDexListener, so the
 * second one has to be written with its full package.
 */
public class ChequeBookIssueStatusActivity extends ToolbarActivity implements
        NorreDexListener, app.chequebook.status.NorreDexListener {

    private void showStatusDetails(
            EChequebookReqStatusDetailsResponse detailsResponse) {
        String tag = "chequebookRequestStatusDetailsFragment";
        NorreDexHostFragment fragment = NorreDexHostFragment
                .newInstance(detailsResponse);
        showFragment(fragment, tag, true);
    }

    private void showStatusRequests() {
        String tag = "chequebookRequestStatusFragment";
        // Passes false to the account selector, while ChequeBookInfoReceiveActivity passes true
        // under the same tag.
        showFragment(ChequeBookAccountSelectFragment.newInstance(false), tag,
                true);
    }

    private void showStatusList(EChequebookReqsStatusListResponse statusList) {
        String tag = "chequebookRequestStatusListFragment";
        NorreDexFragment fragment = NorreDexFragment
                .newStatusInstance(statusList);
        showFragment(fragment, tag, true);
    }

    @Override
    public void cancelRequest(EChequebookReqRevokeParam param) {
        Intent intent = new Intent(this, ChequeBookReqRevokeActivity.class);
        // ChequeBookReqRevokeActivity reads this key and casts the value to
        // EChequebookReqRevokeParam, so the key and the type must stay in step.
        intent.putExtra("midevexChequeInfo", param);
        startActivity(intent);
    }

    @Override
    public void showStatusTrace(String requestID) {
        // Shows nothing itself; the result comes back as ChequebookRequestStatusDetailsEvent,
        // which the first onEventMainThread below turns into the details fragment.
        ChequeService.getInstance().fetchChequebookRequestDetails(requestID);
    }

    @Override
    public void onTraceNoSelected(String traceNo) {
        // Both listener paths run the same fetch, so a trace number works like a request ID here.
        showStatusTrace(traceNo);
    }

    @Override
    protected boolean isSessionActive() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showStatusRequests();
    }

    public void onEventMainThread(MidevexEventFactory.ChequebookRequestStatusDetailsEvent event) {
        // The dialog is dismissed before the fragment is replaced, in both handlers.
        dismissDialog();
        EChequebookReqStatusDetailsResponse statusResponse = event.getResponse();
        showStatusDetails(statusResponse);
    }

    public void onEventMainThread(MidevexEventFactory.ChequebookRequestStatusEvent event) {
        dismissDialog();
        showStatusList(event.getResponse());
    }
}
