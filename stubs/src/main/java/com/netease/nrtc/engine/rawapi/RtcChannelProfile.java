// Stand-in for the NetEase NRTC engine (not served): audio channel profiles.
package com.netease.nrtc.engine.rawapi;

public final class RtcChannelProfile {
    public static final int NORMAL = 0;
    public static final int HIGH_QUALITY = 1;

    private RtcChannelProfile() {
    }

    public static String toString(int profile) {
        switch (profile) {
            case NORMAL:
                return "NORMAL";
            case HIGH_QUALITY:
                return "HIGH_QUALITY";
            default:
                return "UNKNOWN(" + profile + ")";
        }
    }
}
