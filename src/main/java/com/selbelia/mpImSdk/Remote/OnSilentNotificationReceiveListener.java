package com.selbelia.mpImSdk.Remote;

import com.selbelia.mpImSdk.Bean.SilentNotificationBean;

/** A silent notification received while online. */
public interface OnSilentNotificationReceiveListener {
    void OnReceiveNotification(SilentNotificationBean notification);
}
