package com.lorneno.talk.utils;

import com.lorneno.common.baseapp.BaseApplication;

import java.io.File;

/**
 * Where downloaded sticker packs live: one folder per pack under the app's files dir.
 */
public class StickerManager {
    private static final StickerManager INSTANCE = new StickerManager();

    public static StickerManager getInstance() {
        return INSTANCE;
    }

    public String getStickerDir() {
        File dir = new File(BaseApplication.getAppContext().getFilesDir(), "sticker");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
