package com.valvirix.mobilebank.ui.currency;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.valvirix.mobilebank.model.enums.NavigationMenuItem;
import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.mobilebank.ui.login.ScreenText;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.start.Customer;

/** The rate of a currency: its code is checked, and the bank's rates are shown. */
@RunWith(RobolectricTestRunner.class)
public class CurrencyRateActivityTest {

    @Test
    public void aShortCodeIsRefused() throws Exception {
        Accounts.signIn();
        CurrencyRateActivity activity = Robolectric.buildActivity(CurrencyRateActivity.class).setup().get();
        Accounts.idle();
        ((EditText) activity.findViewById(R.id.currency_rate_currency_code)).setText("US");
        Accounts.tap(activity.findViewById(R.id.currency_rate_confirm_btn));
        String shown = Accounts.text(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains(activity.getString(R.string.currency_rate_invalid_currency_code_error_message)));
    }

    /** The menu's currency entry is in none of the program's menus: its screen is started with the entry's intent. */
    @Test
    public void theBankRatesOfATypedCurrencyAreShownAndAnUnknownOneIsRefused() throws Exception {
        Customer.signIn();
        CurrencyRateActivity activity = Robolectric.buildActivity(CurrencyRateActivity.class,
                NavigationMenuItem.CURRENCY_RATE.getIntent()).setup().get();
        Customer.type(activity, R.id.currency_rate_currency_code, "XYZ");
        activity.findViewById(R.id.currency_rate_confirm_btn).performClick();
        Customer.await("the bank's refusal", () -> ScreenText.ofDialogs().contains("The currency code XYZ is invalid"));

        Customer.type(activity, R.id.currency_rate_currency_code, "USD");
        activity.findViewById(R.id.currency_rate_confirm_btn).performClick();
        View screen = activity.findViewById(R.id.master_fragment_placeholder);
        Customer.await("the rates", () -> Accounts.text(screen).contains("420,000"));
        String shown = Accounts.text(screen);
        assertTrue(shown, shown.contains("418,000") && shown.contains("422,000"));
    }
}
