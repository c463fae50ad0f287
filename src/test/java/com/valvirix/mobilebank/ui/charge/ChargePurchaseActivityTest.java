package com.valvirix.mobilebank.ui.charge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Spinner;

import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.mobilebank.ui.billpayment.Bills;
import com.valvirix.mobilebank.ui.card.CardJobs;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.messages.AppState;
import app.start.Customer;
import standin.TransferPaths;

/** Phone credit from the menu: the screen tops up a number directly (AppConfig.isBank020), of the bank's amounts, by card. */
@RunWith(RobolectricTestRunner.class)
public class ChargePurchaseActivityTest {

    @Test
    public void aNumberIsToppedUpWithOneOfTheBanksAmountsFromTheCard() throws Exception {
        Activity dashboard = Customer.signIn();
        Customer.await("the customer's cards", () -> !AppState.getRepository().getSourceList().isEmpty());
        Activity screen = Bills.open(dashboard, 0, R.string.navigation_title_sim_charge);
        Spinner amounts = screen.findViewById(R.id.amount_list);
        // The amounts are the bank's answer to the screen's request: the operator is tapped again until they are in.
        Customer.await("the bank's amounts", () -> {
            screen.findViewById(R.id.mci_operator).performClick();
            return amounts.getCount() == 4;
        });
        assertEquals("100,000", amounts.getItemAtPosition(3));
        amounts.setSelection(3);
        Customer.type(screen, R.id.phone_number, "09121234567");
        Customer.type(screen, R.id.card_pin2, CardJobs.PIN2);
        screen.findViewById(R.id.charge_purchase_pay_btn).performClick();
        Customer.await("the receipt", () -> screen.findViewById(R.id.receipt_charge_purchase_phone_number) != null
                && screen.findViewById(R.id.receipt_charge_purchase_phone_number).isShown());
        String receipt = Bills.shown(screen);
        assertTrue(receipt, receipt.contains("09121234567") && receipt.contains("100,000") && receipt.matches("(?s).*\\b\\d{6}\\b.*"));
        // The card's account paid.
        assertEquals(11900000, TransferPaths.available(Accounts.CURRENT));
    }
}
