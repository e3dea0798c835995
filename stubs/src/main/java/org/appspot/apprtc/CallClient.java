// Plain stand-in for the call engine behind the call screen (WebRTC's media engine and the call
// room's server, neither of which can be had here): it joins no room, captures and sends nothing
// and places no call; it only keeps the microphone state that the screen shows.
package org.appspot.apprtc;

public class CallClient {
    private boolean micEnabled = true;

    /** Joins the room for a voice or video call; the stand-in joins none. */
    public CallClient(String roomId, boolean videoCall) {
    }

    /** Mutes or unmutes the microphone; answers whether it is now on. */
    public boolean toggleMic() {
        micEnabled = !micEnabled;
        return micEnabled;
    }

    public void switchCamera() {
    }

    public void changeCaptureFormat(int width, int height, int framerate) {
    }

    /** Stops sending video: the call goes on as a voice call. */
    public void stopVideo() {
    }

    /** Leaves the room. */
    public void disconnect() {
    }
}
