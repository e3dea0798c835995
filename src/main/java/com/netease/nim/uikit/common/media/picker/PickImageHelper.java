package com.netease.nim.uikit.common.media.picker;

import android.app.Activity;
import android.content.Context;

import com.netease.nim.uikit.common.media.picker.activity.PickImageActivity;
import com.netease.nim.uikit.common.util.string.StringUtil;

import app.config.AppConfig;

import java.io.File;

/** Opens the album picker for a screen, with the choices of a PickImageOption. */
public class PickImageHelper {

    public static class PickImageOption {
        public boolean multiSelect = true;
        public int multiSelectMaxCount = 9;
        /** Crop the picked picture to a square; the result then comes back as "file_path". */
        public boolean crop = false;
        public int cropOutputImageWidth = 720;
        public int cropOutputImageHeight = 720;
        /** Where a taken or cropped picture is written. */
        public String outputPath = new File(AppConfig.IMAGE_CACHE_PATH, StringUtil.get32UUID() + ".jpg").getPath();
    }

    /** The result arrives in the activity's onActivityResult under requestCode. */
    public static void pickImage(Context context, int requestCode, PickImageOption option) {
        PickImageActivity.start((Activity) context, requestCode, PickImageActivity.FROM_LOCAL, option.outputPath,
                option.multiSelect && !option.crop, option.multiSelectMaxCount, true, option.crop,
                option.cropOutputImageWidth, option.cropOutputImageHeight);
    }
}
