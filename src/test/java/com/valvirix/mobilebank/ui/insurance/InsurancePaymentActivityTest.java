package com.valvirix.mobilebank.ui.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.valvirix.mobilebank.rest.model.response.FinancialSmsOtpParam;
import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.mobilebank.ui.card.Cards;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.messages.AppState;
import app.model.KeyValuePair;
import app.model.TransferRequest;
import de.greenrobot.event.EventBus;

/** The code that confirms an insurance payment, and the receipt of a payment answered by SMS. */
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

    @Test
    public void theCodeAskedForStartsItsTimer() throws Exception {
        Cards.signIn();
        InsurancePaymentActivity activity = Robolectric.buildActivity(InsurancePaymentActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.insurance_id)).setText("1234567890");
        activity.findViewById(R.id.refresh_confirm_code).performClick();
        assertEquals("1234567890", ((FinancialSmsOtpParam) Cards.sent("showSmsOtp")).getDestination());

        EventBus.getDefault().post(AppState.getConfig().createEvent("sentSmsCode", null, null));
        Accounts.idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.confirm_code_timer).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.refresh_confirm_code).getVisibility());
    }
}
