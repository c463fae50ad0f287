package com.valvirix.mobilebank.ui.about;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.valvirix.mobilebank.ui.login.ScreenText;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.messages.AppState;
import app.start.Customer;

@RunWith(RobolectricTestRunner.class)
public class AboutApplicationActivityTest {

    @Test
    public void aboutFromTheLogInScreenAsksTheBankForANewVersion() throws Exception {
        Activity about = Customer.openService(Customer.start(), R.string.navigation_title_about_application);
        assertEquals(AboutApplicationActivity.class, about.getClass());
        assertEquals(about.getString(R.string.application_version, AppState.getVersionName()),
                ((TextView) about.findViewById(R.id.application_version)).getText().toString());

        about.findViewById(R.id.get_new_application_version_btn).performClick();
        // The bank's latest version is the installed one.
        String noNewVersion = about.getString(R.string.get_new_application_version_error_message);
        Customer.await("the bank's latest version", () -> ScreenText.ofDialogs().contains(noNewVersion));
    }
}
