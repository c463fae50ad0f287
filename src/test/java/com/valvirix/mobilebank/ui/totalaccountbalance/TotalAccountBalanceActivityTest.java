package com.valvirix.mobilebank.ui.totalaccountbalance;

import static org.junit.Assert.assertTrue;

import com.valvirix.mobilebank.model.enums.Currency;
import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.tosenew.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import app.messages.AppState;
import app.model.OrderSummary;
import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class TotalAccountBalanceActivityTest {

    private ActivityController<TotalAccountBalanceActivity> controller;

    @After
    public void close() {
        controller.close();
    }

    @Test
    public void answerShowsTheTotalOfEachCurrency() throws Exception {
        Accounts.signIn();
        controller = Robolectric.buildActivity(TotalAccountBalanceActivity.class).setup();
        TotalAccountBalanceActivity activity = controller.get();
        OrderSummary irr = new OrderSummary();
        irr.setStatus(Currency.IRR);
        irr.setReference("2400000");
        irr.setItems(AppState.getRepository().getAccountsContainer().getAllAccounts());
        EventBus.getDefault().post(AppState.getConfig().createEvent("totalAccountBalance", null, Collections.singletonList(irr)));
        String shown = Accounts.text(activity.findViewById(R.id.master_fragment_placeholder));
        assertTrue(shown, shown.contains(activity.getString(R.string.total_account_balance)));
    }
}
