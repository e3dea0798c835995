package com.lorneno.talk.ui.cxim.audio;

import android.net.Uri;

/** Playback events of AudioPlayerManager for the clip at path. */
public interface AudioPlayListener {
    void onPlay(Uri path);

    void onPause(Uri path);

    void onResume(Uri path);

    void onStop(Uri path);

    void onComplete(Uri path);
}
