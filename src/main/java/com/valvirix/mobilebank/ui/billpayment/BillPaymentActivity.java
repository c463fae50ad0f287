package com.valvirix.mobilebank.ui.billpayment;

import android.os.Bundle;

import app.billpayment.BillPaymentReceiptFragment;
import app.billpayment.BillPaymentStepOneFragment;
import app.billpayment.BillPaymentStepTwoFragment;
import app.events.ErrorEvent;
import app.messages.BackNavigator;
import app.model.BillDetails;
import app.model.PaymentRecord;
import app.rest.event.BillPaymentEventFactory;
import app.service.ServiceLocator;
import app.transfer.ResourceMessageException;
import app.ui2.ToolbarActivity;
import de.greenrobot.event.EventBus;

/**
 * Bill payment: the bill and payment ids, then the bill with the PIN, then the receipt.
 * "viewToShow" in the intent opens the second step ("step1finished") or the receipt
 * ("step2finished") of a payment answered by SMS; "unpaidBillData" fills the first step.
 */
public class BillPaymentActivity extends ToolbarActivity {

    private boolean receiptShown;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        String viewToShow = getIntent().getStringExtra("viewToShow");
        PaymentRecord billPaymentData = (PaymentRecord) getIntent().getSerializableExtra("billPaymentData");
        if ("step1finished".equals(viewToShow)) {
            showStepTwo(billPaymentData);
        } else if ("step2finished".equals(viewToShow)) {
            showReceipt(billPaymentData);
        } else {
            showFragment(BillPaymentStepOneFragment.newInstance((BillDetails) getIntent().getSerializableExtra("unpaidBillData")),
                    "billPaymentStepOneFragment", true);
        }
    }

    @Override
    protected boolean isSessionActive() {
        return true;
    }

    @Override
    public void onBackPressed() {
        BackNavigator.navigateBack(this, receiptShown);
    }

    private void showStepTwo(PaymentRecord stepOneData) {
        showFragment(BillPaymentStepTwoFragment.newInstance(stepOneData, false), "billPaymentStepTwoFragment", true);
    }

    private void showReceipt(PaymentRecord paymentData) {
        receiptShown = true;
        showFragment(BillPaymentReceiptFragment.newInstance(paymentData), "billPaymentReceiptFragment", true);
    }

    public void onEventMainThread(BillPaymentEventFactory.BillPaymentStepOneEvent event) {
        dismissDialog();
        showStepTwo(event.getResponse());
    }

    public void onEventMainThread(BillPaymentEventFactory.BillPaymentStepTwoEvent event) {
        dismissDialog();
        try {
            // The paid bill leaves the unpaid bills (the answer's date holds the payment id).
            ServiceLocator.getUnpaidBillStore().deleteUnpaidBill(event.getResponse().getDate());
        } catch (ResourceMessageException e) {
            EventBus.getDefault().post(new ErrorEvent(e));
        }
        showReceipt(event.getResponse());
    }
}
