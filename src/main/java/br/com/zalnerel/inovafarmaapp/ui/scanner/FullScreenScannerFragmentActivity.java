/*
 * Builds its only view in code and ties the camera preview to the activity lifecycle: the preview
 * runs between onResume and onPause, and decoding is armed once in onCreate.
 */
package br.com.zalnerel.inovafarmaapp.ui.scanner;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * Full screen QR scanner. The "result" extra it is started with is shown as the prompt; the first
 * code read is returned with RESULT_OK in the "result" extra.
 */
public class FullScreenScannerFragmentActivity extends AppCompatActivity implements BarcodeCallback {

    private DecoratedBarcodeView barcodeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is created before setContentView so the prompt can be set first. A start intent
        // without the extra passes null as the text.
        barcodeView = new DecoratedBarcodeView(this);
        barcodeView.setStatusText(getIntent().getStringExtra("result"));
        setContentView(barcodeView);
        // decodeSingle delivers at most one result, so barcodeResult runs once and the activity
        // finishes after the first code.
        barcodeView.decodeSingle(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera starts here rather than in onCreate, so it reopens each time the screen
        // returns to the foreground.
        barcodeView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        barcodeView.pause();
    }

    @Override
    public void barcodeResult(BarcodeResult result) {
        Intent data = new Intent();
        data.putExtra("result", result.getText());
        // If the user leaves before any code is read, setResult is never called and the caller
        // receives RESULT_CANCELED with no data.
        setResult(RESULT_OK, data);
        finish();
    }
}
