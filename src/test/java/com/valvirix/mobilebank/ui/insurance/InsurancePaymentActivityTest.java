package com.valvirix.mobilebank.ui.insurance;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.model.KeyValuePair;
import app.model.TransferRequest;

/** The receipt of an insurance payment answered by SMS. */
@RunWith(RobolectricTestRunner.class)
public class InsurancePaymentActivityTest {

    @Test
    public void theReceiptShowsTheInsuranceAndTheAmount() throws Exception {
        Accounts.signIn();
        TransferRequest paid = new TransferRequest();
        KeyValuePair insurance = new KeyValuePair();
        insurance.setKey("12");
        insurance.setValue("Car insurance");
        paid.setChannel(insurance);
        paid.setDate("556677");
        paid.setAmount("3000000");
        paid.setBranch("14030115");
        paid.setCode("103000");
        paid.setReference("998877");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InsurancePaymentActivity.class)
                .putExtra("viewToShow", "insurancePaymentReceipt").putExtra("insurancePaymentData", paid);
        InsurancePaymentActivity activity = Robolectric.buildActivity(InsurancePaymentActivity.class, intent).setup().get();
        String shown = Accounts.text(activity.findViewById(R.id.master_fragment_placeholder));
        assertTrue(shown, shown.contains("Car insurance") && shown.contains("556677") && shown.contains("3,000,000"));
    }
}
