/*
 * Shows the Belnotix inquiry form when created. Each ChequeBelnotixInquiryEvent dismisses the
 * progress dialog and pushes a receipt for its response. Once a receipt has been shown,
 * receiptShown stays true for the life of the activity, because nothing sets it back, and back
 * navigation is told so.
 */
package com.valvirix.mobilebank.ui.sayadinquiry;

import app.belnotix.BelnotixInquiryFragment;

import android.os.Bundle;

import app.model.ChequeBelnotixInquiryResponse;

import app.rest.event.ChequeEventFactory;

import app.belnotix.BelnotixInquiryReceiptFragment;

import app.messages.BackNavigator;

import app.ui2.ToolbarActivity;

/**
 * Shows the Belnotix inquiry form, then a receipt for each inquiry result.
 */
public class BelnotixInquiryActivity extends ToolbarActivity {
    /**
     * Set by showReceiptFragment and passed to the back navigator; it is never cleared.
     */
    private boolean receiptShown = false;

    private void showReceiptFragment(final ChequeBelnotixInquiryResponse payload) {
        receiptShown = true;

        showFragment(BelnotixInquiryReceiptFragment.newInstance(payload), "belnotixInquiryReceiptFragment", true);
    }

    private void showInquiryFragment() {
        showFragment(BelnotixInquiryFragment.newInstance(),"belnotixInquiryFragment",true);
    }

    @Override
    public void onBackPressed() {
        BackNavigator.backNavigateVoid(this, receiptShown);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showInquiryFragment();
    }

    public void onEventMainThread(final ChequeEventFactory.ChequeBelnotixInquiryEvent event) {
        dismissDialog();

        // The response is passed on without a null check, so the receipt fragment gets whatever
        // the event carries.
        final ChequeBelnotixInquiryResponse payload = event.getResponse();

        showReceiptFragment(payload);
    }

    @Override
    protected boolean isSessionActive() {
        return true;
    }
}
