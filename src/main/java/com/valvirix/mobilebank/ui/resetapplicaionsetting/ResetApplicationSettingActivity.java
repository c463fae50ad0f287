/*
 * Shows the reset-settings screen with the message taken from the launching intent's
 * "resetAppSettingMessage" extra. Back clears all app state through AppState.resetAll and closes
 * the activity instead of navigating back.
 */
package com.valvirix.mobilebank.ui.resetapplicaionsetting;

import android.content.Intent;
import android.os.Bundle;

import app.ui2.ToolbarActivity;

import app.resetsettings.ResetAppSettingFragment;

import app.messages.AppState;

public class ResetApplicationSettingActivity extends ToolbarActivity {
    @Override
    public boolean isSessionActive() {
        return false;
    }

    private void showResetFragment() {
        final Intent intent = getIntent();
        // A missing extra gives null, which is passed to the fragment as it is.
        final String message = intent.getStringExtra("resetAppSettingMessage");

        showFragment(ResetAppSettingFragment.newInstance(message), "resetApplicationFragment", true);
    }

    @Override
    public void onBackPressed() {
        // State is cleared before finish, so leaving this screen by back always resets the app.
        AppState.resetAll();
        finish();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showResetFragment();
    }
}
