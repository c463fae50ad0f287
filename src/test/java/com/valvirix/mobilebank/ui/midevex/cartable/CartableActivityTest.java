package com.valvirix.mobilebank.ui.midevex.cartable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.mobilebank.ui.midevex.MidevexChannel;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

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

        MidevexChannel.tap(activity.findViewById(R.id.add_batch_receiver_item));
        Dialog receiver = ShadowDialog.getLatestDialog();
        ((Spinner) receiver.findViewById(R.id.cheque_receiver_id_type)).setSelection(1);
        ((TextView) receiver.findViewById(R.id.cheque_receiver_national_id)).setText("0045678901");
        receiver.findViewById(R.id.cheque_receiver_confirm_btn).performClick();
        // The list of receivers shows the form's layout again inside it: the form's own Send is under the list.
        ViewGroup form = (ViewGroup) activity.findViewById(R.id.batch_receiver_list_root).getParent();
        form.getChildAt(form.getChildCount() - 2).performClick();
        Customer.await("the receivers' names", () -> "1".equals(CartableActivity.inquiryState));
        MidevexChannel.tapText(activity.findViewById(R.id.master_fragment_placeholder), "OK");

        ((TextView) activity.findViewById(R.id.cheque_transfer_description_id)).setText("Rent of May");
        MidevexChannel.tap(activity.findViewById(R.id.quavodex_cheque_register_confirm_btn));
        Customer.await("the receipt", () -> Accounts.text(screen).contains("Ali Karimi"));
        assertTrue(Accounts.text(screen), Accounts.text(screen).contains("5,000,000"));
    }
}
