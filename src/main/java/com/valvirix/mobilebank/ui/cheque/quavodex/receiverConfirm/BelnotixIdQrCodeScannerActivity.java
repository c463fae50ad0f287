package com.valvirix.mobilebank.ui.cheque.quavodex.receiverConfirm;

import android.content.Intent;

import com.valvirix.tosenew.R;

import app.transfer.ResourceMessageException;
import app.ui.InputValidator;
import app.ui.ScannerActivity;

public class BelnotixIdQrCodeScannerActivity extends ScannerActivity {

    @Override
    protected void handleScanResult(String qrCode) throws ResourceMessageException {
        try {
            // The Belnotix ID is carried on the seventh line of the scanned payload
            String[] splitString = qrCode.split("\r\n");
            String belnotixID = splitString[6];
            // Any failure here, including a payload with fewer than seven lines, is turned by the
            // catch into the format-error ResourceMessageException, so no result is set.
            InputValidator.validateBelnotixId(belnotixID);
            Intent intent = new Intent();
            intent.putExtra("belnotixID", belnotixID);
            setResult(RESULT_OK, intent);
            finish();
        } catch (Exception ex) {
            throw new ResourceMessageException(R.string.belnotix_qr_code_format_error_message);
        }
    }

    @Override
    protected void startCamera() {
        // Scanning starts only once the scanner reports ready.
        restartScanner();
    }
}
