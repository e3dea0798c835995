package com.fenretix.ocr.camera;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import java.util.List;

/**
 * Shows the back camera's preview. The flash cycles off (0), auto (1) and on (2).
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    private boolean mUseSensorPortrait = true;
    private boolean mSurfaceDestroyed;
    private boolean mSurfaceReady;
    private int mFlashType;

    public CameraPreview(Context context) {
        super(context);
    }

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUseSensorPortrait(boolean useSensorPortrait) {
        mUseSensorPortrait = useSensorPortrait;
    }

    /**
     * True once the surface has been destroyed and not created again.
     */
    public boolean isSurfaceDestroyed() {
        return mSurfaceDestroyed;
    }

    public void addCallback() {
        getHolder().addCallback(this);
    }

    public void removeCallback() {
        getHolder().removeCallback(this);
    }

    /**
     * Opens the camera again after onStop and attaches it to the surface when that exists.
     */
    public void onRestart() {
        Camera camera = CameraUtils.openCamera();
        if (camera == null || !mSurfaceReady) return;
        try {
            camera.setPreviewDisplay(getHolder());
            camera.setDisplayOrientation(getCameraRotationDegrees());
        } catch (Exception ignored) {
        }
    }

    public void startPreview() {
        Camera camera = CameraUtils.getCamera();
        if (camera != null && mSurfaceReady) camera.startPreview();
    }

    public void onStop() {
        CameraUtils.releaseCamera();
    }

    public void release() {
        removeCallback();
        CameraUtils.releaseCamera();
    }

    public void focus() {
        Camera camera = CameraUtils.getCamera();
        if (camera == null) return;
        try {
            camera.autoFocus(null);
        } catch (RuntimeException ignored) {
        }
    }

    /**
     * Moves the flash to its next mode and returns it: 0 off, 1 auto, 2 on.
     */
    public int switchFlashLight2() {
        Camera camera = CameraUtils.getCamera();
        if (camera == null) return mFlashType;
        int next = (mFlashType + 1) % 3;
        Camera.Parameters parameters = camera.getParameters();
        String mode = next == 1 ? Camera.Parameters.FLASH_MODE_AUTO
                : next == 2 ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        List<String> supported = parameters.getSupportedFlashModes();
        if (supported != null && !supported.contains(mode)) return mFlashType;
        parameters.setFlashMode(mode);
        camera.setParameters(parameters);
        mFlashType = next;
        return mFlashType;
    }

    /**
     * Degrees the back camera's image must turn to show upright on the current display. In sensor
     * portrait mode the layout turns itself, so the display counts as unrotated.
     */
    public int getCameraRotationDegrees() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(Camera.CameraInfo.CAMERA_FACING_BACK, info);
        int rotation = mUseSensorPortrait ? Surface.ROTATION_0 : ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getRotation();
        int degrees = rotation == Surface.ROTATION_90 ? 90
                : rotation == Surface.ROTATION_180 ? 180
                : rotation == Surface.ROTATION_270 ? 270 : 0;
        return (info.orientation - degrees + 360) % 360;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceDestroyed = false;
        mSurfaceReady = true;
        onRestart();
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceReady = false;
        mSurfaceDestroyed = true;
        Camera camera = CameraUtils.getCamera();
        if (camera != null) camera.stopPreview();
    }
}
