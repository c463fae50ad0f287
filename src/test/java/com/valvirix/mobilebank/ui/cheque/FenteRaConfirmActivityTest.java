package com.valvirix.mobilebank.ui.cheque;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import com.valvirix.mobilebank.ui.cheque.quavodex.receiverConfirm.BelnotixIdQrCodeScannerActivity;
import com.valvirix.mobilebank.ui.cheque.quavodex.receiverConfirm.FenteRaConfirmActivity;
import com.valvirix.mobilebank.ui.login.ScreenText;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.model.Memo;
import app.start.Customer;

/** The receiver of a cheque looks it up by its Belnotix id, typed or scanned, and confirms it. */
@RunWith(RobolectricTestRunner.class)
public class FenteRaConfirmActivityTest {

    @Test
    public void theReceiverConfirmsAnInquiredCheque() throws Exception {
        Activity activity = Cheques.open(R.string.navigation_title_belnotix_cheques, R.string.navigation_title_quavodex_cheque_receiver_confirm);
        View screen = activity.findViewById(R.id.master_fragment_placeholder);
        ChequeChannel.type(screen, R.id.quavodex_belnotix_inquiry, "12345");
        activity.findViewById(R.id.cheque_inquiry_btn).performClick();
        assertTrue(ScreenText.ofDialogs().length() > 0);
        ChequeChannel.type(screen, R.id.quavodex_belnotix_inquiry, "1234567890123457");
        activity.findViewById(R.id.cheque_inquiry_btn).performClick();
        Customer.await("the bank's refusal of a cheque it does not hold", () -> ScreenText.ofDialogs().contains("cheque is not in your cartable"));

        ChequeChannel.type(screen, R.id.quavodex_belnotix_inquiry, QuavodexInquiry.BELNOTIX_ID);
        activity.findViewById(R.id.cheque_inquiry_btn).performClick();
        String details = Cheques.awaitShown(activity, "5,000,000");
        assertTrue(details, details.contains("Rent") && details.contains("1403/05/20"));

        ChequeChannel.press(screen, R.id.cheque_receiver_confirmation_btn);
        Cheques.awaitShown(activity, activity.getString(R.string.cheque_confirmation_success_message));
    }

    @Test
    public void theScannedBelnotixIdIsTheOneInquired() throws Exception {
        ChequeChannel.signIn();
        ChequeChannel channel = ChequeChannel.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        FenteRaConfirmActivity activity = Robolectric.buildActivity(FenteRaConfirmActivity.class).setup().get();
        activity.findViewById(R.id.cheque_inquiry_qr_scanner_btn).performClick();
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        BelnotixIdQrCodeScannerActivity scanner =
                Robolectric.buildActivity(BelnotixIdQrCodeScannerActivity.class, scan).setup().get();
        scanner.handleResult(new Result("1\r\n2\r\n3\r\n4\r\n5\r\n6\r\n" + QuavodexInquiry.BELNOTIX_ID, null, null,
                BarcodeFormat.QR_CODE));
        shadowOf(activity).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        activity.findViewById(R.id.cheque_inquiry_btn).performClick();
        assertEquals(QuavodexInquiry.BELNOTIX_ID, ((Memo) channel.last("inquireCheque")).getText());
    }
}
