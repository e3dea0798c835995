/*
 * Passes a transcode request to native exec and relays progress values to a callback held in one
 * static field.
 */
package com.example.apple.transcodedemo;

public class TranscodeCmd {

    public interface ProgressCallback {
        void onProgress(int progress);
    }

    private static ProgressCallback progressCallback;

    public static int transcode(final TranscodeParam param, ProgressCallback callback) {
        // Set before exec so progress dispatched during the run reaches this callback; a later
        // call replaces it.
        progressCallback = callback;
        return exec(param);
    }

    public static void dispatchProgress(int progress) {
        if (progressCallback != null) {
            progressCallback.onProgress(progress);
        }
    }

    public static native int exec(TranscodeParam param);

    static {
        System.loadLibrary("ffmpeg");
    }
}
