package com.valvirix.mobilebank.ui.login.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.valvirix.mobilebank.model.enums.ConnectionType;
import com.valvirix.mobilebank.model.enums.NavigationMenuItem;
import com.valvirix.mobilebank.ui.login.LoginActivity;
import com.valvirix.mobilebank.ui.login.ScreenText;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.messages.AppPreferences;
import app.start.Customer;

@RunWith(RobolectricTestRunner.class)
public class LoginSettingActivityTest {

    @Test
    public void theBankIsAskedForANewVersionAndTheSmsChannelChosenIsKeptForTheLogInScreen() throws Exception {
        Customer.start();
        // No menu of the program lists LOGIN_SETTING: its screen is opened by the entry's intent.
        Activity settings = Robolectric.buildActivity(LoginSettingActivity.class, NavigationMenuItem.LOGIN_SETTING.getIntent()).setup().get();
        settings.findViewById(R.id.login_setting_get_new_version_btn).performClick();
        // The bank's latest version is the installed one.
        String noNewVersion = settings.getString(R.string.get_new_application_version_error_message);
        Customer.await("the bank's latest version", () -> ScreenText.ofDialogs().contains(noNewVersion));

        settings.findViewById(R.id.login_setting_sms).performClick();
        settings.findViewById(R.id.login_setting_save_btn).performClick();
        Activity login = Customer.awaitNext("the log-in screen");
        assertEquals(LoginActivity.class, login.getClass());
        assertTrue(login.findViewById(R.id.card_number).isShown());
        assertFalse(login.findViewById(R.id.username).isShown());
        assertEquals(ConnectionType.SMS, AppPreferences.getConnectionType(login));
    }
}
