// Stand-in for the NetEase NRTC engine (not served): the compat settings' source address and keys, and
// the values each gray-release level puts ahead of all sources.
package com.netease.nrtc.compat;

import java.util.Collections;
import java.util.Map;

public final class CompatConstants {
    public static final String COMPAT_URL = System.getProperty("talk.nrtc.compat", "http://127.0.0.1/nrtc/compat");
    public static final Map<String, Object> GRAY_LEVEL_ZERO = Collections.singletonMap("gray_level", 0);
    public static final Map<String, Object> GRAY_LEVEL_ONE = Collections.singletonMap("gray_level", 1);

    private CompatConstants() {
    }

    /** A compat setting: its name in the sources; a disabled key is never read. */
    public static final class Key {
        public final String key;
        public final boolean disabled;

        public Key(String key, boolean disabled) {
            this.key = key;
            this.disabled = disabled;
        }
    }
}
