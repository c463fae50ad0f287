package com.valvirix.mobilebank.ui.about;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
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
        Activity login = Customer.start();
        // The entry of the log-in screen's menu of services whose description is "About".
        GridView services = login.findViewById(R.id.grid_menu);
        String title = login.getString(R.string.navigation_title_about_application);
        for (int row = 0; row < services.getCount(); row++) {
            View entry = services.getAdapter().getView(row, null, services);
            if (title.contentEquals(entry.findViewById(R.id.menu_item_title).getContentDescription())) {
                services.performItemClick(entry, row, row);
            }
        }
        Activity[] about = new Activity[1];
        Customer.await("the about screen", () -> (about[0] = Customer.next()) != null);
        assertEquals(AboutApplicationActivity.class, about[0].getClass());
        assertEquals(about[0].getString(R.string.application_version, AppState.getVersionName()),
                ((TextView) about[0].findViewById(R.id.application_version)).getText().toString());

        about[0].findViewById(R.id.get_new_application_version_btn).performClick();
        // The bank's latest version is the installed one.
        String noNewVersion = about[0].getString(R.string.get_new_application_version_error_message);
        Customer.await("the bank's latest version", () -> ScreenText.ofDialogs().contains(noNewVersion));
    }
}
