/*
 * Stands between a caller and the OCR camera. onCreate requests the camera and storage permissions
 * and, once they are granted, starts the camera through Navigation with the same TAKE_FLAG.
 * Whatever that page returns is passed back unchanged as this page's result, and the page
 * finishes.
 */
package com.fenretix.sdk.wepay.features.ocr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.fenretix.permissions.Permission;
import com.fenretix.permissions.PermissionSettings;
import com.fenretix.sdk.wepay.platform.app.Navigation;

import java.util.Arrays;

/**
 * Asks for the camera (and storage) permission, then opens the OCR camera and hands its result
 * back to whoever started this page. Denied: RESULT_CANCELED.
 */
public class OcrCameraDelegateActivity extends Activity {

    public static void toHereForResult(Activity from, int takeFlag) {
        from.startActivityForResult(new Intent(from, OcrCameraDelegateActivity.class).putExtra("TAKE_FLAG", takeFlag), takeFlag);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance has already asked and started the camera, so it does not ask again
        // and only waits for the result.
        if (savedInstanceState != null) return;
        // The value is -1 when the extra is missing.
        int takeFlag = getIntent().getIntExtra("TAKE_FLAG", -1);
        PermissionSettings.INSTANCE.requestPermission(this, Arrays.asList(Permission.CAMERA, Permission.storage()),
                () -> Navigation.goOrcCameraPageForResult(this, takeFlag),
                denied -> cancel(), never -> cancel());
    }

    private void cancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked: any result that arrives is copied, extras included, to
        // the caller.
        setResult(resultCode, data);
        finish();
    }
}
