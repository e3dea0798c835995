/*
 * Reads and writes three booleans in a private preferences file named lornenoNotify, opened
 * through the context that UserCache returns. Each getter falls back to true when its key was
 * never written. Setters use apply(), so the disk write runs in the background while a later read
 * already sees the new value.
 */
package com.lorneno.talk.ui.personal.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.netease.nim.uikit.UserCache;

/**
 * The new-message alert switches (alert, sound, vibrate), kept on the device. All are on until
 * the user turns them off.
 */
public class NotifyPreferences {

    /**
     * These key strings are what is stored, so renaming one makes a saved choice unreadable and
     * the switch falls back to on.
     */
    private static final String KEY_NOTICE = "notice_enabled";
    private static final String KEY_SOUND = "sound_enabled";
    private static final String KEY_SHAKE = "shake_enabled";

    public static boolean isNoticeEnabled() {
        return getPrefs().getBoolean(KEY_NOTICE, true);
    }

    public static void setNoticeEnabled(boolean enabled) {
        getPrefs().edit().putBoolean(KEY_NOTICE, enabled).apply();
    }

    public static boolean isSoundEnabled() {
        return getPrefs().getBoolean(KEY_SOUND, true);
    }

    public static void setSoundEnabled(boolean enabled) {
        getPrefs().edit().putBoolean(KEY_SOUND, enabled).apply();
    }

    public static boolean isShakeEnabled() {
        return getPrefs().getBoolean(KEY_SHAKE, true);
    }

    public static void setShakeEnabled(boolean enabled) {
        getPrefs().edit().putBoolean(KEY_SHAKE, enabled).apply();
    }

    private static SharedPreferences getPrefs() {
        return UserCache.getContext().getSharedPreferences("lornenoNotify", Context.MODE_PRIVATE);
    }
}
