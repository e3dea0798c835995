package com.fenretix.permissions;

import java.lang.reflect.Method;

/** Traits of the vendor system the app runs on. */
public class RomTrait {

    /**
     * MIUI sets the system property ro.miui.ui.version.name.
     */
    public static boolean isMiui() {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            String name = (String) get.invoke(null, "ro.miui.ui.version.name");
            return name != null && !name.isEmpty();
        } catch (Exception e) {
            return false;
        }
    }
}
