package com.valvirix.mobilebank.ui.cheque;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valvirix.mobilebank.ui.cheque.quavodex.registration.ChequeRegistrationActivity;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.model.QuavodexInfo;

/** A cheque to transfer is looked up, then handed to the registration of its new receivers. */
@RunWith(RobolectricTestRunner.class)
public class CaltaBexActivityTest {

    @Test
    public void anInquiredChequeGoesOnToItsTransfer() throws Exception {
        Activity activity = Cheques.open(R.string.navigation_title_belnotix_cheques, R.string.navigation_title_quavodex_cheque_transfer);
        View screen = activity.findViewById(R.id.master_fragment_placeholder);
        assertEquals(activity.getString(R.string.navigation_title_quavodex_cheque_transfer), activity.getTitle().toString());

        ChequeChannel.type(screen, R.id.quavodex_belnotix_inquiry, QuavodexInquiry.BELNOTIX_ID);
        activity.findViewById(R.id.cheque_inquiry_btn).performClick();
        Cheques.awaitShown(activity, "5,000,000");
        ChequeChannel.press(screen, R.id.cheque_transfer_next_btn);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChequeRegistrationActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("caltaBex", false));
        assertTrue(next.getBooleanExtra("chequeRegisterStepOneComplete", false));
        assertEquals(QuavodexInquiry.BELNOTIX_ID,
                ((QuavodexInfo) next.getSerializableExtra("quavodexChequeInquiryResponse")).getAccountNo());
    }
}
