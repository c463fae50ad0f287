package com.valvirix.mobilebank.ui.cheque.quavodex.registration;

import android.content.Intent;

import com.valvirix.tosenew.R;

import app.transfer.ResourceMessageException;
import app.ui.InputValidator;
import app.ui.ScannerActivity;

/**
 * Reads the QR code of a cheque sheet for its registration and returns the Belnotix id, which is
 * on the seventh line of the code, in the "belnotixID" result extra.
 */
public class ChequeRegistrationQrCodeScannerActivity extends ScannerActivity {

    @Override
    protected void handleScanResult(String qrCode) throws ResourceMessageException {
        try {
            String belnotixId = qrCode.split("\r\n")[6];
            InputValidator.validateBelnotixId(belnotixId);
            Intent intent = new Intent();
            intent.putExtra("belnotixID", belnotixId);
            setResult(RESULT_OK, intent);
            finish();
        } catch (Exception ex) {
            throw new ResourceMessageException(R.string.belnotix_qr_code_format_error_message);
        }
    }

    @Override
    protected void startCamera() {
        restartScanner();
    }
}
