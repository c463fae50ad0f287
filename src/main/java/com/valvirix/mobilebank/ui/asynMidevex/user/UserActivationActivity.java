/*
 * Sends a customer activation request with request type "1" from onCreate. When
 * UserActivationEvent arrives, it shows the first-step receipt with the activation string.
 */
package com.valvirix.mobilebank.ui.asynMidevex.user;

import android.os.Bundle;

import app.ui2.ToolbarActivity;

import com.valvirix.mobilebank.rest.model.requests.MidevexCustomerActivationParam;
import com.valvirix.tosenew.R;

import app.bank.dispatch.BankActions;

import app.rest.event.MidevexEventFactory;

import app.midevex.receipt.MidevexReceiptUtils;

public class UserActivationActivity extends ToolbarActivity {

    /**
     * Set to true when UserActivationEvent arrives.
     */
    private boolean receiptShown;

    private void sendActivationRequest() {
        MidevexCustomerActivationParam param = new MidevexCustomerActivationParam();
        // The same BankActions call as in UpdateUserProfileActivity, which sends "2" instead.
        param.setRequestType("1");
        BankActions.activateMidevexCustomer(param, this);
    }

    @Override
    protected boolean isSessionActive() {
        return true;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sent from onCreate, so each new instance sends the request again.
        sendActivationRequest();
    }

    public void onEventMainThread(MidevexEventFactory.UserActivationEvent message) {
        receiptShown = true;
        MidevexReceiptUtils.showFirstStepReceipt(this, message,
                R.string.midevex_user_activation_request_receipt);
    }
}
