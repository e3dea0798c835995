package com.fenretix.sdk.wepay.platform.decoration.impl;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.fenretix.sdk.wepay.platform.decoration.WidgetDecoration;

/**
 * Turns a decoration's colour strings into what a view takes; a colour that does not parse gives
 * white background and black text.
 */
public class WidgetDecorationDelegate {

    private final WidgetDecoration decoration;

    public WidgetDecorationDelegate(WidgetDecoration decoration) {
        this.decoration = decoration;
    }

    public Drawable getBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(parse(decoration.getBackgroundColor(), Color.WHITE));
        return drawable;
    }

    public int getTextColor() {
        return parse(decoration.getTextColor(), Color.BLACK);
    }

    private static int parse(String color, int fallback) {
        try {
            return Color.parseColor(color);
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
