/*
 * Lets the user browse chequebooks. onCreate shows the account selector, and
 * ChequebookReceiveInfoEvent replaces it with the chequebook summary list. Choosing a chequebook
 * calls requestSheets, which starts ZenneNoInfoReceiveActivity with the sheets fetch param. Back
 * is handed to BackNavigator with the dismissable flag.
 */
package com.valvirix.mobilebank.ui.asynMidevex.receiveInfo.chequekbook;

import android.content.Intent;
import android.os.Bundle;

import app.ui2.ToolbarActivity;

import app.chequebook.ui.ChequeBookAccountSelectFragment;

import app.midevex.chequebookinfo.ChequeBookInfoListener;
import app.midevex.chequebookinfo.ChequeBookSummaryFragment;

import com.valvirix.mobilebank.rest.model.requests.EChequebookSheetsFetchParam;
import com.valvirix.mobilebank.rest.model.response.EChequebooksFetchResponse;
import com.valvirix.mobilebank.ui.asynMidevex.receiveInfo.zenneno.ZenneNoInfoReceiveActivity;

import app.rest.event.MidevexEventFactory;

import app.messages.BackNavigator;

/**
 * Shows account selection with true, then the chequebook list when ChequebookReceiveInfoEvent
 * arrives. Choosing a chequebook opens its sheets in ZenneNoInfoReceiveActivity.
 */
public class ChequeBookInfoReceiveActivity extends ToolbarActivity implements
        ChequeBookInfoListener {

    /**
     * Only assigned here, so BackNavigator always gets false from onBackPressed.
     */
    private boolean dismissable = false;

    private void showChequeBookList(EChequebooksFetchResponse fetchResponse) {
        ChequeBookSummaryFragment fragment = ChequeBookSummaryFragment
                .newInstance(fetchResponse);
        String tag = "chequeBookInfoListFragment";
        showFragment(fragment, tag, true);
    }

    private void showRequestStatus() {
        // Same tag and selector fragment as ChequeBookIssueStatusActivity, but built with true
        // instead of false.
        String tag = "chequebookRequestStatusFragment";
        showFragment(ChequeBookAccountSelectFragment.newInstance(true), tag,
                true);
    }

    @Override
    public void requestSheets(EChequebookSheetsFetchParam paramSheet) {
        Intent intent = new Intent(this, ZenneNoInfoReceiveActivity.class);
        // ZenneNoInfoReceiveActivity reads this key and casts the value to
        // EChequebookSheetsFetchParam, so the type must stay the same.
        intent.putExtra("midevexChequeInfo", paramSheet);
        startActivity(intent);
    }

    @Override
    protected boolean isSessionActive() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // BackNavigator decides where back leads, given this activity and the dismissable flag.
        BackNavigator.backNavigateVoid(this, dismissable);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showRequestStatus();
    }

    public void onEventMainThread(MidevexEventFactory.ChequebookReceiveInfoEvent event) {
        dismissDialog();
        EChequebooksFetchResponse fetchResponse = event.getResponse();
        // The previous fragment is replaced only after the dialog is dismissed.
        showChequeBookList(fetchResponse);
    }
}
