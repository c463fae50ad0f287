package app.card;

import static org.junit.Assert.assertEquals;

import com.valvirix.tosenew.R;

import org.junit.Test;

import app.messages.StringHelper;
import app.model.AtmWithdrawalInfo;
import app.model.KeyLabelPair;
import app.transfer.ResourceMessageException;
import app.ui.InputValidator;

/** The rules the card screens check before anything is sent. */
public class CardRulesTest {

    private interface Check {
        void run() throws Exception;
    }

    private static int messageOf(Check check) throws Exception {
        try {
            check.run();
            return 0;
        } catch (ResourceMessageException e) {
            return e.getMessageResId();
        }
    }

    private static AtmWithdrawalInfo withdrawal(String amount, String pin2) {
        AtmWithdrawalInfo info = new AtmWithdrawalInfo();
        info.setMobileNo("09121234567");
        info.setAmount(amount);
        info.setCardPin2(pin2);
        return info;
    }

    @Test
    public void atmWithdrawalsAreWholeFiftyThousandsUpToTwoMillionAndNeedThePinOnlyWhenSent() throws Exception {
        assertEquals(0, messageOf(() -> InputValidator.validateAtmWithdrawal(withdrawal("2000000", "12345"), true)));
        assertEquals(R.string.atm_withdrawal_invalid_amount_error_message, messageOf(() -> InputValidator.validateAtmWithdrawal(withdrawal("120000", "12345"), true)));
        assertEquals(R.string.atm_withdrawal_maximum_amount_error_message, messageOf(() -> InputValidator.validateAtmWithdrawal(withdrawal("2050000", "12345"), true)));
        // The OTP request goes before the PIN is typed.
        assertEquals(0, messageOf(() -> InputValidator.validateAtmWithdrawal(withdrawal("150000", ""), false)));
        assertEquals(R.string.empty_card_pin2_error_message, messageOf(() -> InputValidator.validateAtmWithdrawal(withdrawal("150000", ""), true)));
    }

    @Test
    public void onlyTheBanksOwnCardsChangeTheirSecondPinAndTheRepeatMustMatch() throws Exception {
        assertEquals(0, messageOf(() -> InputValidator.validateCardPin2Change("6037694812345678", "12345", "12345")));
        assertEquals(R.string.not_allowed_card_pin2_change_error_message, messageOf(() -> InputValidator.validateCardPin2Change("6037991234567890", "12345", "12345")));
        assertEquals(R.string.empty_repeated_card_pin2_error_message, messageOf(() -> InputValidator.validateCardPin2Change("6037694812345678", "12345", "")));
        assertEquals(R.string.card_pin2_and_confirm_card_pin2_do_not_match_error_message, messageOf(() -> InputValidator.validateCardPin2Change("6037694812345678", "12345", "54321")));
    }

    @Test
    public void aGiftCardBalanceNeedsAGiftCardNumberAndItsSecondPin() throws Exception {
        KeyLabelPair card = new KeyLabelPair();
        card.setKey("6276483512345678");
        card.setLabel("12345");
        assertEquals(0, messageOf(() -> InputValidator.validateCardWithPin(card)));
        card.setLabel("");
        assertEquals(R.string.empty_card_pin2_error_message, messageOf(() -> InputValidator.validateCardWithPin(card)));
        card.setKey("6037991234567890");
        assertEquals(R.string.gift_card_no_format_error_message, messageOf(() -> InputValidator.validateCardWithPin(card)));
    }

    @Test
    public void typedCardNumbersAreDashedInFoursWhateverDashesTheyHad() {
        assertEquals("6037-9912-3", StringHelper.reformatWithDashes("603799123"));
        assertEquals("6037-9912-3456-7890", StringHelper.reformatWithDashes("60-3799-123456-7890"));
        assertEquals("6037-9912-3456-7890", StringHelper.insertDashes("6037991234567890"));
    }
}
