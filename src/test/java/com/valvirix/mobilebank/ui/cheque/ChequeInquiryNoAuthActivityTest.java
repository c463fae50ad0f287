package com.valvirix.mobilebank.ui.cheque;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.mobilebank.ui.cheque.quavodex.inquiryNoAuth.ChequeInquiryNoAuthActivity;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.model.Memo;
import app.model.QuavodexReceiverResponse;

/** Before log-in, a cheque's state is looked up by its Belnotix id. */
@RunWith(RobolectricTestRunner.class)
public class ChequeInquiryNoAuthActivityTest {

    @Test
    public void aChequeIsInquiredWithoutLogIn() throws Exception {
        ChequeChannel channel = ChequeChannel.install();
        ChequeInquiryNoAuthActivity activity = Robolectric.buildActivity(ChequeInquiryNoAuthActivity.class).setup().get();
        View screen = activity.findViewById(R.id.master_fragment_placeholder);
        ChequeChannel.type(screen, R.id.quavodex_belnotix_inquiry, QuavodexInquiry.BELNOTIX_ID);
        activity.findViewById(R.id.cheque_inquiry_btn).performClick();
        assertEquals(QuavodexInquiry.BELNOTIX_ID, ((Memo) channel.last("confirmMemo")).getText());

        QuavodexReceiverResponse cheque = new QuavodexReceiverResponse();
        cheque.setQuavodexId(QuavodexInquiry.BELNOTIX_ID);
        cheque.setSerialNo("778899");
        cheque.setAmount("2500000");
        cheque.setDueDate("14030520");
        cheque.setDescription("Rent of May");
        cheque.setChequeType(1);
        cheque.setChequeStatus(2);
        cheque.setBlockStatus(0);
        ChequeChannel.answer("quavodexChequeInquiryIssuer", null, cheque);
        String shown = Accounts.text(screen);
        assertTrue(shown.contains("2,500,000"));
        assertTrue(shown.contains("1403/05/20"));
        assertTrue(shown.contains("778899"));
    }
}
