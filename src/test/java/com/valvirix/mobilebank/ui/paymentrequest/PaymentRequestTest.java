package com.valvirix.mobilebank.ui.paymentrequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Parcelable;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.valvirix.mobilebank.model.enums.PaymentDestinationType;
import com.valvirix.mobilebank.model.enums.TransferChannel;
import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.mobilebank.ui.login.ScreenText;
import com.valvirix.mobilebank.ui.moneyTransfer.MoneyTransferActivity;
import com.valvirix.tosenew.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNfcAdapter;

import java.util.HashMap;
import java.util.Map;

import app.messages.AesRsaHelper;
import app.messages.AppState;
import app.model.CryptoParameterType;
import app.model.ParameterEntry;
import de.greenrobot.event.EventBus;

/** Payment requests as customers exchange them: shown as a QR code or touched over NFC, then paid. */
@RunWith(RobolectricTestRunner.class)
public class PaymentRequestTest {

    private static final String KEY = "0123456789abcdef";
    private static final String IV = "fedcba9876543210";

    @Before
    public void signIn() throws Exception {
        Accounts.signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Robolectric plays only the sounds it is told of; the scanner beeps on a read code.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    /** The bank's answer to the screen's request for the QR key and IV. */
    private static void keysArrive() {
        Map<String, String> values = new HashMap<>();
        values.put(CryptoParameterType.QR_KEY.getName(), KEY);
        values.put(CryptoParameterType.QR_IV.getName(), IV);
        ParameterEntry keys = new ParameterEntry();
        keys.setValues(values);
        EventBus.getDefault().post(AppState.getConfig().createEvent("getPaymentRequestEncryptionKeys", null, keys));
        Accounts.idle();
    }

    private static String readQrCode(Bitmap bitmap) throws Exception {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        return new QRCodeReader().decode(image).getText();
    }

    private static PaymentRequestQrCodeScannerActivity scannerWithKeys() {
        PaymentRequestQrCodeScannerActivity scanner =
                Robolectric.buildActivity(PaymentRequestQrCodeScannerActivity.class).setup().get();
        keysArrive();
        return scanner;
    }

    @Test
    public void aRequestShownAsQrCodeIsReadBackByTheScannerAsTheSameRequest() throws Exception {
        PaymentRequestActivity requester = Robolectric.buildActivity(PaymentRequestActivity.class).setup().get();
        keysArrive();
        ((EditText) requester.findViewById(R.id.payment_request_detail_amount)).setText("250000");
        requester.findViewById(R.id.payment_request_detail_qr_btn).performClick();
        Accounts.idle();
        ImageView qrCode = requester.findViewById(R.id.payment_request_image);
        String scanned = readQrCode(((BitmapDrawable) qrCode.getDrawable()).getBitmap());
        assertEquals("A/" + Accounts.CURRENT + "/250000//Tose////", AesRsaHelper.decryptAes(scanned, KEY, IV));

        PaymentRequestQrCodeScannerActivity scanner = scannerWithKeys();
        scanner.handleResult(new Result(scanned, null, null, BarcodeFormat.QR_CODE));
        Intent transfer = shadowOf(scanner).getNextStartedActivity();
        assertEquals(MoneyTransferActivity.class.getName(), transfer.getComponent().getClassName());
        assertEquals(TransferChannel.QR, transfer.getSerializableExtra("transferChannelType"));
        assertEquals(PaymentDestinationType.ACCOUNT, transfer.getSerializableExtra("paymentRequestDestType"));
        assertEquals(Accounts.CURRENT, transfer.getStringExtra("paymentRequestNumber"));
        assertEquals("250000", transfer.getStringExtra("paymentRequestAmount"));
    }

    @Test
    public void aCodeThatIsNoPaymentRequestIsRefused() {
        PaymentRequestQrCodeScannerActivity scanner = scannerWithKeys();
        scanner.handleResult(new Result(AesRsaHelper.encryptAes("X/12/", KEY, IV), null, null, BarcodeFormat.QR_CODE));
        assertTrue(ScreenText.ofDialogs().contains(scanner.getString(R.string.payment_request_qr_invalid_qr_code)));
        assertEquals(null, shadowOf(scanner).getNextStartedActivity());
    }

    @Test
    public void aRequestTouchedOverNfcOpensTheTransferToItsCard() {
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        String payload = AesRsaHelper.encryptAes("C/6037991234567890/120000/", KEY, IV);
        Intent touched = new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED);
        touched.putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new Parcelable[]{new NdefMessage(new NdefRecord[]{
                NdefRecord.createMime("application/com.valvirix.view.acpnfctrm", payload.getBytes())})});
        PaymentRequestNFCReceiverActivity receiver =
                Robolectric.buildActivity(PaymentRequestNFCReceiverActivity.class, touched).setup().get();
        keysArrive();
        Intent transfer = shadowOf(receiver).getNextStartedActivity();
        assertEquals(TransferChannel.NFC, transfer.getSerializableExtra("transferChannelType"));
        assertEquals(PaymentDestinationType.CARD, transfer.getSerializableExtra("paymentRequestDestType"));
        assertEquals("6037991234567890", transfer.getStringExtra("paymentRequestNumber"));
        assertEquals("120000", transfer.getStringExtra("paymentRequestAmount"));
    }
}
