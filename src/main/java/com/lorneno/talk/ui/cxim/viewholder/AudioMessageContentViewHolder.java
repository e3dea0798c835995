/*
 * Renders a voice message bubble in the conversation list and controls its playback. On bind, the
 * duration in the message content JSON sets the bubble width and the seconds label, and the
 * message direction picks the side, background, padding and animation frames. A tap moves through
 * the play states: from stopped it finds or downloads the clip and starts it through the shared
 * AudioPlayerManager, from playing it pauses, and from paused it resumes. The player reports back
 * through mIAudioPlayListener, which keeps playState, the frame animation and a repeating
 * label-update task in step.
 */
package com.lorneno.talk.ui.cxim.viewholder;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.selbelia.mpImSdk.DataBase.Entities.QueryMessageBean;
import com.selbelia.mpImSdk.Remote.ChatManager;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.ui.cxim.audio.AudioPlayListener;
import com.lorneno.talk.ui.cxim.audio.AudioPlayerManager;
import com.lorneno.talk.ui.cxim.conversation.fragment.ConversationFragment;
import com.lorneno.talk.utils.DelayedTaskUtil;
import com.lorneno.talk.utils.FileDownloader;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import annotation.ContextMenuHost;
import app.config.AppConfig;

/**
 * 音频消息
 */

@ContextMenuHost
public class AudioMessageContentViewHolder extends MediaMessageContentViewHolder {
    public static final String TAG = AudioMessageContentViewHolder.class.getSimpleName();

    /**
     * Seconds up to which the width follows the curve in calculateBubbleWidth; longer clips get
     * the full width. It is a non-final static, so a change applies to every holder.
     */
    public static int MAX_AUDIO_TIME_SECOND = 2 * 60; // 默认最大录音时间

    // 根据说话时长决定整个Item布局长度
    private int calculateBubbleWidth(long second, int MAX_TIME) {
        int bubbleWidth = 0;
        int minAudioEdge = getAudioMinEdge();
        int maxAudioEdge = getAudioMaxEdge();
        if (second <= 0L) {
            bubbleWidth = minAudioEdge;
        } else if (second > 0 && second <= MAX_TIME) {
            // Multiplying the arctangent by 2/π gives a fraction below 1 that rises fast for short
            // clips and then flattens. With screenMin 1080 the edges are 202 and 648; at 10
            // seconds atan(1)·2/π is 0.5, so the width is 446·0.5 + 202 = 425.
            bubbleWidth = (int) ((maxAudioEdge - minAudioEdge) * (2 / Math.PI) * Math.atan(second / 10.0) + minAudioEdge);
        } else {
            bubbleWidth = maxAudioEdge;
        }

        if (bubbleWidth < minAudioEdge) {
            return minAudioEdge;
        } else if (bubbleWidth > maxAudioEdge) {
            return maxAudioEdge;
        } else {
            return bubbleWidth;
        }
    }

    public static int getAudioMaxEdge() {
        return (int) (ScreenUtil.screenMin * 0.6);
    }

    public static int getAudioMinEdge() {
        return (int) (ScreenUtil.screenMin * 0.1875);
    }

    /**
     * Direction 0 puts the animation on the left and the duration on the right, with the left
     * background and black text. Any other value mirrors this, uses white text and hides the
     * unread indicator. It also reinstalls the animation-list drawable that stop() may have
     * replaced.
     */
    private void layoutByDirection() {
        if (message.getDirection() == 0) {
            setGravity(animationView, Gravity.CENTER_VERTICAL | Gravity.LEFT);
            setGravity(durationLabel, Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            containerView.setBackgroundResource(R.drawable.nim_message_item_left_selector_new);
            containerView.setPadding(ScreenUtil.dip2px(15), ScreenUtil.dip2px(8), ScreenUtil.dip2px(10), ScreenUtil.dip2px(8));
            animationView.setBackgroundResource(R.drawable.nim_audio_animation_list_left);
            durationLabel.setTextColor(Color.BLACK);

        } else {
            setGravity(animationView, Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            setGravity(durationLabel, Gravity.CENTER_VERTICAL | Gravity.LEFT);
            unreadIndicator.setVisibility(View.GONE);
            containerView.setBackgroundResource(R.drawable.nim_message_item_right_selector_new);
            containerView.setPadding(ScreenUtil.dip2px(10), ScreenUtil.dip2px(8), ScreenUtil.dip2px(15), ScreenUtil.dip2px(8));
            animationView.setBackgroundResource(R.drawable.nim_audio_animation_list_right);
            durationLabel.setTextColor(Color.WHITE);
        }
    }

    // 初始化播放动画
    private void initPlayAnim() {
        // This is needed before each start, because endPlayAnim swaps in a static frame and play()
        // only animates an AnimationDrawable background.
        if (message.getDirection() == 0) {
            animationView.setBackgroundResource(R.drawable.nim_audio_animation_list_left);
        } else {
            animationView.setBackgroundResource(R.drawable.nim_audio_animation_list_right);
        }
    }

    // 开始播放动画
    private void play() {
        if (animationView.getBackground() instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) animationView.getBackground();
            animationDrawable.start();
        }
    }

    /**
     * Halts the frame animation and then installs the static frame. When the background is not an
     * AnimationDrawable, neither step runs.
     */
    private void stop() {
        if (animationView.getBackground() instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) animationView.getBackground();
            animationDrawable.stop();
            endPlayAnim();
        }
    }

