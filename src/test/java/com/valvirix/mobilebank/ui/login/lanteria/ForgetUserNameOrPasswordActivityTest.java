package com.valvirix.mobilebank.ui.login.lanteria;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.valvirix.mobilebank.ui.login.ScreenText;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.model.CustomerProfile;
import app.rest.event.AccountEventFactory2;
import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class ForgetUserNameOrPasswordActivityTest {

    @Test
    public void recoveryAsksForUserNameThenForTheCardDetails() {
        ForgetUserNameOrPasswordActivity activity = Robolectric.buildActivity(ForgetUserNameOrPasswordActivity.class).setup().get();
        ScreenText.idle();

        activity.findViewById(R.id.forget_user_pass_btn).performClick();
        assertTrue(ScreenText.ofDialogs().contains(activity.getString(R.string.forget_user_pass_empty_mobile_no_or_user_name_error_message)));

        CustomerProfile stepOne = new CustomerProfile();
        stepOne.setReferenceNo("09121234567");
        EventBus.getDefault().post(new AccountEventFactory2().new ForgetUserNamePasswordStepOneEvent("forgetUserNamePasswordStepOne", stepOne));
        ScreenText.idle();

        assertNotNull(activity.findFragmentByTag("lanteRiaStepTwoFragment"));
        activity.findViewById(R.id.forget_user_pass_confirm_btn).performClick();
        assertTrue(ScreenText.ofDialogs().contains(activity.getString(R.string.empty_confirm_code_error_message)));
    }
}
