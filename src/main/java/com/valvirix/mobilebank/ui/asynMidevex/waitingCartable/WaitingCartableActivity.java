package com.valvirix.mobilebank.ui.asynMidevex.waitingCartable;

import android.content.Intent;
import android.os.Bundle;

import com.valvirix.mobilebank.rest.model.requests.MidevexFetchCartableParam;
import com.valvirix.mobilebank.rest.model.response.MidevexServiceHistoryResponse;
import com.valvirix.mobilebank.ui.asynMidevex.cartable.ReceiveCartableActivity;

import app.cheque2.ChequeService;
import app.midevex.receipt.MidevexReceiptUtils;
import app.rest.event.MidevexEventFactory;
import app.ui2.ToolbarActivity;
import cartable.WaitingCartableHostFragment;
import cartable.WaitingCartableListener;

/**
 * The cheque-system requests sent earlier and their state. It asks for them when it opens; an
 * operation waiting for its signature is asked for again, and a done one shows the cartable.
 */
public class WaitingCartableActivity extends ToolbarActivity implements WaitingCartableListener {

    @Override
    protected boolean isSessionActive() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChequeService.getInstance().fetchWaitingCartable();
    }

    private void showWaitingCartable(MidevexServiceHistoryResponse response) {
        replaceFragment(WaitingCartableHostFragment.newInstance(response), "waitingCartableFragment");
    }

    @Override
    public void showOperation(String transactionId) {
        startActivity(new Intent(this, ReceiveCartableActivity.class));
    }

    @Override
    public void signOperation(String transactionId) {
        MidevexFetchCartableParam param = new MidevexFetchCartableParam();
        param.setTraceNo(transactionId);
        ChequeService.getInstance().fetchCartable(param);
    }

    public void onEventMainThread(MidevexEventFactory.WaitingCartableEvent event) {
        dismissDialog();
        showWaitingCartable(event.getResponse());
    }

    /** The operation's new state takes the place of the old one in the list the screen shows. */
    public void onEventMainThread(MidevexEventFactory.RefreshServiceStatusEvent event) {
        dismissDialog();
        MidevexServiceHistoryResponse response = (MidevexServiceHistoryResponse) getIntent().getSerializableExtra("waitingCartablelistobject");
        MidevexReceiptUtils.replaceEntity(response.getMidevexServicesResponseEntities(), event.getResponse());
        showWaitingCartable(response);
    }
}
