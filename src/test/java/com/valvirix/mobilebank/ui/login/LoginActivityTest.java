package com.valvirix.mobilebank.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import android.widget.EditText;

import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.mobilebank.ui.dashboard.DashboardActivity;
import com.valvirix.mobilebank.ui.widget.DashboardPager;
import com.valvirix.mobilebank.ui.login.lanteria.ForgetUserNameOrPasswordActivity;
import com.valvirix.mobilebank.ui.login.register.RegisterActivity;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.messages.AppState;
import app.start.Customer;
import app.start.ProgramStart;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private LoginActivity start() throws Exception {
        LoginActivity activity = (LoginActivity) Customer.start();
        ScreenText.idle();
        return activity;
    }

    /** A fresh start is in Persian, right to left; the log-in screen's buttons switch the next screens' language. */
    @Test
    public void theLanguageButtonsSwitchTheNextScreensLanguage() throws Exception {
        Activity screen = ProgramStart.launch();
        assertEquals("ورود", ((Button) screen.findViewById(R.id.login_btn)).getText().toString());
        assertEquals(View.LAYOUT_DIRECTION_RTL, screen.getWindow().getDecorView().getLayoutDirection());

        screen.findViewById(R.id.language_en_btn).performClick();
        Activity english = Customer.awaitNext("the screen in English");
        assertEquals("Log in", ((Button) english.findViewById(R.id.login_btn)).getText().toString());
        assertEquals(View.LAYOUT_DIRECTION_LTR, english.getWindow().getDecorView().getLayoutDirection());

        english.findViewById(R.id.language_fa_btn).performClick();
        Activity persian = Customer.awaitNext("the screen in Persian");
        assertEquals("ورود", ((Button) persian.findViewById(R.id.login_btn)).getText().toString());
    }

    @Test
    public void loginScreenRefusesAnEmptyUserName() throws Exception {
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
    public void forgottenPasswordOpensTheRecoveryScreen() throws Exception {
        LoginActivity activity = start();
        activity.findViewById(R.id.forget_password_btn).performClick();
        assertEquals(ForgetUserNameOrPasswordActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void registerButtonOpensRegistration() throws Exception {
        LoginActivity activity = start();
        activity.findViewById(R.id.register_required_btn).performClick();
        assertEquals(RegisterActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logInWithTheBanksSmsCodeEndsOnTheDashboard() throws Exception {
        Activity screen = Customer.signIn();
        assertEquals(DashboardActivity.class, screen.getClass());
        DashboardPager pager = screen.findViewById(R.id.dashboard_pager);
        pager.setCurrentItem(1, false);
        Customer.await("the accounts", () -> Accounts.text(pager).contains("0101234567007"));
        assertTrue(Accounts.text(pager).contains("Balance: 12,000,000 IRRS"));
    }

    @Test
    public void theBankRefusesAWrongPassword() throws Exception {
        Activity screen = Customer.start();
        Customer.type(screen, R.id.username, Customer.USER_NAME);
        Customer.type(screen, R.id.password, "Wrong.pass1");
        screen.findViewById(R.id.login_btn).performClick();
        Customer.await("the refusal", () -> ScreenText.ofDialogs().contains("Invalid username or password!"));
        assertNull(screen.findViewById(R.id.confirm_code));
    }

    @Test
    public void logOffFromTheMenuEndsOnTheLogInScreen() throws Exception {
        Activity dashboard = Customer.signIn();
        Customer.openMenuItem(dashboard, "Log out");
        Accounts.tap(Accounts.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK"));
        Activity next = Customer.awaitNext("the log-in screen");
        assertEquals(LoginActivity.class, next.getClass());
        assertFalse(AppState.getFlags().isEnabled());
    }
}
