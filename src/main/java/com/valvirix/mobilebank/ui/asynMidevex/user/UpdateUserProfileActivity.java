/*
 * Sends a customer activation request with request type "2" from onCreate. When
 * UserActivationEvent arrives, it shows the first-step receipt with the update-profile string.
 */
package com.valvirix.mobilebank.ui.asynMidevex.user;

import android.os.Bundle;

import app.ui2.ToolbarActivity;

import com.valvirix.mobilebank.rest.model.requests.MidevexCustomerActivationParam;
import com.valvirix.tosenew.R;

import app.bank.dispatch.BankActions;

import app.rest.event.MidevexEventFactory;

import app.midevex.receipt.MidevexReceiptUtils;

public class UpdateUserProfileActivity extends ToolbarActivity {

    /**
     * Set to true when UserActivationEvent arrives.
     */
    private boolean receiptShown;

    private void sendUpdateProfileRequest() {
        MidevexCustomerActivationParam param = new MidevexCustomerActivationParam();
        // Uses the same param class and BankActions call as UserActivationActivity; only the
        // request type differs, "2" here and "1" there.
        param.setRequestType("2");
        BankActions.activateMidevexCustomer(param, this);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sent from onCreate, so each new instance of this activity sends the request again.
        sendUpdateProfileRequest();
    }

    public void onEventMainThread(MidevexEventFactory.UserActivationEvent message) {
        receiptShown = true;
        MidevexReceiptUtils.showFirstStepReceipt(this, message,
                R.string.midevex_user_update_profile_request_receipt);
    }

    @Override
    protected boolean isSessionActive() {
        return true;
    }
}
