/* Stand-in for ZXingLite 1.x (com.king.zxing): opens and releases the back camera; getOpenCamera() is null while no camera is open (also when the device has none). Not the vendor's code. */
package com.king.zxing.camera;

import android.hardware.Camera;

public class CameraManager {
    private OpenCamera openCamera;

    public OpenCamera getOpenCamera() {
        return openCamera;
    }

    /** Opens the first camera; false when there is none or it cannot be opened. */
    public boolean open() {
        if (openCamera != null) {
            return true;
        }
        try {
            if (Camera.getNumberOfCameras() == 0) {
                return false;
            }
            Camera camera = Camera.open(0);
            if (camera != null) {
                openCamera = new OpenCamera(camera);
            }
        } catch (RuntimeException e) {
            openCamera = null;
        }
        return openCamera != null;
    }

    public void close() {
        if (openCamera != null) {
            Camera camera = openCamera.getCamera();
            openCamera = null;
            try {
                camera.setPreviewCallback(null);
                camera.stopPreview();
            } catch (RuntimeException ignored) {
                // already stopped
            }
            camera.release();
        }
    }
}
