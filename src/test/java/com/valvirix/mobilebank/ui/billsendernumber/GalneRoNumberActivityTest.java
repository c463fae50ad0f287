package com.valvirix.mobilebank.ui.billsendernumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.mobilebank.ui.billpayment.Bills;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.service.ServiceLocator;

/** The bill sender numbers kept on the phone (opened from the menu): listed without their 98-prefixed twins, and one deleted. */
@RunWith(RobolectricTestRunner.class)
public class GalneRoNumberActivityTest {

    @Test
    public void aDeletedSenderLeavesTheList() throws Exception {
        Activity activity = Bills.open(R.string.navigation_title_bill, R.string.navigation_title_bill_sender_number);
        String shown = Accounts.text(activity.findViewById(R.id.master_fragment_placeholder));
        assertTrue(shown, shown.contains("990009") && shown.contains("10001521") && !shown.contains("9810001521"));

        View row = Accounts.withText(activity.findViewById(R.id.master_fragment_placeholder), "990009");
        while (row.findViewById(R.id.item_delete_layout) == null) {
            row = (View) row.getParent();
        }
        int kept = ServiceLocator.getUnpaidBillStore().getGalneRoNumbers().size();
        Accounts.tap(row.findViewById(R.id.item_delete_layout));
        shown = Accounts.text(activity.findViewById(R.id.master_fragment_placeholder));
        assertTrue(shown, !shown.contains("990009") && shown.contains("10001521"));
        assertEquals(kept - 1, ServiceLocator.getUnpaidBillStore().getGalneRoNumbers().size());
    }
}
