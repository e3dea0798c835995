package com.fenretix.sdk.wepay.platform.app.delegate;

import android.widget.TextView;

import com.fenretix.sdk.wepay.platform.decoration.impl.WidgetDecorationDelegate;

/** The toolbar of a full-screen SDK page. */
public interface WbxSupportBarActivityDelegate {

    TextView getLabelTextView();

    WidgetDecorationDelegate getToolbarDecoration();

    int getToolbarTopPadding();

    /** True while the page is resumed, so taps may start business steps. */
    boolean isAllowBizAccessing();
}
