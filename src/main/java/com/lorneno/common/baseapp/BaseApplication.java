/*
 * Stores the running Application in a static field during onCreate for later static lookups.
 */
package com.lorneno.common.baseapp;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

/**
 * Application base that makes the process's application context reachable from anywhere.
 */
public abstract class BaseApplication extends Application {
    private static BaseApplication baseApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        // Until this runs, getAppContext returns null and getAppResources throws
        // NullPointerException.
        baseApplication = this;
    }

    public static Context getAppContext() {
        return baseApplication;
    }

    public static Resources getAppResources() {
        return baseApplication.getResources();
    }
}
