/* Stand-in for ZXingLite 1.x (com.king.zxing): an opened camera. Not the vendor's code. */
package com.king.zxing.camera;

import android.hardware.Camera;

public class OpenCamera {
    private final Camera camera;

    OpenCamera(Camera camera) {
        this.camera = camera;
    }

    public Camera getCamera() {
        return camera;
    }
}
