// Stand-in for the face-verify SDK's event reporter (the SDK is not served): there is no report
// service here, so events only go to the Android log.
package com.tencent.cloud.huiyansdkface.facelight.common;

import android.content.Context;
import android.util.Log;

import java.util.Properties;

public class EventReporter {

    private static final EventReporter INSTANCE = new EventReporter();

    public static EventReporter getInstance() {
        return INSTANCE;
    }

    public void reportEvent(Context context, String eventId, String label, Properties properties) {
        Log.i("EventReporter", eventId + (label != null ? " " + label : ""));
    }
}
