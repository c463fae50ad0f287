package com.valvirix.mobilebank.ui.moneyTransfer;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.valvirix.mobilebank.ui.login.ScreenText;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.start.Customer;

/** The inquiry of a POL transfer by its ID at the bank, and the receipt of a rejected one. */
@RunWith(RobolectricTestRunner.class)
public class InquiryPolActivityTest {

    @Test
    public void aRejectedTransferFoundByItsIdShowsItsReason() throws Exception {
        Customer.signIn();
        // Nothing in the program opens this screen: it is started as a menu entry would start it.
        InquiryPolActivity activity = Robolectric.buildActivity(InquiryPolActivity.class).setup().get();
        EditText id = activity.findViewById(R.id.pol_id);
        id.setText("123456789012345678901");
        activity.findViewById(R.id.pol_inquiry_btn).performClick();
        assertTrue(ScreenText.ofDialogs().contains(activity.getString(R.string.pol_id_length_error_message)));
        // Typed in Persian digits, sent in Latin ones.
        id.setText("۶۶۵۵۴۴");
        activity.findViewById(R.id.pol_inquiry_btn).performClick();
        Customer.await("the receipt", () -> Transfers.shown(activity).contains("Wrong destination IBAN"));
        String receipt = Transfers.shown(activity);
        assertTrue(receipt, receipt.contains("665544") && receipt.contains(activity.getString(R.string.rjct)));
    }
}
