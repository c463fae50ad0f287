package app.ui;

import static org.junit.Assert.assertEquals;

import app.messages.AppState;
import app.model.AccountInfo;
import app.model.QuavodexSignerRequest;
import app.model.TransferData;
import app.model.UserProfile;
import app.transfer.ResourceMessageException;

import com.valvirix.mobilebank.model.enums.Currency;
import com.valvirix.mobilebank.model.enums.FrequentlyUsedType;
import com.valvirix.mobilebank.rest.model.requests.QuavodexOwnerReceiverSigner;
import com.valvirix.tosenew.R;

import org.junit.Test;

public class InputValidatorTest {

    private interface Check {
        void run() throws Exception;
    }

    /** The message the check turns the input away with, or 0 when it accepts it. */
    private static int messageOf(Check check) throws Exception {
        try {
            check.run();
            return 0;
        } catch (ResourceMessageException e) {
            return e.getMessageResId();
        }
    }

    @Test
    public void cardNumbersNeedSixteenDigitsAndAKnownPrefix() throws Exception {
        assertEquals(0, messageOf(() -> InputValidator.validateCardNumberFormat("6037991234567890", false, false)));
        assertEquals(R.string.card_length_error_message, messageOf(() -> InputValidator.validateCardNumberFormat("603799123", false, false)));
        assertEquals(R.string.dest_card_length_error_message, messageOf(() -> InputValidator.validateCardNumberFormat("603799123", true, true)));
        assertEquals(R.string.src_card_no_format_error_message, messageOf(() -> InputValidator.validateCardNumberFormat("1234561234567890", false, true)));
        // Gift cards are 16 digits with the bank's gift card prefix.
        app.model.GiftCardRequest giftCard = new app.model.GiftCardRequest();
        giftCard.setCardNumber("6276483512345678");
        assertEquals(0, messageOf(() -> InputValidator.validateGiftCardInquiry(giftCard)));
        giftCard.setCardNumber("6037991234567890");
        assertEquals(R.string.gift_card_no_format_error_message, messageOf(() -> InputValidator.validateGiftCardInquiry(giftCard)));
    }

    @Test
    public void nationalCodesCarryACheckDigitAndOtherIdsAFixedLength() throws Exception {
        QuavodexOwnerReceiverSigner signer = new QuavodexOwnerReceiverSigner();
        assertEquals(R.string.empty_cheque_receiver_id_type_message, messageOf(() -> InputValidator.validateSignerNationalId(signer)));
        signer.setIdType(1);
        signer.setIdCode("1234567891");
        assertEquals(0, messageOf(() -> InputValidator.validateSignerNationalId(signer)));
        signer.setIdCode("1234567890");
        assertEquals(R.string.national_code_format_error_message, messageOf(() -> InputValidator.validateSignerNationalId(signer)));
        signer.setIdCode("1111111111");
        assertEquals(R.string.national_code_format_error_message, messageOf(() -> InputValidator.validateSignerNationalId(signer)));
        signer.setIdCode("12345");
        assertEquals(R.string.national_code_length_error_message, messageOf(() -> InputValidator.validateSignerNationalId(signer)));
        signer.setIdType(2);
        signer.setIdCode("12345678901");
        assertEquals(0, messageOf(() -> InputValidator.validateSignerNationalId(signer)));
        signer.setIdType(3);
        assertEquals(R.string.foreign_national_code_length_error_message, messageOf(() -> InputValidator.validateSignerNationalId(signer)));
    }

    @Test
    public void mobileNumbersAreElevenDigitsFromZeroNine() throws Exception {
        assertEquals(0, messageOf(() -> InputValidator.validateMobileNumber("09123456789", true)));
        assertEquals(0, messageOf(() -> InputValidator.validateMobileNumber("", false)));
        assertEquals(R.string.empty_mobile_number_error_message, messageOf(() -> InputValidator.validateMobileNumber("", true)));
        assertEquals(R.string.incorrect_mobile_no_format_error_message, messageOf(() -> InputValidator.validateMobileNumber("08123456789", true)));
        assertEquals(R.string.incorrect_mobile_no_format_error_message, messageOf(() -> InputValidator.validateMobileNumber("0912345678", true)));
    }

