/*
 * Copies one file to another path and tells the caller the outcome by number: -1 means the source
 * was missing or the copy failed.
 */
package com.netease.nim.uikit.common.util.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class AttachmentStore {

    /** Copies a file, creating the target's folder; returns the bytes copied or -1 on failure. */
    public static long copy(String srcPath, String dstPath) {
        File src = new File(srcPath);
        File dst = new File(dstPath);
        if (!src.isFile()) return -1;
        // Same path: nothing is copied, and the current size is returned.
        if (src.equals(dst)) return src.length();
        File parent = dst.getParentFile();
        if (parent != null) parent.mkdirs();
        try {
            // An existing target file is overwritten.
            Files.copy(src.toPath(), dst.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return dst.length();
        } catch (IOException e) {
            return -1;
        }
    }
}
