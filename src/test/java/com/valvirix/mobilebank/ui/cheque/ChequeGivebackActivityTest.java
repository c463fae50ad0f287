package com.valvirix.mobilebank.ui.cheque;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.mobilebank.ui.cheque.quavodex.registration.ChequeRegistrationActivity;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.start.Customer;


/** A cheque is given back to its issuer: looked up, confirmed, and answered by a receipt. */
@RunWith(RobolectricTestRunner.class)
public class ChequeGivebackActivityTest {

    @Test
    public void anInquiredChequeIsGivenBack() throws Exception {
        Activity inquiry = Cheques.open(R.string.navigation_title_belnotix_cheques, R.string.navigation_title_quavodex_cheque_return);
        View page = inquiry.findViewById(R.id.master_fragment_placeholder);
        ChequeChannel.type(page, R.id.quavodex_belnotix_inquiry, QuavodexInquiry.BELNOTIX_ID);
        inquiry.findViewById(R.id.cheque_inquiry_btn).performClick();
        Cheques.awaitShown(inquiry, "5,000,000");
        ChequeChannel.press(page, R.id.cheque_transfer_next_btn);
        Activity activity = Customer.next();
        assertTrue(activity instanceof ChequeRegistrationActivity);

        View screen = activity.findViewById(R.id.master_fragment_placeholder);
        assertTrue(Accounts.text(screen).contains(QuavodexInquiry.BELNOTIX_ID));
        ChequeChannel.type(screen, R.id.cheque_giveback_description_id, "Paid in cash");
        ChequeChannel.press(screen, R.id.quavodex_cheque_register_confirm_btn);
        Cheques.awaitShown(activity, activity.getString(R.string.cheque_giveback_success_message));
    }
}
