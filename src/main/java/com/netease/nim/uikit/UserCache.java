/*
 * Holds static session state: the application context, the current account, a user ID and a
 * main-task launching flag. Setting the account also passes it to NimUIKit. The user ID is read
 * lazily from UserPrefs whenever the cached value is null or empty.
 */
package com.netease.nim.uikit;

import android.content.Context;
import android.text.TextUtils;

import com.lorneno.talk.ui.nim.UserPrefs;

public class UserCache {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        // Keeps the application context rather than the one passed in, so the static field never
        // holds on to an Activity.
        UserCache.context = context.getApplicationContext();
    }

    private static String account;

    public static String getAccount() {
        return account;
    }
    public static void setAccount(String account) {
        UserCache.account = account;
        NimUIKit.setAccount(account);
    }

    public static void clear() {
        // Only the account is reset here; the context, user ID and launching flag keep their
        // values.
        account = null;
    }

    private static String mUserID;

    public static String getmUserID() {
        if (TextUtils.isEmpty(mUserID)) {
            mUserID = UserPrefs.getId();
        }
        return mUserID;
    }

    public static void setmUserID(String mUserID) {
        UserCache.mUserID = mUserID;
    }

    private static boolean mainTaskLaunching;

    public static boolean isMainTaskLaunching() {
        return mainTaskLaunching;
    }

    public static void setMainTaskLaunching(boolean mainTaskLaunching) {
        UserCache.mainTaskLaunching = mainTaskLaunching;
    }
}
