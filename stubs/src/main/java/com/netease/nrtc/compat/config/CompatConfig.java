// Stand-in for the NetEase NRTC engine (not served): where compat settings come from and the device
// tags, general to specific, that pick the sections of a settings document that apply.
package com.netease.nrtc.compat.config;

import java.util.ArrayList;
import java.util.List;

public class CompatConfig {
    public final String url;
    private List<String> matchTags = new ArrayList<>();

    public CompatConfig(String url) {
        this.url = url;
    }

    public void setMatchTags(List<String> tags) {
        matchTags = tags == null ? new ArrayList<>() : new ArrayList<>(tags);
    }

    public List<String> getMatchTags() {
        return matchTags;
    }
}
