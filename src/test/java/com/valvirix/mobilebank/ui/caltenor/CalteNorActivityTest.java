package com.valvirix.mobilebank.ui.caltenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;
import android.widget.TextView;

import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.mobilebank.ui.billpayment.Bills;
import com.valvirix.mobilebank.ui.card.CardJobs;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.messages.AppState;
import app.start.Customer;
import standin.TransferPaths;

/** Internet packages: the bank's packages for the number's operator and SIM, filtered by duration, one bought by card. */
@RunWith(RobolectricTestRunner.class)
public class CalteNorActivityTest {

    /** Nothing in the program opens the internet package screen: it is started after the log-in. */
    @Test
    public void theBanksPackagesAreListedFilteredAndOneIsBoughtByCard() throws Exception {
        Customer.signIn();
        Customer.await("the customer's cards", () -> !AppState.getRepository().getSourceList().isEmpty());
        CalteNorActivity first = Robolectric.buildActivity(CalteNorActivity.class).setup().get();
        first.findViewById(R.id.mci_operator).performClick();
        ((Spinner) first.findViewById(R.id.sim_card_type_list)).setSelection(1);
        Customer.type(first, R.id.phone_number, "09121234567");
        Bills.press(first, first.findViewById(R.id.charge_purchase_pay_btn), "Week 2 GB");
        assertTrue(Bills.shown(first), Bills.shown(first).contains("Month 10 GB") && !Bills.shown(first).contains("Week 3 GB"));
        Accounts.withText(first.findViewById(R.id.internet_package_filter_box), "30 " + first.getString(R.string.day)).performClick();
        Accounts.idle();
        assertTrue(Bills.shown(first), !Bills.shown(first).contains("Week 2 GB"));
        // The packages are still listed when the screen is re-created, and a tap on one still starts the purchase.
        CalteNorActivity screen = Customer.recreate(first);
        assertTrue(Bills.shown(screen), Bills.shown(screen).contains("Month 10 GB"));

        Accounts.tap(Accounts.withText(screen.findViewById(R.id.internet_package_list_root), "Month 10 GB"));
        String purchase = Bills.shown(screen);
        assertTrue(purchase, purchase.contains("09121234567") && purchase.contains("163,500")
                && purchase.contains(screen.getString(R.string.sim_type_credit)));
        Customer.type(screen, R.id.card_pin2, CardJobs.PIN2);
        screen.findViewById(R.id.charge_purchase_pay_btn).performClick();
        Customer.await("the receipt", () -> screen.findViewById(R.id.ip_trace_no) != null
                && ((TextView) screen.findViewById(R.id.ip_trace_no)).length() == 6);
        String receipt = Bills.shown(screen);
        assertTrue(receipt, receipt.contains("Month 10 GB") && receipt.contains("163,500") && receipt.contains("09121234567"));
        // The card's account paid the price with VAT.
        assertEquals(11836500, TransferPaths.available(Accounts.CURRENT));
    }
}
