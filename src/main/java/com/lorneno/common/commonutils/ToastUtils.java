/*
 * Shows toasts on the application context from any thread. Every public method feeds one of two
 * private toast overloads, and the resource-id overload first turns the id into text. showLong and
 * showLongToast use the long duration, and all the others use the short one. Empty text, or a
 * missing app context, shows nothing.
 */
package com.lorneno.common.commonutils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.lorneno.common.baseapp.BaseApplication;

/**
 * Toasts on the application context, from any thread. The many names are the ones the screens
 * call; each shows one short or long toast.
 */
public class ToastUtils {
    /**
     * Bound to the main looper when the class loads, so posts from any thread run on the UI
     * thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * The context is fetched again when the runnable runs, not captured here.
     */
    private static void toast(CharSequence text, int duration) {
        if (TextUtils.isEmpty(text) || BaseApplication.getAppContext() == null) {
            return;
        }
        Runnable show = () -> Toast.makeText(BaseApplication.getAppContext(), text, duration).show();
        // On the main thread the toast shows at once, and from any other thread it is queued. So a
        // call from the UI thread appears before this method returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            MAIN.post(show);
        }
    }

    /**
     * The text is resolved here, so an empty string resource is skipped by the same emptiness
     * check.
     */
    private static void toast(int resId, int duration) {
        toast(BaseApplication.getAppContext().getText(resId), duration);
    }

    public static void showToast(CharSequence text) {
        toast(text, Toast.LENGTH_SHORT);
    }

    public static void showToast(int resId) {
        toast(resId, Toast.LENGTH_SHORT);
    }

    public static void show(CharSequence text) {
        toast(text, Toast.LENGTH_SHORT);
    }

    public static void show(int resId) {
        toast(resId, Toast.LENGTH_SHORT);
    }

    public static void showShort(CharSequence text) {
        toast(text, Toast.LENGTH_SHORT);
    }

    public static void showShort(int resId) {
        toast(resId, Toast.LENGTH_SHORT);
    }

    public static void showMessage(CharSequence text) {
        toast(text, Toast.LENGTH_SHORT);
    }

    public static void showText(CharSequence text) {
        toast(text, Toast.LENGTH_SHORT);
    }

    public static void showShortText(CharSequence text) {
        toast(text, Toast.LENGTH_SHORT);
    }

    public static void showToastText(CharSequence text) {
        toast(text, Toast.LENGTH_SHORT);
    }

    public static void showTextToast(CharSequence text) {
        toast(text, Toast.LENGTH_SHORT);
    }

    public static void showError(CharSequence text) {
        toast(text, Toast.LENGTH_SHORT);
    }

    public static void showErrorToast(CharSequence text) {
        toast(text, Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        toast(text, Toast.LENGTH_LONG);
    }

    public static void showLongToast(CharSequence text) {
        toast(text, Toast.LENGTH_LONG);
    }

    public static void showToastRes(int resId) {
        toast(resId, Toast.LENGTH_SHORT);
    }

    public static void showRes(int resId) {
        toast(resId, Toast.LENGTH_SHORT);
    }

    public static void showMessageRes(int resId) {
        toast(resId, Toast.LENGTH_SHORT);
    }

    public static void showToastResId(int resId) {
        toast(resId, Toast.LENGTH_SHORT);
    }

    public static void showResToast(int resId) {
        toast(resId, Toast.LENGTH_SHORT);
    }

    public static void showShortRes(int resId) {
        toast(resId, Toast.LENGTH_SHORT);
    }

    public static void showSuccess(int resId) {
        toast(resId, Toast.LENGTH_SHORT);
    }
}
