// Stand-in for the voice/video call engine (WebRTC rooms): no RTC engine runs here, so a call
// request is logged and not placed.
package com.lorneno.talk.webrtc.helper;

import androidx.fragment.app.FragmentActivity;

import com.lorneno.common.commonutils.LogUtils;

/**
 * Entry point of one-to-one calls: connectRoom(activity, target, room id, command-line run,
 * video, request code, ...) joins the call room for target.
 */
public class WebRtcHelper {
    private static final WebRtcHelper instance = new WebRtcHelper();

    public static WebRtcHelper getInstance() {
        return instance;
    }

    public void connectRoom(FragmentActivity activity, String target, String roomId, boolean commandLineRun,
                            boolean videoCall, int requestCode, boolean createRoom, boolean newChat) {
        LogUtils.logDebugTagged("WebRtcHelper", "no call engine: " + (videoCall ? "video" : "voice") + " call to " + target + " not placed");
    }
}
