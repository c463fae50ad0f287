package com.valvirix.mobilebank.ui.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.valvirix.mobilebank.rest.model.response.GardaRaRespParams;
import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.mobilebank.ui.moneyTransfer.MoneyTransferActivity;
import com.valvirix.mobilebank.ui.login.ScreenText;
import com.valvirix.tosenew.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import app.messages.AppState;
import app.model.ActivationRequest;
import app.model.AtmWithdrawalInfo;
import app.model.BankAccountInfo;
import app.model.ContactInfo;
import app.model.ElraTix;
import app.model.FilterSet;
import app.model.KeyLabelPair;
import app.model.NameValuePair;
import app.model.PaymentDetails;
import app.model.PersonName;
import app.model.PersonalInfo;
import app.sms2.SmsHandlerFactory;
import app.sms2.SmsType;
import de.greenrobot.event.EventBus;

/** The cards as a customer uses them: the list and its row operations, and the bank's answers. */
@RunWith(RobolectricTestRunner.class)
public class CardActivityTest {

    private static final String CARD = "6037694812345678";
    private CardActivity activity;

    @Before
    public void open() throws Exception {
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
    public void theBalanceRowAsksTheSecondPinAndTheAnswerShowsTheBalance() {
        Accounts.tap(Accounts.withText(activity.findViewById(R.id.master_fragment_placeholder), "6037-6948-1234-5678"));
        press(R.id.card_details_operation_balance);
        assertTrue(screen(), screen().contains("6037-6948-1234-5678"));
        type(R.id.card_pin2, "");
        press(R.id.card_details_confirm_btn);
        assertTrue(ScreenText.ofDialogs().contains(activity.getString(R.string.empty_card_pin2_error_message)));
        type(R.id.card_pin2, "12345");
        press(R.id.card_details_confirm_btn);
        KeyLabelPair asked = (KeyLabelPair) Cards.sent("showKeyLabelValue");
        assertEquals(CARD + " 12345", asked.getKey() + " " + asked.getLabel());

        ContactInfo balance = new ContactInfo();
        balance.setFirstName(CARD);
        balance.setLastName("2500000");
        balance.setMobile("14030115");
        balance.setEmail("103000");
        answer("cardBalance", null, balance);
        assertTrue(screen(), screen().contains("2,500,000"));
    }

    /** The ATM withdrawal asks the Harim OTP for its second PIN; the countdown runs while it is asked. */
    private ProgressBar harimOtpAsked() {
        activity.onAtmWithdrawal(CARD);
        Accounts.idle();
        type(R.id.atm_withdrawal_mobile, "09121234567");
        type(R.id.atm_withdrawal_amount, "1500000");
        press(R.id.call_harim_btn);
        assertEquals(CARD, ((ActivationRequest) Cards.sent("showActivationRequest")).getUserId());
        ProgressBar countdown = activity.findViewById(R.id.progress_circle);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertTrue(countdown.getProgress() > 0);
        return countdown;
    }

    @Test
    public void theSecondPinThatTheHarimOtpSendsBySmsFillsItsField() {
        harimOtpAsked();
        String sms = "رمزدوم: 54321\n";
        SmsHandlerFactory.createHandler(SmsType.Pin2_Code, sms).handle(activity, "983000555", sms);
        Accounts.idle();
        assertEquals("54321", ((EditText) activity.findViewById(R.id.card_pin2)).getText().toString());
    }

    @Test
    public void aFailedHarimOtpRequestStopsItsCountdown() {
        ProgressBar countdown = harimOtpAsked();
        answer("harimTimer", null, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, countdown.getProgress());
    }

    @Test
    public void theSmsAnswerToTheHarimOtpEndsItsCountdown() {
        ProgressBar countdown = harimOtpAsked();
        answer("harimServicesSMS", null, new ActivationRequest());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, countdown.getProgress());
    }

