package com.valvirix.mobilebank.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;
import android.widget.EditText;

import com.valvirix.mobilebank.rest.model.requests.LoginRequestParam;
import com.valvirix.mobilebank.ui.login.lanteria.ForgetUserNameOrPasswordActivity;
import com.valvirix.mobilebank.ui.login.register.RegisterActivity;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.rest.event.LoginEventHandler;
import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private LoginActivity start() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ScreenText.idle();
        return activity;
    }

    @Test
    public void loginScreenRefusesAnEmptyUserName() {
        LoginActivity activity = start();
        EditText password = activity.findViewById(R.id.password);
        assertTrue(activity.findViewById(R.id.username).isShown());
        password.setText("secret12");
        Button login = activity.findViewById(R.id.login_btn);
        assertEquals("Log in", login.getText().toString());

        login.performClick();

        assertTrue(ScreenText.ofDialogs().contains(activity.getString(R.string.register_empty_user_name_error_message)));
    }

    @Test
    public void forgottenPasswordOpensTheRecoveryScreen() {
        LoginActivity activity = start();
        activity.findViewById(R.id.forget_password_btn).performClick();
        assertEquals(ForgetUserNameOrPasswordActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void registerButtonOpensRegistration() {
        LoginActivity activity = start();
        activity.findViewById(R.id.register_required_btn).performClick();
        assertEquals(RegisterActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstStepOfLoginAsksForTheSmsCode() {
        LoginActivity activity = start();
        LoginRequestParam request = new LoginRequestParam();
        request.setUserName("user12345678");
        request.setPass("secret12");

        EventBus.getDefault().post(new LoginEventHandler().new LoginStepOneEvent("loginStepOne", request));
        ScreenText.idle();

        assertNotNull(activity.findFragmentByTag("loginConfirmFragment"));
        activity.findViewById(R.id.register_confirm_btn).performClick();
        assertTrue(ScreenText.ofDialogs().contains(activity.getString(R.string.empty_confirm_code_error_message)));
    }
}
