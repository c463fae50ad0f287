/*
 * Runs customer deactivation. Creation shows a waiting fragment in its deactivation form, the
 * first onStart sends the request, and the result comes back as an event. A success event sets a
 * pending flag and shows the result fragment. An error event is stored and shown in a dialog that
 * finishes the activity when dismissed. onResume shows the receipt again if one is pending, or
 * reopens the error dialog if it was closed.
 */
package com.valvirix.mobilebank.ui.midevex.customer;

import android.os.Bundle;

import app.activation.MidevexWaitingFragment;
import app.activation.ResultFragment;
import app.bank.dispatch.BankActions;
import app.events.ErrorEvent2;
import app.rest.event.MidevexEventFactory;
import app.ui.dialog.MessageDialog;
import app.ui2.ToolbarActivity;

import com.valvirix.tosenew.R;

/**
 * Activity for center midevex customer deactivation mainly display details of customer deactivation status.
 */
public class CustomerDeactivationActivity extends ToolbarActivity {
    private MessageDialog dialog;
    private MidevexWaitingFragment fragment;
    /**
     * Limits the deactivation request to the first onStart, so returning from the background does
     * not send it again.
     */
    private boolean firstStart = true;
    private boolean resultReceived = false;
    private ErrorEvent2 customerEvent;
    /**
     * Never cleared once set, so the receipt is shown again on each later onResume.
     */
    private boolean receiptPending = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showDeactivationFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (firstStart) {
            requestDeactivation();
            firstStart = false;
        }
    }

    @Override
    protected boolean isSessionActive() {
        return true;
    }

    private void requestDeactivation() {
        BankActions.requestCustomerDeactivation(this);
    }

    private void showDeactivationFragment() {
        // false selects the deactivation form of the waiting fragment; the activation screen
        // passes true.
        fragment = MidevexWaitingFragment.newInstance(false);
        showFragment(fragment, "midevex_customer_deactivation_fragment", true);
    }

    private void showDeactivationDialog() {
        // Clears the waiting text and any open dialog; with no stored error event nothing more is
        // shown.
        MidevexWaitingFragment midevexWaitingFragment = fragment;
        if (midevexWaitingFragment != null) {
            midevexWaitingFragment.clearWaitingText();
        }
        dismissDialog();
        if (customerEvent == null) {
            return;
        }
        MessageDialog.DismissListener dismissListener = new MessageDialog.DismissListener() {
            @Override
            public void onDismiss() {
                finish();
            }
        };
        // Stored so onResume can check whether the user has closed it.
        dialog = showCustomDialog(customerEvent, dismissListener);
    }

    private void showDeactivationReceipt() {
        dismissDialog();
        // Passes true as the last argument, whereas the activation receipt passes false.
        showFragment(ResultFragment.newInstance(R.string.midevex_customer_deactivation), "midevex_customer_deactivation_receipt", true);
    }

    public void onEventMainThread(MidevexEventFactory.CustomerDeactivationEvent message) {
        receiptPending = true;
        showDeactivationReceipt();
    }

    @Override
    public void onEventMainThread(ErrorEvent2 message) {
        resultReceived = true;
        customerEvent = message;
        showDeactivationDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (receiptPending) {
            showDeactivationReceipt();
        } else if (resultReceived) {
            // The dialog is rebuilt only if one existed and is not showing.
            if (dialog != null && !dialog.isShowing()) {
                showDeactivationDialog();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the activity without going through BackNavigator.
        finish();
    }
}
