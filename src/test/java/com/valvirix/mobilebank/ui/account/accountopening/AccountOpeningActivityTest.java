package com.valvirix.mobilebank.ui.account.accountopening;

import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.valvirix.mobilebank.rest.model.response.AccOpeningConfig;
import com.valvirix.mobilebank.rest.model.response.AccountOpeningResponse;
import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.tosenew.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.messages.AppState;
import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class AccountOpeningActivityTest {

    private ActivityController<AccountOpeningActivity> controller;

    @After
    public void close() {
        controller.close();
    }

    @Test
    public void formOffersTheBanksAccountTypesAndTheAnswerShowsTheNewAccount() throws Exception {
        Accounts.signIn();
        AppState.getRepository().setConfig(new Gson().fromJson("{\"accTypes\":[{\"code\":\"010\",\"title\":\"Current\","
                + "\"accSubTypes\":[{\"code\":\"011\",\"title\":\"Personal current\"}]}],"
                + "\"accOpeningReasons\":[{\"code\":\"1\",\"description\":\"Salary\"}]}", AccOpeningConfig.class));
        controller = Robolectric.buildActivity(AccountOpeningActivity.class).setup();
        AccountOpeningActivity activity = controller.get();
        String shown = Accounts.text(activity.findViewById(R.id.master_fragment_placeholder));
        assertTrue(shown, shown.contains("Current") && shown.contains("Salary"));

        AccountOpeningResponse answer = new Gson().fromJson("{\"customerNo\":\"88001\",\"openedAccNo\":\"0201234567009\",\"traceNo\":\"551\"}",
                AccountOpeningResponse.class);
        EventBus.getDefault().post(AppState.getConfig().createEvent("accountOpeningStepTwo", null, answer));
        shown = Accounts.text(activity.findViewById(R.id.master_fragment_placeholder));
        assertTrue(shown, shown.contains("0201234567009") && shown.contains("88001"));
    }
}
