/*
 * Plays voice clips through one shared MediaPlayer slot. play stops the current clip and prepares
 * the new one synchronously, and only then stores the player, uri and listener. pause, resume and
 * stop act on that slot and report to the stored listener.
 */
package com.lorneno.talk.ui.cxim.audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import com.lorneno.common.commonutils.LogUtils;

/**
 * Plays one voice clip at a time. Starting a clip stops the one playing (its listener gets
 * onStop). After a clip completes, its duration stays readable until the next play or stop.
 */
public class AudioPlayerManager {
    private static final AudioPlayerManager instance = new AudioPlayerManager();
    private MediaPlayer player;
    private Uri playingUri;
    private AudioPlayListener listener;

    public static AudioPlayerManager getInstance() {
        return instance;
    }

    public void play(Context context, Uri uri, AudioPlayListener playListener) {
        // Stopping first releases the old player and sends onStop to its listener, even if the new
        // clip then fails to load.
        stop();
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(context, uri);
            mediaPlayer.prepare();
        } catch (Exception e) {
            LogUtils.logThrowable(e, "play %s", uri);
            mediaPlayer.release();
            return;
        }
        player = mediaPlayer;
        playingUri = uri;
        listener = playListener;
        mediaPlayer.setOnCompletionListener(mp -> {
            // The identity check drops a completion from a player that is no longer current. The
            // player stays stored after completion, which keeps its duration and position
            // readable.
            if (player == mp && listener != null) {
                listener.onComplete(playingUri);
            }
        });
        mediaPlayer.start();
        if (listener != null) {
            listener.onPlay(uri);
        }
    }

    public void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
            if (listener != null) {
                listener.onPause(playingUri);
            }
        }
    }

    public void resume() {
        // isPlaying is also false after completion, so resume then starts the clip again from the
        // beginning.
        if (player != null && !player.isPlaying()) {
            player.start();
            if (listener != null) {
                listener.onResume(playingUri);
            }
        }
    }

    public void stop() {
        if (player == null) {
            return;
        }
        MediaPlayer old = player;
        AudioPlayListener oldListener = listener;
        Uri oldUri = playingUri;
        // Fields are cleared before the release and the callback, so a listener that calls play or
        // isPlaying from onStop sees nothing loaded.
        player = null;
        listener = null;
        playingUri = null;
        old.release();
        if (oldListener != null) {
            oldListener.onStop(oldUri);
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /** In milliseconds; 0 when nothing is loaded. */
    public int getDuration() {
        return player == null ? 0 : player.getDuration();
    }

    /** In milliseconds; 0 when nothing is loaded. */
    public int getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }
}
