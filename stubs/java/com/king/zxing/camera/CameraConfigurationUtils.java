/* Stand-in for ZXingLite 1.x (com.king.zxing): camera parameter helpers. Not the vendor's code. */
package com.king.zxing.camera;

import android.hardware.Camera;

import java.util.List;

public class CameraConfigurationUtils {

    /** Sets the flash mode to torch or off, when the camera supports that mode. */
    public static void setTorch(Camera.Parameters parameters, boolean on) {
        String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        List<String> supported = parameters.getSupportedFlashModes();
        if (supported != null && supported.contains(mode)) {
            parameters.setFlashMode(mode);
        }
    }
}
