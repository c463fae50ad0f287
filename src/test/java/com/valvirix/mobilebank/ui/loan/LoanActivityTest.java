package com.valvirix.mobilebank.ui.loan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.valvirix.mobilebank.model.enums.NavigationMenuItem;
import com.valvirix.mobilebank.rest.model.response.TransferDescriptionResponse;
import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.mobilebank.ui.login.ScreenText;
import com.valvirix.mobilebank.ui.setting.Settings;
import com.valvirix.tosenew.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import app.loan.LoanCalculationFragment2;
import app.messages.AppState;
import app.model.PersonContact;
import app.start.Customer;
import de.greenrobot.event.EventBus;
import standin.LoanPaths;
import standin.TransferPaths;

/** The loans as a customer uses them: the list, a loan's details and installments, its payment, the bank's offers. */
@RunWith(RobolectricTestRunner.class)
public class LoanActivityTest {

    private ActivityController<LoanActivity> controller;
    private LoanActivity activity;

    /** The screen leaves, and with it the bus, which outlives the test (as a new process would not). */
    @After
    public void close() {
        if (controller != null) {
            controller.pause();
        }
    }

    private String screen() {
        return Accounts.text(activity.findViewById(R.id.master_fragment_placeholder));
    }

    /** The screen of a customer signed in on the phone alone, opened with the navigation menu item's intent. */
    private void openOnPhone(NavigationMenuItem item) throws Exception {
        Accounts.signIn();
        // The reasons of a payment come with the customer's info at sign-in.
        AppState.getRepository().setDescriptions(Collections.singletonList(new TransferDescriptionResponse("01", "Installment")));
        controller = Robolectric.buildActivity(LoanActivity.class, item.getIntent()).setup();
        activity = controller.get();
    }

    private static void answer(String name, Object request, Object response) {
        EventBus.getDefault().post(AppState.getConfig().createEvent(name, request, response));
        Accounts.idle();
    }

    /** Signs in, opens the loans from the menu and taps the row of the customer's loan. */
    private LoanActivity ownLoan() throws Exception {
        LoanActivity loans = (LoanActivity) Loans.open(R.string.action_bar_title_loan_list);
        Loans.awaitShown(loans, Loans.OWN);
        Accounts.tap(Accounts.withText(loans.findViewById(R.id.master_fragment_placeholder), Loans.OWN));
        assertTrue(Loans.shown(loans), Loans.shown(loans).contains(loans.getString(R.string.customer_role_owner)));
        return loans;
    }

    @Test
    public void anInstallmentIsPaidFromTheAccountWithTheBanksSmsCodeAndLowersWhatIsLeft() throws Exception {
        LoanActivity loans = ownLoan();
        loans.findViewById(R.id.loan_summary_view_detail).performClick();
        Customer.await("the loan's information", () -> loans.findViewById(R.id.loan_details_pay_installment) != null);
        assertTrue(Loans.shown(loans), Loans.shown(loans).contains("42,000,000") && Loans.shown(loans).contains("1403/02/10"));

        // The button lies below the screen's fold, where a finger reaches it after a scroll.
        loans.findViewById(R.id.loan_details_pay_installment).performClick();
        Accounts.idle();
        EditText amount = loans.findViewById(R.id.loan_payment_payable_amount);
        assertTrue(amount.getText().toString(), amount.getText().toString().startsWith("3,000,000"));
        String code = Settings.codeSentFor(loans, R.id.refresh_confirm_code);
        Customer.type(loans, R.id.received_code, code);
        loans.findViewById(R.id.loan_pay_btn).performClick();
        Loans.awaitShown(loans, loans.getString(R.string.receipt_successful_title));
        assertTrue(Loans.shown(loans), Loans.shown(loans).contains("3,000,000"));
        assertEquals(39000000, LoanPaths.remaining(Loans.OWN));
        assertEquals(9000000, TransferPaths.available(Accounts.CURRENT));
    }

    @Test
    public void theInstallmentsPaidAreListed() throws Exception {
        LoanActivity loans = ownLoan();
        loans.findViewById(R.id.loan_transaction_view_detail).performClick();
        Loans.awaitShown(loans, "1403/01/10");
        Accounts.tap(Accounts.withText(loans.findViewById(R.id.master_fragment_placeholder), "1403/01/10"));
        assertTrue(Loans.shown(loans), Loans.shown(loans).contains("3,000,000"));
    }

