package com.valvirix.mobilebank.ui.asynMidevex.user;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.valvirix.mobilebank.ui.midevex.MidevexJobs;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The customer joins the cheque system, updates the profile there, and leaves it, from the navigation menu. */
@RunWith(RobolectricTestRunner.class)
public class UserActivationTest {

    @Test
    public void theActivationRequestIsRegisteredUnderATraceNumber() throws Exception {
        Activity activity = MidevexJobs.open(R.string.navigation_title_cheque_activation_customer);
        String receipt = MidevexJobs.awaitShown(activity, activity.getString(R.string.midevex_user_activation_request_receipt));
        assertTrue(receipt, receipt.matches("(?s).*\\b\\d{10}\\b.*"));
    }

    @Test
    public void theProfileUpdateIsRegisteredUnderATraceNumber() throws Exception {
        Activity activity = MidevexJobs.open(R.string.midevex_menu_update_user_profile);
        String receipt = MidevexJobs.awaitShown(activity, activity.getString(R.string.midevex_user_update_profile_request_receipt));
        assertTrue(receipt, receipt.matches("(?s).*\\b\\d{10}\\b.*"));
    }

    @Test
    public void theDeactivationShowsItsResult() throws Exception {
        Activity activity = MidevexJobs.open(R.string.navigation_title_cheque_deactivation_customer);
        MidevexJobs.awaitShown(activity, activity.getString(R.string.midevex_customer_deactivation));
    }
}
