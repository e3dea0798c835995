// Stand-in for the NetEase NRTC engine (not served): the engine's built-in compat values (none here).
package com.netease.nrtc.compat.source;

public class BuiltinCompat extends CompatSource {
    public BuiltinCompat(CompatType type) {
        super(type);
    }
}
