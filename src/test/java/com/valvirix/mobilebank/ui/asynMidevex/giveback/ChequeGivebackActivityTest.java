package com.valvirix.mobilebank.ui.asynMidevex.giveback;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.valvirix.mobilebank.ui.midevex.MidevexChannel;
import com.valvirix.mobilebank.ui.midevex.MidevexJobs;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.start.Customer;

/** A cheque of the received cartable is given back to its issuer with a reason, and the bank's answer shows as the receipt. */
@RunWith(RobolectricTestRunner.class)
public class ChequeGivebackActivityTest {

    @Test
    public void aChequeIsGivenBackAndItsReceiptShown() throws Exception {
        Activity cartable = MidevexJobs.open(R.string.midevex_menu_cartable);
        MidevexJobs.awaitShown(cartable, "100200");
        MidevexChannel.tapText(cartable.findViewById(R.id.master_fragment_placeholder), "Give back");
        Activity activity = Customer.next();
        String form = MidevexJobs.shown(activity);
        assertTrue(form, form.contains(MidevexChannel.BELNOTIX_ID) && form.contains("5,000,000"));

        ((TextView) activity.findViewById(R.id.cheque_giveback_description_id)).setText("Wrong amount");
        MidevexChannel.tap(activity.findViewById(R.id.cheque_giveback_confirm_btn));

        String receipt = MidevexJobs.awaitShown(activity, activity.getString(R.string.cheque_giveback_success_message));
        assertTrue(receipt, receipt.contains(MidevexChannel.BELNOTIX_ID) && receipt.matches("(?s).*\\p{Nd}{8}   \\p{Nd}{6}.*"));
    }
}
