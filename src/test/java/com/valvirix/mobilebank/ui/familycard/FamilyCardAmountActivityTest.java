package com.valvirix.mobilebank.ui.familycard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.mobilebank.ui.card.CardJobs;
import com.valvirix.mobilebank.ui.login.ScreenText;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.start.Customer;

@RunWith(RobolectricTestRunner.class)
public class FamilyCardAmountActivityTest {

    /**
     * Nothing in the program opens this screen over REST (only the SMS channel's answer does): it
     * is started after the log-in. The bank's stand-in has the family card 6276481111111118, paid
     * by account 0101234567007.
     */
    @Test
    public void anUnlimitedCardHidesTheLimitAndALimitedOnesDailyLimitIsSetAtTheBank() throws Exception {
        Customer.signIn();
        FamilyCardAmountActivity family = Robolectric.buildActivity(FamilyCardAmountActivity.class).setup().get();
        Accounts.idle();
        family.findViewById(R.id.radio_unlimited).performClick();
        assertEquals(View.GONE, family.findViewById(R.id.limit_amount).getVisibility());
        family.findViewById(R.id.radio_limited).performClick();
        family.findViewById(R.id.radio_daily).performClick();
        Customer.type(family, R.id.limit_amount, "5000000");
        Customer.type(family, R.id.child_card_number, "1234");
        CardJobs.press(family, R.id.gift_card_balance_btn);
        assertTrue(ScreenText.ofDialogs(), !ScreenText.ofDialogs().isEmpty());
        Customer.type(family, R.id.child_card_number, "6276481111111118");
        CardJobs.press(family, R.id.gift_card_balance_btn);
        CardJobs.awaitShown(family, "5,000,000", family.getString(R.string.daily), "6276-4811-1111-1118");
    }
}
