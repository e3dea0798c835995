/*
 * Robolectric tests for AudioRecorderPanel's hold-to-talk gestures and for the AudioPlayerManager
 * singleton. Both write into the shared events list: the recorder through its RecordListener, and
 * the player through the listener that each play call registers. Each test compares the whole
 * ordered list. The main looper's clock is advanced with ShadowLooper, so press lengths and clip
 * lengths are simulated time rather than real waits. tearDown stops the singleton so no clip
 * carries into the next test.
 */
package com.lorneno.talk.ui.cxim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.FrameLayout;

import com.lorneno.talk.ui.cxim.audio.AudioPlayListener;
import com.lorneno.talk.ui.cxim.audio.AudioPlayerManager;
import com.lorneno.talk.ui.cxim.audio.AudioRecorderPanel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

/** Hold-to-talk recording and voice playback rules. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatMediaRulesTest {
    /**
     * Cleared between cases, so each assertion sees only one gesture's events, in order.
     */
    private final List<String> events = new ArrayList<>();

    @After
    public void tearDown() {
        AudioPlayerManager.getInstance().stop();
    }

    private Button recordButton() {
        Application app = RuntimeEnvironment.getApplication();
        Button button = new Button(app);
        // A 200 x 80 box: x 50 and y 40 fall inside it, while y -200 lies well above it.
        button.layout(0, 0, 200, 80);
        AudioRecorderPanel panel = new AudioRecorderPanel(app);
        panel.bind(new FrameLayout(app), button);
        panel.setRecordListener(new AudioRecorderPanel.RecordListener() {
            @Override
            public void onRecordSuccess(String path, int sec) {
                events.add("sent " + sec);
            }

            @Override
            public void onRecordStateChanged(AudioRecorderPanel.RecordState recordState) {
                events.add(recordState.name());
            }

            @Override
            public void onRecordFail(String error) {
                events.add("fail");
            }
        });
        return button;
    }

    private static void touch(Button button, int action, float y, long holdMillis) {
        // Idling first moves the clock by holdMillis, so the time between a DOWN and the next
        // event equals the hold. Both event times are then taken from the advanced clock.
        ShadowLooper.idleMainLooper(holdMillis, TimeUnit.MILLISECONDS);
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 50, y, 0));
    }

    /** Holding the talk button records; a short press or a slide up cancels. */
    @Test
    public void holdingSendsWithRoundedSecondsAndShortOrSlidUpPressesCancel() {
        Button button = recordButton();
        touch(button, MotionEvent.ACTION_DOWN, 40, 0);
        // A 2600 ms hold is expected to report 3 seconds, rounded up rather than cut down to 2.
        touch(button, MotionEvent.ACTION_UP, 40, 2600);
        assertEquals(List.of("RECORDING", "sent 3"), events);

        events.clear();
        touch(button, MotionEvent.ACTION_DOWN, 40, 0);
        // A 900 ms press, under one second, is expected to cancel with nothing sent.
        touch(button, MotionEvent.ACTION_UP, 40, 900);
        assertEquals(List.of("RECORDING", "CANCEL"), events);

        events.clear();
        touch(button, MotionEvent.ACTION_DOWN, 40, 0);
        touch(button, MotionEvent.ACTION_MOVE, -200, 1500);
        // The button is held 3000 ms in all, yet the recording is still cancelled because the
        // finger is above the button when lifted.
        touch(button, MotionEvent.ACTION_UP, -200, 1500);
        assertEquals(List.of("RECORDING", "TO_CANCEL", "CANCEL"), events);
    }

    private AudioPlayListener listener(String name) {
        return new AudioPlayListener() {
            @Override
            public void onPlay(Uri path) {
                events.add(name + " play");
            }

            @Override
            public void onPause(Uri path) {
                events.add(name + " pause");
            }

            @Override
            public void onResume(Uri path) {
                events.add(name + " resume");
            }

            @Override
            public void onStop(Uri path) {
                events.add(name + " stop");
            }

            @Override
            public void onComplete(Uri path) {
                events.add(name + " complete");
            }
        };
    }

    private static Uri clip(String name, int millis) {
        Application app = RuntimeEnvironment.getApplication();
        Uri uri = Uri.parse("file:///voice/" + name + ".m4a");
        // Registers the clip's length with Robolectric's shadow player for this data source, which
        // is how a player in the test learns the clip's duration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, uri), new ShadowMediaPlayer.MediaInfo(millis, 0));
        return uri;
    }

    /** One voice message plays at a time. */
    @Test
    public void oneClipPlaysAtATimeAndItsLengthStaysAfterCompletion() {
        Application app = RuntimeEnvironment.getApplication();
        AudioPlayerManager player = AudioPlayerManager.getInstance();
        player.play(app, clip("a", 5000), listener("a"));
        assertTrue(player.isPlaying());
        player.pause();
        assertFalse(player.isPlaying());
        player.resume();
        // Starting b while a plays is expected to stop a first, so "a stop" comes before "b play".
        player.play(app, clip("b", 3000), listener("b"));
        // 3500 ms covers b's 3000 ms, so b completes and isPlaying turns false.
        ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS);
        assertEquals(List.of("a play", "a pause", "a resume", "a stop", "b play", "b complete"), events);
        assertFalse(player.isPlaying());
        // The completed clip's 3000 ms is still reported after it ends.
        assertEquals(3000, player.getDuration());
    }
}
