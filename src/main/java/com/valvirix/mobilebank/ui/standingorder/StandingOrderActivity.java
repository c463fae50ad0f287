package com.valvirix.mobilebank.ui.standingorder;

import android.os.Bundle;
import android.view.View;

import com.valvirix.mobilebank.rest.model.response.StandingOrder;
import com.valvirix.tosenew.R;

import app.messages.AppState;
import app.messages.BackNavigator;
import app.rest.event.FinancialServicesEventFactory;
import app.rest.event.TransferEventFactory;
import app.ui2.ToolbarActivity;
import standingorder.StandingOrderConfirmFragment;
import standingorder.StandingOrderReceiptFragment;
import standingorder.StandingOrderStepOneFragment;
import standingorder.StandingOrderStepTwoFragment;
import standingorder2.StandingOrderLimitFragment;

/**
 * A new standing order: its details, its schedule (when started with "stepOne" and the order in
 * "standingOrderObj"), the confirmation with the bank's answer and the receipt.
 */
public class StandingOrderActivity extends ToolbarActivity {

    private boolean receiptVisible;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        if (getIntent().getBooleanExtra("stepOne", false)) {
            showFragment(StandingOrderStepTwoFragment.newInstance((StandingOrder) getIntent().getSerializableExtra("standingOrderObj")),
                    "standingOrderStepTwoFragment", true);
        } else {
            showFragment(StandingOrderStepOneFragment.newInstance(), "standingOrderStepOneFragment", true);
        }
    }

    @Override
    protected boolean isSessionActive() {
        return true;
    }

    public void setReceiptVisible(boolean receiptVisible) {
        this.receiptVisible = receiptVisible;
    }

    @Override
    public void onBackPressed() {
        BackNavigator.navigateBack(this, receiptVisible);
    }

    /** The schedule's radio buttons (android:onClick): an end date or a number of payments. */
    public void onRepetitionSelected(View view) {
        ((StandingOrderStepTwoFragment) findFragmentByTag("standingOrderStepTwoFragment"))
                .toggleRepetitionFields(view.getId() == R.id.standing_order_count_radio ? "C" : "D");
    }

    /** The answer to the schedule opens the confirmation; the answer to the confirmation, the receipt. */
    public void onEventMainThread(TransferEventFactory.StandingOrderRegistrationEvent event) {
        dismissDialog();
        if (getIntent().getBooleanExtra("stepOne", false)) {
            showFragment(StandingOrderConfirmFragment.newInstanceForResponse(event.getRequest(), event.getResponse()),
                    "standingOrderConfirmFragment", true);
        } else {
            showFragment(StandingOrderReceiptFragment.newInstanceFromResponse(event.getResponse(),
                    R.string.standing_order_registration_receipt_message), "standingOrderReceiptFragment", true);
        }
    }

    public void onEventMainThread(TransferEventFactory.StandingOrderRegistrationStepOneEvent event) {
        dismissDialog();
        showFragment(StandingOrderConfirmFragment.newInstanceForAltResponse(event.getRequest(), event.getResponse()),
                "standingOrderConfirmFragment", true);
    }

    public void onEventMainThread(TransferEventFactory.StandingOrderRegistrationStepTwoEvent event) {
        dismissDialog();
        showFragment(StandingOrderReceiptFragment.newInstanceFromRecord(event.getResponse(),
                R.string.standing_order_registration_receipt_message), "standingOrderReceiptFragment", true);
    }

    public void onEventMainThread(TransferEventFactory.LimitStandingOrderEvent event) {
        dismissDialog();
        showFragment(StandingOrderLimitFragment.newInstance(AppState.getRepository().getAccountsContainer().getCustomerCode(),
                event.getResponse()), "standingOrderLimitFragment", true);
    }

    /** The code asked for on the confirmation is on its way: its timer starts. */
    public void onEventMainThread(FinancialServicesEventFactory.SentSmsCodeEvent event) {
        dismissDialog();
        StandingOrderConfirmFragment standingOrderConfirmFragment = (StandingOrderConfirmFragment) findFragmentByTag("standingOrderConfirmFragment");
        if (standingOrderConfirmFragment != null) {
            standingOrderConfirmFragment.enablePinDetail();
        }
    }
}
