/*
 * Declares the styling settings an app gives and the getters pages read: a custom loading dialog
 * class, the back arrow style with a luminance limit, and widget decorations by category.
 */
package com.fenretix.sdk.wepay.kernel.api;

import android.app.AlertDialog;
import android.content.Context;

import com.fenretix.sdk.wepay.interfaces.ToolBarBackColorStyle;
import com.fenretix.sdk.wepay.platform.decoration.WidgetCate;
import com.fenretix.sdk.wepay.platform.decoration.WidgetDecoration;

import java.util.List;

/** The look of the SDK's pages as the app sets it. */
public interface StyleApiService {

    AlertDialog getCustomLoading(Context context);

    float getLuminanceLimit();

    ToolBarBackColorStyle getToolBarBackColorStyle();

    WidgetDecoration getWidgetDecoration(WidgetCate widgetCate);

    /**
     * Takes a dialog class, while getCustomLoading returns a dialog for a given context.
     */
    void setCustomLoading(Class<? extends AlertDialog> clazz);

    void setToolBarBackImg(ToolBarBackColorStyle toolBarColorStyle);

    void setToolBarBackImg(ToolBarBackColorStyle toolBarColorStyle, float luminanceLimit);

    void setWidgetDecoration(List<? extends WidgetDecoration> styleDecorations);
}
