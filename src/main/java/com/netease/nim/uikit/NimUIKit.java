package com.netease.nim.uikit;

import android.content.Context;

/**
 * The UI kit's process-wide state: the application context (or a localized one set for the
 * chosen language) and the signed-in account.
 */
public class NimUIKit {
    private static Context context;
    private static Context localizedContext;
    private static String account;

    public static void init(Context context) {
        NimUIKit.context = context.getApplicationContext();
    }

    /** The localized context when one was set, else the application context. */
    public static Context getContext() {
        return localizedContext != null ? localizedContext : context;
    }

    public static void setLocalizedContext(Context localizedContext) {
        NimUIKit.localizedContext = localizedContext;
    }

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String account) {
        NimUIKit.account = account;
    }

    /** Forgets the signed-in account (logout). */
    public static void clearCache() {
        account = null;
    }
}
