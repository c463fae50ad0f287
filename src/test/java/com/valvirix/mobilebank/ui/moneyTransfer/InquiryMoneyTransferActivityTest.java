package com.valvirix.mobilebank.ui.moneyTransfer;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.valvirix.mobilebank.ui.login.ScreenText;
import com.valvirix.mobilebank.ui.moneyTransfer.inquiry.InquiryMoneyTransferActivity;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.start.Customer;

/** The inquiry of a past transfer by its trace number at the bank. */
@RunWith(RobolectricTestRunner.class)
public class InquiryMoneyTransferActivityTest {

    @Test
    public void aTransferFoundByItsNumberShowsItsReceipt() throws Exception {
        Customer.signIn();
        // Nothing in the program opens this screen: it is started as a menu entry would start it.
        InquiryMoneyTransferActivity activity = Robolectric.buildActivity(InquiryMoneyTransferActivity.class).setup().get();
        EditText number = activity.findViewById(R.id.inquiry_no);
        number.setText("123456789");
        activity.findViewById(R.id.confirm_btn).performClick();
        assertTrue(ScreenText.ofDialogs().contains(activity.getString(R.string.inquiry_no_length_error_message)));

        number.setText("998877");
        activity.findViewById(R.id.confirm_btn).performClick();
        Customer.await("the receipt", () -> Transfers.shown(activity).contains("Reza Karimi"));
        assertTrue(Transfers.shown(activity).contains("998877"));
    }
}
