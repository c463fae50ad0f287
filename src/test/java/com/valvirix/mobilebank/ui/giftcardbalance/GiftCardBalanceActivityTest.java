package com.valvirix.mobilebank.ui.giftcardbalance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
import app.model.ContactInfo;
import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class GiftCardBalanceActivityTest {

    @Test
    public void theGiftCardNumberIsDashedAndCheckedAndTheAnswerShowsTheBalance() throws Exception {
        Cards.signIn();
        GiftCardBalanceActivity activity = Robolectric.buildActivity(GiftCardBalanceActivity.class).setup().get();
        EditText number = activity.findViewById(R.id.gift_card_number);
        number.setText("6037991234567890");
        assertEquals("6037-9912-3456-7890", number.getText().toString());
        ((EditText) activity.findViewById(R.id.card_pin2)).setText("12345");
        activity.findViewById(R.id.gift_card_balance_btn).performClick();
        assertTrue(ScreenText.ofDialogs().contains(activity.getString(R.string.gift_card_no_format_error_message)));

        ContactInfo balance = new ContactInfo();
        balance.setFirstName("6276483512345678");
        balance.setLastName("750000");
        balance.setMobile("14030115");
        balance.setEmail("103000");
        EventBus.getDefault().post(AppState.getConfig().createEvent("cardBalance", null, balance));
        String shown = Accounts.text(activity.findViewById(R.id.master_fragment_placeholder));
        assertTrue(shown, shown.contains("750,000"));
    }
}
