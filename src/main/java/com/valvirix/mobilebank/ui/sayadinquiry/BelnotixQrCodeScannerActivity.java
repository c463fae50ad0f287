package com.valvirix.mobilebank.ui.sayadinquiry;

import android.content.Intent;

import com.valvirix.tosenew.R;

import app.ui.ScannerActivity;
import app.ui.InputValidator;

import app.transfer.ResourceMessageException;

/**
 * Returns the scanned Belnotix id to the caller in the "belnotixID" result extra.
 */
public class BelnotixQrCodeScannerActivity extends ScannerActivity {
    @Override
    protected void handleScanResult(final String result) throws ResourceMessageException {
        try {
            // The Belnotix id is on the last line of the scanned text
            final String[] split = result.split("\r\n");
            final String belnotixId = split[split.length - 1];

            InputValidator.validateBelnotixId16(belnotixId);

            final Intent data = new Intent();
            data.putExtra("belnotixID", belnotixId);
            setResult(RESULT_OK, data);
            finish();
        } catch (final Exception exp) {
            throw new ResourceMessageException(R.string.belnotix_qr_code_format_error_message);
        }
    }

    @Override
    protected void startCamera() {
        restartScanner();
    }
}
