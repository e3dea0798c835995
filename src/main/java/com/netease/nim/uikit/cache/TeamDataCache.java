package com.netease.nim.uikit.cache;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the flags a group carries in its extension (remoteExt, a JSON object): "tag" "3" marks a
 * tribe (the tag the app's QR codes use for tribes), "prtopen" "1" marks member protection mode (the
 * value NimAccountApi.bindGroupPartner sets). Empty or malformed extensions have neither flag.
 */
public class TeamDataCache {
    private static final TeamDataCache INSTANCE = new TeamDataCache();

    public static TeamDataCache getInstance() {
        return INSTANCE;
    }

    public boolean isTribe(String extension) {
        return "3".equals(field(extension, "tag"));
    }

    public boolean isPMopen(String extension) {
        return "1".equals(field(extension, "prtopen"));
    }

    static String field(String json, String key) {
        if (TextUtils.isEmpty(json)) return null;
        try {
            return new JSONObject(json).optString(key, null);
        } catch (JSONException e) {
            return null;
        }
    }
}
