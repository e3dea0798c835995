/*
 * Records a voice message while the button is held. The touch listener calls startRecord on press,
 * tracks the cancel zone on move, and calls finishRecord on release. finishRecord and the
 * max-duration callback share the recorder field: whichever comes first ends the recording, and
 * the other then finds it null and does nothing. Results reach the one RecordListener as a file
 * path with rounded seconds, a state change, or a failure text.
 */
package com.lorneno.talk.ui.cxim.audio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import java.io.File;

/**
 * Hold-to-talk recording on the input panel's record button: pressing starts recording (AAC),
 * sliding the finger well above the button arms the cancel, releasing sends (or cancels). A
 * recording shorter than one second is dropped like a cancel. Recording stops by itself at
 * MAX_SECONDS.
 */
public class AudioRecorderPanel {
    public static final int MAX_SECONDS = 120;
    private static final int MIN_MILLIS = 1000;

    public enum RecordState {
        RECORDING, TO_CANCEL, CANCEL
    }

    public interface RecordListener {
        void onRecordSuccess(String path, int sec);

        void onRecordStateChanged(RecordState recordState);

        void onRecordFail(String error);
    }

    private final Context context;
    private RecordListener recordListener;
    private MediaRecorder recorder;
    private File outputFile;
    private long startTime;
    /**
     * Whether the finger is currently in the cancel zone; each new recording resets it to false.
     */
    private boolean toCancel;

    public AudioRecorderPanel(Context context) {
        this.context = context;
    }

    public void setRecordListener(RecordListener recordListener) {
        this.recordListener = recordListener;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void bind(View rootView, Button button) {
        button.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // The listener consumes the event, so the pressed look is set by hand.
                    v.setPressed(true);
                    startRecord();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // Y is relative to the button, so the zone begins one button height above its
                    // top. With a 120-pixel button, y = -150 is in the zone and y = -100 is not.
                    boolean cancelArea = event.getY() < -v.getHeight();
                    // State is reported only when a recording runs and the zone actually changes.
                    if (recorder != null && cancelArea != toCancel) {
                        toCancel = cancelArea;
                        notifyState(toCancel ? RecordState.TO_CANCEL : RecordState.RECORDING);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    v.setPressed(false);
                    // A system ACTION_CANCEL always discards the recording.
                    finishRecord(toCancel || event.getActionMasked() == MotionEvent.ACTION_CANCEL);
                    return true;
                default:
                    return false;
            }
        });
    }

    private void startRecord() {
        stopRecord();
        File dir = new File(context.getCacheDir(), "audio");
        dir.mkdirs();
        outputFile = new File(dir, System.currentTimeMillis() + ".m4a");
        MediaRecorder mediaRecorder = new MediaRecorder();
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // The setters run in the order MediaRecorder requires: source, format and encoder,
            // then the limit and the output file.
            mediaRecorder.setMaxDuration(MAX_SECONDS * 1000);
            mediaRecorder.setOutputFile(outputFile.getAbsolutePath());
            mediaRecorder.setOnInfoListener((mr, what, extra) -> {
                if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                    // Reaching the limit sends the clip as if the button were released normally.
                    finishRecord(false);
                }
            });
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (Exception e) {
            mediaRecorder.release();
            outputFile.delete();
            if (recordListener != null) {
                // String.valueOf turns a null message into the text null.
                recordListener.onRecordFail(String.valueOf(e.getMessage()));
            }
            return;
        }
        recorder = mediaRecorder;
        startTime = SystemClock.elapsedRealtime();
        toCancel = false;
        notifyState(RecordState.RECORDING);
    }

    private void finishRecord(boolean cancel) {
        if (recorder == null) {
            return;
        }
        long millis = SystemClock.elapsedRealtime() - startTime;
        File file = outputFile;
        stopRecord();
        // millis is taken before stopping. A 900 ms clip is deleted and reported as CANCEL, the
        // same as a cancel.
        if (cancel || millis < MIN_MILLIS) {
            file.delete();
            notifyState(RecordState.CANCEL);
        } else if (recordListener != null) {
            // Seconds round half up and are capped at MAX_SECONDS: 1499 ms gives 1, and 1500 ms
            // gives 2.
            recordListener.onRecordSuccess(file.getAbsolutePath(), (int) Math.min(MAX_SECONDS, (millis + 500) / 1000));
        }
    }

    /** Stops and releases a recording in progress, keeping its file. */
    public void stopRecord() {
        if (recorder == null) {
            return;
        }
        MediaRecorder mediaRecorder = recorder;
        // The field is cleared before stop, so a repeat call returns early. stop throws when too
        // little audio was captured, and the unusable file is then deleted.
        recorder = null;
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            outputFile.delete();
        }
        mediaRecorder.release();
    }

    private void notifyState(RecordState state) {
        if (recordListener != null) {
            recordListener.onRecordStateChanged(state);
        }
    }
}
