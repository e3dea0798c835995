/*
 * Base class of the tracker's services, with a helper that starts a given subclass by explicit
 * intent from any context.
 */
package com.fenretix.sdk.tracker.kernel;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

/** Base of the tracker's services. */
public abstract class BaseTrackService extends Service {

    public static void startService(Context context, Class<? extends BaseTrackService> service) {
        context.startService(new Intent(context, service));
    }
}
