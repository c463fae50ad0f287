package com.valvirix.mobilebank.ui.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.valvirix.mobilebank.model.enums.CardType;
import com.valvirix.mobilebank.rest.model.response.GardaRaRespParams;
import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.mobilebank.ui.moneyTransfer.MoneyTransferActivity;
import com.valvirix.mobilebank.ui.login.ScreenText;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import app.messages.AppState;
import app.model.ActivationRequest;
import app.model.AtmWithdrawalInfo;
import app.model.ElraTix;
import app.model.NameValuePair;
import app.model.PaymentDetails;
import app.model.PersonName;
import app.start.AccountJobs;
import app.start.Customer;
import de.greenrobot.event.EventBus;

/**
 * The cards as a customer uses them: from the program's start, the card operations from the menu through the
 * bank's stand-in (its card, 6276-4801-2345-6780, is on account 0101234567007); then the pages that nothing
 * opens over REST and the SMS channel's answers.
 */
@RunWith(RobolectricTestRunner.class)
public class CardActivityTest {

    private static final String CARD = "6037694812345678";
    private CardActivity activity;

    /**
     * The bare card screen, its customer and channel to the bank stood in for by Cards, for the pages that nothing in the program
     * opens over REST (no card type shows the ATM withdrawal, its codes or the PIN2 change) and
     * for the answers of the SMS channel.
     */
    private void open() throws Exception {
        Cards.signIn(CARD);
        activity = Robolectric.buildActivity(CardActivity.class).setup().get();
    }

    private String screen() {
        return Accounts.text(activity.findViewById(R.id.master_fragment_placeholder));
    }

