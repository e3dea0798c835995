/*
 * Holds UI style settings for the SDK: the decoration for each widget category, the dialog class
 * used for loading, and the toolbar back-color style with its luminance limit. The three scalar
 * settings sit in Delegates wrappers, and the setters write to them. getCustomLoading builds the
 * configured dialog class by reflection and falls back to LoadingDialog whenever that fails.
 * Decorations start with defaults for BUTTON and TITLE_BAR, and setWidgetDecoration replaces
 * entries by category.
 */
package com.fenretix.sdk.wepay.kernel.api;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Pair;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.fenretix.sdk.wepay.interfaces.ToolBarBackColorStyle;
import com.fenretix.sdk.wepay.platform.LoadingDialog;
import com.fenretix.sdk.wepay.platform.decoration.WidgetCate;
import com.fenretix.sdk.wepay.platform.decoration.WidgetDecoration;
import com.fenretix.sdk.wepay.platform.decoration.impl.WidgetDecorationImpl;
import com.fenretix.utils.extentions.ListX;
import com.fenretix.utils.extentions.MapX;
import com.fenretix.utils.property.Delegates;

import java.lang.reflect.Constructor;
import java.util.List;
import java.util.Map;

public final class StyleApiServiceImpl implements StyleApiService {
    /**
     * Keyed by widget category. setWidgetDecoration overwrites entries here in place.
     */
    private final Map<WidgetCate, WidgetDecoration> mStyleDecorationMap;
    private final Delegates<Class<? extends AlertDialog>> mLoadingClassDelegate;
    private final Delegates<ToolBarBackColorStyle> mToolBarBackColorStyleDelegate;
    private final Delegates<Float> mLuminanceLimitDelegate;

    {
        mStyleDecorationMap = MapX.toMap(
                new Pair<>(WidgetCate.BUTTON, new WidgetDecorationImpl(WidgetCate.BUTTON)),
                new Pair<>(WidgetCate.TITLE_BAR, new WidgetDecorationImpl(WidgetCate.TITLE_BAR))
        );

        mLoadingClassDelegate = new Delegates<>(LoadingDialog.class, (oldValue, newValue) -> oldValue != newValue);
        mToolBarBackColorStyleDelegate = new Delegates<>(ToolBarBackColorStyle.AUTO, (oldValue, newValue) -> oldValue != newValue);
        // Starts at 0.618. The predicate is true only for a different value within 0 to 1, so 1.5
        // or -0.2 fails it.
        mLuminanceLimitDelegate = new Delegates<>(0.618f, (oldValue, newValue) -> !oldValue.equals(newValue) && newValue >= 0 && newValue <= 1);
    }

    @Override
    public AlertDialog getCustomLoading(Context context) {
        AlertDialog alertDialog = null;
        try {
            // Needs a constructor that takes exactly one Context. A class with only a no-argument
            // constructor throws NoSuchMethodException here.
            Constructor<? extends AlertDialog> ctor = mLoadingClassDelegate.getValue().getDeclaredConstructor(Context.class);
            // Makes non-public constructors callable.
            ctor.setAccessible(true);
            alertDialog = ctor.newInstance(context);
            ctor.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return alertDialog == null ? new LoadingDialog(context) : alertDialog;
    }

    @Override
    public float getLuminanceLimit() {
        return mLuminanceLimitDelegate.getValue();
    }

    @Override
    public ToolBarBackColorStyle getToolBarBackColorStyle() {
        return mToolBarBackColorStyleDelegate.getValue();
    }

    @Override
    public WidgetDecoration getWidgetDecoration(WidgetCate widgetCate) {
        // Returns null for a category that has no entry in the map.
        return mStyleDecorationMap.get(widgetCate);
    }

    @Override
    public void setCustomLoading(@NonNull Class<? extends AlertDialog> clazz) {
        mLoadingClassDelegate.setValue(clazz);
    }

    @Override
    public void setToolBarBackImg(@NonNull ToolBarBackColorStyle toolBarColorStyle) {
        mToolBarBackColorStyleDelegate.setValue(toolBarColorStyle);
    }

    @Override
    public void setToolBarBackImg(ToolBarBackColorStyle toolBarColorStyle, @FloatRange(from = 0, to = 1) float luminanceLimit) {
        // Both delegates are set on their own. A luminance outside 0 to 1 fails its check while
        // the style still goes through.
        mToolBarBackColorStyleDelegate.setValue(toolBarColorStyle);
        mLuminanceLimitDelegate.setValue(luminanceLimit);
    }

    @Override
    public void setWidgetDecoration(@NonNull List<? extends WidgetDecoration> styleDecorations) {

        // Null entries are dropped, and each remaining decoration is keyed by its own category.
        Map<WidgetCate, ? extends WidgetDecoration> map = MapX.associateBy(ListX.filterNotNull(styleDecorations), WidgetDecoration::getWidgetCate);
        // If no usable decorations are supplied, the existing map stays as it is.
        if (!map.isEmpty()) {
            mStyleDecorationMap.putAll(map);
        }

    }
}
