package com.valvirix.mobilebank.ui.asynMidevex.waitingCartable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.valvirix.mobilebank.rest.model.response.MidevexServiceHistoryResponse;
import com.valvirix.mobilebank.rest.model.response.MidevexServicesResponseEntity;
import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.mobilebank.ui.asynMidevex.cartable.ReceiveCartableActivity;
import com.valvirix.mobilebank.ui.midevex.MidevexChannel;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The requests waiting at the bank: one waiting for its signature is refreshed, and once done it shows the cartable. */
@RunWith(RobolectricTestRunner.class)
public class WaitingCartableActivityTest {

    private static String operation(int status) {
        return "{\"traceNo\":\"5501\",\"serviceType\":2,\"status\":" + status + ",\"date\":\"14030301\",\"time\":\"101010\","
                + "\"accountNo\":\"" + Accounts.CURRENT + "\",\"amount\":\"5000000\"}";
    }

    @Test
    public void anOperationWaitingForItsSignatureIsRefreshedThenShowsTheCartable() throws Exception {
        MidevexChannel.install();
        WaitingCartableActivity activity = Robolectric.buildActivity(WaitingCartableActivity.class).setup().get();
        View screen = activity.findViewById(R.id.master_fragment_placeholder);

        MidevexChannel.answer("waitingCartable", null, MidevexChannel.fromJson(
                "{\"midevexServicesResponseEntities\":[" + operation(3) + "]}", MidevexServiceHistoryResponse.class));
        MidevexChannel.tapText(screen, "5501");
        String list = Accounts.text(screen);
        assertTrue(list, list.contains("5501") && list.contains(activity.getString(R.string.midevex_waiting_for_sign_error))
                && list.contains(activity.getString(R.string.refresh)));

        MidevexChannel.answer("midevexRefreshServiceStatus", null, MidevexChannel.fromJson(operation(4), MidevexServicesResponseEntity.class));
        MidevexChannel.tapText(screen, "5501");
        list = Accounts.text(screen);
        assertTrue(list, list.contains(activity.getString(R.string.midevex_success_and_visible)));
        MidevexChannel.tapText(screen, activity.getString(R.string.midevex_show_cartable_operation));
        assertEquals(ReceiveCartableActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
