/*
 * Maps the device maker reported by Build to one of a few fixed strings the push setup uses, with
 * one fallback for all other makers.
 */
package com.selbelia.mpImSdk.Utils;

import android.os.Build;

/** Which phone maker's system this is, as the push service needs it. */
public class SystemUtils {
    public static String getSystemRom() {
        // A null maker becomes "" and falls to the default; lower-casing makes the match
        // case-insensitive.
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        // Several makers share one return value, and any maker not listed gives sys_other.
        switch (maker) {
            case "huawei":
            case "honor":
                return "sys_emui";
            case "oppo":
            case "oneplus":
            case "realme":
                return "sys_oppo";
            case "xiaomi":
            case "redmi":
                return "sys_miui";
            case "vivo":
                return "sys_vivo";
            default:
                return "sys_other";
        }
    }
}
