package com.valvirix.mobilebank.ui.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;

import com.valvirix.mobilebank.model.enums.NavigationMenuItem;
import com.valvirix.mobilebank.ui.billpayment.Bills;
import com.valvirix.mobilebank.ui.setting.Settings;
import com.valvirix.tosenew.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.start.Customer;

/** Paying an insurance: the bank's insurers, the policy's id and amount, the code of the bank's SMS, the receipt. */
@RunWith(RobolectricTestRunner.class)
public class InsurancePaymentActivityTest {

    /** The menu's insurance entry is in none of the program's menus: its screen is started with the entry's intent. */
    @Test
    public void aPolicyIsPaidWithTheCodeOfTheBanksSms() throws Exception {
        Customer.signIn();
        InsurancePaymentActivity activity = Robolectric.buildActivity(InsurancePaymentActivity.class,
                NavigationMenuItem.INSURANCE.getIntent()).setup().get();
        Customer.await("the bank's insurers", () -> activity.findViewById(R.id.insurance_code_list) != null
                && ((Spinner) activity.findViewById(R.id.insurance_code_list)).getCount() == 2);
        Customer.type(activity, R.id.insurance_id, "1234567890");
        Customer.type(activity, R.id.insurance_payment_amount, "3000000");
        String code = Settings.codeSentFor(activity, R.id.refresh_confirm_code);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.confirm_code_timer).getVisibility());
        Customer.type(activity, R.id.received_code, code);

        Bills.press(activity, activity.findViewById(R.id.insurance_pay_btn), "3,000,000");
        String receipt = Bills.shown(activity);
        assertTrue(receipt, receipt.contains("Car insurance") && receipt.contains("1234567890"));
        // The receipt's menu is drawn on the next frame: drawn here, not in the next test's start.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }
}
