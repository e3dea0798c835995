package com.fenretix.sdk.wepay.platform.app.delegate;

import android.animation.ObjectAnimator;

import com.fenretix.sdk.wepay.utlis.ShadowColor;

/** The see-through window of a dialog-like SDK page and the dim behind it. */
public interface WbxInvisibleActivityDelegate {

    ObjectAnimator getDecorViewBackgroundColorAnim(int[] colors);

    ShadowColor getShadowColor();

    /** Must be called before the page is created. */
    void setShadowColorBeginCreated(ShadowColor shadowColor);
}
