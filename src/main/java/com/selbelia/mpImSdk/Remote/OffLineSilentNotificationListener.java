/*
 * Receives silent notifications as a list per call; there is no failure method, so errors never
 * reach it.
 */
package com.selbelia.mpImSdk.Remote;

import com.selbelia.mpImSdk.Bean.SilentNotificationBean;
import java.util.List;

/** Silent notifications kept while offline. */
public interface OffLineSilentNotificationListener {
    void onReceiveSilentNotification(List<SilentNotificationBean> notifications);
}
