package com.valvirix.mobilebank.ui.asynMidevex.waitingCartable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.valvirix.mobilebank.ui.asynMidevex.cartable.ReceiveCartableActivity;
import com.valvirix.mobilebank.ui.midevex.MidevexChannel;
import com.valvirix.mobilebank.ui.midevex.MidevexJobs;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.start.Customer;

/** The services asked for, from the menu: one waiting for its signature is refreshed, and once done it shows the cartable. */
@RunWith(RobolectricTestRunner.class)
public class WaitingCartableActivityTest {

    @Test
    public void anOperationWaitingForItsSignatureIsRefreshedThenShowsTheCartable() throws Exception {
        Activity activity = MidevexJobs.open(R.string.navigation_title_sign_waiting_cartable);
        View screen = activity.findViewById(R.id.master_fragment_placeholder);
        MidevexJobs.awaitShown(activity, "5501000001");
        MidevexChannel.tapText(screen, "5501000001");
        assertTrue(MidevexJobs.shown(activity), MidevexJobs.shown(activity).contains(activity.getString(R.string.midevex_waiting_for_sign_error)));

        MidevexChannel.tapText(screen, activity.getString(R.string.refresh));
        String waiting = activity.getString(R.string.midevex_waiting_for_sign_error);
        // The new state comes as a new list, its rows closed.
        Customer.await("the refreshed list", () -> !MidevexJobs.shown(activity).contains(waiting));
        MidevexChannel.tapText(screen, "5501000001");
        assertTrue(MidevexJobs.shown(activity), MidevexJobs.shown(activity).contains(activity.getString(R.string.midevex_success_and_visible)));
        MidevexChannel.tapText(screen, activity.getString(R.string.midevex_show_cartable_operation));
        assertEquals(ReceiveCartableActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
