/*
 * Stand-in for the barcode capture screen of ZXing's Android client
 * (com.google.zxing.client.android.CaptureActivity), which no registry here serves. It scans with
 * the served me.dm7.barcodescanner ZXing view and returns what it read as the extras "BARCODE"
 * (the text) and "BARCODE_FORMAT" (the format's name), with RESULT_OK.
 */
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class CaptureActivity extends Activity implements ZXingScannerView.ResultHandler {

    private ZXingScannerView scannerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scannerView = new ZXingScannerView(this);
        setContentView(scannerView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        scannerView.setResultHandler(this);
        scannerView.startCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        scannerView.stopCamera();
    }

    @Override
    public void handleResult(Result result) {
        Intent data = new Intent();
        data.putExtra("BARCODE", result.getText());
        data.putExtra("BARCODE_FORMAT", result.getBarcodeFormat().name());
        setResult(RESULT_OK, data);
        finish();
    }
}
