package com.valvirix.mobilebank.ui.currency;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.valvirix.mobilebank.model.enums.Currency;
import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.tosenew.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.messages.AppState;
import app.model.AccountDetail;
import de.greenrobot.event.EventBus;

/** The rate of a currency: its code is checked, and the bank's rates are shown. */
@RunWith(RobolectricTestRunner.class)
public class CurrencyRateActivityTest {

    private CurrencyRateActivity activity;

    @Before
    public void open() throws Exception {
        Accounts.signIn();
        activity = Robolectric.buildActivity(CurrencyRateActivity.class).setup().get();
        Accounts.idle();
    }

    @Test
    public void aShortCodeIsRefused() {
        ((EditText) activity.findViewById(R.id.currency_rate_currency_code)).setText("US");
        Accounts.tap(activity.findViewById(R.id.currency_rate_confirm_btn));
        String shown = Accounts.text(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains(activity.getString(R.string.currency_rate_invalid_currency_code_error_message)));
    }

    @Test
    public void theBankRatesAreShown() {
        AccountDetail rate = new AccountDetail();
        rate.setCurrency(Currency.USD);
        rate.setAccountNo("420000");
        rate.setOpenDate("418000");
        rate.setBlockedAmount("422000");
        EventBus.getDefault().post(AppState.getConfig().createEvent("getCurrencyRate", null, rate));
        String shown = Accounts.text(activity.findViewById(R.id.master_fragment_placeholder));
        assertTrue(shown, shown.contains("420,000") && shown.contains("418,000") && shown.contains("422,000"));
    }
}
