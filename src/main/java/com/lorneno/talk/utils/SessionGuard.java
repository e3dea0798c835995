package com.lorneno.talk.utils;

import android.text.TextUtils;

import com.netease.nim.uikit.UserCache;

/**
 * Guards wallet actions that need a signed-in session: check lets the action run when there is
 * one and reports onFailed otherwise.
 */
public class SessionGuard {
    private static final SessionGuard INSTANCE = new SessionGuard();

    public interface SessionCallback {
        default void onSuccess() {
        }

        default void onVerified() {
        }

        default void onCancel() {
        }

        default void onFailed() {
        }
    }

    public static SessionGuard getInstance() {
        return INSTANCE;
    }

    public boolean check(SessionCallback callback) {
        if (!TextUtils.isEmpty(UserCache.getAccount())) {
            return true;
        }
        if (callback != null) {
            callback.onFailed();
        }
        return false;
    }

    public boolean checkSession(SessionCallback callback) {
        return check(callback);
    }

    /**
     * A failed wallet request: the callback, when given, learns that the action failed.
     */
    public void handleErrorCode(String code, SessionCallback callback) {
        if (!TextUtils.isEmpty(code) && callback != null) {
            callback.onFailed();
        }
    }
}
