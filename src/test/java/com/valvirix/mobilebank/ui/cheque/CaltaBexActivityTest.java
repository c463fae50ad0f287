package com.valvirix.mobilebank.ui.cheque;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Spinner;

import androidx.test.platform.app.InstrumentationRegistry;

import com.valvirix.mobilebank.ui.cheque.quavodex.registration.ChequeRegistrationActivity;
import com.valvirix.mobilebank.ui.midevex.MidevexChannel;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.start.Customer;

/** A cheque to transfer is looked up, its new receivers added and named by the bank, and the transfer answered by a receipt. */
@RunWith(RobolectricTestRunner.class)
public class CaltaBexActivityTest {

    @Test
    public void anInquiredChequeIsTransferredToItsNewReceivers() throws Exception {
        Activity activity = Cheques.open(R.string.navigation_title_belnotix_cheques, R.string.navigation_title_quavodex_cheque_transfer);
        View screen = activity.findViewById(R.id.master_fragment_placeholder);
        assertEquals(activity.getString(R.string.navigation_title_quavodex_cheque_transfer), activity.getTitle().toString());

        ChequeChannel.type(screen, R.id.quavodex_belnotix_inquiry, QuavodexInquiry.BELNOTIX_ID);
        activity.findViewById(R.id.cheque_inquiry_btn).performClick();
        Cheques.awaitShown(activity, "5,000,000");
        ChequeChannel.press(screen, R.id.cheque_transfer_next_btn);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        Activity receivers = Customer.next();
        assertTrue(receivers instanceof ChequeRegistrationActivity);
        View page = receivers.findViewById(R.id.master_fragment_placeholder);
        ChequeChannel.press(page, R.id.cheque_receiver_add_btn);
        MidevexChannel.enterReceiver(MidevexChannel.RECEIVER);
        ChequeChannel.press(page, R.id.cheque_receivers_next_btn);
        Customer.await("the confirmation", () -> ChequeChannel.shown(page, R.id.quavodex_cheque_register_confirm_btn));
        assertEquals(receivers.getString(R.string.navigation_title_quavodex_cheque_transfer), receivers.getTitle().toString());
        ((Spinner) page.findViewById(R.id.babat_list)).setSelection(1);
        ChequeChannel.type(page, R.id.cheque_transfer_sheba_id, "110000000000301234567009");
        ChequeChannel.type(page, R.id.cheque_transfer_description_id, "For the rent");
        ChequeChannel.press(page, R.id.quavodex_cheque_register_confirm_btn);
        Cheques.awaitShown(receivers, receivers.getString(R.string.cheque_transfer_success_message));
    }
}
