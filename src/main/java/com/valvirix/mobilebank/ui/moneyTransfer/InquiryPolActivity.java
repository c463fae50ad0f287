/*
 * Opens the inquiry form on creation. When an inquiry result arrives, it shows a receipt for it
 * and records that something changed for back navigation.
 */
package com.valvirix.mobilebank.ui.moneyTransfer;

import android.os.Bundle;

import app.model.TransactionRecord;

import app.messages.BackNavigator;

import app.transfer.ui.PolInquiryFragment;

import app.ui2.PolReceiptFragment;
import app.ui2.ToolbarActivity;

import app.rest.event.TransferEventFactory;

public class InquiryPolActivity extends ToolbarActivity {

    private boolean hasChanges = false;

    private void showPolInquiry() {
        PolInquiryFragment fragment = PolInquiryFragment.newInstance();
        showFragment(fragment, "polInquiryFragment", true);
    }

    private void showReceipt(TransactionRecord record) {
        hasChanges = true;
        PolReceiptFragment fragment = PolReceiptFragment.newInstance(record);
        showFragment(fragment, "polInquiryReceiptFragment", true);
    }

    @Override
    protected boolean isSessionActive() {
        return true;
    }

    @Override
    public void onBackPressed() {
        BackNavigator.backNavigateVoid(this, hasChanges);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every creation, including recreation from saved state.
        showPolInquiry();
    }

    public void onEventMainThread(TransferEventFactory.PolInquiryEvent event) {
        dismissDialog();
        // Only a reason equal to "serverfailure", ignoring case, suppresses the receipt. A null
        // reason still shows it, because equalsIgnoreCase(null) returns false.
        if (!"serverfailure".equalsIgnoreCase(event.getResponse().getReason())) {
            showReceipt(event.getResponse());
        }
    }
}
