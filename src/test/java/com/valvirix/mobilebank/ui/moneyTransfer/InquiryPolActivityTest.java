package com.valvirix.mobilebank.ui.moneyTransfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.mobilebank.ui.card.Cards;
import com.valvirix.mobilebank.ui.login.ScreenText;
import com.valvirix.mobilebank.ui.midevex.MidevexChannel;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.model.TransactionRecord;

/** The inquiry of a POL transfer by its ID, and the receipt of a rejected one. */
@RunWith(RobolectricTestRunner.class)
public class InquiryPolActivityTest {

    @Test
    public void theIdIsSentInLatinDigitsAndARejectionShowsItsReason() throws Exception {
        Cards.signIn();
        InquiryPolActivity activity = Robolectric.buildActivity(InquiryPolActivity.class).setup().get();
        EditText id = activity.findViewById(R.id.pol_id);
        id.setText("123456789012345678901");
        activity.findViewById(R.id.pol_inquiry_btn).performClick();
        assertTrue(ScreenText.ofDialogs().contains(activity.getString(R.string.pol_id_length_error_message)));
        id.setText("۱۲۳۴۵۶");
        activity.findViewById(R.id.pol_inquiry_btn).performClick();
        assertEquals("123456", ((TransactionRecord) Cards.sent("showTransactionRecord")).getLabel());

        TransactionRecord rejected = new TransactionRecord("123456");
        rejected.setType("RJCT");
        rejected.setReason("Wrong destination IBAN");
        rejected.setAmount("4500000");
        rejected.setTrackingNumber("665544");
        MidevexChannel.answer("polInquiry", null, rejected);
        String receipt = Accounts.text(activity.findViewById(R.id.master_fragment_placeholder));
        assertTrue(receipt, receipt.contains("Wrong destination IBAN") && receipt.contains("665544")
                && receipt.contains(activity.getString(R.string.rjct)));
    }
}