    private static void answer(String name, Object request, Object response) {
        EventBus.getDefault().post(AppState.getConfig().createEvent(name, request, response));
        Accounts.idle();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void press(int id) {
        activity.findViewById(id).performClick();
        Accounts.idle();
    }

    @Test
    public void theBanksCardIsListedAndItsBalanceIsTheAccountsForItsSecondPin() throws Exception {
        CardActivity cards = CardJobs.operation(R.id.card_details_operation_balance);
        Customer.type(cards, R.id.card_pin2, "11111");
        CardJobs.press(cards, R.id.card_details_confirm_btn);
        CardJobs.awaitDialog("The entered pin card is incorrect or inactive.");
        Customer.type(cards, R.id.card_pin2, CardJobs.PIN2);
        CardJobs.press(cards, R.id.card_details_confirm_btn);
        CardJobs.awaitShown(cards, "15,000,000");
        assertTrue(CardJobs.shown(cards).contains("6780"));
    }

    @Test
    public void aVoucherCardIsNamedByItsCode() {
        assertEquals(R.string.bon_card_taavoni, CardType.getCardTypeByCode("202").getName());
        assertEquals(R.string.bon_card_kharid, CardType.getCardTypeByCode("203").getName());
    }

    /** The one-time second PIN that the bank sends by SMS (card/otpRequest) fills the field. */
    @Test
    public void theStatementIsAskedWithTheOneTimePinThatTheBankSendsBySms() throws Exception {
        CardActivity cards = CardJobs.operation(R.id.card_details_operation_invoice);
        CardJobs.press(cards, R.id.call_harim_btn);
        assertEquals(8, CardJobs.awaitFilled(cards, R.id.card_pin2).length());
        CardJobs.press(cards, R.id.card_details_confirm_btn);
        CardJobs.awaitShown(cards, "5,000,000", "250,000", "1403/01/15", "Settlement", "Payment");
    }

    @Test
    public void theAccountsLinkedToTheCardAreListed() throws Exception {
        CardActivity cards = CardJobs.operation(R.id.card_details_operation_attached_accounts);
        Customer.type(cards, R.id.card_pin2, CardJobs.PIN2);
        CardJobs.press(cards, R.id.card_details_confirm_btn);
        CardJobs.awaitShown(cards, "0101234567007", "0301234567009");
    }

    @Test
    public void aLostCardIsBlocked() throws Exception {
        CardActivity cards = CardJobs.operation(R.id.card_details_operation_block);
        Customer.type(cards, R.id.card_pin2, CardJobs.PIN2);
        CardJobs.press(cards, R.id.card_details_confirm_btn);
        CardJobs.awaitShown(cards, cards.getString(R.string.action_bar_title_card_block), CardJobs.CARD);
    }

    @Test
    public void theTransferEntryStartsFromTheCardAndShowsItsLimits() throws Exception {
        CardJobs.operation(R.id.card_details_operation_money_transfer);
        Activity transfer = Customer.next();
        assertEquals(MoneyTransferActivity.class, transfer.getClass());
        assertTrue(CardJobs.shown(transfer), CardJobs.shown(transfer).contains(CardJobs.CARD));
        CardJobs.press(transfer, R.id.view_transfer_limit_btn);
        CardJobs.awaitShown(transfer, "50,000,000", "200,000,000");
    }

    @Test
    public void theSecondPinIsDisabledWithTheCardsTokenCvv2AndExpiry() throws Exception {
        CardActivity cards = CardJobs.operation(R.id.card_deactive_pin2);
        Customer.await("the card's token", () -> cards.findViewById(R.id.card_details_cvv2) != null);
        Customer.type(cards, R.id.card_pin2, CardJobs.PIN2);
        Customer.type(cards, R.id.card_details_cvv2, "48");
        Customer.type(cards, R.id.card_details_date_year, "05");
        Customer.type(cards, R.id.card_details_date_month, "8");
        CardJobs.press(cards, R.id.card_details_confirm_btn);
        assertTrue(ScreenText.ofDialogs().contains(cards.getString(R.string.card_cvv2_length_error_message)));
        Customer.type(cards, R.id.card_details_cvv2, "482");
        CardJobs.press(cards, R.id.card_details_confirm_btn);
        CardJobs.awaitDialog("Cvv2 is not valid.");
        Customer.type(cards, R.id.card_details_cvv2, "4821");
        CardJobs.press(cards, R.id.card_details_confirm_btn);
        CardJobs.awaitShown(cards, cards.getString(R.string.card_deactive_pin2), CardJobs.CARD);
    }

    /** The one-time password (dynamic PIN) activation: the bank checks the CVV2, then answers with the PIN's first part. */
    @Test
    public void theDynamicPinIsActivatedWithTheCardsCvv2() throws Exception {
        CardActivity cards = CardJobs.operation(R.id.card_details_operation_otp);
        Customer.type(cards, R.id.card_details_cvv2, "1234");
        Customer.type(cards, R.id.card_details_date_year, "05");
        Customer.type(cards, R.id.card_details_date_month, "8");
        CardJobs.press(cards, R.id.card_details_confirm_btn);
        CardJobs.awaitDialog("Cvv2 is not valid.");
        Customer.type(cards, R.id.card_details_cvv2, "4821");
        CardJobs.press(cards, R.id.card_details_confirm_btn);
        CardJobs.awaitShown(cards, cards.getString(R.string.card_otp_activation), CardJobs.CARD);
    }

    /** The ATM withdrawal asks the Harim OTP for its second PIN; the countdown runs while it is asked. */
    private ProgressBar harimOtpAsked() throws Exception {
        open();
        activity.onAtmWithdrawal(CARD);
        Accounts.idle();
        type(R.id.atm_withdrawal_mobile, "09121234567");
        type(R.id.atm_withdrawal_amount, "1500000");
        press(R.id.call_harim_btn);
        assertEquals(CARD, ((ActivationRequest) Cards.sent("requestHarimOtp")).getUserId());
        ProgressBar countdown = activity.findViewById(R.id.progress_circle);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertTrue(countdown.getProgress() > 0);
        return countdown;
    }

    /** The statement's Harim OTP is asked for the card's digits, not for the dashed number shown. */
    @Test
    public void theStatementsHarimOtpIsAskedForTheCardsDigits() throws Exception {
        open();
        activity.onInvoice(CARD, CardType.DEBIT);
        Accounts.idle();
        press(R.id.call_harim_btn);
        assertEquals(CARD, ((ActivationRequest) Cards.sent("requestHarimOtp")).getUserId());
    }

    @Test
    public void aFailedHarimOtpRequestStopsItsCountdown() throws Exception {
        ProgressBar countdown = harimOtpAsked();
        answer("harimTimer", null, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, countdown.getProgress());
    }

    @Test
    public void theSmsAnswerToTheHarimOtpEndsItsCountdown() throws Exception {
        ProgressBar countdown = harimOtpAsked();
        answer("harimServicesSMS", null, new ActivationRequest());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, countdown.getProgress());
    }

