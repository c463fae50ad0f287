package com.valvirix.mobilebank.ui.cheque;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.valvirix.mobilebank.rest.model.requests.QuavodexTransferRequestParam;
import com.valvirix.mobilebank.rest.model.response.QuavodexChequeRegisterResponseParam;
import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.mobilebank.ui.cheque.quavodex.giveback.ChequeGivebackActivity;
import com.valvirix.mobilebank.ui.cheque.quavodex.registration.ChequeRegistrationActivity;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.model.QuavodexSignerRequest;

/** A cheque is given back to its issuer: looked up, confirmed, and answered by a receipt. */
@RunWith(RobolectricTestRunner.class)
public class ChequeGivebackActivityTest {

    @Test
    public void anInquiredChequeIsGivenBack() throws Exception {
        ChequeChannel.signIn();
        ChequeChannel channel = ChequeChannel.install();
        ChequeGivebackActivity inquiry = Robolectric.buildActivity(ChequeGivebackActivity.class).setup().get();
        ChequeChannel.answer("quavodexChequeInquiry", null, QuavodexInquiry.answer());
        ChequeChannel.press(inquiry.findViewById(R.id.master_fragment_placeholder), R.id.cheque_transfer_next_btn);
        Intent next = shadowOf(inquiry).getNextStartedActivity();
        assertTrue(next.getBooleanExtra("chequeGiveback", false));

        ChequeRegistrationActivity activity = Robolectric.buildActivity(ChequeRegistrationActivity.class, next).setup().get();
        View screen = activity.findViewById(R.id.master_fragment_placeholder);
        assertTrue(Accounts.text(screen).contains(QuavodexInquiry.BELNOTIX_ID));
        ChequeChannel.type(screen, R.id.cheque_giveback_description_id, "Paid in cash");
        ChequeChannel.press(screen, R.id.quavodex_cheque_register_confirm_btn);
        QuavodexSignerRequest giveback = (QuavodexSignerRequest) channel.last("showQuavodexSigner");
        assertEquals(1, giveback.getSignerType());
        assertEquals(QuavodexInquiry.BELNOTIX_ID, giveback.getReceiverName());
        assertEquals("Paid in cash", giveback.getReceiverCode());

        QuavodexTransferRequestParam request = ChequeChannel.fromJson("{\"signerRequest\":{\"signerType\":1,\"receiverName\":\""
                + QuavodexInquiry.BELNOTIX_ID + "\"}}", QuavodexTransferRequestParam.class);
        ChequeChannel.answer("quavodexCaltaBex", request, ChequeChannel.fromJson(
                "{\"HostActionCode\":\"00\",\"transactionDate\":\"14030501\",\"transactionTime\":\"1030\"}",
                QuavodexChequeRegisterResponseParam.class));
        assertTrue(Accounts.text(screen).contains(activity.getString(R.string.cheque_giveback_success_message)));
    }
}
