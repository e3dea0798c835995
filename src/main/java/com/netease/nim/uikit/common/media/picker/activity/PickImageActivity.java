/*
 * start packs the caller's choices into extras, and onCreate launches the camera or the system
 * content picker once. onActivityResult reads the same extras back to copy, move or crop the
 * picture, then answers the caller and finishes. The activity keeps no fields; each step reads its
 * own Intent, so nothing is lost if the screen is recreated while the system picker is open. The
 * caller sees RESULT_OK only when a result Intent was built.
 */
package com.netease.nim.uikit.common.media.picker.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.netease.nim.uikit.common.media.picker.model.PhotoInfo;
import com.netease.nim.uikit.common.media.picker.model.PickerContract;
import com.netease.nim.uikit.common.util.string.StringUtil;

import app.config.AppConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Gets pictures from the system album (FROM_LOCAL) or camera (FROM_CAMERA) for the screen that
 * started it. Album pictures are copied into the image cache and returned as a PickerContract list
 * with "from_local" set; a taken picture, or any cropped one, is returned as "file_path" (the output
 * path). Cropping keeps the centred square, scaled to the requested size.
 */
public class PickImageActivity extends Activity {
    /**
     * Values of the "from" extra; anything other than FROM_CAMERA is treated as the album.
     */
    public static final int FROM_LOCAL = 1;
    public static final int FROM_CAMERA = 2;
    /**
     * Request code of the inner system picker, separate from the caller's own requestCode.
     */
    private static final int REQUEST = 1;

    public static void start(Activity activity, int requestCode, int from, String outPath, boolean multiSelect, int maxCount,
                             boolean supportOriginal, boolean crop, int outputX, int outputY) {
        Intent intent = new Intent(activity, PickImageActivity.class)
                .putExtra("from", from).putExtra("file_path", outPath).putExtra("multi_select", multiSelect)
                .putExtra("max_count", maxCount).putExtra("crop", crop).putExtra("output_x", outputX).putExtra("output_y", outputY);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance already has a system picker open; launching again would stack a
        // second one, and the pending result still arrives.
        if (savedInstanceState != null) return;
        Intent pick;
        if (getIntent().getIntExtra("from", FROM_LOCAL) == FROM_CAMERA) {
            // The camera writes straight to the caller's output path, so its folder is created
            // first.
            File out = new File(getIntent().getStringExtra("file_path"));
            out.getParentFile().mkdirs();
            // The camera gets a content URI through FileProvider, with write permission granted on
            // it.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", out);
            pick = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            // Multiple choice follows multi_select, which PickImageHelper turns off whenever
            // cropping is asked.
            pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getBooleanExtra("multi_select", false));
        }
        try {
            startActivityForResult(pick, REQUEST);
        } catch (ActivityNotFoundException | SecurityException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String outPath = getIntent().getStringExtra("file_path");
        boolean crop = getIntent().getBooleanExtra("crop", false);
        Intent result = null;
        // A back press or any non-OK result leaves result null, which becomes RESULT_CANCELED
        // below.
        if (resultCode == RESULT_OK) {
            String picked = null;
            if (getIntent().getIntExtra("from", FROM_LOCAL) == FROM_CAMERA) {
                // A camera result counts only if the picture file really exists at the output
                // path.
                if (new File(outPath).isFile()) picked = outPath;
            } else {
                ArrayList<PhotoInfo> photos = copyPicked(data);
                // Cropping uses only the first copied picture, moved to the output path so it
                // comes back as "file_path".
                if (!photos.isEmpty() && crop) {
                    new File(outPath).getParentFile().mkdirs();
                    // If the move fails, picked stays null and the caller gets a cancel.
                    if (new File(photos.get(0).getAbsolutePath()).renameTo(new File(outPath))) picked = outPath;
                } else if (!photos.isEmpty()) {
                    result = PickerContract.makeDataIntent(photos).putExtra("from_local", true);
                }
            }
            // Camera and album pictures alike are cropped here when crop is set, with output_x as
            // the side. If cropping fails, result stays null and the caller sees a cancel.
            if (picked != null && (!crop || cropSquare(picked, getIntent().getIntExtra("output_x", 0)))) {
                result = new Intent().putExtra("file_path", picked);
            }
        }
        setResult(result != null ? RESULT_OK : RESULT_CANCELED, result);
        finish();
    }

    private ArrayList<PhotoInfo> copyPicked(Intent data) {
        List<Uri> uris = new ArrayList<>();
        // ClipData is checked first: it carries multiple picks, and getData is the fallback for a
        // single one.
        if (data != null && data.getClipData() != null) {
            ClipData clip = data.getClipData();
            for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        // The limit is at least 1: with 12 picked and max_count 9, only the first 9 are copied.
        int max = Math.max(1, getIntent().getIntExtra("max_count", 9));
        ArrayList<PhotoInfo> photos = new ArrayList<>();
        for (Uri uri : uris.subList(0, Math.min(max, uris.size()))) {
            // Each copy gets a fresh random name in the image cache, so repeated picks of one
            // picture don't overwrite each other.
            File file = new File(AppConfig.IMAGE_CACHE_PATH, StringUtil.get32UUID() + ".jpg");
            file.getParentFile().mkdirs();
            try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                // A URI that opens to no stream is skipped, and no PhotoInfo is added for it.
                if (in == null) continue;
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
                photos.add(new PhotoInfo(file.getAbsolutePath()));
            } catch (Exception e) {
                file.delete();
            }
        }
        return photos;
    }

    /** Replaces the picture with its centred square, scaled to size px when size > 0. */
    private static boolean cropSquare(String path, int size) {
        Bitmap src;
        try (InputStream in = new FileInputStream(path)) {
            src = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return false;
        }
        if (src == null) return false;
        // The side of the square is the shorter edge; for a 1080x1920 picture, side 1080 and the
        // offsets are (0, 420).
        int side = Math.min(src.getWidth(), src.getHeight());
        Bitmap square = Bitmap.createBitmap(src, (src.getWidth() - side) / 2, (src.getHeight() - side) / 2, side, side);
        // No scaling when size is 0 or already equals the side; for example, a 3000 square with
        // size 720 becomes 720x720.
        if (size > 0 && size != side) square = Bitmap.createScaledBitmap(square, size, size, true);
        // Overwrites the picked file in place as JPEG quality 90; the result is whatever compress
        // reports.
        try (OutputStream out = new FileOutputStream(path)) {
            return square.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            return false;
        }
    }
}
