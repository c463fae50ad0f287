package com.valvirix.mobilebank.ui.insurance;

import android.os.Bundle;

import app.bank.dispatch.BankActions;
import app.insurance.InsurancePaymentFragment;
import app.insurance.InsurancePaymentReceiptFragment;
import app.messages.BackNavigator;
import app.model.TransferRequest;
import app.rest.event.FinancialServicesEventFactory;
import app.rest.event.InsuranceEventHandler;
import app.service.ServiceLocator;
import app.ui2.ToolbarActivity;

/**
 * Insurance payment and its receipt. "viewToShow" "insurancePaymentReceipt" with
 * "insurancePaymentData" opens the receipt of a payment answered by SMS.
 */
public class InsurancePaymentActivity extends ToolbarActivity {

    private boolean receiptShown;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            receiptShown = savedInstanceState.getBoolean("receiptShown");
            return;
        }
        if ("insurancePaymentReceipt".equals(getIntent().getStringExtra("viewToShow"))) {
            showReceipt((TransferRequest) getIntent().getSerializableExtra("insurancePaymentData"));
        } else {
            showFragment(InsurancePaymentFragment.newInstance(), "insurancePaymentFragment", true);
            // The insurances that the form offers come from the bank (InsuranceListEvent) while none are kept.
            if (ServiceLocator.getInsuranceStore().getAll().isEmpty()) {
                BankActions.requestInsuranceList(this);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("receiptShown", receiptShown);
    }

    @Override
    protected boolean isSessionActive() {
        return true;
    }

    @Override
    public void onBackPressed() {
        BackNavigator.navigateBack(this, receiptShown);
    }

    private void showReceipt(TransferRequest paymentData) {
        receiptShown = true;
        showFragment(InsurancePaymentReceiptFragment.newInstance(paymentData), "insurancePaymentReceiptFragment", true);
    }

    /** The bank's insurances are kept (EventNavigator): the form is shown again with them. */
    public void onEventMainThread(InsuranceEventHandler.InsuranceListEvent event) {
        showFragment(InsurancePaymentFragment.newInstance(), "insurancePaymentFragment", true);
    }

    public void onEventMainThread(InsuranceEventHandler.InsurancePaymentEvent event) {
        dismissDialog();
        showReceipt(event.getResponse());
    }

    /** The code asked for on the payment page is on its way: its timer starts. */
    public void onEventMainThread(FinancialServicesEventFactory.SentSmsCodeEvent event) {
        dismissDialog();
        InsurancePaymentFragment insurancePaymentFragment = (InsurancePaymentFragment) findFragmentByTag("insurancePaymentFragment");
        if (insurancePaymentFragment != null) {
            insurancePaymentFragment.clearSecurePin();
        }
    }
}
