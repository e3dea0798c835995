/*
 * Maps a file name's extension, compared in lower case, to one of the file-type drawables; any
 * extension not listed gets the unknown icon.
 */
package com.netease.nim.uikit.file;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.util.file.FileUtil;

import java.util.Locale;

/** The icon of a file by the extension of its name. */
public class FileIcons {

    public static int disposeFileType(String fileName) {
        // Lower-casing first lets "Report.PDF" match "pdf" and "Song.MP3" match "mp3".
        switch (FileUtil.getExtensionName(fileName).toLowerCase(Locale.ROOT)) {
            case "doc": case "docx": return R.drawable.file_ic_doc;
            case "xls": case "xlsx": case "csv": return R.drawable.file_ic_xls;
            case "ppt": case "pptx": return R.drawable.file_ic_ppt;
            case "pdf": return R.drawable.file_ic_pdf;
            case "zip": case "rar": case "7z": case "gz": case "tar": return R.drawable.file_ic_zip;
            case "txt": case "log": case "md": return R.drawable.file_ic_txt;
            case "jpg": case "jpeg": case "png": case "gif": case "bmp": case "webp": return R.drawable.file_ic_image;
            case "mp4": case "3gp": case "avi": case "mkv": case "mov": case "rmvb": return R.drawable.file_ic_video;
            case "mp3": case "wav": case "aac": case "amr": case "m4a": case "flac": return R.drawable.file_ic_audio;
            default: return R.drawable.file_ic_unknown;
        }
    }
}
