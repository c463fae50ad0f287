package com.valvirix.mobilebank.ui.giftcardbalance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.valvirix.mobilebank.ui.card.CardJobs;
import com.valvirix.mobilebank.ui.login.ScreenText;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.start.Customer;

@RunWith(RobolectricTestRunner.class)
public class GiftCardBalanceActivityTest {

    /** From the menu's card group; the bank's stand-in has the gift card 6276483512345678 (second PIN 73915, 750,000 rials). */
    @Test
    public void theGiftCardNumberIsDashedAndCheckedAndTheBankAnswersItsBalance() throws Exception {
        GiftCardBalanceActivity gift = (GiftCardBalanceActivity) CardJobs.fromMenu(R.string.navigation_title_card, R.string.navigation_title_gift_card_balance);
        Customer.type(gift, R.id.gift_card_number, "6037991234567890");
        assertEquals("6037-9912-3456-7890", ((EditText) gift.findViewById(R.id.gift_card_number)).getText().toString());
        Customer.type(gift, R.id.card_pin2, "73915");
        CardJobs.press(gift, R.id.gift_card_balance_btn);
        assertTrue(ScreenText.ofDialogs().contains(gift.getString(R.string.gift_card_no_format_error_message)));
        Customer.type(gift, R.id.gift_card_number, "6276483512345678");
        CardJobs.press(gift, R.id.gift_card_balance_btn);
        CardJobs.awaitShown(gift, "750,000");
    }
}
