package com.valvirix.mobilebank.ui.cheque;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.mobilebank.ui.cheque.quavodex.inquiryNoAuth.ChequeInquiryNoAuthActivity;
import com.valvirix.mobilebank.ui.cheque.quavodex.receiverConfirm.BelnotixIdQrCodeScannerActivity;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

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

    @Test
    public void aScannedChequeFillsItsBelnotixId() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ChequeInquiryNoAuthActivity activity = Robolectric.buildActivity(ChequeInquiryNoAuthActivity.class).setup().get();
        activity.findViewById(R.id.cheque_inquiry_qr_scanner_btn).performClick();
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        BelnotixIdQrCodeScannerActivity scanner = Robolectric.buildActivity(BelnotixIdQrCodeScannerActivity.class, scan).setup().get();
        scanner.handleResult(new Result("1\r\n2\r\n3\r\n4\r\n5\r\n6\r\n" + QuavodexInquiry.BELNOTIX_ID, null, null, BarcodeFormat.QR_CODE));
        shadowOf(activity).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertEquals(QuavodexInquiry.BELNOTIX_ID, ((EditText) activity.findViewById(R.id.quavodex_belnotix_inquiry)).getText().toString());
    }
}
