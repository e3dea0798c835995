// Stand-in for the NetEase NRTC engine (not served): the engine's global settings.
package com.netease.nrtc.engine.impl;

public final class EngineConfig {
    public static String appKey;
    /** 6 = TV, 256 = watch, anything else a phone. */
    public static int deviceType;
    public static int audioProfile;

    private EngineConfig() {
    }
}
