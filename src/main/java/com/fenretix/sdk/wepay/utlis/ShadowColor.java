package com.fenretix.sdk.wepay.utlis;

import android.graphics.Color;

/** Dim behind the SDK's dialog screens: none or half black. */
public enum ShadowColor {
    P0(Color.TRANSPARENT),
    P50(0x80000000);

    private final int color;

    ShadowColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
