package common;

import android.os.Environment;

import java.io.File;

/**
 * Folder on external storage where the fingerprint payment files are kept.
 */
public final class StorageConfig {
    public static final String BASE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "soter" + File.separator;

    private StorageConfig() {
    }
}
