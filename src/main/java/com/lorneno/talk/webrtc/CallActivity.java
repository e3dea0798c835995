/*
 * Builds the call client from the room id and video flag in the launching intent, gives the whole
 * extras bundle to a CallFragment, and turns the fragment's button events into client calls. The
 * client lives as long as the activity: onDestroy disconnects it, and hang-up only finishes, which
 * leads there. Speaker switching goes to the system AudioManager instead of the client.
 */
package com.lorneno.talk.webrtc;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Bundle;

import com.lorneno.talk.R;
import com.lorneno.talk.databinding.ActivityCallBinding;

import org.appspot.apprtc.CallClient;

/**
 * The call screen that WebRtcHelper.connectRoom opens: joins the call room of its extras through the
 * call engine and hosts CallFragment's controls.
 */
public class CallActivity extends Activity implements CallFragment.OnCallEvents {
    private CallClient client;
    private CallFragment callFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ActivityCallBinding.inflate(getLayoutInflater()).getRoot());
        client = new CallClient(getIntent().getStringExtra("org.appspot.apprtc.ROOMID"),
                getIntent().getBooleanExtra("org.appspot.apprtc.VIDEO_CALL", true));
        callFragment = new CallFragment();
        // CallFragment reads the room, call kind, account and flags from the same extras.
        callFragment.setArguments(getIntent().getExtras());
        getFragmentManager().beginTransaction().add(R.id.call_fragment_container, callFragment).commit();
    }

    @Override
    public void onCallHangUp() {
        // Finishing leads to onDestroy, which disconnects the client.
        finish();
    }

    @Override
    protected void onDestroy() {
        if (client != null) {
            client.disconnect();
        }
        super.onDestroy();
    }

    @Override
    public void onCameraSwitch() {
        client.switchCamera();
    }

    @Override
    public void onCaptureFormatChange(int width, int height, int framerate) {
        client.changeCaptureFormat(width, height, framerate);
    }

    @Override
    public boolean onToggleMic() {
        return client.toggleMic();
    }

    @Override
    public boolean onSpeaker() {
        AudioManager audio = (AudioManager) getSystemService(AUDIO_SERVICE);
        audio.setSpeakerphoneOn(!audio.isSpeakerphoneOn());
        // The state is read back after setting it, so the fragment receives the speaker's actual
        // state.
        return audio.isSpeakerphoneOn();
    }

    @Override
    public void onSwitchAudio() {
        // Video is stopped in the client first, and then the fragment switches its controls to
        // audio.
        client.stopVideo();
        callFragment.swithAudio();
    }
}
