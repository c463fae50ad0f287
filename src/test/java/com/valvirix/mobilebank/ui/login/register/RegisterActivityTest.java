package com.valvirix.mobilebank.ui.login.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.valvirix.mobilebank.ui.login.ScreenText;
import com.valvirix.tosenew.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.model.LoginCredentials2;
import app.rest.event.RegistrationEventFactory;
import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    private ActivityController<RegisterActivity> controller;

    private RegisterActivity open(Intent intent) {
        controller = Robolectric.buildActivity(RegisterActivity.class, intent).setup();
        return controller.get();
    }

    /** The screen leaves, and with it the bus, which outlives the test (as a new process would not). */
    @After
    public void close() {
        controller.pause();
    }

    @Test
    public void registrationStartsWithIdentification() {
        RegisterActivity activity = open(null);
        ScreenText.idle();
        assertNotNull(activity.findFragmentByTag("registerSmsFragment"));
        assertTrue(activity.findViewById(R.id.card_number).isShown());
        assertTrue(activity.findViewById(R.id.register_button).isShown());
    }

    @Test
    public void userAccountStepChecksThePasswordsAndEndsWithTheReceipt() {
        LoginCredentials2 data = new LoginCredentials2();
        data.setUserName("ali");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class)
                .putExtra("isLoginConfirm", true).putExtra("loginConfirmRegisterData", data);
        RegisterActivity activity = open(intent);
        ScreenText.idle();

        ((EditText) activity.findViewById(R.id.user_name)).setText("ali12345678");
        ((EditText) activity.findViewById(R.id.register_password)).setText("Secret#2024");
        ((EditText) activity.findViewById(R.id.register_repeat_password)).setText("Secret#2025");
        activity.findViewById(R.id.register_confirm_button).performClick();
        assertTrue(ScreenText.ofDialogs().contains(activity.getString(R.string.password_and_repeat_password_do_not_match_error_message)));

        EventBus.getDefault().post(new RegistrationEventFactory().new RegisterFinalizeEvent("registerFinalize", data, "ali12345678"));
        ScreenText.idle();
        assertEquals("ali12345678", ((TextView) activity.findViewById(R.id.receipt_register_user_name)).getText().toString());
    }
}
