package com.valvirix.mobilebank.ui.asynMidevex.giveback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.valvirix.mobilebank.rest.model.requests.QuavodexTransferRequestParam;
import com.valvirix.mobilebank.rest.model.response.QuavodexChequeRegisterResponseParam;
import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.mobilebank.ui.midevex.MidevexChannel;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.model.QuavodexSignerRequest;

/** A received cheque is given back to its issuer with a reason, and the bank's answer shows as the receipt. */
@RunWith(RobolectricTestRunner.class)
public class ChequeGivebackActivityTest {

    @Test
    public void aChequeIsGivenBackAndItsReceiptShown() throws Exception {
        MidevexChannel channel = MidevexChannel.install();
        Intent start = new Intent().putExtra("midevexChequeInfo", MidevexChannel.cartable().getMidevexChequeDataList().get(0));
        ChequeGivebackActivity activity = Robolectric.buildActivity(ChequeGivebackActivity.class, start).setup().get();
        View screen = activity.findViewById(R.id.master_fragment_placeholder);
        String form = Accounts.text(screen);
        assertTrue(form, form.contains(MidevexChannel.BELNOTIX_ID) && form.contains("5,000,000"));

        ((TextView) activity.findViewById(R.id.cheque_giveback_description_id)).setText("Wrong amount");
        MidevexChannel.tap(activity.findViewById(R.id.cheque_giveback_confirm_btn));
        QuavodexSignerRequest sent = (QuavodexSignerRequest) channel.last("showQuavodexSigner")[1];
        assertEquals(MidevexChannel.BELNOTIX_ID, sent.getReceiverName());
        assertEquals("Wrong amount", sent.getReceiverCode());

        MidevexChannel.answer("quavodexCaltaBex",
                MidevexChannel.fromJson("{\"signerRequest\":{\"receiverName\":\"" + MidevexChannel.BELNOTIX_ID + "\"}}", QuavodexTransferRequestParam.class),
                MidevexChannel.fromJson("{\"transactionDate\":\"14030301\",\"transactionTime\":\"101010\"}", QuavodexChequeRegisterResponseParam.class));
        String receipt = Accounts.text(screen);
        assertTrue(receipt, receipt.contains(MidevexChannel.BELNOTIX_ID) && receipt.contains("14030301   101010"));
    }
}
