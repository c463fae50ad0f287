package com.valvirix.mobilebank.ui.dashboard.pager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.mobilebank.ui.widget.DashboardPager;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.start.Customer;

/** A transaction of the bank's last ones, tapped on the dashboard's transaction page, opens its receipt. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTransactionReceiptActivityTest {

    @Test
    public void aTappedTransferOpensItsReceipt() throws Exception {
        Activity dashboard = Customer.signIn();
        DashboardPager pager = dashboard.findViewById(R.id.dashboard_pager);
        pager.setCurrentItem(2, false);
        String transfer = dashboard.getString(R.string.transaction_type_transfer);
        Customer.await("the last transactions", () -> Accounts.withText(pager, transfer) != null);
        Accounts.tap(Accounts.withText(pager, transfer));
        Activity activity = Customer.next();
        assertEquals(DashboardTransactionReceiptActivity.class, activity.getClass());
        String receipt = Accounts.text(activity.findViewById(R.id.master_fragment_placeholder));
        assertTrue(receipt, receipt.contains("310045") && receipt.contains("2,500,000") && receipt.contains("Sara Rahimi"));
    }
}
