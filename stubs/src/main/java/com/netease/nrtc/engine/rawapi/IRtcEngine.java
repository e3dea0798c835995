// Stand-in for the NetEase NRTC engine (not served): there is no RTC engine here, only its version.
package com.netease.nrtc.engine.rawapi;

public interface IRtcEngine {
    static String versionName() {
        return "4.4.0";
    }
}