    @Test
    public void amountsHaveNoLeadingZeroAndTheirCurrencysDecimals() throws Exception {
        assertEquals(0, messageOf(() -> InputValidator.validateAmount("1500", true)));
        assertEquals(R.string.empty_amount_error_message, messageOf(() -> InputValidator.validateAmount("", true)));
        assertEquals(R.string.amount_value_error_message, messageOf(() -> InputValidator.validateAmount("0150", true)));
        assertEquals(R.string.amount_long_lenght_error_message, messageOf(() -> InputValidator.validateAmount("1234567890123456", true)));
        assertEquals(R.string.amount_format_error_message, messageOf(() -> InputValidator.validateCurrencyAmountFormat("12.5", Currency.IRR)));
        assertEquals(0, messageOf(() -> InputValidator.validateCurrencyAmountFormat("12.50", Currency.USD)));
        assertEquals(R.string.amount_format_error_message, messageOf(() -> InputValidator.validateCurrencyAmountFormat("12.5", Currency.USD)));
        // Cash from an ATM comes in multiples of 50,000 up to 2,000,000.
        app.model.AtmWithdrawalInfo cash = new app.model.AtmWithdrawalInfo();
        cash.setMobileNo("09123456789");
        cash.setAmount("150000");
        assertEquals(0, messageOf(() -> InputValidator.validateAtmWithdrawal(cash, false)));
        cash.setAmount("120000");
        assertEquals(R.string.atm_withdrawal_invalid_amount_error_message, messageOf(() -> InputValidator.validateAtmWithdrawal(cash, false)));
        cash.setAmount("2050000");
        assertEquals(R.string.atm_withdrawal_maximum_amount_error_message, messageOf(() -> InputValidator.validateAtmWithdrawal(cash, false)));
    }

    @Test
    public void pinsAndCodesHaveTheirLengths() throws Exception {
        assertEquals(0, messageOf(() -> InputValidator.validateAccountPin("1234")));
        assertEquals(R.string.account_pin_length_error_message, messageOf(() -> InputValidator.validateAccountPin("12345")));
        assertEquals(0, messageOf(() -> InputValidator.validateCardPin2("12345")));
        assertEquals(R.string.card_pin2_length_error_message, messageOf(() -> InputValidator.validateCardPin2("1234567890123")));
        assertEquals(R.string.card_cvv2_length_error_message, messageOf(() -> InputValidator.validateCardCvv2("12")));
        assertEquals(R.string.sms_code_length_error_message, messageOf(() -> InputValidator.validateSmsCode("12345")));
        assertEquals(0, messageOf(() -> InputValidator.validateCardExpiryDate("0312")));
        assertEquals(R.string.card_expire_date_format_error_message, messageOf(() -> InputValidator.validateCardExpiryDate("0313")));
    }

    @Test
    public void strongPasswordsNeedASignAndNoRunsOrUserName() throws Exception {
        assertEquals(0, messageOf(() -> InputValidator.validatePassword("Qw9*er7t", "reza", false)));
        assertEquals(R.string.password_length_error_message, messageOf(() -> InputValidator.validatePassword("Qw9*er7", "reza", false)));
        assertEquals(R.string.password_has_no_sign_error_message, messageOf(() -> InputValidator.validatePassword("Qw9xer7t", "reza", false)));
        assertEquals(R.string.password_is_incremental_error_message, messageOf(() -> InputValidator.validatePassword("Qw9*abcx", "reza", false)));
        assertEquals(R.string.password_is_decremental_error_message, messageOf(() -> InputValidator.validatePassword("Qw9*cbax", "reza", false)));
        assertEquals(R.string.password_is_fixed_error_message, messageOf(() -> InputValidator.validatePassword("Qw9*eeex", "reza", false)));
        assertEquals(R.string.password_contains_username_error_message, messageOf(() -> InputValidator.validatePassword("Reza*9xq", "reza", false)));
        // At log-in the user name may stand in the password.
        assertEquals(0, messageOf(() -> InputValidator.validatePassword("Reza*9xq", "reza", true)));
    }

