package com.lorneno.talk.webrtc.helper;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.lorneno.talk.webrtc.CallActivity;

/**
 * Entry point of one-to-one calls: connectRoom(activity, target, room id, command-line run,
 * video, request code, ...) opens the call screen, which joins the call room for target.
 */
public class WebRtcHelper {
    private static final WebRtcHelper instance = new WebRtcHelper();

    public static WebRtcHelper getInstance() {
        return instance;
    }

    public void connectRoom(FragmentActivity activity, String target, String roomId, boolean commandLineRun,
                            boolean videoCall, int requestCode, boolean createRoom, boolean newChat) {
        activity.startActivityForResult(new Intent(activity, CallActivity.class)
                .putExtra("org.appspot.apprtc.ROOMID", roomId)
                .putExtra("org.appspot.apprtc.VIDEO_CALL", videoCall)
                .putExtra("org.appspot.apprtc.account", target)
                .putExtra("org.appspot.apprtc.createRoom", createRoom)
                .putExtra("org.appspot.apprtc.NEW_CHAT", newChat), requestCode);
    }
}