    @Test
    public void anAtmWithdrawalTakesWholeFiftyThousandsAndItsAnswerShowsTheCode() throws Exception {
        open();
        activity.onAtmWithdrawal(CARD);
        Accounts.idle();
        type(R.id.atm_withdrawal_mobile, "09121234567");
        type(R.id.atm_withdrawal_amount, "120000");
        assertEquals("120,000", ((EditText) activity.findViewById(R.id.atm_withdrawal_amount)).getText().toString());
        type(R.id.card_pin2, "12345");
        press(R.id.atm_withdrawal_confirm_btn);
        assertTrue(ScreenText.ofDialogs().contains(activity.getString(R.string.atm_withdrawal_invalid_amount_error_message)));
        type(R.id.atm_withdrawal_amount, "1500000");
        press(R.id.atm_withdrawal_confirm_btn);
        AtmWithdrawalInfo asked = (AtmWithdrawalInfo) Cards.sent("requestAtmWithdrawal");
        assertEquals(CARD + " 1500000 09121234567 12345", asked.getCardNo() + " " + asked.getAmount() + " " + asked.getMobileNo() + " " + asked.getCardPin2());

        AtmWithdrawalInfo code = new AtmWithdrawalInfo();
        code.setCardNo(CARD);
        code.setAmount("150000");
        code.setWireTrnTicket("482913");
        code.setExpireDate("14030116");
        code.setCreateDate("14030115");
        answer("atmWithdrawal", null, code);
        String receipt = screen();
        assertTrue(receipt, receipt.contains("482913") && receipt.contains("5678") && receipt.contains("1403/01/16"));
    }

    /** A withdrawal ticket of the card, its code "TK-" and the id, that may be sent again. */
    private static ElraTix ticket(String id, String amount) {
        ElraTix ticket = new ElraTix();
        ticket.setCardNumber(CARD);
        ticket.setTicketNo("TK-" + id);
        ticket.setDestMobileNo("09121234567");
        ticket.setAmount(amount);
        ticket.setWireTrnExpireDate("14030116");
        ticket.setResend(true);
        ticket.setId(id);
        return ticket;
    }

    @Test
    public void theTicketListShowsEachCodeAndTheResendAnswerHidesItsButton() throws Exception {
        open();
        answer("elraTixList", null, new ArrayList<>(Collections.singletonList(ticket("77", "150000"))));
        Accounts.tap(Accounts.withText(activity.findViewById(R.id.master_fragment_placeholder), "TK-77"));
        assertTrue(screen(), screen().contains("6037-6948-1234-5678") && screen().contains("150,000"));
        View resend = activity.findViewById(R.id.ticketlist_resend_layout);
        assertEquals(View.VISIBLE, resend.getVisibility());
        // The row reaches below the test's small screen, where a tap would miss the control.
        press(R.id.ticketlist_resend_layout);
        assertEquals("77", Cards.sent("resendTicketCode"));

        answer("atmResendCode", null, null);
        assertTrue(Accounts.text(ShadowToast.getLatestToast().getView()).contains(activity.getString(R.string.ticketlist_resend_code_done)));
        assertEquals(View.GONE, resend.getVisibility());
    }

