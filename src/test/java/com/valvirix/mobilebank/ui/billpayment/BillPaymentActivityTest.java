package com.valvirix.mobilebank.ui.billpayment;

import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;

import com.google.zxing.client.android.CaptureActivity;
import com.valvirix.mobilebank.model.enums.BillType;
import com.valvirix.mobilebank.model.enums.PaymentType;
import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.mobilebank.ui.unpaidbill.UnpaidBillActivity;
import com.valvirix.tosenew.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import app.messages.AppState;
import app.model.BillDetails;
import app.model.PaymentRecord;
import app.service.ServiceLocator;
import de.greenrobot.event.EventBus;

/** Paying a bill: the bill and payment ids, the bank's answers, and the unpaid bills kept on the phone. */
@RunWith(RobolectricTestRunner.class)
public class BillPaymentActivityTest {

    private static final String BILL_ID = "1234567890123";
    private static final String PAYMENT_ID = "45600789";

    @Before
    public void signIn() throws Exception {
        Accounts.signIn();
    }

    private static PaymentRecord answered() {
        PaymentRecord bill = new PaymentRecord();
        bill.setReference(BILL_ID);
        bill.setDate(PAYMENT_ID);
        bill.setMemo("250000");
        bill.setState(BillType.bEL);
        bill.setType(PaymentType.ACCOUNT);
        bill.setDestinationAccount(Accounts.CURRENT);
        bill.setPhone("14030115");
        bill.setBranch("103000");
        bill.setSubject("778899");
        return bill;
    }

    @Test
    public void aBillWithoutItsPaymentIdIsRefused() {
        BillPaymentActivity activity = Robolectric.buildActivity(BillPaymentActivity.class).setup().get();
        Accounts.idle();
        ((android.widget.EditText) activity.findViewById(R.id.bill_id)).setText(BILL_ID);
        View pay = activity.findViewById(R.id.bill_payment_pay_btn);
        pay.requestRectangleOnScreen(new Rect(0, 0, pay.getWidth(), pay.getHeight()));
        Accounts.tap(pay);
        String shown = Accounts.text(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains(activity.getString(R.string.bill_payment_empty_payment_id_error_message)));
    }

    @Test
    public void theBankAnswersLeadToTheBillAndItsReceipt() {
        BillPaymentActivity activity = Robolectric.buildActivity(BillPaymentActivity.class).setup().get();
        EventBus.getDefault().post(AppState.getConfig().createEvent("billPaymentStepOne", null, answered()));
        String stepTwo = Accounts.text(activity.findViewById(R.id.master_fragment_placeholder));
        assertTrue(stepTwo, stepTwo.contains("250000") && stepTwo.contains(Accounts.CURRENT));

        EventBus.getDefault().post(AppState.getConfig().createEvent("billPaymentStepTwo", null, answered()));
        String receipt = Accounts.text(activity.findViewById(R.id.master_fragment_placeholder));
        assertTrue(receipt, receipt.contains(BILL_ID) && receipt.contains(PAYMENT_ID) && receipt.contains("250,000"));
    }

    @Test
    public void anUnpaidBillOpensItsPaymentAndAPaidOneIsNotListed() throws Exception {
        BillDetails unpaid = new BillDetails();
        unpaid.setAmountText(BILL_ID);
        unpaid.setDescription(PAYMENT_ID);
        unpaid.setAmount("250000");
        unpaid.setStatus(BillType.bEL);
        ServiceLocator.formatter().save(unpaid);
        BillDetails paid = new BillDetails();
        paid.setAmountText("9876543210987");
        paid.setDescription("11100222");
        paid.setAmount("90000");
        paid.setStatus(BillType.bEL);
        ServiceLocator.formatter().save(paid);
        ServiceLocator.getBillStore().add("9876543210987");

        UnpaidBillActivity activity = Robolectric.buildActivity(UnpaidBillActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.unpaid_bill_list);
        String shown = Accounts.text(list);
        assertTrue(shown, shown.contains(BILL_ID) && !shown.contains("9876543210987"));

        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        BillPaymentActivity payment = Robolectric.buildActivity(BillPaymentActivity.class, started).setup().get();
        Accounts.idle();
        assertEquals(BILL_ID, ((android.widget.EditText) payment.findViewById(R.id.bill_id)).getText().toString());
        assertEquals(PAYMENT_ID, ((android.widget.EditText) payment.findViewById(R.id.payment_id)).getText().toString());
    }

    @Test
    public void aScannedBarcodeSplitsIntoTheBillAndPaymentIds() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        BillPaymentActivity activity = Robolectric.buildActivity(BillPaymentActivity.class).setup().get();
        Accounts.idle();
        activity.findViewById(R.id.barcodeButton).performClick();
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // A short bill barcode: a 13-digit bill id, then the payment id with its leading zeros.
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("BARCODE", BILL_ID + "000" + PAYMENT_ID).putExtra("BARCODE_FORMAT", "ITF"));
        assertEquals(BILL_ID, ((EditText) activity.findViewById(R.id.bill_id)).getText().toString());
        assertEquals(PAYMENT_ID, ((EditText) activity.findViewById(R.id.payment_id)).getText().toString());
    }
}
