// Stand-in for the Alipay SDK's internal terminal id store (not served; the vendor's class has only an
// obfuscated name): keeps the terminal id and key per device in the app's private preferences.
package com.alipay.sdk.tid;

import android.content.Context;
import android.content.SharedPreferences;

public class TidDbHelper {
    private SharedPreferences prefs;

    public TidDbHelper(Context context) {
        prefs = context.getSharedPreferences("alipay_sdk_tid", Context.MODE_PRIVATE);
    }

    public void saveTid(String imei, String imsi, String tid, String key) {
        String device = imei + "|" + imsi;
        prefs.edit().putString(device + ".tid", tid).putString(device + ".key", key).apply();
    }

    public void close() {
        prefs = null;
    }
}