    @Test
    @Config(qualifiers = "h1000dp") // both tickets' rows in sight
    public void aResendHidesTheButtonOfItsOwnTicketOnly() throws Exception {
        open();
        answer("elraTixList", null, new ArrayList<>(Arrays.asList(ticket("77", "770000"), ticket("78", "780000"))));
        View list = activity.findViewById(R.id.master_fragment_placeholder);
        Accounts.tap(Accounts.withText(list, "TK-77"));
        Accounts.tap(Accounts.withText(list, "TK-78"));
        View first = AccountJobs.row(list, "770,000").findViewById(R.id.ticketlist_resend_layout);
        View second = AccountJobs.row(list, "780,000").findViewById(R.id.ticketlist_resend_layout);
        first.performClick();
        assertEquals("77", Cards.sent("resendTicketCode"));
        answer("atmResendCode", null, null);
        assertEquals(View.GONE, first.getVisibility());
        assertEquals(View.VISIBLE, second.getVisibility());
    }

    @Test
    public void theSecondPinIsRepeatedThenConfirmedWithTheSmsCode() throws Exception {
        open();
        activity.onChangePin(CARD);
        Accounts.idle();
        type(R.id.card_static_pin2, "12345");
        type(R.id.card_static_pin2_repetition, "12346");
        press(R.id.card_details_confirm_btn);
        assertTrue(ScreenText.ofDialogs().contains(activity.getString(R.string.card_pin2_and_confirm_card_pin2_do_not_match_error_message)));
        type(R.id.card_static_pin2_repetition, "12345");
        press(R.id.card_details_confirm_btn);
        PersonName asked = (PersonName) Cards.sent("sendCardPin2ChangeRequest");
        assertEquals(CARD + " 12345", asked.getFirstName() + " " + asked.getLastName());

        PersonName sent = new PersonName();
        sent.setFirstName(CARD);
        sent.setLastName("12345");
        sent.setMiddleName("731904");
        answer("setOrChangeCardPin2Step1", sent, new NameValuePair());
        assertEquals("731904", ((EditText) activity.findViewById(R.id.confirm_code)).getText().toString());

        NameValuePair done = new NameValuePair();
        done.setName(CARD);
        done.setValue("998877");
        answer("setOrChangeCardPin2Step2", null, done);
        assertTrue(screen(), screen().contains("998877") && screen().contains("6037-6948-1234-5678"));
    }

    /** The screen that the statement's answer over SMS opens, its one row of the amount on 1403/01/15. */
    private String statementBySms(String amount) throws Exception {
        open();
        PaymentDetails statement = new Gson().fromJson("{\"balance\":\"2500000\",\"txns\":[{\"txnAmount\":\"" + amount + "\","
                + "\"txnCode\":\"\",\"txnDate\":\"14030115\"}]}", GardaRaRespParams.class).toModel();
        answer("gardaRaSMS", null, statement);
        Intent sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CardActivity opened = Robolectric.buildActivity(CardActivity.class, sms).setup().get();
        return Accounts.text(opened.findViewById(R.id.master_fragment_placeholder));
    }

    /** Over SMS the statement's answer opens the screen on it. */
    @Test
    public void theStatementAnsweredBySmsOpensTheScreenOnIt() throws Exception {
        String listed = statementBySms("+250000");
        assertTrue(listed, listed.contains("250,000") && listed.contains("1403/01/15"));
    }

    /** A statement row of zero is listed, like any other amount. */
    @Test
    public void aZeroRowOfTheStatementIsListed() throws Exception {
        String listed = statementBySms("0");
        assertTrue(listed, listed.contains("1403/01/15"));
    }
}
