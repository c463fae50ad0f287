package com.valvirix.mobilebank.ui.standingorder.standingorderlist;

import android.os.Bundle;

import com.valvirix.mobilebank.rest.model.response.StandingOrder;

import app.messages.AppState;
import app.messages.BackNavigator;
import app.rest.event.FinancialServicesEventFactory;
import app.rest.event.TransferEventFactory;
import app.standingorder.StandingOrderEditFragment;
import app.standingorder.StandingOrderEditListener;
import app.standingorder.StandingOrderListHostFragment;
import app.standingorder.StandingOrderReceiptFragment;
import app.standingorder.StandingOrderRequestFragment;
import app.ui2.ToolbarActivity;
import standingorder.StandingOrderConfirmFragment;
import standingorder.StandingOrderStepOneFragment;
import standingorder2.StandingOrderLimitFragment;

/**
 * The standing orders of an account: the account is picked, its orders are listed, and each can be
 * changed or deleted. Started with "emptyList" (no order found) it opens a new standing order.
 */
public class StandingOrderListActivity extends ToolbarActivity implements StandingOrderEditListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        if (getIntent().getBooleanExtra("emptyList", false)) {
            showFragment(StandingOrderStepOneFragment.newInstance(), "standingOrderStepOneFragment", true);
        } else {
            showFragment(StandingOrderRequestFragment.newInstance(), "standingOrderRequestFragment", true);
        }
    }

    @Override
    protected boolean isSessionActive() {
        return true;
    }

    @Override
    public void onBackPressed() {
        BackNavigator.navigateBack(this, getIntent().getBooleanExtra("isReceiptView", false));
    }

    @Override
    public void onEditRequested(StandingOrder item) {
        showFragment(StandingOrderEditFragment.newInstance(item), "standingOrderEditFragment", true);
    }

    @Override
    public void onDeleteRequested(StandingOrder item) {
        showFragment(StandingOrderConfirmFragment.newInstanceForDelete(true, item), "standingOrderConfirmFragment", true);
    }

    public void onEventMainThread(TransferEventFactory.StandingOrderListEvent event) {
        dismissDialog();
        showFragment(StandingOrderListHostFragment.newInstance(), "standingOrderListHostFragment", true);
    }

    public void onEventMainThread(TransferEventFactory.EditStandingOrderEvent event) {
        dismissDialog();
        showFragment(StandingOrderReceiptFragment.newInstance(event.getRequest(), true), "standingOrderReceiptFragment", true);
    }

    public void onEventMainThread(TransferEventFactory.DeleteStandingOrderEvent event) {
        dismissDialog();
        showFragment(StandingOrderReceiptFragment.newInstance(event.getRequest(), false), "standingOrderReceiptFragment", true);
    }

    public void onEventMainThread(TransferEventFactory.LimitStandingOrderEvent event) {
        dismissDialog();
        showFragment(StandingOrderLimitFragment.newInstance(AppState.getRepository().getAccountsContainer().getCustomerCode(),
                event.getResponse()), "standingOrderLimitFragment", true);
    }

    /** The code asked for on the change or the deletion of an order is on its way: its timer starts. */
    public void onEventMainThread(FinancialServicesEventFactory.SentSmsCodeEvent event) {
        dismissDialog();
        StandingOrderEditFragment standingOrderEditFragment = (StandingOrderEditFragment) findFragmentByTag("standingOrderEditFragment");
        if (standingOrderEditFragment != null) {
            standingOrderEditFragment.onSmsSent();
        }
        StandingOrderConfirmFragment standingOrderConfirmFragment = (StandingOrderConfirmFragment) findFragmentByTag("standingOrderConfirmFragment");
        if (standingOrderConfirmFragment != null) {
            standingOrderConfirmFragment.enablePinDetail();
        }
    }
}
