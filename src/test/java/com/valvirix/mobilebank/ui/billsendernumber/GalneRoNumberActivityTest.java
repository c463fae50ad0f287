package com.valvirix.mobilebank.ui.billsendernumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.mobilebank.application.ShadowSignedPackageManager;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.db.DatabaseManager;
import app.model.GalneRoNumber;
import app.service.ServiceLocator;
import bill.storage.BillDao;

/** The bill sender numbers kept on the phone: listed, and one deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSignedPackageManager.class)
public class GalneRoNumberActivityTest {

    private static void keep(String name, String number) throws Exception {
        GalneRoNumber sender = new GalneRoNumber();
        sender.setName(name);
        sender.setNumber(number);
        new BillDao(new DatabaseManager()).saveGalneRo(sender);
    }

    @Test
    public void aDeletedSenderLeavesTheList() throws Exception {
        Accounts.signIn();
        keep("Water", "2000121");
        keep("Power", "2000122");
        GalneRoNumberActivity activity = Robolectric.buildActivity(GalneRoNumberActivity.class).setup().get();
        String shown = Accounts.text(activity.findViewById(R.id.master_fragment_placeholder));
        assertTrue(shown, shown.contains("Water") && shown.contains("2000122"));

        View water = Accounts.withText(activity.findViewById(R.id.master_fragment_placeholder), "Water");
        View row = water;
        while (row.findViewById(R.id.item_delete_layout) == null) {
            row = (View) row.getParent();
        }
        Accounts.tap(row.findViewById(R.id.item_delete_layout));
        shown = Accounts.text(activity.findViewById(R.id.master_fragment_placeholder));
        assertTrue(shown, !shown.contains("Water") && shown.contains("Power"));
        assertEquals(1, ServiceLocator.formatter().getGalneRoNumbers().size());
    }
}
