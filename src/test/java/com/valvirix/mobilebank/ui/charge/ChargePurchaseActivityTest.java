package com.valvirix.mobilebank.ui.charge;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.Spinner;

import com.valvirix.mobilebank.ui.billpayment.Bills;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.start.Customer;

/** Phone credit from the menu: the screen tops up a number directly (AppConfig.isFlag22), of the bank's amounts. */
@RunWith(RobolectricTestRunner.class)
public class ChargePurchaseActivityTest {

    @Test
    public void theBanksTopUpAmountsOfTheOperatorAreOffered() throws Exception {
        Activity screen = Bills.open(0, R.string.navigation_title_sim_charge);
        Spinner amounts = screen.findViewById(R.id.amount_list);
        // The amounts are the bank's answer to the screen's request: the operator is tapped again until they are in.
        Customer.await("the bank's amounts", () -> {
            screen.findViewById(R.id.mci_operator).performClick();
            return amounts.getCount() == 4;
        });
        assertEquals("100,000", amounts.getItemAtPosition(3));
    }
}
