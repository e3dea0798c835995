// Stand-in for the Alipay SDK's internal device info (not served; the vendor's class has only an
// obfuscated name). Apps cannot read IMEI/IMSI on current Android: the Android ID stands for the device
// and the subscriber id is empty.
package com.alipay.sdk.util;

import android.content.Context;
import android.provider.Settings;

public final class DeviceInfo {
    private final String androidId;

    private DeviceInfo(Context context) {
        androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static DeviceInfo getInstance(Context context) {
        return new DeviceInfo(context);
    }

    public String getImei() {
        return androidId == null ? "" : androidId;
    }

    public String getImsi() {
        return "";
    }
}
