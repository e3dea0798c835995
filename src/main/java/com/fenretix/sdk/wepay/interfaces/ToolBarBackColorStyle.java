package com.fenretix.sdk.wepay.interfaces;

import androidx.annotation.DrawableRes;

import com.fenretix.sdk.wepay.R;

/**
 * Colour of the toolbar's back arrow: AUTO picks black or white from the toolbar's background.
 */
public enum ToolBarBackColorStyle {
    AUTO(R.drawable.wepay_ic_back_black),
    BLACK(R.drawable.wepay_ic_back_black),
    WHITE(R.drawable.wepay_ic_back_white);

    private final int indicatorIcon;

    ToolBarBackColorStyle(@DrawableRes int indicatorIcon) {
        this.indicatorIcon = indicatorIcon;
    }

    @DrawableRes
    public int getIndicatorIcon() {
        return indicatorIcon;
    }
}
