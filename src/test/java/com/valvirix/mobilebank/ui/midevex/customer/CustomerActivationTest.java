package com.valvirix.mobilebank.ui.midevex.customer;

import com.valvirix.mobilebank.ui.midevex.MidevexJobs;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The customer joins the cheque center: the request waits for the bank, then shows its result.
 * Nothing in the program opens this screen, so the signed-in customer's program starts it itself.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerActivationTest {

    @Test
    public void theActivationWaitsForTheBankThenShowsItsResult() throws Exception {
        MidevexJobs.dashboard();
        CustomerActivationActivity activity = Robolectric.buildActivity(CustomerActivationActivity.class).setup().get();
        MidevexJobs.awaitShown(activity, activity.getString(R.string.midevex_customer_activation));
    }
}
