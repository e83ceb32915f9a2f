/* Stand-in for ZXingLite 1.x (com.king.zxing): a scanning Activity: shows getLayoutId(), previews the camera into the layout's first SurfaceView (or off screen) and decodes frames with zxing core; a decoded text reaches onResultCallback(String). Without a camera it still runs, and getCaptureHelper().onResult(text) or decodeBitmap(...) deliver a result. Not the vendor's code. */
package com.king.zxing;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.king.zxing.camera.CameraManager;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CaptureActivity extends Activity implements SurfaceHolder.Callback {
    private final CameraManager cameraManager = new CameraManager();
    private CaptureHelper captureHelper;
    private ExecutorService decoder;
    private SurfaceView surfaceView;
    private boolean hasSurface;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        captureHelper = new CaptureHelper(this);
        surfaceView = findSurfaceView(getWindow().getDecorView());
    }

    /** The layout to show; 0 shows none. */
    public int getLayoutId() {
        return 0;
    }

    public CaptureHelper getCaptureHelper() {
        return captureHelper;
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    /**
     * Receives each decoded text. Return true when handled here; with false the activity
     * finishes with the text as its result (unless it is already finishing).
     */
    public boolean onResultCallback(String result) {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        decoder = Executors.newSingleThreadExecutor();
        if (surfaceView == null) {
            startCamera(null);
        } else if (hasSurface) {
            startCamera(surfaceView.getHolder());
        } else {
            surfaceView.getHolder().addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        cameraManager.close();
        if (decoder != null) {
            decoder.shutdownNow();
            decoder = null;
        }
        if (surfaceView != null && !hasSurface) {
            surfaceView.getHolder().removeCallback(this);
        }
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            startCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    private void startCamera(SurfaceHolder holder) {
        if (!cameraManager.open()) {
            return;
        }
        Camera camera = cameraManager.getOpenCamera().getCamera();
        try {
            if (holder != null) {
                camera.setPreviewDisplay(holder);
            } else {
                camera.setPreviewTexture(new SurfaceTexture(0));
            }
            camera.startPreview();
            requestFrame();
        } catch (IOException | RuntimeException e) {
            cameraManager.close();
        }
    }

    /** Asks for one preview frame; it is decoded off the main thread and the next is asked for until a result is delivered. */
    private void requestFrame() {
        if (cameraManager.getOpenCamera() == null || decoder == null || !captureHelper.wantsFrames()) {
            return;
        }
        cameraManager.getOpenCamera().getCamera().setOneShotPreviewCallback((data, camera) -> {
            Camera.Size size = camera.getParameters().getPreviewSize();
            final int width = size.width;
            final int height = size.height;
            if (decoder == null || data == null) {
                return;
            }
            decoder.execute(() -> {
                final String text = captureHelper.decodeFrame(data, width, height);
                runOnUiThread(() -> {
                    if (text != null) {
                        captureHelper.onResult(text);
                    }
                    requestFrame();
                });
            });
        });
    }

    private static SurfaceView findSurfaceView(View view) {
        if (view instanceof SurfaceView) {
            return (SurfaceView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                SurfaceView found = findSurfaceView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
