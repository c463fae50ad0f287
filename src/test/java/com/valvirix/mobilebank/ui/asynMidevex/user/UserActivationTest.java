package com.valvirix.mobilebank.ui.asynMidevex.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.Gson;
import com.valvirix.mobilebank.rest.model.response.MidevexUserActivationResponse;
import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.mobilebank.ui.login.ScreenText;
import com.valvirix.mobilebank.ui.midevex.MidevexChannel;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.events.ErrorEvent;
import de.greenrobot.event.EventBus;

/** The customer joins the cheque system, and leaves it: each request and the bank's answer to it. */
@RunWith(RobolectricTestRunner.class)
public class UserActivationTest {

    @Test
    public void theActivationRequestIsSentAndItsTraceNumberShown() throws Exception {
        MidevexChannel channel = MidevexChannel.install();
        UserActivationActivity activity = Robolectric.buildActivity(UserActivationActivity.class).setup().get();
        assertTrue(new Gson().toJson(channel.last("showCustomerActivation")[0]).contains("\"requestType\":\"1\""));

        MidevexChannel.answer("userActivation", null, MidevexChannel.fromJson("{\"traceNo\":\"4455\"}", MidevexUserActivationResponse.class));
        String receipt = Accounts.text(activity.findViewById(R.id.master_fragment_placeholder));
        assertTrue(receipt, receipt.contains("4455") && receipt.contains(activity.getString(R.string.midevex_user_activation_request_receipt)));
    }

    @Test
    public void theDeactivationWaitsForTheBankThenShowsItsResult() throws Exception {
        MidevexChannel channel = MidevexChannel.install();
        UserDeactivationActivity activity = Robolectric.buildActivity(UserDeactivationActivity.class).setup().get();
        View screen = activity.findViewById(R.id.master_fragment_placeholder);
        channel.last("showLogout");
        assertTrue(Accounts.text(screen).contains(activity.getString(R.string.midevex_customer_deactivation_waiting)));

        MidevexChannel.answer("customerDeactivation", null, null);
        assertTrue(Accounts.text(screen), Accounts.text(screen).contains(activity.getString(R.string.midevex_customer_deactivation)));
    }

    @Test
    public void aRefusedDeactivationShowsTheBanksMessageAndClosesWithIt() throws Exception {
        MidevexChannel.install();
        UserDeactivationActivity activity = Robolectric.buildActivity(UserDeactivationActivity.class).setup().get();
        EventBus.getDefault().post(new ErrorEvent("Customer has open cheques"));
        assertTrue(ScreenText.ofDialogs().contains("Customer has open cheques"));
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button1).performClick();
        Accounts.idle();
        assertTrue(activity.isFinishing());
    }
}
