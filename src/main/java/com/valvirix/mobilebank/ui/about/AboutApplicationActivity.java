package com.valvirix.mobilebank.ui.about;

import android.os.Bundle;

import app.about.AboutApplicationFragment;
import app.messages.AppState;
import app.messages.StringHelper;
import app.model.KeyValue2;
import app.rest.event.AccountEventFactory2;
import app.ui2.ToolbarActivity;

import com.valvirix.tosenew.R;

/**
 * The about screen (navigation item ABOUT); it needs no session.
 */
public class AboutApplicationActivity extends ToolbarActivity {

    @Override
    protected boolean isSessionActive() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFragment(AboutApplicationFragment.newInstance(), "aboutApplicationFragment");
    }

    /** The bank's latest version, asked for by the page's new-version button, as LoginSettingActivity takes it. */
    public void onEventMainThread(AccountEventFactory2.VersionInfoEvent event) {
        dismissDialog();
        KeyValue2 version = event.getResponse();
        if (!StringHelper.isLaterThan(version.getValue(), AppState.getVersionName())) {
            showMessageRes(R.string.get_new_application_version_error_message);
        } else if (version.getLabel() != null) {
            showMessage(version.getLabel());
        }
    }
}
