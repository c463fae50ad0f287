package com.valvirix.mobilebank.ui.specialbillpayment;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.valvirix.mobilebank.ui.billpayment.Bills;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.messages.AppState;
import app.start.Customer;

/** A special bill enquired at the bank from the customer's card: the bank's answer is shown. */
@RunWith(RobolectricTestRunner.class)
public class SpecialBillPaymentActivityTest {

    @Test
    public void theBanksAnswerShowsTheBillsCompanyAndAmount() throws Exception {
        Customer.signIn();
        Customer.await("the customer's cards", () -> !AppState.getRepository().getSourceList().isEmpty());
        SpecialBillPaymentActivity form = Robolectric.buildActivity(SpecialBillPaymentActivity.class).setup().get();
        Customer.type(form, R.id.special_bill_id, "1234567890123");
        Customer.type(form, R.id.special_payment_id, "456000789");
        form.findViewById(R.id.special_bill_payment_pay_btn).performClick();
        Activity answer = Customer.awaitNext("the bank's answer");
        Customer.await("the answer shown", () -> Bills.shown(answer).contains("Tehran Electricity"));
        String shown = Bills.shown(answer);
        assertTrue(shown, shown.contains("1234567890123") && shown.contains("456000789") && shown.contains("4,560,000"));
    }
}
