package com.lorneno.talk.utils;

import com.lorneno.talk.R;

import java.util.Locale;

public class FileTypeUtils {
    /**
     * Icon for a file message: the picture icon for image files, the file icon otherwise.
     */
    public static int getFileIconRes(String fileName) {
        String name = fileName == null ? "" : fileName.toLowerCase(Locale.ROOT);
        String ext = name.substring(name.lastIndexOf('.') + 1);
        switch (ext) {
            case "jpg":
            case "jpeg":
            case "png":
            case "gif":
            case "bmp":
            case "webp":
                return R.drawable.icon_chat_image_new;
            default:
                return R.drawable.icon_send_file_new;
        }
    }
}