    @Test
    public void theBankOffersAreListed() throws Exception {
        openOnPhone(NavigationMenuItem.LOAN_INTERBANK);
        PersonContact offer = new PersonContact();
        offer.setFirstName("Housing");
        offer.setLastName("18");
        offer.setPhones(new String[]{"12", "24"});
        answer("loanCalculation", null, Collections.singletonList(offer));
        assertTrue(screen(), screen().contains("Housing") && screen().contains("12 - 24"));
    }

    /** The calculator's answer for the amount at the yearly rate, in 12 monthly installments. */
    private String calculation(String amount, String rate) throws Exception {
        openOnPhone(NavigationMenuItem.LOAN_INTERBANK);
        activity.showFragment(LoanCalculationFragment2.newInstance(), "userLoanCalculation", true);
        Accounts.idle();
        ((EditText) activity.findViewById(R.id.loan_amount)).setText(amount);
        ((EditText) activity.findViewById(R.id.payments_number)).setText("12");
        ((EditText) activity.findViewById(R.id.payment_interval)).setText("1");
        ((EditText) activity.findViewById(R.id.interest_Rate)).setText(rate);
        activity.findViewById(R.id.user_calculation_btn).performClick();
        Accounts.idle();
        return Accounts.text(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    @Test
    public void theCalculationGivesTheInstallmentAndTheInterest() throws Exception {
        // 1,000,000 at 1.5 % a month in 12 installments: 91,680 each; in float arithmetic the
        // total comes to 1,100,161.
        String result = calculation("1000000", "18");
        assertTrue(result, result.contains(activity.getString(R.string.user_loan_calculation_result, "100161", "91680", "1100161")));
    }

    @Test
    public void aCalculationWithoutInterestSplitsTheAmountEvenly() throws Exception {
        String result = calculation("1200000", "0");
        assertTrue(result, result.contains(activity.getString(R.string.user_loan_calculation_result, "0", "100000", "1200000")));
    }

    @Test
    public void anotherBanksLoanIsPaidToItsIbanWithTheBanksSmsCode() throws Exception {
        LoanActivity loans = (LoanActivity) Loans.open(R.string.navigation_title_loan_interbank);
        Customer.type(loans, R.id.payment_dest, "180120000000620098765432");
        Customer.type(loans, R.id.payment_detail_amount, "2500000");
        loans.findViewById(R.id.payment_detail_pay_btn).performClick();
        Loans.awaitShown(loans, "Nasrin Ahmadi");
        assertTrue(Loans.shown(loans), Loans.shown(loans).contains("2,500,000"));

        String code = Settings.codeSentFor(loans, R.id.refresh_confirm_code);
        Customer.type(loans, R.id.received_code, code);
        loans.findViewById(R.id.confirmButton).performClick();
        String done = loans.getString(R.string.loan_interbank_payment_done, "(\\d{6})");
        Customer.await("the tracking number", () -> ScreenText.ofDialogs().matches("(?s).*" + done + ".*"));
        assertEquals(72500000, LoanPaths.remaining("6200987654329"));
        assertEquals(9500000, TransferPaths.available(Accounts.CURRENT));
    }

    @Test
    public void anotherCustomersLoanIsLookedUpByItsNumberAndPaidFromTheAccount() throws Exception {
        // Nothing in the program opens this page (the menu's loan group lists it not): it is opened after the log-in.
        Activity dashboard = Customer.signIn();
        dashboard.startActivity(NavigationMenuItem.LOAN_PAYMENT_OTHERS.getIntent());
        LoanActivity loans = (LoanActivity) Customer.next();
        Customer.type(loans, R.id.others_loan_number, Loans.OTHERS);
        loans.findViewById(R.id.others_loan_confirm_btn).performClick();
        Loans.awaitShown(loans, "Reza Karimi");
        loans.findViewById(R.id.loan_details_pay_installment).performClick();
        Accounts.idle();
        Customer.type(loans, R.id.received_code, Settings.codeSentFor(loans, R.id.refresh_confirm_code));
        loans.findViewById(R.id.loan_pay_btn).performClick();
        Loans.awaitShown(loans, loans.getString(R.string.receipt_successful_title));
        assertEquals(5600000, LoanPaths.remaining(Loans.OTHERS));
        assertEquals(11200000, TransferPaths.available(Accounts.CURRENT));
    }
}
