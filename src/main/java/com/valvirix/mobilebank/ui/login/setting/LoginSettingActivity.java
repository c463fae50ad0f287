/*
 * Hosts the login settings screen. On creation it places a LoginSettingFragment in the container,
 * and on a version-info event it compares the server's reported version with the installed one.
 */
package com.valvirix.mobilebank.ui.login.setting;

import android.os.Bundle;

import app.model.KeyValue2;

import app.messages.AppState;
import app.messages.StringHelper;

import app.loginsettings.LoginSettingFragment;

import app.ui2.ToolbarActivity;

import app.rest.event.AccountEventFactory2;

import com.valvirix.tosenew.R;

public class LoginSettingActivity extends ToolbarActivity {

    private void loadSettingFragment() {
        replaceFragment(LoginSettingFragment.newInstance(), "loginSettingFragment");
    }

    @Override
    protected boolean shouldShowUpButton() {
        return false;
    }

    @Override
    protected boolean isSessionActive() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadSettingFragment();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(AccountEventFactory2.VersionInfoEvent event) {
        dismissDialog();
        KeyValue2 keyValue2 = event.getResponse();
        // If the server version is later, the response label is shown, but only when one is
        // present; otherwise nothing appears. An equal or older version shows the new-version
        // error message.
        if (StringHelper.isLaterThan(keyValue2.getValue(), AppState.getVersionName())) {
            if (keyValue2.getLabel() != null) {
                showMessage(keyValue2.getLabel());
            }
        } else {
            showMessageRes(R.string.get_new_application_version_error_message);
        }
    }

}
