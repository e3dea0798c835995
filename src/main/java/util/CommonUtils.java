/*
 * Static helpers for streams, screen metrics, dialogs and bitmaps. saveBitmap ties several
 * together. It names the file from a timestamp. On API 29 and above it calls
 * ImageFileUtils.saveToPublicDirectory and derives the DCIM path with getPublicFilePath. Below
 * that it builds a path under external storage with getExternalFilePath and writes there with
 * ImageFileUtils.saveToFile.
 */
package util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;

import com.vachel.editor.ImageEditor;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CommonUtils {

    /**
     * Skips a null array and null entries; an IOException on one closeable is printed and the rest
     * are still closed.
     */
    public static void closeQuietly(Closeable... closeables) {
        if (closeables == null){
            return;
        }
        for (Closeable closeable : closeables) {
            try {
                if (closeable != null) {
                    closeable.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void copyStream(InputStream input, OutputStream output) throws IOException {
        // Copies in 4 KB chunks until read returns -1, and neither stream is closed or flushed
        // here.
        byte[] buffer = new byte[4096];

        int read;
        while((read = input.read(buffer)) != -1) {
            output.write(buffer, 0, read);
        }

    }
    /**
     * dp转px
     */
    public static int dpToPx(Context context, float dpVal) {
        // Adding 0.5 before truncation rounds to the nearest pixel, e.g. 10 dp at density 2.625
        // gives 26.25 + 0.5 = 26.75, which becomes 26 px.
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    /**
     * 关闭正在显示的Dialog
     */
    public static boolean dismissDialog(Dialog dialog) {
        // Returns whether a dismiss happened, and a null or hidden dialog is left alone.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            return true;
        }
        return false;
    }

    private static String generateTimeStamp(){
        // Produces local-time text in the yyyyMMdd_HHmmss pattern, so two saves in the same second
        // get the same file name.
        SimpleDateFormat formatter =
                new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
        return formatter.format(new Date());
    }
    /* 获取外部存储中的保存路径，目录不存在时创建 */
    public static String getExternalFilePath(Context context,String fileName) {
        // The folder name comes from the editor's configured save directory under external
        // storage, and the folder is created before the path is returned.
        File rootPath = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+ ImageEditor.getInstance().getSaveDirName());
        if (!rootPath.exists()){
            rootPath.mkdirs();
        }
        return rootPath.getAbsolutePath()+ File.separator+fileName;
    }
    /**Android 10 及以上保存在 DCIM 目录 */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static String getPublicFilePath(String fileName){
        // Builds the path only; no folder is created and nothing checks that the file exists.
        File savedFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)+File.separator+ ImageEditor.getInstance().getSaveDirName()+File.separator+fileName);
        return savedFile.getPath();
    }
    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // A missing window service or display yields 0 rather than an exception.
        if (wm == null || wm.getDefaultDisplay() == null) {
            return 0;
        }
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }
    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        if (wm == null || wm.getDefaultDisplay() == null) {
            return 0;
        }
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
    /**
     * 回收bitmap
     */
    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled())
            bitmap.recycle();
    }
    /**
     * 保存图片到文件夹裡面，失败时返回空字符串
     */
    public static String saveBitmap(Context context, Bitmap bmp) {
        // On API 29 and above the returned path is computed apart from the save call, so it shows
        // where the file is expected, not a location reported by saveToPublicDirectory.
        String fileName = "image_" + generateTimeStamp() + ".jpg";
        boolean saveResult;
        String savedPath;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10（API 29）及以上保存到公共目录
            saveResult = ImageFileUtils.saveToPublicDirectory(context, bmp, fileName);
            savedPath = getPublicFilePath(fileName);
        } else {
            savedPath = getExternalFilePath(context,fileName);
            saveResult = ImageFileUtils.saveToFile(bmp, savedPath);
        }
        // Whichever branch ran, a failed save discards the path that was built.
        if(!saveResult){
            savedPath = "";
        }
        return savedPath;
    }
}
