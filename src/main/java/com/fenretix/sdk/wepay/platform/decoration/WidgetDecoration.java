package com.fenretix.sdk.wepay.platform.decoration;

/** Colours of one kind of widget, as "#RRGGBB" (or "#AARRGGBB") strings. */
public interface WidgetDecoration {

    WidgetCate getWidgetCate();

    String getBackgroundColor();

    String getTextColor();
}