    // 设置布局宽度
    private void setAudioBubbleWidth(long second) {
        int bubbleWidth = calculateBubbleWidth(second, MAX_AUDIO_TIME_SECOND);
        ViewGroup.LayoutParams layoutParams = containerView.getLayoutParams();
        layoutParams.width = bubbleWidth;
        containerView.setLayoutParams(layoutParams);
    }

    // 停止播放动画
    private void endPlayAnim() {
        if (message.getDirection() == 0) {
            animationView.setBackgroundResource(R.drawable.nim_audio_animation_list_left_3);
        } else {
            animationView.setBackgroundResource(R.drawable.nim_audio_animation_list_right_3);
        }
    }

    /**
     * Callers pass whole seconds, either a player value divided by 1000 or the stored duration.
     * The label shows the number with a trailing double quote, so 7 becomes 7". A negative value
     * blanks the label.
     */
    private void updateTime(long timeMillisecond) {
        if (timeMillisecond >= 0) {
            durationLabel.setText(timeMillisecond + "\"");
        } else {
            durationLabel.setText("");
        }
    }

    /**
     * onItemClick branches on this value, and the listener callbacks move it. onBind resets it to
     * stopped when the holder shows a different message.
     */
    private static final int PLAY_STATE_PLAYING = 1;
    private static final int PLAY_STATE_STOP = 2;
    private static final int PLAY_STATE_PAUSE = 3;
    private int playState = PLAY_STATE_STOP;

    /**
     * The no-argument constructor ties this handler to the looper of the thread that builds the
     * holder.
     */
    private Handler handlerTimes = new Handler();
    /**
     * Passed to AudioPlayerManager.play, so the player's callbacks arrive here. Start and resume
     * set PLAYING, start the animation and schedule the first label update after 100 ms; stop and
     * pause cancel pending updates.
     */
    private AudioPlayListener mIAudioPlayListener = new AudioPlayListener() {
        @Override
        public void onStop(Uri path) {
            playState = PLAY_STATE_STOP;
            stop();
            handlerTimes.removeCallbacks(currentRunnable);
        }

        @Override
        public void onPlay(Uri path) {
            playState = PLAY_STATE_PLAYING;
            play();
            handlerTimes.postDelayed(currentRunnable, 100);
        }

        @Override
        public void onPause(Uri path) {
            playState = PLAY_STATE_PAUSE;
            stop();
            handlerTimes.removeCallbacks(currentRunnable);
        }

        @Override
        public void onComplete(Uri path) {
            // The label returns to the full length, which the player gives in milliseconds,
            // converted here to seconds.
            playState = PLAY_STATE_STOP;
            updateTime(AudioPlayerManager.getInstance().getDuration() / 1000);
            stop();
        }

        @Override
        public void onResume(Uri path) {
            playState = PLAY_STATE_PLAYING;
            handlerTimes.postDelayed(currentRunnable, 100);
            play();
        }


    };
    /**
     * Shows elapsed seconds and reposts itself every 300 ms, but only while the player is playing
     * a clip with a positive duration. Once either check fails it does not reschedule, which ends
     * the loop.
     */
    private Runnable currentRunnable = new Runnable() {
        @Override
        public void run() {
            if (AudioPlayerManager.getInstance().isPlaying() && AudioPlayerManager.getInstance().getDuration() > 0) {
                playState = PLAY_STATE_PLAYING;
                updateTime((AudioPlayerManager.getInstance().getCurrentPosition() / 1000));
                handlerTimes.postDelayed(this, 300);
            }
        }
    };

    @Override
    public void onViewRecycled() {

    }