    @Test
    public void ibansAreTwentyFourDigitsWithTheirCheckDigits() throws Exception {
        assertEquals(0, messageOf(() -> InputValidator.validateAccountIban("IR050170000000123456789012")));
        assertEquals(0, messageOf(() -> InputValidator.validateLoanIban("050170000000123456789012")));
        assertEquals(R.string.dest_iban_format_error_message, messageOf(() -> InputValidator.validateAccountIban("IR060170000000123456789012")));
        assertEquals(R.string.iban_format_error_message, messageOf(() -> InputValidator.validateLoanIban("IR060170000000123456789012")));
        assertEquals(R.string.dest_iban_length_error_message, messageOf(() -> InputValidator.validateAccountIban("IR0501700000001234")));
    }

    @Test
    public void aFrequentlyUsedNumberIsCheckedForItsTypeAndStoredOnce() throws Exception {
        TransferData repository = new TransferData();
        AppState.getInstance().withRepository(repository);
        repository.getFavorites().add(new AccountInfo("7", "Sara", FrequentlyUsedType.CARD, "6037991234567890", true, false));

        AccountInfo item = new AccountInfo();
        item.setAccountType(FrequentlyUsedType.CARD);
        item.setBranch("6037991111111111");
        assertEquals(R.string.empty_name_error_message, messageOf(() -> InputValidator.validateFrequentlyUsedItem(item)));
        item.setHolderName("Ali");
        assertEquals(0, messageOf(() -> InputValidator.validateFrequentlyUsedItem(item)));
        item.setBranch("1234");
        assertEquals(R.string.card_length_error_message, messageOf(() -> InputValidator.validateFrequentlyUsedItem(item)));
        item.setBranch("6037991234567890");
        assertEquals(R.string.frequently_used_number_uniqueness_error_message, messageOf(() -> InputValidator.validateFrequentlyUsedItem(item)));
        // The stored entry itself may keep its number when it is edited.
        item.setAccountNo("7");
        assertEquals(0, messageOf(() -> InputValidator.validateFrequentlyUsedUpdate(item)));
    }

    @Test
    public void chequeTransfersNeedAReasonAndGiveBacksADescription() throws Exception {
        QuavodexSignerRequest transfer = new QuavodexSignerRequest();
        transfer.setSignerType(0);
        transfer.setDescription("5000000");
        transfer.setReceiverCode("rent");
        assertEquals(R.string.empty_babat_error_message, messageOf(() -> InputValidator.validateCaltaBex(transfer)));
        transfer.setOwnerName("01");
        assertEquals(0, messageOf(() -> InputValidator.validateCaltaBex(transfer)));
        transfer.setReceiverCode("");
        assertEquals(R.string.empty_transfer_desc_error_message, messageOf(() -> InputValidator.validateCaltaBex(transfer)));

        QuavodexSignerRequest giveBack = new QuavodexSignerRequest();
        giveBack.setSignerType(1);
        assertEquals(R.string.empty_giveback_desc_error_message, messageOf(() -> InputValidator.validateCaltaBex(giveBack)));
    }

    @Test
    public void loanPaymentsStayWithinThePayableAmount() throws Exception {
        UserProfile payment = new UserProfile();
        payment.setUserId("6001234567");
        payment.setEmail("500000");
        payment.setPhone("0");
        assertEquals(R.string.amount_value_error_message, messageOf(() -> InputValidator.validateLoanPayment(payment, false)));
        payment.setPhone("500000");
        assertEquals(0, messageOf(() -> InputValidator.validateLoanPayment(payment, true)));
        assertEquals(R.string.loan_payment_entered_amount_should_be_less_than_payable_amount_error_message,
                messageOf(() -> InputValidator.validateLoanPayment(payment, false)));
        payment.setPhone("600000");
        assertEquals(R.string.loan_payment_entered_amount_should_be_less_than_or_equal_payable_amount_error_message,
                messageOf(() -> InputValidator.validateLoanPayment(payment, true)));
    }
}
