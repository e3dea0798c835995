package com.netease.nim.uikit.common.media.picker.model;

import android.content.Intent;
import android.text.TextUtils;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * How the picker hands its pictures back: a list of PhotoInfo in the result Intent. PictureSelector
 * answers with its own LocalMedia list instead, which getPhotos reads as PhotoInfo too.
 */
public class PickerContract {
    private static final String EXTRA_PHOTO_LIST = "photo_list";

    public static Intent makeDataIntent(ArrayList<PhotoInfo> photos) {
        return new Intent().putExtra(EXTRA_PHOTO_LIST, photos);
    }

    @SuppressWarnings("unchecked")
    public static List<PhotoInfo> getPhotos(Intent intent) {
        if (intent != null && intent.hasExtra(PictureConfig.EXTRA_RESULT_SELECTION)) {
            List<PhotoInfo> photos = new ArrayList<>();
            for (LocalMedia media : PictureSelector.obtainMultipleResult(intent)) {
                photos.add(new PhotoInfo(TextUtils.isEmpty(media.getCutPath()) ? media.getRealPath() : media.getCutPath()));
            }
            return photos;
        }
        return intent == null ? null : (List<PhotoInfo>) intent.getSerializableExtra(EXTRA_PHOTO_LIST);
    }
}
