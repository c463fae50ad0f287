package com.valvirix.mobilebank.ui.paymentrequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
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

import androidx.fragment.app.FragmentActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.mobilebank.ui.login.ScreenText;
import com.valvirix.mobilebank.ui.moneyTransfer.MoneyTransferActivity;
import com.valvirix.mobilebank.ui.moneyTransfer.Transfers;
import com.valvirix.tosenew.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.util.ReflectionHelpers;

import app.start.Customer;
import standin.TransferPaths;

/** Payment requests as customers exchange them: shown as a QR code or touched over NFC, then paid. */
@RunWith(RobolectricTestRunner.class)
public class PaymentRequestTest {

    @Before
    public void signIn() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Robolectric plays only the sounds it is told of; the scanner beeps on a read code.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        Customer.signIn();
    }

    /**
     * The screen, once the bank's keys of payment requests have come where it needs them. Its menu
     * entries stand only under specialPayments, which no menu of the program lists, so the screen
     * is started after the log-in.
     */
    private static Activity open(Class<? extends Activity> type, String keysShown) {
        Activity screen = Robolectric.buildActivity(type).setup().get();
        Customer.await("the bank's keys", () -> {
            Object holder = keysShown == null ? screen
                    : ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag(keysShown);
            return holder != null && ReflectionHelpers.getField(holder, keysShown == null ? "qrKey" : "encryptionKey") != null;
        });
        return screen;
    }

    /** The request that the form makes of the customer's savings account and the amount: its QR code, read. */
    private static String request(String amount) throws Exception {
        Activity requester = open(PaymentRequestActivity.class, "paymentRequestDetailFragment");
        Customer.type(requester, R.id.general_number, Accounts.SAVING);
        Customer.type(requester, R.id.payment_request_detail_amount, amount);
        requester.findViewById(R.id.payment_request_detail_qr_btn).performClick();
        Accounts.idle();
        ImageView qrCode = requester.findViewById(R.id.payment_request_image);
        return readQrCode(((BitmapDrawable) qrCode.getDrawable()).getBitmap());
    }

    private static String readQrCode(Bitmap bitmap) throws Exception {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        return new QRCodeReader().decode(image).getText();
    }

    @Test
    public void aRequestShownAsQrCodeIsScannedAndPaidToItsReceipt() throws Exception {
        String scanned = request("250000");
        PaymentRequestQrCodeScannerActivity scanner =
                (PaymentRequestQrCodeScannerActivity) open(PaymentRequestQrCodeScannerActivity.class, null);
        scanner.handleResult(new Result(scanned, null, null, BarcodeFormat.QR_CODE));
        Activity transfer = Customer.next();
        assertEquals(MoneyTransferActivity.class, transfer.getClass());
        Transfers.pay(transfer);
        String receipt = Transfers.confirm(transfer);
        assertTrue(receipt, receipt.contains("250,000"));
        assertEquals(9250000, TransferPaths.available(Accounts.SAVING));
    }

    @Test
    public void aCodeThatIsNoPaymentRequestIsRefused() {
        PaymentRequestQrCodeScannerActivity scanner =
                (PaymentRequestQrCodeScannerActivity) open(PaymentRequestQrCodeScannerActivity.class, null);
        scanner.handleResult(new Result("X/12/", null, null, BarcodeFormat.QR_CODE));
        assertTrue(ScreenText.ofDialogs().contains(scanner.getString(R.string.payment_request_qr_invalid_qr_code)));
        assertEquals(null, shadowOf(scanner).getNextStartedActivity());
    }

    @Test
    public void aRequestTouchedOverNfcOpensTheTransferFilledIn() throws Exception {
        // A phone offers the request's QR content over NFC (by Android Beam, which this Android no
        // longer has); the touched phone's system delivers it as an NDEF intent.
        String offered = request("120000");
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        Intent touched = new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED);
        touched.putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new Parcelable[]{new NdefMessage(new NdefRecord[]{
                NdefRecord.createMime("application/com.valvirix.view.acpnfctrm", offered.getBytes())})});
        PaymentRequestNFCReceiverActivity receiver =
                Robolectric.buildActivity(PaymentRequestNFCReceiverActivity.class, touched).setup().get();
        Customer.await("the transfer", () -> shadowOf(receiver).peekNextStartedActivity() != null);
        Activity transfer = Customer.next();
        assertEquals(Accounts.SAVING, ((EditText) transfer.findViewById(R.id.payment_dest)).getText().toString().replace("-", ""));
        assertEquals("120,000", ((EditText) transfer.findViewById(R.id.payment_detail_amount)).getText().toString());
    }
}
