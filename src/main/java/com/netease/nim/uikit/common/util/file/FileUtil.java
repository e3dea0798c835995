package com.netease.nim.uikit.common.util.file;

import com.netease.nim.uikit.common.util.string.MD5;

import java.util.Locale;

public class FileUtil {

    /** Lower-case hex MD5 of the file, or null when it can't be read. */
    public static String getFileMD5(String filePath) {
        return MD5.getStreamMD5(filePath);
    }

    /** Size for display: "512B", "1.50KB", "2.00MB", "1.00GB". */
    public static String formatFileSize(long size) {
        if (size < 1024) return size + "B";
        if (size < 1024 * 1024) return String.format(Locale.US, "%.2fKB", size / 1024.0);
        if (size < 1024L * 1024 * 1024) return String.format(Locale.US, "%.2fMB", size / (1024.0 * 1024));
        return String.format(Locale.US, "%.2fGB", size / (1024.0 * 1024 * 1024));
    }

    /** The part of the name after the last dot ("a.tar.gz" gives "gz"), or "" without one. */
    public static String getExtensionName(String filename) {
        if (filename == null) return "";
        int dot = filename.lastIndexOf('.');
        int slash = filename.lastIndexOf('/');
        return dot > slash && dot < filename.length() - 1 ? filename.substring(dot + 1) : "";
    }

    /** The name without its extension ("a.jpg" gives "a"). */
    public static String getFileNameNoEx(String filename) {
        if (filename == null) return null;
        int dot = filename.lastIndexOf('.');
        return dot > 0 ? filename.substring(0, dot) : filename;
    }

    /** The last path segment ("/x/y/a.jpg" gives "a.jpg"). */
    public static String getFileNameFromPath(String filepath) {
        if (filepath == null) return null;
        return filepath.substring(filepath.lastIndexOf('/') + 1);
    }
}
