/*
 * Base activity for barcode scanning with a ZXing scanner view. onCreate either asks for the
 * camera permission or calls the abstract startCamera, and setupScannerView and startScanning are
 * the helpers for building the view and starting the camera. Once the view exists, onResume and
 * onPause start and stop the camera. Each decoded barcode text goes to handleScanResult, followed
 * by a beep on success or an error message on failure.
 */
package app.ui;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.zxing.Result;

import com.valvirix.tosenew.R;

import app.transfer.ResourceMessageException;
import app.ui2.ToolbarActivity;
import me.dm7.barcodescanner.core.IViewFinder;
import me.dm7.barcodescanner.core.ViewFinderView;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

abstract public class ScannerActivity extends ToolbarActivity implements ZXingScannerView.ResultHandler {

    protected abstract void handleScanResult(String result) throws ResourceMessageException;

    private ZXingScannerView scannerView;

    @Override
    public boolean isSessionActive() {
        return true;
    }

    protected abstract void startCamera();


    protected final void setupScannerView() {
        setContentView(scannerView = new ZXingScannerView(this) {
            @Override
            protected IViewFinder createViewFinderView(Context context) {
                return new ScannerOverlayView(context);
            }
        });
    }

    /**
     * Needs setupScannerView to have run first, since scannerView is null until then.
     */
    protected final void startScanning() {
        scannerView.setResultHandler(this);
        scannerView.startCamera();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Request code 15 is checked in onRequestPermissionsResult to tell this request apart.
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 15);
        } else {
            try {
                // Exceptions from startCamera are only logged, which leaves the activity open
                // without a camera.
                startCamera();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();

        if (null != scannerView) {
            scannerView.stopCamera();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty grant array, as when the request is interrupted, leaves the activity as it is.
        if (requestCode != 15 || grantResults.length <= 0) {
            return;
        }

        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCamera();
        } else {
            // A denied camera permission closes the activity.
            finish();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (null != scannerView) {
            startScanning();
        }
    }

    protected final void restartScanner() {
        setupScannerView();
        startScanning();
    }

    @Override
    public final void handleResult(Result result) {
        String barcode = result.getText();

        try {
            handleScanResult(barcode);
            // The beep plays only when handleScanResult returns without throwing.
            MediaPlayer.create(this, R.raw.scanner_beep).start();
        } catch (ResourceMessageException e) {
            // On a ResourceMessageException the camera is stopped and the message shown; nothing
            // here starts it again, and restartScanner is the helper that rebuilds the view and
            // starts it.
            try {
                scannerView.stopCamera();
            } catch (Exception ee) {
                ee.printStackTrace();
            }
            e.printStackTrace();
            showErrorMessage(e.getMessage(this));
        }
    }

    protected static class ScannerOverlayView extends ViewFinderView {
        public ScannerOverlayView(Context context) {
            super(context);
        }

        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);
        }
    }
}
