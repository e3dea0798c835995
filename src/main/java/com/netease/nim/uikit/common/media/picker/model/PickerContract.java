package com.netease.nim.uikit.common.media.picker.model;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/** How the picker hands its pictures back: a list of PhotoInfo in the result Intent. */
public class PickerContract {
    private static final String EXTRA_PHOTO_LIST = "photo_list";

    public static Intent makeDataIntent(ArrayList<PhotoInfo> photos) {
        return new Intent().putExtra(EXTRA_PHOTO_LIST, photos);
    }

    @SuppressWarnings("unchecked")
    public static List<PhotoInfo> getPhotos(Intent intent) {
        return intent == null ? null : (List<PhotoInfo>) intent.getSerializableExtra(EXTRA_PHOTO_LIST);
    }
}
