package com.valvirix.mobilebank.ui.iban;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.mobilebank.ui.login.ScreenText;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.start.AccountJobs;
import app.start.Customer;

/** The IBAN of an account asked from the menu: the bank's stand-in answers it with the owner's name. */
@RunWith(RobolectricTestRunner.class)
public class AccountIbanActivityTest {

    private static Activity ask(String account) throws Exception {
        Activity screen = AccountJobs.fromMenu("Accounts", "Account IBAN");
        Customer.type(screen, R.id.account_iban_account_number, account);
        screen.findViewById(R.id.account_iban_confirm_btn).performClick();
        return screen;
    }

    @Test
    public void anotherCustomersAccountShowsItsIbanAndOwner() throws Exception {
        Activity screen = ask("0201234567008");
        View content = screen.findViewById(R.id.master_fragment_placeholder);
        Customer.await("the receipt", () -> Accounts.text(content).contains("IR220170000000201234567008"));
        String receipt = Accounts.text(content);
        assertTrue(receipt, receipt.contains("Reza Karimi") && receipt.contains(screen.getString(R.string.account_iban_receipt_title)));
    }

    @Test
    public void theBankRefusesAnAccountItDoesNotHold() throws Exception {
        ask("0501234567000");
        Customer.await("the refusal", () -> ScreenText.ofDialogs().contains("Invalid account number"));
    }
}
