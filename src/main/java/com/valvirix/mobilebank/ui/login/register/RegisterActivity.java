package com.valvirix.mobilebank.ui.login.register;

import android.os.Bundle;

import app.model.LoginCredentials2;
import app.rest.event.RegistrationEventFactory;
import app.ui2.ToolbarActivity;
import register.RegisterFinalizeFragment;
import register.RegisterReceiptFragment;
import register.RegisterSmsFragment;

/**
 * Registration: identification (card, PIN, national code), then user name and password, then the
 * receipt. Opened from log-in with "isLoginConfirm", it starts at the user name and password step
 * with the credentials in "loginConfirmRegisterData".
 */
public class RegisterActivity extends ToolbarActivity {

    @Override
    protected boolean isSessionActive() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra("isLoginConfirm", false)) {
            showFinalize((LoginCredentials2) getIntent().getSerializableExtra("loginConfirmRegisterData"));
        } else {
            replaceFragment(RegisterSmsFragment.newInstance(), "registerSmsFragment");
        }
    }

    private void showFinalize(LoginCredentials2 registerData) {
        replaceFragment(RegisterFinalizeFragment.newInstance(registerData), "registerFinalizeFragment");
    }

    public void onEventMainThread(RegistrationEventFactory.RegisterEvent event) {
        dismissDialog();
        showFinalize(event.getRequest());
    }

    public void onEventMainThread(RegistrationEventFactory.RegisterFinalizeEvent event) {
        dismissDialog();
        replaceFragment(RegisterReceiptFragment.newInstance(event.getResponse()), "registerReceiptFragment");
    }
}
