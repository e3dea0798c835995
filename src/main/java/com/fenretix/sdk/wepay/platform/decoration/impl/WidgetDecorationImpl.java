package com.fenretix.sdk.wepay.platform.decoration.impl;

import com.fenretix.sdk.wepay.platform.decoration.WidgetCate;
import com.fenretix.sdk.wepay.platform.decoration.WidgetDecoration;

/**
 * The colours of one kind of widget; without colours, the SDK's own (blue buttons with white
 * text, white title bar with black text).
 */
public class WidgetDecorationImpl implements WidgetDecoration {

    private final WidgetCate widgetCate;
    private final String backgroundColor;
    private final String textColor;

    public WidgetDecorationImpl(WidgetCate widgetCate) {
        this(widgetCate, widgetCate == WidgetCate.BUTTON ? "#3F7DF5" : "#FFFFFF",
                widgetCate == WidgetCate.BUTTON ? "#FFFFFF" : "#000000");
    }

    public WidgetDecorationImpl(WidgetCate widgetCate, String backgroundColor, String textColor) {
        this.widgetCate = widgetCate;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
    }

    @Override
    public WidgetCate getWidgetCate() {
        return widgetCate;
    }

    @Override
    public String getBackgroundColor() {
        return backgroundColor;
    }

    @Override
    public String getTextColor() {
        return textColor;
    }
}
