package com.valvirix.mobilebank.ui.login;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.TextView;

import com.valvirix.tosenew.R;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.RuntimeEnvironment;

import app.start.Customer;
import standin.BankStandIn;

/**
 * The log-in screen of a program started with the bank's stand-in, left for a screen that one of
 * its buttons opens and come back to, as on a phone: it pauses while the other screen is in front.
 */
public final class LogInScreen {

    private LogInScreen() {
    }

    /**
     * Taps the log-in screen's button; the screen it opens, in front of the paused log-in screen.
     * The bank answers what the new screen asks for as it opens once the screen is up, as over a
     * phone's network (the stand-in answers under its class's lock).
     */
    public static Activity open(Activity login, int button) {
        login.findViewById(button).performClick();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(login);
        Activity next;
        synchronized (BankStandIn.class) {
            next = Customer.next();
        }
        assertNotNull(next);
        return next;
    }

    /** Back on the log-in screen, logs in with the user name, password and the bank's SMS code; the screen it leads to. */
    public static Activity logIn(Activity login, String userName, String password) {
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(login);
        Customer.type(login, R.id.username, userName);
        Customer.type(login, R.id.password, password);
        login.findViewById(R.id.login_btn).performClick();
        return confirm(login);
    }

    /** Confirms the log-in with the bank's SMS code once it is typed in; the screen it leads to, with the bank's answers handled. */
    public static Activity confirm(Activity login) {
        Customer.await("the SMS code", () -> login.findViewById(R.id.confirm_code) != null
                && ((TextView) login.findViewById(R.id.confirm_code)).length() == 6);
        login.findViewById(R.id.register_confirm_btn).performClick();
        // It pauses before the next screen is created, as Customer.signIn's log-in screen does.
        Customer.await("the screen after log-in", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(login);
        Activity next = Customer.next();
        Customer.settle();
        return next;
    }
}
