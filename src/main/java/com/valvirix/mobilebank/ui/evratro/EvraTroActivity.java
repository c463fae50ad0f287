/*
 * Runs a government fund transfer as a sequence of fragments, starting with the first step on
 * creation. Each transfer result event that arrives on the main thread opens either the second
 * step or the receipt, depending on whether the response carries a status. A separate event for
 * saving the payment as a frequently used item either shows a toast or replaces the current screen
 * with the frequently used receipt form. The receiptShown flag is set only when the receipt opens,
 * and it is handed to BackNavigator on every back press.
 */
package com.valvirix.mobilebank.ui.evratro;

import android.os.Bundle;
import android.text.TextUtils;

import app.evratro.ui.EvraTroReceiptFragment;
import app.evratro.ui.EvraTroFragment;
import app.evratro.ui.EvraTroStepTwoFragment;
import app.messages.BackNavigator;
import app.model.TransactionSummary;
import app.model.TransferRequest2;
import app.rest.event.FrequentlyUsedEventFactory;
import app.rest.event.TransferEventFactory;
import app.ui.DialogUtils;
import app.ui.frequent.FrequentlyUsedReceiptFragment;
import app.ui2.ToolbarActivity;

import com.valvirix.tosenew.R;

public class EvraTroActivity extends ToolbarActivity {

    /**
     * False until the payment receipt is shown, and never reset within this activity.
     */
    private boolean receiptShown;

    public EvraTroActivity() {
        this.receiptShown = false;
    }

    private void showAddFrequentlyUsedReceipt() {
        // The top back stack entry is popped before the form is shown, so the form takes that
        // entry's place instead of stacking above it.
        getSupportFragmentManager().popBackStack();
        showFragment(FrequentlyUsedReceiptFragment.newInstanceFromReceipt(true), "addFrequentlyUsedReceiptFragment", true);
    }

    private void showStepTwo(TransactionSummary transactionSummary, TransferRequest2 transferRequest2) {
        showFragment(EvraTroStepTwoFragment.newInstance(transactionSummary, transferRequest2), "evraTroStepTwoFragment", true);
    }

    private void showPaymentReceipt(TransferEventFactory.GovernmentFundTransferEvent governmentFundTransferEvent) {
        // Set before the receipt fragment is shown, so a back press made while the receipt is open
        // already sees the flag.
        this.receiptShown = true;
        showFragment(EvraTroReceiptFragment.newInstance(governmentFundTransferEvent.getRequest(), governmentFundTransferEvent.getResponse()), "evraTroReceiptFragment", true);
    }

    private void showStepOne() {
        showFragment(EvraTroFragment.newInstance(), "evraTroStepOneFragment", true);
    }

    @Override
    public void onBackPressed() {
        BackNavigator.backNavigateVoid(this, this.receiptShown);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        showStepOne();
    }

    public void onEventMainThread(FrequentlyUsedEventFactory.AddFrequentlyUsedItemEvent addFrequentlyUsedItemEvent) {
        // Each event handler first dismisses the open dialog and only then decides which screen
        // comes next.
        dismissDialog();
        // A locked request only gets a success toast and the current screen stays; otherwise the
        // frequently used receipt form opens.
        if (addFrequentlyUsedItemEvent.getRequest().isLocked()) {
            DialogUtils.showLongToast(getString(R.string.add_frequently_used_receipt_successful_title));
        } else {
            showAddFrequentlyUsedReceipt();
        }
    }

    public void onEventMainThread(TransferEventFactory.GovernmentFundTransferEvent governmentFundTransferEvent) {
        dismissDialog();
        // Without a reference number the transfer still needs the second step
        if (TextUtils.isEmpty(governmentFundTransferEvent.getResponse().getStatus())) {
            showStepTwo(governmentFundTransferEvent.getRequest(), governmentFundTransferEvent.getResponse());
        } else {
            showPaymentReceipt(governmentFundTransferEvent);
        }
    }

    @Override
    public boolean isSessionActive() {
        return true;
    }
}
