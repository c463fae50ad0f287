package com.valvirix.mobilebank.ui.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.valvirix.mobilebank.ui.account.AccountActivity;
import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.mobilebank.ui.widget.DashboardPager;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    @Test
    public void accountPageListsTheAccountsAndOpensTheirPin() throws Exception {
        Accounts.signIn();
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        DashboardPager pager = activity.findViewById(R.id.dashboard_pager);
        assertTrue(Accounts.text(pager).contains("Sara Rahimi"));

        pager.setCurrentItem(1, false);
        String shown = Accounts.text(pager);
        assertTrue(shown, shown.contains(Accounts.CURRENT));
        assertTrue(shown, shown.contains(Accounts.SAVING));

        Accounts.tap(Accounts.withText(pager, Accounts.CURRENT));
        activity.findViewById(R.id.account_details_operation_get_pass).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AccountActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("accountPin", next.getStringExtra("viewToShow"));
        assertEquals(Accounts.CURRENT, next.getStringExtra("accountCode"));
    }
}
