package com.valvirix.mobilebank.ui.dashboard;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.mobilebank.ui.widget.DashboardPager;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.start.Customer;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    @Test
    public void transactionPageListsTheBanksLastTransactionsNewestFirst() throws Exception {
        Activity dashboard = Customer.signIn();
        DashboardPager pager = dashboard.findViewById(R.id.dashboard_pager);
        pager.setCurrentItem(2, false);
        Customer.await("the last transactions", () -> Accounts.text(pager).contains("1403/01/20"));
        String shown = Accounts.text(pager);
        String transfer = dashboard.getString(R.string.transaction_type_transfer) + "\n2,500,000";
        String bill = dashboard.getString(R.string.transaction_type_bill) + "\n480,000";
        assertTrue(shown, shown.indexOf(transfer) >= 0 && shown.indexOf(transfer) < shown.indexOf(bill));
    }
}
