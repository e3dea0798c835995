/*
 * Forwards to SpUtils, so reads use the same preferences file: a missing int reads as 0 and a
 * missing list reads as empty.
 */
package com.lorneno.talk.utils;

import android.content.Context;

import java.util.List;

/**
 * The square screens' name for SpUtils.
 */
public class SPUtil {
    public static int getInt(Context context, String key) {
        return SpUtils.getInt(context, key);
    }

    public static <T> List<T> getList(Context context, String key, Class<T> cls) {
        return SpUtils.getList(context, key, cls);
    }
}