    @Test
    public void anAtmWithdrawalTakesWholeFiftyThousandsAndItsAnswerShowsTheCode() {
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
        AtmWithdrawalInfo asked = (AtmWithdrawalInfo) Cards.sent("showWithdrawalInfo");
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

    @Test
    public void theTicketListShowsEachCodeAndTheResendAnswerHidesItsButton() {
        ElraTix ticket = new ElraTix();
        ticket.setCardNumber(CARD);
        ticket.setTicketNo("TK-77");
        ticket.setDestMobileNo("09121234567");
        ticket.setAmount("150000");
        ticket.setWireTrnExpireDate("14030116");
        ticket.setResend(true);
        ticket.setId("77");
        answer("elraTixList", null, new ArrayList<>(Collections.singletonList(ticket)));
        Accounts.tap(Accounts.withText(activity.findViewById(R.id.master_fragment_placeholder), "TK-77"));
        assertTrue(screen(), screen().contains("6037-6948-1234-5678") && screen().contains("150,000"));
        View resend = activity.findViewById(R.id.ticketlist_resend_layout);
        assertEquals(View.VISIBLE, resend.getVisibility());
        // The row reaches below the test's small screen, where a tap would miss the control.
        press(R.id.ticketlist_resend_layout);
        assertEquals("77", Cards.sent("showString"));

        answer("atmResendCode", null, null);
        assertTrue(Accounts.text(ShadowToast.getLatestToast().getView()).contains(activity.getString(R.string.ticketlist_resend_code_done)));
        assertEquals(View.GONE, resend.getVisibility());
    }

    @Test
    public void theSecondPinIsRepeatedThenConfirmedWithTheSmsCode() {
        activity.onChangePin(CARD);
        Accounts.idle();
        type(R.id.card_static_pin2, "12345");
        type(R.id.card_static_pin2_repetition, "12346");
        press(R.id.card_details_confirm_btn);
        assertTrue(ScreenText.ofDialogs().contains(activity.getString(R.string.card_pin2_and_confirm_card_pin2_do_not_match_error_message)));
        type(R.id.card_static_pin2_repetition, "12345");
        press(R.id.card_details_confirm_btn);
        PersonName asked = (PersonName) Cards.sent("showPersonName");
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

    @Test
    public void otpActivationChecksTheCvv2AndItsAnswerShowsTheChannel() {
        activity.onOtp(CARD);
        Accounts.idle();
        type(R.id.card_details_cvv2, "123");
        press(R.id.card_details_confirm_btn);
        assertTrue(ScreenText.ofDialogs().contains(activity.getString(R.string.card_cvv2_length_error_message)));

        PersonalInfo answer = new PersonalInfo();
        answer.setName(CARD);
        answer.setNationality("445566");
        answer.setPhone("S");
        answer.setBirthDate("1");
        answer.setBirthPlace("1");
        answer.setGender("4821");
        answer.setAddress("14040101");
        answer("cardOTPActivation", null, answer);
        String receipt = screen();
        assertTrue(receipt, receipt.contains("445566") && receipt.contains("4821") && receipt.contains("1404/01/01"));
    }

    @Test
    public void deactivatingTheSecondPinGoesThroughTheCardsTokenToItsReceipt() {
        BankAccountInfo token = new BankAccountInfo();
        token.setHolder(CARD);
        token.setAlias("tok-1");
        answer("deactivePin2Step1", null, token);
        assertTrue(screen(), screen().contains("6037-6948-1234-5678"));
        type(R.id.card_pin2, "12345");
        type(R.id.card_details_cvv2, "12");
        press(R.id.card_details_confirm_btn);
        assertTrue(ScreenText.ofDialogs().contains(activity.getString(R.string.card_cvv2_length_error_message)));
        type(R.id.card_details_cvv2, "1234");
        type(R.id.card_details_date_year, "05");
        type(R.id.card_details_date_month, "3");
        press(R.id.card_details_confirm_btn);
        BankAccountInfo asked = (BankAccountInfo) Cards.sent("showBankAccountDetail");
        assertEquals("tok-1 12345 1234 0503", asked.getAlias() + " " + asked.getBank() + " " + asked.getBranch() + " " + asked.getSheet());

        BankAccountInfo done = new BankAccountInfo();
        done.setHolder(CARD);
        done.setSerial("665544");
        answer("deactivePin2Step2", null, done);
        assertTrue(screen(), screen().contains("665544") && screen().contains(activity.getString(R.string.card_deactive_pin2)));
    }

    @Test
    public void attachedAccountsAndBlockAnswersShowTheirPages() {
        KeyLabelPair card = new KeyLabelPair();
        card.setKey(CARD);
        FilterSet accounts = new FilterSet();
        accounts.setName(CARD);
        accounts.setItems(Collections.singletonList(Cards.ACCOUNT));
        answer("cardAttachedAccounts", card, accounts);
        assertTrue(screen(), screen().contains("6037-6948-1234-5678") && screen().contains(Cards.ACCOUNT));

        ShadowDialog.reset();
        answer("cardBlock", card, null);
        assertTrue(screen(), screen().contains(activity.getString(R.string.action_bar_title_card_block)));
    }

    @Test
    public void theStatementRowAsksTheSecondPinAndTheAnswerListsTheTransactionsOnlineAndBySms() {
        Accounts.tap(Accounts.withText(activity.findViewById(R.id.master_fragment_placeholder), "6037-6948-1234-5678"));
        press(R.id.card_details_operation_invoice);
        type(R.id.card_pin2, "12345");
        press(R.id.card_details_confirm_btn);
        KeyLabelPair asked = (KeyLabelPair) Cards.sent("showKeyLabelDetail");
        assertEquals(CARD + " 12345", asked.getKey() + " " + asked.getLabel());

        PaymentDetails statement = new Gson().fromJson("{\"balance\":\"2500000\",\"txns\":[{\"txnAmount\":\"+250000\","
                + "\"txnCode\":\"\",\"txnDate\":\"14030115\"}]}", GardaRaRespParams.class).toModel();
        answer("gardaRa", null, statement);
        String shown = screen();
        assertTrue(shown, shown.contains("250,000") && shown.contains("1403/01/15"));

        // Over SMS the answer opens the screen on the statement.
        answer("gardaRaSMS", null, statement);
        Intent sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CardActivity opened = Robolectric.buildActivity(CardActivity.class, sms).setup().get();
        String listed = Accounts.text(opened.findViewById(R.id.master_fragment_placeholder));
        assertTrue(listed, listed.contains("250,000") && listed.contains("1403/01/15"));
    }

    @Test
    public void theTransferRowOpensTheTransferWithTheCardAsItsSource() {
        Accounts.tap(Accounts.withText(activity.findViewById(R.id.master_fragment_placeholder), "6037-6948-1234-5678"));
        press(R.id.card_details_operation_money_transfer);
        Intent next = shadowOf(activity).getNextStartedActivity();
        MoneyTransferActivity transfer = Robolectric.buildActivity(MoneyTransferActivity.class, next).setup().get();
        String shown = Accounts.text(transfer.findViewById(R.id.master_fragment_placeholder));
        assertTrue(shown, shown.contains("6037-6948-1234-5678"));
    }
}
