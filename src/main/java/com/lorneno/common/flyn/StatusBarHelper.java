package com.lorneno.common.flyn;

import android.app.Activity;
import android.view.View;

public class StatusBarHelper {
    /**
     * Light mode draws dark status-bar icons, for light backgrounds; off draws light icons.
     */
    public static void setLightMode(Activity activity, boolean light) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }
}
