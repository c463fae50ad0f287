/*
 * Creates payment request screens and draws their QR code. newInstance stores the request fields
 * under the argument keys the base class reads back. createQrBitmap encodes the base class's
 * encrypted payload as a square QR code sized from the display.
 */
package app.paymentrequest;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.WindowManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.valvirix.tosenew.R;

import imaging.QrCodeWriter;

public class PaymentRequestFragment extends BasePaymentRequestFragment {

    public static PaymentRequestFragment newInstance(String number, String destType, String amount, String settlementId,
            String mobileNumber, String encryptionKey, String encryptionVector, String babatCode, String babatDesc) {
        PaymentRequestFragment fragment = new PaymentRequestFragment();
        Bundle args = new Bundle();
        args.putString("paymentRequestNumber", number);
        args.putString("paymentRequestDestType", destType);
        args.putString("paymentRequestAmount", amount);
        args.putString("paymentRequestSettlementId", settlementId);
        args.putString("paymentRequestMobileNumber", mobileNumber);
        args.putString("paymentRequestEncryptionKey", encryptionKey);
        args.putString("paymentRequestEncryptionVector", encryptionVector);
        args.putString("paymentRequestBabatCode", babatCode);
        args.putString("paymentRequestBabatDesc", babatDesc);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Bitmap createQrBitmap() {
        // qrText is null when encryption failed in buildQrContent.
        String qrText = buildQrContent();
        Context con = requireActivity();
        requireActivity();
        WindowManager wm = (WindowManager) con.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm != null ? wm.getDefaultDisplay() : null;
        Point displaySize = getDisplaySize(display);
        int width = displaySize.x;
        int height = displaySize.y;
        int min = width <= height ? width : height;
        // The QR side is three quarters of the smaller display dimension. For example, a 1080x1920
        // display gives min 1080 and qrSize 810.
        int qrSize = (min * 3) / 4;

        QrCodeWriter qrCodeWriter = new QrCodeWriter(qrText, null, "TEXT_TYPE", BarcodeFormat.QR_CODE.toString(), qrSize);
        try {
            return qrCodeWriter.encodeAsBitmap();
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static Point getDisplaySize(final Display display) {
        final Point point = new Point();
        display.getSize(point);
        return point;
    }

    @Override
    protected int getInfoMessageResId() {
        // The message shown with the QR image by bindInfoMessage.
        return R.string.payment_request_qr_info_message;
    }
}
