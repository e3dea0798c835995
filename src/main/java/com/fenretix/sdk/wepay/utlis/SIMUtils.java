package com.fenretix.sdk.wepay.utlis;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Collections;
import java.util.List;

/** Facts of the SIM card reported with a failed request. */
public final class SIMUtils {
    private SIMUtils() {
    }

    public static List<String> getProviderNameList(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = tm == null ? null : tm.getSimOperatorName();
        return name == null || name.isEmpty() ? Collections.emptyList() : Collections.singletonList(name);
    }

    /** The SIM's phone number; "" without the permission or a number. */
    public static String getMainPhoneNumber(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String number = tm == null ? null : tm.getLine1Number();
            return number == null ? "" : number;
        } catch (SecurityException e) {
            return "";
        }
    }
}
