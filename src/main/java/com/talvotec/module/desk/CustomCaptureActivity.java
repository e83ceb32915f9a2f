/*
 * Camera barcode scanner screen built on the library CaptureActivity, with an optional text box
 * for typing a code by hand. The intent extra "in" picks the mode. Mode 1 sends the code on to
 * CornerInfoActivity. Otherwise the code goes back to the caller with result code 3 when the
 * "info" extra is true and 2 if not, and typed input only does this in mode 2. Accepting a code
 * finishes this screen. The flash button toggles the torch and its own selected state together.
 */
package com.talvotec.module.desk;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talvotec.R;
import com.talvotec.module.service.CornerInfoActivity;
import com.king.zxing.CaptureActivity;
import com.king.zxing.camera.CameraConfigurationUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义界面扫码
 */
public class CustomCaptureActivity extends CaptureActivity {
    //是否连扫
    private boolean isContinuousScan = false;
    private ImageView ivFlash;
    private Button btnNext;
    private EditText inputEdit;
    /**
     * Mode from the "in" extra, 0 when absent; only 1 and 2 change the layout and the next button.
     */
    private int flag;
    private boolean isInfo = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flag = getIntent().getIntExtra("in", 0);
        isInfo = getIntent().getBooleanExtra("info", false);
        ivFlash = findViewById(R.id.ivFlash);
        btnNext = findViewById(R.id.btn_next);
        inputEdit = findViewById(R.id.input_edit);
        // Hides the flash toggle on devices that report no camera flash.
        if (!hasTorch()) {
            ivFlash.setVisibility(View.GONE);
        }
        if (flag == 1) {
            btnNext.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(btnNext, View.VISIBLE);
            inputEdit.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(inputEdit, View.VISIBLE);
        }
        // Mode 2 shows the same input and button as mode 1; the "info" extra only changes the hint
        // text.
        if (flag == 2) {
            if (isInfo) {
                btnNext.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(btnNext, View.VISIBLE);
                inputEdit.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(inputEdit, View.VISIBLE);
                inputEdit.setHint("请输入主控板生产商代码");
            } else {
                btnNext.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(btnNext, View.VISIBLE);
                inputEdit.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(inputEdit, View.VISIBLE);
                inputEdit.setHint("请输入20位或22位机编");
            }
        }
        List<BarcodeFormat> formatList = new ArrayList<>();
        //添加想要扫描的格式
        formatList.add(BarcodeFormat.CODE_128);
        formatList.add(BarcodeFormat.QR_CODE);
        formatList.add(BarcodeFormat.EAN_13);
        // Silent, no vibration, whole-frame scanning, with continuous scanning turned off through
        // isContinuousScan.
        getCaptureHelper()
                .playBeep(false).fullScreenScan(true).vibrate(false)
                .supportVerticalCode(false)
                .continuousScan(isContinuousScan);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_custom_capture;
    }

    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.ivFlash:
                clickFlash(view);
                break;
            case R.id.btn_next:
                // Blank or whitespace-only input is ignored and the screen stays open; the text
                // sent on is trimmed.
                if (!TextUtils.isEmpty(inputEdit.getText().toString().trim())) {
                    if (flag == 1) {
                        Intent intent = new Intent(this, CornerInfoActivity.class);
                        intent.putExtra("info", inputEdit.getText().toString().trim());
                        startActivity(intent);
                        finish();
                    } else if (flag == 2) {
                        if (isInfo) {
                            Intent intent = new Intent();
                            intent.putExtra("SCAN_RESULT", inputEdit.getText().toString().trim());
                            // Result codes 3 and 2 let the caller tell which kind of code was
                            // entered, matching the scan path in onResultCallback.
                            setResult(3, intent);
                            finish();
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("SCAN_RESULT", inputEdit.getText().toString().trim());
                            setResult(2, intent);
                            finish();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onResultCallback(String result) {
        // Unlike the button, a scan in mode 0 also returns a result; only mode 1 forwards the raw,
        // untrimmed text to CornerInfoActivity.
        if (flag == 1) {
            Intent intent = new Intent(this, CornerInfoActivity.class);
            intent.putExtra("info", result);
            startActivity(intent);
            finish();
        } else if (isInfo) {
            Intent intent = new Intent();
            intent.putExtra("SCAN_RESULT", result.trim());
            setResult(3, intent);
            finish();
        } else {
            Intent intent = new Intent();
            intent.putExtra("SCAN_RESULT", result.trim());
            setResult(2, intent);
            finish();
        }
        // The activity is already finishing here; the superclass return value is passed through
        // unchanged.
        return super.onResultCallback(result);
    }

    private void clickFlash(View view) {
        // The view's selected state records whether the torch is on, so the two flip together.
        boolean isSelected = view.isSelected();
        setTorch(!isSelected);
        view.setSelected(!isSelected);
    }

    /**
     * 是否开启闪光灯
     */
    public void setTorch(boolean newSetting) {
        // Skips silently when no camera is open; the parameters are read, changed and written back
        // because the torch only takes effect through setParameters.
        if (getCameraManager().getOpenCamera() != null) {
            Camera theCamera = getCameraManager().getOpenCamera().getCamera();
            Camera.Parameters parameters = theCamera.getParameters();
            CameraConfigurationUtils.setTorch(parameters, newSetting);
            theCamera.setParameters(parameters);
        }
    }

    public boolean hasTorch() {
        return getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }
}
