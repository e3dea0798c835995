// Stand-in for the NetEase NRTC engine (not served): values set at run time, ahead of all other sources.
package com.netease.nrtc.compat.source;

import java.util.Map;

public class OverwriteCompat extends CompatSource {
    public static final String KEY_LEVEL = "compat_level";

    public OverwriteCompat(CompatType type) {
        super(type);
    }

    public void setLevel(int level) {
        values.put(KEY_LEVEL, level);
    }

    public void putAll(Map<String, ?> overrides) {
        values.putAll(overrides);
    }
}
