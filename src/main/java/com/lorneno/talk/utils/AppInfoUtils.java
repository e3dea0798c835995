package com.lorneno.talk.utils;

/**
 * The account API's name for AppInfo.
 */
public class AppInfoUtils {
    public static AppInfo getInstance() {
        return AppInfo.getInstance();
    }
}
