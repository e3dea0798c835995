package com.fenretix.ocr.camera;

import android.hardware.Camera;

/**
 * Holds the one back camera the OCR screen uses.
 */
public class CameraUtils {

    private static Camera sCamera;

    public static synchronized Camera getCamera() {
        return sCamera;
    }

    /**
     * Opens the back camera unless it is open; null when it cannot be opened.
     */
    static synchronized Camera openCamera() {
        if (sCamera == null) {
            try {
                sCamera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
            } catch (RuntimeException e) {
                sCamera = null;
            }
        }
        return sCamera;
    }

    static synchronized void releaseCamera() {
        if (sCamera != null) {
            sCamera.setPreviewCallback(null);
            sCamera.stopPreview();
            sCamera.release();
            sCamera = null;
        }
    }
}
