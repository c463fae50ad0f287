/*
 * Presents a payment request for sending over Android Beam instead of as a QR code to scan. Its
 * arguments hold the destination, type code, amount, settlement id, mobile number, encryption key
 * and vector, and the babat values. The payload is the inherited buildQrContent text, wrapped in
 * one MIME-typed NDEF record. setupViews looks up the NFC adapter. Only if one exists does it
 * build the inherited views and register this fragment to supply the message when a Beam starts.
 */
package app.paymentrequest;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.NfcEvent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.valvirix.tosenew.R;

/**
 * Acts as its own NDEF message callback, so the payload is built when a Beam begins, from the
 * fragment's state at that moment.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class PaymentRequestNfcFragment extends BasePaymentRequestFragment  implements
        NfcAdapter.CreateNdefMessageCallback {
    private NfcAdapter nfcAdapter;

    /**
     * Stores every value as a string under a fixed key; babatCode and babatDesc may be null when
     * the babat feature is off.
     */
    public static PaymentRequestNfcFragment newInstance(
            String destinationNumber, String destinationTypeCode,
            String amount, String settlementId, String mobileNumber,
            String encryptionKey, String encryptionVector, String babatCode, String babatDesc) {
        PaymentRequestNfcFragment fragment = new PaymentRequestNfcFragment();
        Bundle args = new Bundle();
        args.putString("paymentRequestNumber",
                destinationNumber);
        args.putString("paymentRequestDestType",
                destinationTypeCode);
        args.putString("paymentRequestAmount",
                amount);
        args.putString("paymentRequestSettlementId",
                settlementId);
        args.putString("paymentRequestMobileNumber",
                mobileNumber);
        args.putString("paymentRequestEncryptionKey",
                encryptionKey);
        args.putString(
                "paymentRequestEncryptionVector",
                encryptionVector);
        args.putString(
                "paymentRequestBabatCode",
                babatCode);
        args.putString(
                "paymentRequestBabatDesc",
                babatDesc);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public NdefMessage createNdefMessage(NfcEvent event) {
        // Reuses the inherited QR content as the payload; getBytes encodes it with the platform
        // default charset.
        String message = super.buildQrContent();

        // The record is tagged with an application-specific MIME type, which Android uses to route
        // it to a matching app on the receiving device.
        NdefRecord ndefRecord = NdefRecord.createMime("application/com.valvirix.view.acpnfctrm",
                message.getBytes());

        NdefMessage ndefMessage = new NdefMessage(new NdefRecord[]{ndefRecord});

        return ndefMessage;
    }

    @Override
    protected Bitmap createQrBitmap() {
        // A fixed NFC illustration takes the place of a generated QR image.
        return BitmapFactory.decodeResource(getResources(), R.drawable.mobile_payment_nfc);
    }

    @Override
    protected int getInfoMessageResId() {
        return R.string.payment_request_nfc_info_message;
    }

    @Override
    protected void setupViews(View view) {
        nfcAdapter = NfcAdapter.getDefaultAdapter(requireActivity());
        // Without an adapter, only a toast is shown: super.setupViews is skipped, so the inherited
        // views stay unfilled and no callback is registered.
        if (nfcAdapter == null) {
            Toast.makeText(requireActivity(),
                    getString(R.string.payment_request_nfc_not_available_error_message),
                    Toast.LENGTH_SHORT).show();
        } else {
            super.setupViews(view);
            // Registered against the host activity, so Android calls createNdefMessage when the
            // user starts a Beam from that activity.
            nfcAdapter.setNdefPushMessageCallback(this, requireActivity());
        }

    }
}
