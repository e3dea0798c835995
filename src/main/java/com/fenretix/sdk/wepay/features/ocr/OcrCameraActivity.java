/*
 * Plugs the SDK's loading tip and result handling into the OCR camera base class. The base class
 * hands the compressed JPEG bytes to onPostCompress, which writes them to a cache file per kind.
 * onClickCompletedBtn then returns that file's path, or a cancel when no file was written.
 */
package com.fenretix.sdk.wepay.features.ocr;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.fenretix.ocr.camera.EhkOcrCameraAbstractActivity;
import com.fenretix.sdk.wepay.utlis.DebugLogUtils;
import com.fenretix.sdk.wepay.widget.LoadingTip;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The SDK's OCR camera: takes the card photo of the given kind (TAKE_FLAG = the request code:
 * 1 ID portrait side, 2 ID emblem side, 3 bank card) and returns the compressed JPEG's path.
 */
public class OcrCameraActivity extends EhkOcrCameraAbstractActivity {

    public static final String KEY_IMAGE_PATH = "IMAGE_PATH";

    private File mImageFile;

    /**
     * The kind travels both as the TAKE_FLAG extra and as the request code, so the caller can tell
     * the sides apart in onActivityResult.
     */
    public static void goOrcCameraPageForResult(Activity from, int requestCode) {
        from.startActivityForResult(new Intent(from, OcrCameraActivity.class).putExtra("TAKE_FLAG", requestCode), requestCode);
    }

    @Override
    public void onOpenLoadingWindow() {
        LoadingTip.getInstance().show(this);
    }

    @Override
    public void onCloseLoadingWindow() {
        LoadingTip.getInstance().hide(this);
    }

    @Override
    public void onPostCompress(byte[] producedImageData) {
        // The file name comes from getTakeFlag, for example ocr_1.jpg when it returns 1, so a
        // later photo of the same kind overwrites the earlier one.
        File file = new File(getCacheDir(), "ocr_" + getTakeFlag() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(producedImageData);
            // Set only after the write succeeds; a failed write leaves any earlier file, or null,
            // in place.
            mImageFile = file;
        } catch (Exception e) {
            DebugLogUtils.e("WEBOX", "ocr image", e);
        }
    }

    @Override
    public void onPostCompress(Bitmap producedImage) {
    }

    @Override
    public void onClickCompletedBtn() {
        if (mImageFile == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(KEY_IMAGE_PATH, mImageFile.getAbsolutePath()));
        }
        finish();
    }

    @Override
    public long getExceptCompressBytesLength() {
        // The target size of the compressed image: 200 × 1024 = 204800 bytes.
        return 200 * 1024;
    }
}
