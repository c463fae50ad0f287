/*
 * Splits a scanned QR text into a settlement id and an amount, and returns both to the calling
 * activity as extras with result -1, which is Activity.RESULT_OK.
 */
package com.valvirix.mobilebank.ui.evratro;

import android.content.Intent;

import app.transfer.ResourceMessageException;
import app.ui.ScannerActivity;

import com.valvirix.tosenew.R;

public class EvraTroQrCodeScannerActivity extends ScannerActivity {

    @Override
    protected void handleScanResult(String str) throws ResourceMessageException {
        try {
            // The first 30 characters are the settlement id, the rest is the amount
            String substring = str.substring(0, 30);
            String substring2 = str.substring(30);
            Intent intent = new Intent();
            intent.putExtra("settlementId", substring);
            intent.putExtra("amount", substring2);
            setResult(-1, intent);
            finish();
        } catch (Exception unused) {
            // Any failure is mapped to the QR format error message for the scanner to report.
            throw new ResourceMessageException(R.string.government_payment_qr_code_format_error_message);
        }
    }

    @Override
    protected void startCamera() {
        // Starting the camera here only restarts the scanner.
        restartScanner();
    }
}
