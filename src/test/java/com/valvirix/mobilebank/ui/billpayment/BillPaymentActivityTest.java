package com.valvirix.mobilebank.ui.billpayment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.android.CaptureActivity;
import com.valvirix.mobilebank.model.enums.PaymentType;
import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.mobilebank.ui.card.CardJobs;
import com.valvirix.mobilebank.ui.login.ScreenText;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import android.widget.ListView;

import app.model.PaymentRecord;
import app.service.ServiceLocator;
import app.start.Customer;
import standin.BillPaths;
import standin.TransferPaths;

/** Paying a bill: the bill and payment ids, the bank's enquiry, the payment and its receipt. */
@RunWith(RobolectricTestRunner.class)
public class BillPaymentActivityTest {

    // Tehran Electricity's bill (company 901, service 2); the payment id's leading 456 is the amount in thousands.
    private static final String BILL_ID = "1234567890123";
    private static final String PAYMENT_ID = "45600789";

    @Test
    public void aBillWithoutItsPaymentIdIsRefused() throws Exception {
        Accounts.signIn();
        BillPaymentActivity activity = Robolectric.buildActivity(BillPaymentActivity.class).setup().get();
        Accounts.idle();
        Customer.type(activity, R.id.bill_id, BILL_ID);
        View pay = activity.findViewById(R.id.bill_payment_pay_btn);
        pay.requestRectangleOnScreen(new Rect(0, 0, pay.getWidth(), pay.getHeight()));
        Accounts.tap(pay);
        String shown = Accounts.text(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains(activity.getString(R.string.bill_payment_empty_payment_id_error_message)));
    }

    @Test
    public void aScannedBillIsEnquiredAtTheBankAndPaidFromTheAccount() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity screen = Bills.open(R.string.navigation_title_bill, R.string.navigation_title_bill_payment);
        screen.findViewById(R.id.barcodeButton).performClick();
        Intent scan = shadowOf(screen).getNextStartedActivityForResult().intent;
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, scan).create().get();
        // The bill's barcode: the 13-digit bill id, then the payment id with its leading zeros.
        scanner.handleResult(new Result(BILL_ID + "00000" + PAYMENT_ID, null, null, BarcodeFormat.ITF));
        shadowOf(screen).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());

        Bills.press(screen, screen.findViewById(R.id.bill_payment_pay_btn), "456000");
        assertTrue(Bills.shown(screen), Bills.shown(screen).contains(screen.getString(R.string.bEL)));
        Bills.press(screen, screen.findViewById(R.id.confirmButton), "456,000");
        String receipt = Bills.shown(screen);
        assertTrue(receipt, receipt.contains(BILL_ID) && receipt.contains(PAYMENT_ID) && receipt.contains("Sara Rahimi"));
    }

    @Test
    public void theBankRefusesABillAboveTheAvailableBalance() throws Exception {
        Activity screen = Bills.open(R.string.navigation_title_bill, R.string.navigation_title_bill_payment);
        Customer.type(screen, R.id.bill_id, BILL_ID);
        // 12,500 thousand rials: more than the current account's 12,000,000 available.
        Customer.type(screen, R.id.payment_id, "1250000789");
        Bills.press(screen, screen.findViewById(R.id.bill_payment_pay_btn), "12500000");
        screen.findViewById(R.id.confirmButton).performClick();
        Customer.await("the bank's refusal", () -> ScreenText.ofDialogs().contains("Your account does not have sufficient funds"));
    }

    /**
     * The electricity company's SMS brings an unpaid bill; the list opens its payment with the ids
     * filled in. Paid from the card, its receipt names the card, the card's account pays, and the
     * bill leaves the unpaid bills.
     */
    @Test
    public void anUnpaidBillFromTheCompanysSmsOpensItsPayment() throws Exception {
        Activity dashboard = Customer.signIn();
        BillPaths.issueBills();
        Customer.await("the company's SMS", () -> ServiceLocator.getUnpaidBillStore().getUnpaidBillCount() == 1);
        Activity list = Bills.open(dashboard, R.string.navigation_title_bill, R.string.navigation_title_unpaid_bill);
        ListView bills = list.findViewById(R.id.unpaid_bill_list);
        String shown = Accounts.text(bills);
        assertTrue(shown, shown.contains("765432190125") && shown.contains("87000"));

        bills.performItemClick(bills.getChildAt(0), 0, 0);
        Activity payment = Customer.next();
        Accounts.idle();
        assertEquals("765432190125", Accounts.text(payment.findViewById(R.id.bill_id)).trim());
        assertEquals("8700456", Accounts.text(payment.findViewById(R.id.payment_id)).trim());

        payment.findViewById(R.id.overflow_button).performClick();
        Accounts.idle();
        ListView sources = ShadowDialog.getLatestDialog().findViewById(R.id.general_number_list);
        sources.performItemClick(null, sources.getCount() - 1, sources.getCount() - 1);
        Bills.press(payment, payment.findViewById(R.id.bill_payment_pay_btn), "87000");
        Customer.type(payment, R.id.card_pin2, CardJobs.PIN2);
        Bills.press(payment, payment.findViewById(R.id.confirmButton), "87,000");
        PaymentRecord receipt = (PaymentRecord) ((BillPaymentActivity) payment).findFragmentByTag("billPaymentReceiptFragment")
                .getArguments().getSerializable("billPaymentReceiptRespData");
        assertEquals(PaymentType.CARD, receipt.getType());
        assertEquals(CardJobs.CARD.replace("-", ""), receipt.getAmount());
        assertEquals(12000000 - 87000, TransferPaths.available(Accounts.CURRENT));
        assertEquals(0, ServiceLocator.getUnpaidBillStore().getUnpaidBillCount());
    }
}
