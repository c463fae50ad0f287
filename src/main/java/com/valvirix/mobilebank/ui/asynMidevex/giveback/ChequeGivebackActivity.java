/*
 * Reads a MidevexChequeData from the intent under "midevexChequeInfo" and shows the return
 * fragment for it. When the transfer event arrives, the receipt is built from the request's signer
 * request and the response's toModel() result. Back simply finishes the activity.
 */
package com.valvirix.mobilebank.ui.asynMidevex.giveback;

import android.os.Bundle;

import app.ui2.ToolbarActivity;

import ui.cheque.receipt.ChequeConfirmReceiptFragment;

import com.valvirix.mobilebank.rest.model.response.MidevexChequeData;

import app.rest.event.ChequeEventFactory;

import app.ui.midevex.MidevexChequeReturnFragment;

import app.model.CodeLabel;
import app.model.QuavodexSignerRequest;

/**
 * Shows the return confirmation for one Midevex cheque, then the receipt once
 * QuavodexCaltaBexEvent arrives.
 */
public class ChequeGivebackActivity extends ToolbarActivity {

    /**
     * Set to true when QuavodexCaltaBexEvent arrives.
     */
    private boolean transferDone;

    private void showGivebackConfirm(MidevexChequeData chequeData){
        String tag = "midevexChequeGivebackConfirmFragment";
        // Passes false as the last argument, while the receipt fragment below passes true.
        showFragment(MidevexChequeReturnFragment.newInstance(chequeData),
                tag,
                false);
    }

    private void showTransferReceipt(QuavodexSignerRequest requestData,
                                     CodeLabel feeTypes) {
        ChequeConfirmReceiptFragment receiptFragment =
                ChequeConfirmReceiptFragment.newInstance(requestData,
                        feeTypes);

        showFragment(receiptFragment, "caltaBexReceiptFragment",
                true);
    }

    @Override
    protected boolean isSessionActive() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // Finishes directly, whether the confirm fragment or the receipt is showing.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MidevexChequeData info = (MidevexChequeData)
                getIntent().getSerializableExtra("midevexChequeInfo");

        // Without the extra, no fragment is shown.
        if (info != null) {
            showGivebackConfirm(info);
        }
    }

    public void onEventMainThread(ChequeEventFactory.QuavodexCaltaBexEvent message) {
        transferDone = true;

        dismissDialog();
        // toModel() turns the response into the CodeLabel that the receipt fragment takes as its
        // fee types.
        showTransferReceipt(message.getRequest().getSignerRequest(),
                message.getResponse().toModel());
    }
}
