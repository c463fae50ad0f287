/*
 * Revokes one chequebook request. onCreate takes the revoke param from the intent and hands it to
 * BankActions; RevokeChequeEvent then dismisses the dialog and shows the revoke receipt.
 */
package com.valvirix.mobilebank.ui.asynMidevex.chequebook.inquiry.revoke;

import android.os.Bundle;

import app.ui2.ToolbarActivity;

import ui.chequebook.revoke.ChequeBookRevokeReceiptFragment;

import com.valvirix.mobilebank.rest.model.requests.EChequebookReqRevokeParam;

import app.bank.dispatch.BankActions;

import app.rest.event.MidevexEventFactory;

public class ChequeBookReqRevokeActivity extends ToolbarActivity {

    private void showRevokeReceipt(){
        ChequeBookRevokeReceiptFragment receiptFragment =
                ChequeBookRevokeReceiptFragment.newInstance();
        showFragment(receiptFragment, "chequebookRevokeReceiptFragment", true);
    }

    @Override
    protected boolean isSessionActive() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back goes to goToDashboard instead of the default handling, so it doesn't return to the
        // status screen.
        goToDashboard();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EChequebookReqRevokeParam revokeParam =
                (EChequebookReqRevokeParam) getIntent().getSerializableExtra(
                        "midevexChequeInfo");

        // If the extra is missing, no request is sent and this activity shows no fragment.
        if (revokeParam != null) {
            BankActions.revokeChequebookRequest(this, revokeParam);
        }
    }

    public void onEventMainThread(MidevexEventFactory.RevokeChequeEvent event){
        dismissDialog();
        showRevokeReceipt();
    }
}
