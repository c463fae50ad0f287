package com.valvirix.mobilebank.ui.totalaccountbalance;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.start.AccountJobs;
import app.start.Customer;

@RunWith(RobolectricTestRunner.class)
public class TotalAccountBalanceActivityTest {

    @Test
    public void menuShowsTheBanksTotalOfTheAccounts() throws Exception {
        Activity screen = AccountJobs.fromMenu("Accounts", "Total balance");
        View content = screen.findViewById(R.id.master_fragment_placeholder);
        Customer.await("the total", () -> Accounts.text(content).contains("24,000,000 IRRS"));
        String shown = Accounts.text(content);
        assertTrue(shown, shown.contains(screen.getString(R.string.total_account_balance))
                && shown.contains(Accounts.CURRENT) && shown.contains(Accounts.SAVING));
    }
}
