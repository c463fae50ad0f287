package com.valvirix.mobilebank.ui.specialbillpayment;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.mobilebank.application.ShadowSignedPackageManager;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import app.model.SpecialBillPaymentParams;

/** The receipt of a special bill paid by SMS. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSignedPackageManager.class)
public class SpecialBillPaymentActivityTest {

    @Test
    public void theReceiptShowsTheBillAndItsPayment() throws Exception {
        Accounts.signIn();
        SpecialBillPaymentParams paid = new SpecialBillPaymentParams();
        paid.setCardNo("6037991234567890");
        paid.setBillId("112233445566");
        paid.setPaymentId("778899");
        paid.setAmount("1500000");
        paid.setDate("14030115");
        paid.setTime("103000");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialBillPaymentActivity.class)
                .putExtra("viewToShow", "step2finished").putExtra("specialBillPaymentData", paid);
        SpecialBillPaymentActivity activity = Robolectric.buildActivity(SpecialBillPaymentActivity.class, intent).setup().get();
        String shown = Accounts.text(activity.findViewById(R.id.master_fragment_placeholder));
        assertTrue(shown, shown.contains("112233445566") && shown.contains("778899") && shown.contains("1,500,000"));
    }
}
