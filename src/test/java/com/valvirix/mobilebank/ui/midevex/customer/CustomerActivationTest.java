package com.valvirix.mobilebank.ui.midevex.customer;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.mobilebank.ui.midevex.MidevexChannel;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The customer joins the cheque center, and leaves it: each request waits for the bank, then shows its result. */
@RunWith(RobolectricTestRunner.class)
public class CustomerActivationTest {

    @Test
    public void theActivationWaitsForTheBankThenShowsItsResult() throws Exception {
        MidevexChannel channel = MidevexChannel.install();
        CustomerActivationActivity activity = Robolectric.buildActivity(CustomerActivationActivity.class).setup().get();
        View screen = activity.findViewById(R.id.master_fragment_placeholder);
        channel.last("showEmptyActivity");
        assertTrue(Accounts.text(screen).contains(activity.getString(R.string.midevex_customer_activation_waiting)));

        MidevexChannel.answer("customerActivation", null, null);
        assertTrue(Accounts.text(screen), Accounts.text(screen).contains(activity.getString(R.string.midevex_customer_activation)));
    }

    @Test
    public void theDeactivationWaitsForTheBankThenShowsItsResult() throws Exception {
        MidevexChannel channel = MidevexChannel.install();
        CustomerDeactivationActivity activity = Robolectric.buildActivity(CustomerDeactivationActivity.class).setup().get();
        View screen = activity.findViewById(R.id.master_fragment_placeholder);
        channel.last("showLogout");
        assertTrue(Accounts.text(screen).contains(activity.getString(R.string.midevex_customer_deactivation_waiting)));

        MidevexChannel.answer("customerDeactivation", null, null);
        assertTrue(Accounts.text(screen), Accounts.text(screen).contains(activity.getString(R.string.midevex_customer_deactivation)));
    }
}
