package com.valvirix.mobilebank.ui.billpayment.batch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valvirix.mobilebank.model.enums.BillType;
import com.valvirix.mobilebank.model.enums.PaymentType;
import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.mobilebank.ui.billpayment.Bills;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.messages.AppState;
import app.start.Customer;
import app.model.PaymentRecord;
import de.greenrobot.event.EventBus;

/** Batch bill payment: a confirmed bill joins the list, and the same bill is not taken twice. */
@RunWith(RobolectricTestRunner.class)
public class ObsaRixActivityTest {

    /** A bill of the ids enquired at the bank on the add screen and confirmed into the list. */
    private static void add(ObsaRixActivity activity, String billId, String paymentId, String amount) {
        activity.findViewById(R.id.add_batch_bill_item).performClick();
        Accounts.idle();
        Customer.type(activity, R.id.bill_id, billId);
        Customer.type(activity, R.id.payment_id, paymentId);
        Bills.press(activity, activity.findViewById(R.id.bill_payment_pay_btn), amount);
        activity.findViewById(R.id.confirmButton).performClick();
        Accounts.idle();
    }

    @Test
    public void billsEnquiredOneByOneArePaidTogetherWithTheAccountsPin() throws Exception {
        Customer.signIn();
        ObsaRixActivity activity = Robolectric.buildActivity(ObsaRixActivity.class).setup().get();
        add(activity, "1234567890123", "45600789", "456000");
        add(activity, "765432190125", "8700456", "87000");
        assertEquals(2, ObsaRixActivity.billList.size());

        activity.findViewById(R.id.batch_transfer_send_btn).performClick();
        Customer.await("the bank's check", () -> activity.findViewById(R.id.batch_transfer_Pin_layout).isShown());
        Customer.type(activity, R.id.batch_bill_sms_pin, "4826");
        activity.findViewById(R.id.batch_transfer_send_btn).performClick();
        Customer.await("the receipt", () -> activity.findViewById(R.id.batch_transfer_receipt_layout).isShown());
    }

    @Test
    public void aConfirmedBillJoinsTheListOnce() throws Exception {
        Accounts.signIn();
        ObsaRixActivity activity = Robolectric.buildActivity(ObsaRixActivity.class).setup().get();
        PaymentRecord bill = new PaymentRecord();
        bill.setReference("1234567890123");
        bill.setDate("45600789");
        bill.setMemo("250000");
        bill.setState(BillType.bEL);
        bill.setType(PaymentType.ACCOUNT);
        EventBus.getDefault().post(AppState.getConfig().createEvent("billPaymentStepTwoBatch", null, bill));

        Accounts.idle();
        Accounts.tap(Accounts.withText(activity.findViewById(R.id.master_fragment_placeholder), activity.getString(BillType.bEL.getName())));
        String shown = Accounts.text(activity.findViewById(R.id.master_fragment_placeholder));
        assertTrue(shown, shown.contains("1234567890123") && shown.contains("250,000"));
        assertTrue(ObsaRixActivity.isDuplicateItem("1234567890123", "45600789", false));
        assertFalse(ObsaRixActivity.isDuplicateItem("1234567890123", "45600789", true));
        assertFalse(ObsaRixActivity.isDuplicateItem("1234567890123", "45600790", false));
    }
}
