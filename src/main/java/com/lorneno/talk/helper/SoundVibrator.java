/*
 * Plays raw sound resources through a two-stream SoundPool and drives the device vibrator, behind
 * a lazily created singleton. Each play call loads the sample and starts it from a load-complete
 * listener, and playSoundAndVibrate pairs a looping sound with vibration. release frees both, and
 * each is recreated on the next use that needs it.
 */
package com.lorneno.talk.helper;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import androidx.annotation.RawRes;

public class SoundVibrator {

    private static SoundVibrator instance;

    private Context context;
    private SoundPool soundPool;
    private Vibrator vibrator;

    /**
     * SoundPool loop counts: -1 repeats until stopped, 0 plays once and 1 plays twice.
     */
    private static final int LOOP_FOREVER = -1;
    private static final int LOOP_NONE = 0;
    private static final int LOOP_ONCE = 1;
    private static final int PRIORITY_DEFAULT = 1;
    private static final float PLAYBACK_RATE = 1.0f;
    private static final int PRIORITY = 1;
    private static final int MAX_STREAMS = 2;

    private SoundVibrator(Context context) {
        this.context = context;
        // 初始化音频池
        initSoundPool();
        // 初始化震动器
        initVibrator();
    }

    /**
     * Only the first context is kept for loading sounds and getting the vibrator service.
     */
    public static SoundVibrator getInstance(Context context) {
        if (instance == null) {
            synchronized (SoundVibrator.class) {
                if (instance == null) {
                    instance = new SoundVibrator(context);
                }
            }
        }
        return instance;
    }

    private void initVibrator() {
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    private void initSoundPool() {
        if (soundPool == null) {
            soundPool = new SoundPool.Builder().setMaxStreams(MAX_STREAMS)
                    .setAudioAttributes(
                            new AudioAttributes.Builder().setLegacyStreamType(AudioManager.STREAM_MUSIC).build()
                    ).build();
        }
    }

    public void playSoundOnLoad(@RawRes int soundId) {
        if (soundPool == null) {
            initSoundPool();
        }

        int playSoundId = soundPool.load(context, soundId, PRIORITY);
        // 监听器监听是否加载完成
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                soundPool.play(playSoundId, 1.0f, 1.0f,
                        PRIORITY, LOOP_FOREVER, PLAYBACK_RATE);
            }
        });
    }

    public void playSoundNow(@RawRes int soundId) {
        if (soundPool == null) {
            initSoundPool();
        }

        // The immediate play only sounds if the sample is already loaded; the listener below plays
        // it once more when loading completes.
        int playSoundId = soundPool.load(context, soundId, PRIORITY);
        soundPool.play(playSoundId, 1.0f, 1.0f,
                PRIORITY, LOOP_ONCE, PLAYBACK_RATE);
        // 监听器监听是否加载完成
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                soundPool.play(playSoundId, 1.0f, 1.0f,
                        PRIORITY, LOOP_NONE, PLAYBACK_RATE);
            }
        });
    }

    public void release() {
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        // Cancelling also stops the repeating waveform started by vibrate.
        if (vibrator != null) {
            vibrator.cancel();
            vibrator = null;
        }
    }

    public void vibrate(long milliseconds) {
        if (vibrator == null) {
            initVibrator();
        }
        // From Android 8.0 the milliseconds argument is ignored: the waveform is 1500 ms off, then
        // 3000 ms at amplitude 100, repeating from index 0 until cancel is called. Below 8.0 the
        // device vibrates once for the given time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            VibrationEffect vibrationEffect = VibrationEffect.createWaveform(
                    new long[] { 1500, 3000 }, new int[] {0, 100}, 0);
            vibrator.vibrate(vibrationEffect);
        } else {
            vibrator.vibrate(milliseconds);
        }
    }

    public void playSoundAndVibrate(@RawRes int soundId, long milliseconds) {
        playSoundOnLoad(soundId);
        vibrate(milliseconds);
    }

}
