/*
 * Builds a bottom-aligned list of three text rows in code. The camera row goes through
 * OcrCameraDelegateActivity with the same TAKE_FLAG, and that page's result is passed straight
 * back to the caller. The album row picks any image with ACTION_GET_CONTENT, copies it to the
 * cache file the camera would use and returns its path under the same key.
 */
package com.fenretix.sdk.wepay.features.ocr;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fenretix.sdk.wepay.utlis.DebugLogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Asks where the card photo comes from: the OCR camera or the album. Returns the photo's path
 * (OcrCameraActivity.KEY_IMAGE_PATH); the request code is the kind of photo (TAKE_FLAG).
 */
public class OcrSelectPhotoSourceActivity extends Activity {

    /**
     * Kept apart from the TAKE_FLAG values 1 to 3, so onActivityResult can tell the album's result
     * from the camera's.
     */
    private static final int REQUEST_ALBUM = 1000;

    public static void goORCSourcePageForResult(Activity from, int requestCode) {
        from.startActivityForResult(new Intent(from, OcrSelectPhotoSourceActivity.class).putExtra("TAKE_FLAG", requestCode), requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int takeFlag = getIntent().getIntExtra("TAKE_FLAG", -1);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.BOTTOM);
        root.setBackgroundColor(Color.WHITE);
        row(root, "拍照").setOnClickListener(v -> OcrCameraDelegateActivity.toHereForResult(this, takeFlag));
        row(root, "从相册选择").setOnClickListener(v -> startActivityForResult(
                new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_ALBUM));
        row(root, "取消").setOnClickListener(v -> onBackPressed());
        setContentView(root);
    }

    private TextView row(LinearLayout root, String label) {
        TextView row = new TextView(this);
        row.setText(label);
        row.setGravity(Gravity.CENTER);
        row.setTextColor(Color.BLACK);
        // Converts 16 dp to pixels, for example 48 px at density 3.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        root.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return row;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every request other than the album one is the camera path: its result and data are
        // forwarded unchanged and the page closes.
        if (requestCode != REQUEST_ALBUM) {
            setResult(resultCode, data);
            finish();
            return;
        }
        // A cancelled or empty pick leaves the page open, so the user can choose again.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) return;
        // Uses the same naming scheme as OcrCameraActivity, for example ocr_2.jpg for TAKE_FLAG 2,
        // so an album pick overwrites an earlier photo of that kind.
        File file = new File(getCacheDir(), "ocr_" + getIntent().getIntExtra("TAKE_FLAG", -1) + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(data.getData()); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1 at the end of the stream, or 0.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            setResult(RESULT_OK, new Intent().putExtra(OcrCameraActivity.KEY_IMAGE_PATH, file.getAbsolutePath()));
            finish();
        } catch (Exception e) {
            // When the copy fails, no result is set and the page stays open.
            DebugLogUtils.e("WEBOX", "album image", e);
        }
    }
}
