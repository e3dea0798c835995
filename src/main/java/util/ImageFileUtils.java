/*
 * Compresses a bitmap to JPEG at quality 100. It writes either straight to a caller-given path, or
 * through MediaStore into DCIM under the image editor's save folder name. Each path reports
 * failure as false instead of throwing, and the MediaStore path removes the entry it created when
 * the write does not complete.
 */
package util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.annotation.RequiresApi;

import com.vachel.editor.ImageEditor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes a bitmap as JPEG: to a file path, or (Android 10 and up) into the shared DCIM folder of
 * the image editor through MediaStore. Both answer whether the image was written.
 */
public final class ImageFileUtils {

    private ImageFileUtils() {
    }

    /**
     * Try-with-resources closes the stream on every outcome. An IOException from opening the path
     * (for example a missing folder), writing or closing becomes false, as does compress returning
     * false.
     */
    public static boolean saveToFile(Bitmap bitmap, String path) {
        try (OutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static boolean saveToPublicDirectory(Context context, Bitmap bitmap, String fileName) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + ImageEditor.getInstance().getSaveDirName());
        ContentResolver resolver = context.getContentResolver();
        // insert creates the gallery entry before any bytes exist. A null result means nothing was
        // created, so there is nothing to remove.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return false;
        }
        try (OutputStream out = resolver.openOutputStream(uri)) {
            if (out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached when no stream could be opened, compress failed or an IOException was thrown.
        // Deleting the entry keeps an empty image row from being left in the shared folder.
        resolver.delete(uri, null, null);
        return false;
    }
}
