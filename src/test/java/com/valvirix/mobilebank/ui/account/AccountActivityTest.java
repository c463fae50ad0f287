package com.valvirix.mobilebank.ui.account;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.valvirix.tosenew.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.messages.AppState;
import app.model.Account;
import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest {

    private ActivityController<AccountActivity> controller;

    @After
    public void close() {
        controller.close();
    }

    @Test
    public void accountRowOpensItsPinPage() throws Exception {
        Accounts.signIn();
        controller = Robolectric.buildActivity(AccountActivity.class).setup();
        AccountActivity activity = controller.get();
        View content = activity.findViewById(R.id.master_fragment_placeholder);
        String shown = Accounts.text(content);
        assertTrue(shown, shown.contains(Accounts.CURRENT) && shown.contains(Accounts.SAVING));

        Accounts.tap(Accounts.withText(content, Accounts.CURRENT));
        activity.findViewById(R.id.account_details_operation_get_pass).performClick();
        Accounts.idle();
        assertTrue(Accounts.text(activity.findViewById(R.id.account_pin_account_number)).contains(Accounts.CURRENT));
    }

    @Test
    public void balanceAnswerShowsItsReceipt() throws Exception {
        Accounts.signIn();
        controller = Robolectric.buildActivity(AccountActivity.class).setup();
        AccountActivity activity = controller.get();
        Account answer = new Account(Accounts.SAVING, Accounts.SAVING, "900000", "750000", "1403/01/15", "", true, false);
        EventBus.getDefault().post(AppState.getConfig().createEvent("accountBalance", null, answer));
        Accounts.idle();
        String shown = Accounts.text(activity.findViewById(R.id.master_fragment_placeholder));
        assertTrue(shown, shown.contains(Accounts.SAVING));
        assertTrue(shown, shown.contains(activity.getString(R.string.account_balance_receipt_title)));
    }
}
