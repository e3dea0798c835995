/*
 * Collects values that describe the device: its Android id, the maker and model from AppInfo, the
 * OS release and the language.
 */
package com.lorneno.talk.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.util.Locale;

public class DeviceIdUtil {
    /** The device's Android id, or "" when it has none. */
    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getDeviceName() {
        return AppInfo.getInstance().getDeviceName();
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getLanguage() {
        // Only the language code, such as "en", without the region.
        return Locale.getDefault().getLanguage();
    }
}
