package com.valvirix.mobilebank.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.valvirix.mobilebank.ui.login.ScreenText;
import com.valvirix.mobilebank.ui.widget.DashboardPager;
import com.valvirix.tosenew.R;

import java.io.InputStream;

import okio.Okio;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.config.TransactionTypes;
import app.model.Account;
import app.model.AccountSummary;
import app.start.AccountJobs;
import app.start.Customer;

/** The account operations screen opened from the menu (or the dashboard), its rows' jobs answered by the bank's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest {

    /** The account operations screen with the account's row opened. */
    private static Activity accountRow(String account) throws Exception {
        Activity screen = AccountJobs.fromMenu("Accounts", "Account operations");
        Accounts.tap(Accounts.withText(screen.findViewById(R.id.master_fragment_placeholder), account));
        return screen;
    }

    /** The current account's statement, as the bank answers it. */
    static View statement(Activity screen) {
        View content = screen.findViewById(R.id.master_fragment_placeholder);
        screen.findViewById(R.id.account_details_operation_invoice).performClick();
        Customer.await("the statement", () -> Accounts.text(content).contains("250,000-"));
        return content;
    }

    @Test
    public void statementListsTheAccountsRowsNewestFirstWithTheBalanceAfterEach() throws Exception {
        View content = statement(accountRow(Accounts.CURRENT));
        String shown = Accounts.text(content);
        assertTrue(shown, shown.indexOf("250,000-") < shown.indexOf("120,000-") && shown.indexOf("120,000-") < shown.indexOf("20,000,000+"));
        assertTrue(shown, shown.contains("1403/01/15"));
        AccountJobs.openRow(content, "250,000- IRRS");
        shown = Accounts.text(content);
        assertTrue(shown, shown.contains("15,000,000 IRRS") && shown.contains(TransactionTypes.getTransactionType("008", "-") + " Transfer to 0201234567008"));
    }

    @Test
    public void statementFileIsTheBanksPdfOpenedInAViewer() throws Exception {
        Activity screen = accountRow(Accounts.CURRENT);
        statement(screen);
        screen.findViewById(R.id.invoice_pdf).performClick();
        Intent[] viewer = new Intent[1];
        Customer.await("the statement file", () -> (viewer[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW + " application/pdf", viewer[0].getAction() + " " + viewer[0].getType());
        try (InputStream opened = screen.getContentResolver().openInputStream(viewer[0].getData())) {
            String file = Okio.buffer(Okio.source(opened)).readString(java.nio.charset.StandardCharsets.ISO_8859_1);
            assertTrue(file, file.startsWith("%PDF-1.4") && file.contains("statement of account " + Accounts.CURRENT)
                    && file.contains("14030115  103000  0  250000  15000000  Transfer to 0201234567008"));
        }
    }

    @Test
    public void dashboardRowGetsThePinWithTheCardsSecondPassword() throws Exception {
        Activity dashboard = Customer.signIn();
        DashboardPager pager = dashboard.findViewById(R.id.dashboard_pager);
        pager.setCurrentItem(1, false);
        Customer.await("the accounts", () -> Accounts.withText(pager, Accounts.CURRENT) != null);
        Accounts.tap(Accounts.withText(pager, Accounts.CURRENT));
        dashboard.findViewById(R.id.account_details_operation_get_pass).performClick();
        Activity screen = Customer.next();
        ((Switch) screen.findViewById(R.id.account_forget_pass_switch)).setChecked(true);
        Customer.type(screen, R.id.account_pin_card_number, "6276480123456780");
        Customer.type(screen, R.id.card_pin2, "48213");
        screen.findViewById(R.id.account_pin_confirm_btn).performClick();
        View content = screen.findViewById(R.id.master_fragment_placeholder);
        Customer.await("the receipt", () -> Accounts.text(content).contains(screen.getString(R.string.account_pin_receipt_title)));
        assertEquals("4826", ((TextView) screen.findViewById(R.id.receipt_account_pin_account_pin)).getText().toString());
    }

    /** The account's row: its PIN changed from 4826 to 5093 on the PIN page. */
    private static Activity pinChanged(String account) throws Exception {
        Activity screen = accountRow(account);
        screen.findViewById(R.id.account_details_operation_get_pass).performClick();
        Accounts.idle();
        Customer.type(screen, R.id.account_pin_current_pass, "4826");
        Customer.type(screen, R.id.account_pin_new_pass, "5093");
        Customer.type(screen, R.id.account_pin_new_pass_confirm, "5093");
        screen.findViewById(R.id.account_pin_confirm_btn).performClick();
        return screen;
    }

    @Test
    public void changedPinIsTheBanksNewPin() throws Exception {
        Activity screen = pinChanged(Accounts.CURRENT);
        View content = screen.findViewById(R.id.master_fragment_placeholder);
        Customer.await("the receipt", () -> Accounts.text(content).contains(screen.getString(R.string.accoun_pin_change_receipt_title)));
        assertEquals("5093", ((TextView) screen.findViewById(R.id.receipt_account_pin_account_pin)).getText().toString());
    }

    @Test
    public void theBankRefusesAWrongCurrentPin() throws Exception {
        pinChanged(Accounts.SAVING);
        Customer.await("the refusal", () -> ScreenText.ofDialogs().contains("Invalid account password"));
    }

    @Test
    public void transferRowShowsTheAccountsTransferLimitsFromTheBank() throws Exception {
        Activity screen = accountRow(Accounts.SAVING);
        screen.findViewById(R.id.account_details_operation_money_transfer).performClick();
        Activity transfer = Customer.next();
        transfer.findViewById(R.id.view_transfer_limit_btn).performClick();
        View content = transfer.findViewById(R.id.master_fragment_placeholder);
        AccountJobs.openRow(content, Accounts.SAVING);
        String shown = Accounts.text(content);
        assertTrue(shown, shown.contains("500,000,000") && shown.contains("2,000,000,000") && shown.contains("999,750,000")
                && shown.contains("08:00 to 13:30"));
    }

    @Test
    public void dashboardTotalTakesAnOverdrawnAccountAsDebt() {
        AccountSummary accounts = new AccountSummary(new Account(Accounts.CURRENT, "", "+100", "+100", "", "", true, false));
        accounts.addAccount(new Account(Accounts.SAVING, "", "-40", "-40", "", "", true, false));
        assertEquals("60", accounts.getTotalBalance(Boolean.FALSE));
    }
}
