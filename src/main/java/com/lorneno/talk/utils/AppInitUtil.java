package com.lorneno.talk.utils;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.lorneno.common.baseapp.BaseApplication;

/**
 * Start-up of the helper libraries that need the application (AndroidUtilCode).
 */
public class AppInitUtil {
    public static void init() {
        Utils.init((Application) BaseApplication.getAppContext());
    }
}
