// Stand-in for the NetEase NRTC engine (not served): a kind of compat source; a lower order wins.
package com.netease.nrtc.compat.source;

import com.netease.nrtc.compat.config.CompatConfig;

public class CompatType {
    public final String name;
    public final int order;
    public final CompatConfig config;

    public CompatType(String name, int order, CompatConfig config) {
        this.name = name;
        this.order = order;
        this.config = config;
    }
}
