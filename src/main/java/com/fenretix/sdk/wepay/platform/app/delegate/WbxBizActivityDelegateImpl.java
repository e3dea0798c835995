/*
 * Keeps the page from onActivityCreated to onActivityDestroyed. On onCallback it finds the page's
 * bundle delegate, turns its origin evoke code into an AuthType and reports the status and message
 * to EvokeResultMonitor. If the page, the bundle delegate, the origin code or the AuthType is
 * missing, nothing is reported, and a warning is logged unless allowNullCallback was called.
 */
package com.fenretix.sdk.wepay.platform.app.delegate;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenretix.sdk.wepay.interfaces.AuthType;
import com.fenretix.sdk.wepay.interfaces.Status;
import com.fenretix.sdk.wepay.kernel.api.ServiceManager;
import com.fenretix.sdk.wepay.kernel.biz.EvokeCode;
import com.fenretix.sdk.wepay.kernel.biz.EvokeResultMonitor;
import com.fenretix.sdk.wepay.platform.app.WbxBaseActivity;
import com.fenretix.sdk.wepay.platform.decoration.WidgetCate;
import com.fenretix.sdk.wepay.platform.decoration.impl.WidgetDecorationDelegate;
import com.fenretix.sdk.wepay.utlis.PLogUtil;

/**
 * Tells the app the result of the business a page belongs to, and dresses buttons in the
 * app's button colours.
 */
public class WbxBizActivityDelegateImpl extends WbxActivityLifecycleDelegateAdapter {

    private Activity activity;
    private boolean allowNullCallback;

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        this.activity = activity;
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Cleared so that a late onCallback finds no page and reports nothing.
        this.activity = null;
    }

    /** The page may have no business of its own; its results are then dropped quietly. */
    public void allowNullCallback() {
        allowNullCallback = true;
    }

    public void onCallback(Status status, String message) {
        WbxBundleActivityDelegate bundle = activity instanceof WbxBaseActivity
                ? ((WbxBaseActivity) activity).getDelegate(WbxBundleActivityDelegate.class) : null;
        EvokeCode origin = bundle == null ? null : bundle.getOriginEvokeCode();
        // The origin code, not the page's own step code, decides which business the result is
        // reported for.
        AuthType authType = origin == null ? null : origin.toAuthType();
        if (authType == null) {
            if (!allowNullCallback) PLogUtil.w("No business to report " + status + " to");
            return;
        }
        EvokeResultMonitor.getInstance().triggerOnEvokeResult(authType, status, message);
    }

    /** Enabled buttons get the app's button colours, disabled ones the same at half strength. */
    public void setButtonWidgetDecorationByEnable(Button button, boolean enable) {
        WidgetDecorationDelegate decoration = new WidgetDecorationDelegate(
                ServiceManager.getStyleApi().getWidgetDecoration(WidgetCate.BUTTON));
        // The style's button background must be a GradientDrawable, or this cast throws.
        GradientDrawable background = (GradientDrawable) decoration.getBackground();
        // Eight density-independent pixels in pixels, e.g. 20 px at density 2.5.
        background.setCornerRadius(8 * button.getResources().getDisplayMetrics().density);
        background.setAlpha(enable ? 255 : 128);
        button.setBackground(background);
        // Only the background fades; the text colour is the same whether the button is enabled or
        // not.
        button.setTextColor(decoration.getTextColor());
        button.setEnabled(enable);
    }
}
