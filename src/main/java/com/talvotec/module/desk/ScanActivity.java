/*
 * A barcode-scanning screen whose camera view accepts Code 128, QR and EAN-13 codes. The integer
 * "in" extra chosen at launch decides where the text goes. In modes 1 and 2 the decoded text, or
 * text typed and confirmed with the next button, is passed to another activity in an extra, and
 * this screen closes. Any other mode returns the text to the caller under RESULT. The camera runs
 * only between onResume and onPause.
 */
package com.talvotec.module.desk;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.talvotec.R;
import com.talvotec.module.service.ComputerBoardActivity;
import com.talvotec.module.service.CornerInfoActivity;

import java.util.ArrayList;
import java.util.List;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class ScanActivity extends AppCompatActivity {
    private ZXingScannerView mScannerView;
    private boolean mFlash;
    /**
     * Key under which the scanned text is returned to the caller in the default mode.
     */
    public final static String RESULT = "SCAN_RESULT";
    public static final int REQUEST_CODE_SCANNER = 188;
    private EditText inputEdit;
    private Button btnNext;
    /**
     * Launch mode from the "in" extra; it is 0 when the extra is absent, which falls to the
     * return-to-caller branch.
     */
    private int flag;

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.layout_scan);
        flag = getIntent().getIntExtra("in", 0);
        mScannerView = (ZXingScannerView) findViewById(R.id.scannerView);
        btnNext = (Button) findViewById(R.id.btn_next);
        inputEdit = (EditText) findViewById(R.id.input_edit);
        setupFormats();
        mScannerView.setResultHandler(mResultHandler);
        // Only modes 1 and 2 make the manual-entry field and next button visible, so codes can be
        // typed instead of scanned.
        if (flag == 1) {
            btnNext.setVisibility(View.VISIBLE);
            inputEdit.setVisibility(View.VISIBLE);
        }
        if (flag == 2) {
            btnNext.setVisibility(View.VISIBLE);
            inputEdit.setVisibility(View.VISIBLE);
            inputEdit.setHint("请输入电脑板信息");
        }
        findViewById(R.id.light).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFlash();
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only input does nothing, and in modes other than 1 and 2 the
                // button also does nothing.
                if (!TextUtils.isEmpty(inputEdit.getText().toString().trim())) {
                    if (flag == 1) {
                        Intent intent = new Intent(ScanActivity.this, CornerInfoActivity.class);
                        intent.putExtra("info", inputEdit.getText().toString().trim());
                        startActivity(intent);
                        finish();
                    }
                    if (flag == 2) {
                        Intent intent = new Intent(ScanActivity.this, ComputerBoardActivity.class);
                        intent.putExtra("computer", inputEdit.getText().toString().trim());
                        startActivity(intent);
                        finish();
                    }
                }
            }
        });
    }

    private ZXingScannerView.ResultHandler mResultHandler = new ZXingScannerView.ResultHandler() {
        @Override
        public void handleResult(Result result) {
            // The camera is stopped first, so no further decodes arrive while the next screen
            // starts or this one finishes.
            mScannerView.stopCamera();
            if (flag == 1) {
                Intent intent = new Intent(ScanActivity.this, CornerInfoActivity.class);
                intent.putExtra("info", result.getText());
                startActivity(intent);
                finish();
            } else if (flag == 2) {
                Intent intent = new Intent(ScanActivity.this, ComputerBoardActivity.class);
                intent.putExtra("computer", result.getText());
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent();
                intent.putExtra(RESULT, result.getText());
                // Result code 2 is used rather than RESULT_OK, so callers must compare against 2
                // to read RESULT.
                setResult(2, intent);
                finish();
            }

        }
    };

    public void setupFormats() {
        List<BarcodeFormat> formats = new ArrayList<>();
        formats.add(BarcodeFormat.CODE_128);
        formats.add(BarcodeFormat.QR_CODE);
        formats.add(BarcodeFormat.EAN_13);
        // onCreate calls this only after the view is looked up, so formats are applied there; with
        // no view the list is built and dropped.
        if (mScannerView != null) {
            mScannerView.setFormats(formats);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The handler is registered again on every resume, so one is set each time the camera
        // restarts.
        mScannerView.setResultHandler(mResultHandler);
        mScannerView.startCamera();
        mScannerView.setAutoFocus(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        mScannerView.stopCamera();           // Stop camera on pause
    }


    private void toggleFlash() {
        // mFlash starts false, so the first tap turns the flash on; the state lives only in this
        // field and is not read back from the camera.
        mFlash = !mFlash;
        mScannerView.setFlash(mFlash);
    }
}
