package com.lorneno.common.commonutils;

/**
 * Short toasts for the square screens; the same toasts as ToastUtils.
 */
public class ToastUtil {
    public static void showToast(CharSequence text) {
        ToastUtils.showToast(text);
    }

    public static void showToast(int resId) {
        ToastUtils.showToast(resId);
    }
}
