package com.valvirix.mobilebank.ui.midevex.cartable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.mobilebank.ui.midevex.MidevexChannel;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.start.Customer;

/** A cheque of the cartable is transferred: its receivers are named by the bank, then the transfer is sent and its receipt shown. */
@RunWith(RobolectricTestRunner.class)
public class CartableActivityTest {

    @Test
    public void aChequeOfTheCartableIsTransferredToItsInquiredReceivers() throws Exception {
        Customer.signIn();
        CartableActivity activity = Robolectric.buildActivity(CartableActivity.class).setup().get();
        View screen = activity.findViewById(R.id.master_fragment_placeholder);
        Customer.await("the cartable", () -> {
            Accounts.idle();
            return Accounts.text(screen).contains(MidevexChannel.BELNOTIX_ID);
        });
        MidevexChannel.tapText(screen, MidevexChannel.BELNOTIX_ID);
        String list = Accounts.text(screen);
        assertTrue(list, list.contains("5,000,000") && list.contains("Rent"));
        MidevexChannel.tapText(screen, "Transfer");
        assertEquals("0", CartableActivity.inquiryState);

        MidevexChannel.sendReceiver(activity);
        Customer.await("the receivers' names", () -> "1".equals(CartableActivity.inquiryState));
        MidevexChannel.tapText(activity.findViewById(R.id.master_fragment_placeholder), "OK");

        ((TextView) activity.findViewById(R.id.cheque_transfer_description_id)).setText("Rent of May");
        MidevexChannel.tap(activity.findViewById(R.id.quavodex_cheque_register_confirm_btn));
        Customer.await("the receipt", () -> Accounts.text(screen).contains("Ali Karimi"));
        assertTrue(Accounts.text(screen), Accounts.text(screen).contains("5,000,000"));
    }
}
