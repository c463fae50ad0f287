package com.valvirix.mobilebank.ui.specialbillpayment;

import android.os.Bundle;

import app.billpayment2.SpecialBillPaymentFragment;
import app.billpayment2.SpecialBillReceiptFragment;
import app.messages.BackNavigator;
import app.model.BillDetails;
import app.model.SpecialBillPaymentParams;
import app.ui2.ToolbarActivity;

/**
 * Special bill payment: the bill form, and the bank's answers ("viewToShow" "step1finished" or
 * "step2finished" with "specialBillPaymentData") shown as a receipt.
 */
public class SpecialBillPaymentActivity extends ToolbarActivity {

    private boolean receiptShown;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            receiptShown = savedInstanceState.getBoolean("receiptShown");
            return;
        }
        String viewToShow = getIntent().getStringExtra("viewToShow");
        if ("step1finished".equals(viewToShow) || "step2finished".equals(viewToShow)) {
            receiptShown = true;
            showFragment(SpecialBillReceiptFragment.newInstance(
                    (SpecialBillPaymentParams) getIntent().getSerializableExtra("specialBillPaymentData")),
                    "specialBillReceiptFragment", true);
        } else {
            showFragment(SpecialBillPaymentFragment.newInstance((BillDetails) getIntent().getSerializableExtra("unpaidBillData")),
                    "specialBillPaymentFragment", true);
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
}
