/*
 * Each value is read fresh on every call, from the application context BaseApplication holds or
 * from Build; the single instance keeps no state of its own.
 */
package com.lorneno.talk.utils;

import android.content.Context;
import android.os.Build;

import com.lorneno.common.baseapp.BaseApplication;

/**
 * The app's package and version and the device model, sent with account requests.
 */
public class AppInfo {
    private static final AppInfo INSTANCE = new AppInfo();

    public static AppInfo getInstance() {
        return INSTANCE;
    }

    public String getPackageName() {
        return BaseApplication.getAppContext().getPackageName();
    }

    public String getVersionName() {
        Context context = BaseApplication.getAppContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** Maker and model, e.g. "Google Pixel 7". */
    public String getDeviceName() {
        String model = Build.MODEL == null ? "" : Build.MODEL;
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
        // The maker is left out when the model already starts with it, ignoring case: "samsung"
        // with "SAMSUNG SM-G991" gives the model alone. An empty maker always matches, so only the
        // model is returned.
        return model.toLowerCase().startsWith(maker.toLowerCase()) ? model : (maker + " " + model).trim();
    }
}
