/*
 * The waiting fragment is kept so its text can be cleared when an error comes in. customerInfo
 * holds the error event so the dialog can be built again later. Closing the error dialog finishes
 * the activity. The request is sent from onStart rather than onCreate, and a flag makes sure it
 * goes out only once.
 */
package com.valvirix.mobilebank.ui.asynMidevex.user;

import android.os.Bundle;

import app.ui2.ToolbarActivity;

import app.midevex.waiting.MidevexResultFragment;
import app.midevex.waiting.MidevexWaitingFragment;

import com.valvirix.tosenew.R;

import app.ui.dialog.MessageDialog;

import app.bank.dispatch.BankActions;

import app.events.ErrorEvent2;

import app.rest.event.MidevexEventFactory;

/**
 * Shows a waiting fragment and sends the deactivation request once from onStart. It then shows a
 * result fragment on CustomerDeactivationEvent, or an error dialog on ErrorEvent2. The flags keep
 * the outcome so onResume can show it again.
 */
public class UserDeactivationActivity extends ToolbarActivity {

    private MidevexWaitingFragment deactivationFragment;
    /**
     * Holds the latest ErrorEvent2; it stays null until an error arrives, and
     * showDeactivationDialog returns early while it is null.
     */
    private ErrorEvent2 customerInfo;

    private boolean needsDeactivation = true;
    private boolean receiptReady = false;
    /**
     * Set true on an error; onResume uses it to show the dialog again.
     */
    private boolean dialogPending = false;

    private MessageDialog dialog;

    private void requestDeactivation() {
        BankActions.deactivateMidevexCustomer(this);
    }

    private void showDeactivationFragment() {
        String tag = "midevex_user_deactivation_fragment";
        deactivationFragment = MidevexWaitingFragment.newInstance(false);
        showFragment(deactivationFragment, tag, true);
    }

    private void showDeactivationDialog() {
        // Guarded, since the fragment is assigned only in onCreate.
        if (deactivationFragment != null) {
            deactivationFragment.clearWaitingText();
        }

        // Runs before the null check, so any open dialog is dismissed even when no error is
        // stored.
        dismissDialog();
        if (customerInfo == null) {
            return;
        }

        MessageDialog.DismissListener dismissListener = new
                MessageDialog.DismissListener() {
                    @Override
                    public void onDismiss() {
                        // Dismissing the error dialog ends the activity.
                        UserDeactivationActivity.this.finish();
                    }
                };

        // The returned dialog is kept so onResume can test isShowing.
        dialog = showCustomDialog(customerInfo, dismissListener);
    }

    private void showDeactivationReceipt() {
        dismissDialog();
        String tag = "midevex_user_deactivation_receipt";
        MidevexResultFragment receiptFragment =
                MidevexResultFragment.newInstance(R.string.midevex_customer_deactivation);
        showFragment(receiptFragment, tag, true);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showDeactivationFragment();
    }

    @Override
    public void onEventMainThread(ErrorEvent2 message) {
        // The flag and the stored event are set before the dialog is built, so onResume can
        // rebuild it.
        dialogPending = true;
        customerInfo = message;
        showDeactivationDialog();
    }

    public void onEventMainThread(MidevexEventFactory.CustomerDeactivationEvent message) {
        // Once set this never goes back to false, so every later onResume shows the receipt
        // fragment again.
        receiptReady = true;
        showDeactivationReceipt();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The receipt takes priority over a pending error dialog.
        if (receiptReady) {
            showDeactivationReceipt();
        } else if (dialogPending && dialog != null && !dialog.isShowing()) {
            // the error dialog was closed while the activity was in the background
            showDeactivationDialog();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // the deactivation request is sent only once per activity instance
        if (needsDeactivation) {
            requestDeactivation();
            // Cleared after the call; onStart runs again when the activity returns to the
            // foreground.
            needsDeactivation = false;
        }
    }

    @Override
    protected boolean isSessionActive() {
        // Returns true, as every activity here does.
        return true;
    }
}
