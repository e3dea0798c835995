/*
 * Decodes image bytes into a Bitmap and saves it as an 80-quality JPEG under the external storage
 * directory, in a folder named after the app's package plus "image". The file is named
 * sharePicture followed by the current time in milliseconds. saveImageToFile returns the saved
 * file's absolute path, or an empty string when the bytes don't decode or writing throws
 * IOException.
 */
package image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageSharer {

    public static String saveImageToFile(Context context, byte[] imageBytes) {
        String path = Environment.getExternalStorageDirectory().getPath() + "/" + context.getPackageName() + "/" + "image" ;
        String name = "";
        Bitmap tmpBitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        if (null != tmpBitmap) {
            try {
                name = writeJpeg(tmpBitmap, path, "sharePicture" + System.currentTimeMillis() + ".jpg");
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        return name;
    }

    /**
     * Creates the folder if needed, then compresses into a buffered stream and flushes and closes
     * it before returning the absolute path.
     */
    private static String writeJpeg(Bitmap bitmap, String path, String name) throws IOException {
        File folderDir = new File(path);
        if (!folderDir.exists()) {
            folderDir.mkdirs();
        }
        File file = new File(path, name);
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
        bos.flush();
        bos.close();
        return file.getAbsolutePath();
    }
}