    @Override
    protected void onItemClick() {
        super.onItemClick();
        if (playState == PLAY_STATE_STOP) {
            try {
                JSONObject json = new JSONObject(message.getContent());
                String remotePath = json.optString("remotePath");
                String localPath = json.optString("localPath");
                final File file;
                // When FileUtils.isFileExists accepts localPath, that file is used. Otherwise the clip is looked
                // up as AUDIO_SAVE_PATH/<seq>.mp3, e.g. seq 42 gives 42.mp3.
                if (FileUtils.isFileExists(localPath)) {
                    file = new File(localPath);
                } else {
                    String savePath = AppConfig.AUDIO_SAVE_PATH;
                    String fileName = message.getSeq() + ".mp3";
                    file = new File(savePath, fileName);
                }
                // Stops whatever the shared player is doing, so starting this clip ends any other
                // one.
                AudioPlayerManager.getInstance().stop();
                if (unreadIndicator != null) {
                    unreadIndicator.setVisibility(View.GONE);
                }
                if (file.exists()) {
                    initPlayAnim();
                    AudioPlayerManager.getInstance().play(fragment.getContext(), Uri.fromFile(file), mIAudioPlayListener);
                } else {
                    // The line below sets 2 before a download starts, and downLoadFile later sets
                    // 1 on success or 0 on failure. A second tap during a download therefore
                    // returns here instead of starting another one.
                    if (message.getIsDownloaded() == 2) {
                        return;
                    }
                    ChatManager.Instance().setMessageisDownloaded(message, 2);
                    downLoadFile(remotePath,file);

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (playState == PLAY_STATE_PLAYING) {
            AudioPlayerManager.getInstance().pause();
        } else if (playState == PLAY_STATE_PAUSE) {
            AudioPlayerManager.getInstance().resume();
        }
    }

    /**
     * Saves remotePath into the target file's folder under its name. The completion work runs on
     * the main thread: it renames the file to the target, marks the message downloaded (1) and
     * played, and starts playback after 500 ms.
     */
    private void downLoadFile(String remotePath,final File file){

        FileDownloader.downloadFileNamed(remotePath, file.getParent(), file.getName(), new FileDownloader.DownloadListener() {
            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onComplete(File dfile) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        dfile.renameTo(file);
                        ChatManager.Instance().setMessageisDownloaded(message, 1);
                        ChatManager.Instance().setMessageisPlayed(message);

                        DelayedTaskUtil.postDelayed(()->{
                            // The fragment can lose its context during the delay, and play needs
                            // one.
                            if (fragment.getContext() == null) {
                                return;
                            }
                            initPlayAnim();
                            AudioPlayerManager.getInstance().play(fragment.getContext(), Uri.fromFile(dfile), mIAudioPlayListener);
                        },500);

                    }
                });
            }

            @Override
            public void onFail() {
                DelayedTaskUtil.post(()-> {
                    // Resetting to 0 lets a later tap retry the download.
                    ChatManager.Instance().setMessageisDownloaded(message, 0);
                });

                ToastUtils.showToast(R.string.auto_choosesessionnewactivity_toast_uitl_d3287447);

            }
        });
    }

    protected FrameLayout containerView;
    protected TextView durationLabel;
    protected ImageView unreadIndicator;
    protected ImageView animationView;
    /**
     * Seq of the message bound last. onBind compares it to tell a rebind of the same message from
     * a recycled holder showing another message.
     */
    private String boundSeq;

    public AudioMessageContentViewHolder(@NonNull ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
        containerView = itemView.findViewById(R.id.message_item_audio_container);
        durationLabel = itemView.findViewById(R.id.message_item_audio_duration);
        unreadIndicator = itemView.findViewById(R.id.message_item_audio_unread_indicator);
        animationView = itemView.findViewById(R.id.message_item_audio_playing_animation);
    }

    @Override
    protected void onBind(QueryMessageBean seseDataEntity) {
        super.onBind(seseDataEntity);
        String seq = String.valueOf(seseDataEntity.getSeq());
        // For a different message, the play state and any scheduled label updates belong to the
        // old clip, so they are dropped. A rebind of the same message keeps them, and a playing
        // clip keeps animating.
        if (!seq.equals(boundSeq)) {
            handlerTimes.removeCallbacks(currentRunnable);
            playState = PLAY_STATE_STOP;
        }
        boundSeq = seq;
        layoutByDirection();
        // 未读且是接收的消息，显示未读标识
        if (seseDataEntity.getDirection() == 0) {
            if (seseDataEntity.getIsPlayed() != 1) {
                unreadIndicator.setVisibility(View.VISIBLE);
            } else {
                unreadIndicator.setVisibility(View.GONE);
            }
        } else {
            unreadIndicator.setVisibility(View.GONE);
        }
        try {
            JSONObject json = new JSONObject(seseDataEntity.getContent());
            // optInt gives 0 for a missing or non-numeric duration, which yields the narrowest
            // bubble and a 0" label.
            long duration = json.optInt("duration");
            setAudioBubbleWidth(duration);
            // Unless this holder's clip is the one playing, the label shows the stored duration and
            // the static frame. Otherwise the animation is started.
            if (!AudioPlayerManager.getInstance().isPlaying() || playState != PLAY_STATE_PLAYING) {
                updateTime(duration);
                stop();
            } else {
                play();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * The cast requires the view's parent to be a FrameLayout. The gravity is written into the
     * view's existing layout params object.
     */
    protected final void setGravity(View view, int gravity) {
        ((FrameLayout.LayoutParams) view.getLayoutParams()).gravity = gravity;
    }
}
