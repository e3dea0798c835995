package storage;

import android.content.Context;

import java.io.File;

/**
 * The app's cache folder: on external storage when mounted, else the internal one.
 */
public final class CacheDirUtils {

    private CacheDirUtils() {
    }

    public static String getCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath();
    }
}
