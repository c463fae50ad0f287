package com.valvirix.mobilebank.ui.resetapplicaionsetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.valvirix.mobilebank.ui.login.LoginActivity;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.messages.AppState;
import app.start.Customer;
import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class ResetApplicationSettingActivityTest {

    @Test
    public void resetDropsTheSignedInCustomerAndShowsTheLogInScreen() throws Exception {
        Activity dashboard = Customer.signIn();
        // Nothing in the program opens the reset screen: it is started by its class. The dashboard
        // goes behind it, and is paused (off the event bus) as on a phone.
        EventBus.getDefault().unregister(dashboard);
        Activity reset = Robolectric.buildActivity(ResetApplicationSettingActivity.class).setup().get();
        assertEquals(reset.getString(R.string.reset_app_setting_message),
                ((TextView) reset.findViewById(R.id.reset_app_setting_message)).getText().toString());

        reset.findViewById(R.id.reset_app_setting_confirm_btn).performClick();
        Activity next = Customer.awaitNext("the log-in screen");
        assertEquals(LoginActivity.class, next.getClass());
        assertFalse(AppState.hasSession());
        assertTrue(next.findViewById(R.id.register_required_btn).isShown());
    }
}
