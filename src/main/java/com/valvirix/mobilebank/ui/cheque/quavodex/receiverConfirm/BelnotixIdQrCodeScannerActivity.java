package com.valvirix.mobilebank.ui.cheque.quavodex.receiverConfirm;

import android.content.Intent;

import com.valvirix.tosenew.R;

import common.QrCodeScannerActivity;
import common.ValidationUtils;
import exception.AppException;

public class BelnotixIdQrCodeScannerActivity extends QrCodeScannerActivity {

    @Override
    protected void onQrCodeScanned(String qrCode) throws AppException {
        try {
            // The Belnotix ID is carried on the seventh line of the scanned payload
            String[] splitString = qrCode.split("\r\n");
            String belnotixID = splitString[6];
            // Any failure here, including a payload with fewer than seven lines, is turned by the
            // catch into the format-error AppException, so no result is set.
            ValidationUtils.validateBelnotixId(belnotixID);
            Intent intent = new Intent();
            intent.putExtra("belnotixID", belnotixID);
            setResult(RESULT_OK, intent);
            finish();
        } catch (Exception ex) {
            throw new AppException(R.string.belnotix_qr_code_format_error_message);
        }
    }

    @Override
    protected void onScannerReady() {
        // Scanning starts only once the scanner reports ready.
        startScan();
    }
}
