package com.valvirix.mobilebank.ui.moneyTransfer;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.valvirix.mobilebank.model.enums.TransferType;
import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.mobilebank.ui.login.ScreenText;
import com.valvirix.mobilebank.ui.moneyTransfer.inquiry.InquiryMoneyTransferActivity;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.messages.AppState;
import app.model.PaymentInfo;
import de.greenrobot.event.EventBus;

/** The inquiry of a past transfer by its trace number. */
@RunWith(RobolectricTestRunner.class)
public class InquiryMoneyTransferActivityTest {

    @Test
    public void aTransferFoundByItsNumberShowsItsReceipt() throws Exception {
        Accounts.signIn();
        InquiryMoneyTransferActivity activity = Robolectric.buildActivity(InquiryMoneyTransferActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.inquiry_no)).setText("123456789");
        activity.findViewById(R.id.confirm_btn).performClick();
        assertTrue(ScreenText.ofDialogs().contains(activity.getString(R.string.inquiry_no_length_error_message)));

        PaymentInfo found = new PaymentInfo();
        found.setTransactionId("0");
        found.setTransferType(TransferType.ACCOUNT_TO_ACCOUNT);
        found.setEmail(Accounts.CURRENT);
        found.setAddress("0201234567003");
        found.setPaymentId("250000");
        found.setPhoneNumber("Reza Karimi");
        found.setMessage("12345678");
        found.setTitle("14030115");
        found.setSubject("103000");
        EventBus.getDefault().post(AppState.getConfig().createEvent("moneyTransferInquiry", null, found));
        String receipt = Accounts.text(activity.findViewById(R.id.master_fragment_placeholder));
        assertTrue(receipt, receipt.contains("12345678") && receipt.contains("Reza Karimi"));
    }
}
