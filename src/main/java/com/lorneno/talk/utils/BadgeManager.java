package com.lorneno.talk.utils;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;

/**
 * The unread count on the launcher icon. Android shows it from the app's notifications, so a
 * count of 0 clears them.
 */
public class BadgeManager {
    private static final BadgeManager INSTANCE = new BadgeManager();

    public static BadgeManager getInstance() {
        return INSTANCE;
    }

    public void updateBadgeCount(Activity activity, int count) {
        if (count <= 0) {
            NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm != null) {
                nm.cancelAll();
            }
        }
    }
}
