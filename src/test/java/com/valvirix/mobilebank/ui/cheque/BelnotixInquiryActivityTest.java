package com.valvirix.mobilebank.ui.cheque;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.valvirix.mobilebank.ui.login.ScreenText;
import com.valvirix.mobilebank.ui.sayadinquiry.BelnotixInquiryActivity;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.start.Customer;

/** A cheque's owners are looked up at the bank by its Belnotix id; a malformed id is refused before. */
@RunWith(RobolectricTestRunner.class)
public class BelnotixInquiryActivityTest {

    @Test
    public void aChequesOwnersAreShownForItsBelnotixId() throws Exception {
        Customer.signIn();
        BelnotixInquiryActivity activity = Robolectric.buildActivity(BelnotixInquiryActivity.class).setup().get();
        View screen = activity.findViewById(R.id.master_fragment_placeholder);

        ChequeChannel.type(screen, R.id.belnotix_inquiry_id, "12345");
        ChequeChannel.press(screen, R.id.belnotix_inquiry_btn);
        assertTrue(ScreenText.ofDialogs().contains(activity.getString(R.string.belnotix_id_length_error_message)));
        ChequeChannel.type(screen, R.id.belnotix_inquiry_id, "7410000000000002");
        ChequeChannel.press(screen, R.id.belnotix_inquiry_btn);
        String shown = Cheques.awaitShown(activity, "Sara Rahimi");
        assertTrue(shown, shown.contains("0101234567007"));
    }
}
