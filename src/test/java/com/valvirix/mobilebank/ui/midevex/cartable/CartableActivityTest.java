package com.valvirix.mobilebank.ui.midevex.cartable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.valvirix.mobilebank.rest.model.requests.MidevexCaltaBexRequestParams;
import com.valvirix.mobilebank.rest.model.response.MidevexCaltaBexResponse;
import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.mobilebank.ui.midevex.MidevexChannel;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.model.ForeignIdentity;
import app.model.ForeignIdentityList;

/** A cheque of the cartable is transferred: its receivers are inquired, then the transfer is sent and its receipt shown. */
@RunWith(RobolectricTestRunner.class)
public class CartableActivityTest {

    @Test
    public void aChequeOfTheCartableIsTransferredToItsInquiredReceivers() throws Exception {
        MidevexChannel channel = MidevexChannel.install();
        CartableActivity activity = Robolectric.buildActivity(CartableActivity.class).setup().get();
        View screen = activity.findViewById(R.id.master_fragment_placeholder);
        channel.last("showLastScreen");

        MidevexChannel.answer("inquiryCartable", null, MidevexChannel.cartable());
        MidevexChannel.tapText(screen, MidevexChannel.BELNOTIX_ID);
        String list = Accounts.text(screen);
        assertTrue(list, list.contains(MidevexChannel.BELNOTIX_ID) && list.contains("5,000,000") && list.contains("Rent"));
        MidevexChannel.tapText(screen, "Transfer");
        assertEquals(MidevexChannel.BELNOTIX_ID, activity.getChequeData().getBelnotixId());
        assertEquals("0", CartableActivity.inquiryState);

        ForeignIdentity receiver = new ForeignIdentity();
        receiver.setIdCode("0012345678");
        receiver.setIdType(1);
        receiver.setExpiryDate("Ali Karimi");
        receiver.setIssuePlace("ok");
        List<ForeignIdentity> items = new ArrayList<>();
        items.add(receiver);
        ForeignIdentityList receivers = new ForeignIdentityList();
        receivers.setItems(items);
        MidevexChannel.answer("quavodexReceiversFromNahab", MidevexChannel.BELNOTIX_ID, receivers);
        assertEquals("1", CartableActivity.inquiryState);
        MidevexChannel.tapText(activity.findViewById(R.id.master_fragment_placeholder), "OK");

        ((TextView) activity.findViewById(R.id.cheque_transfer_description_id)).setText("Rent of May");
        MidevexChannel.tap(activity.findViewById(R.id.quavodex_cheque_register_confirm_btn));
        MidevexCaltaBexRequestParams sent = (MidevexCaltaBexRequestParams) channel.last("showCaltaBex")[1];
        assertEquals("Rent of May", sent.getTransferDescription());

        MidevexCaltaBexResponse done = MidevexChannel.fromJson("{\"belnotixId\":\"" + MidevexChannel.BELNOTIX_ID + "\",\"date\":\"14030301\",\"time\":\"093015\","
                + "\"transferDescription\":\"Rent of May\",\"trasferResultCode\":1,\"receivers\":[{\"idCode\":\"0012345678\",\"idType\":1,"
                + "\"receiverName\":\"Ali Karimi\"}]}", MidevexCaltaBexResponse.class);
        MidevexChannel.answer("transferCheque", sent, done);
        String receipt = Accounts.text(screen);
        assertTrue(receipt, receipt.contains("Ali Karimi") && receipt.contains("09:30:15") && receipt.contains("5,000,000"));
    }
}
