package com.valvirix.mobilebank.ui.familycard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.mobilebank.ui.card.Cards;
import com.valvirix.mobilebank.ui.login.ScreenText;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.messages.AppState;
import app.model.PersonDetails;
import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class FamilyCardAmountActivityTest {

    @Test
    public void anUnlimitedCardHidesTheLimitAndALimitedOnesAnswerShowsAmountAndPeriod() throws Exception {
        Cards.signIn();
        FamilyCardAmountActivity activity = Robolectric.buildActivity(FamilyCardAmountActivity.class).setup().get();
        Accounts.idle();
        activity.findViewById(R.id.radio_unlimited).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.limit_amount).getVisibility());
        activity.findViewById(R.id.radio_limited).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.limit_amount).getVisibility());
        ((EditText) activity.findViewById(R.id.child_card_number)).setText("1234");
        activity.findViewById(R.id.gift_card_balance_btn).performClick();
        String refused = ScreenText.ofDialogs();
        assertTrue(refused, !refused.isEmpty());

        PersonDetails answer = new PersonDetails();
        answer.setLastName("6037691234567890");
        answer.setEmail("556677");
        answer.setBirthDate("0");
        answer.setNationalCode("5000000");
        answer.setPhone("D");
        EventBus.getDefault().post(AppState.getConfig().createEvent("familyCardAmount", null, answer));
        String receipt = Accounts.text(activity.findViewById(R.id.master_fragment_placeholder));
        assertTrue(receipt, receipt.contains("5,000,000") && receipt.contains(activity.getString(R.string.daily)) && receipt.contains("556677"));
    }
}
