package com.fenretix.sdk.wepay.platform.decoration;

/** The kinds of widget whose colours an app can set. */
public enum WidgetCate {
    BUTTON,
    TITLE_BAR
}
