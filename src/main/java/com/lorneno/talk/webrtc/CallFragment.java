/*
 * Builds the on-screen controls for an audio or video call. It reads call options from the
 * fragment arguments, inflates one layout holding both an audio group and a video group, and shows
 * only one of them. Button taps go to the host activity through OnCallEvents; for the mic and
 * speaker, the returned state drives the icon and label. Once startTimer is called, a Timer counts
 * elapsed seconds and writes mm:ss into the active status label until onDestroyView cancels it,
 * and swithAudio moves the display to the audio group.
 */
package com.lorneno.talk.webrtc;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.selbelia.mpImSdk.DataBase.Entities.FriendBean;
import com.selbelia.mpImSdk.Remote.ChatManager;
import com.lorneno.talk.R;
import com.lorneno.talk.app.AppApplication;
import com.lorneno.talk.utils.BaseUtil;
import com.lorneno.talk.utils.BitmapBlurUtil;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Fragment for call control.
 */
public class CallFragment extends Fragment implements View.OnClickListener {
  public static final String TAG = "CallFragment";
  private View controlView;
  private TextView audio_content_status;
  private TextView video_content_status;
  private TextView name;
  private View audio;
  private View video;
  private TextView tv_microPhone;
  private TextView tv_speaker;
  private ImageView hang_up_audio;
  private ImageView flip_video;
  private ImageView hang_up_video;
  private ImageView microPhone;
  private ImageView speaker;
  private ImageView switch_audio;
  private HeadImageView head_image;
  private ImageView iv_bg;
  private String roomId;
  /**
   * Defaults to true when there are no arguments. It decides which group is shown, which label
   * each timer tick writes and which label getTime reads.
   */
  private boolean videoCallEnabled = true;
  /**
   * Divides the avatar's width and height before blurring, so a 200x200 avatar is blurred at
   * 40x40.
   */
  private int scaleRatio = 5;
  private int blurRadius = 10;
  private String account;
  private Timer mTimer;
  private TimerTask mTimerTask;
  /**
   * Elapsed call time, incremented on the Timer thread once per tick.
   */
  private int seconds = 0;
  /**
   * When true, both status labels start with the dialing text; otherwise they start with the
   * connecting text.
   */
  private boolean createRoom = false;
  private boolean isNewChat = false;
  private OnCallEvents callEvents;

  //默认的头像大小
  public static final int DEFAULT_AVATAR_THUMB_SIZE =
          (int) NimUIKit.getContext().getResources().getDimension(R.dimen.avatar_max_size);

  /**
   * Call control interface for container activity.
   */
  public interface OnCallEvents {
    void onCallHangUp();

    void onCameraSwitch();

    void onCaptureFormatChange(int width, int height, int framerate);

    boolean onToggleMic();

    boolean onSpeaker();

    void onSwitchAudio();
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    controlView = inflater.inflate(R.layout.fragment_call, container, false);

    Bundle args = getArguments();
    if (args != null) {
      roomId = args.getString("org.appspot.apprtc.ROOMID");
      videoCallEnabled = args.getBoolean("org.appspot.apprtc.VIDEO_CALL", true);
      account = args.getString("org.appspot.apprtc.account");
      isNewChat = args.getBoolean("org.appspot.apprtc.NEW_CHAT", false);
    }
    createRoom = getArguments().getBoolean("org.appspot.apprtc.createRoom", false);

    // The argument fields must be read first because initAudio and initVideo read createRoom,
    // isNewChat and account. initListener must run after initView because it uses the views that
    // initView looks up.
    initView(controlView);
    initListener();
    return controlView;
  }

  private void initListener() {
    microPhone.setOnClickListener(this);
    hang_up_audio.setOnClickListener(this);
    speaker.setOnClickListener(this);

    flip_video.setOnClickListener(this);
    hang_up_video.setOnClickListener(this);
    switch_audio.setOnClickListener(this);
  }

  private void initView(View controlView) {
    initAudio(controlView);
    initVideo(controlView);
    if (videoCallEnabled) {
      video.setVisibility(View.VISIBLE);
      audio.setVisibility(View.GONE);
    } else {
      audio.setVisibility(View.VISIBLE);
      video.setVisibility(View.GONE);
    }
    // The timer is only created here; nothing runs until startTimer schedules the task. A
    // TimerTask can be scheduled only once, so startTimer may be called at most once per view.
    mTimer = new Timer();
    mTimerTask = new TimerTask() {
      @Override
      public void run() {
        seconds++;
        // For example, 125 seconds gives minute 2 and second 5, shown as "02:05". 6000 seconds
        // gives minute 100, which takes the three-digit branch and shows "100:00".
        final int minute = seconds / 60;
        final int second = seconds % 60;

        String time;
        if (minute > 99) {
          time = String.format("%03d:%02d", minute, second);
        } else {
          time = String.format("%02d:%02d", minute, second);
        }

        // This runs on the Timer's background thread, so the label update is posted to the UI
        // thread.
        getActivity().runOnUiThread(new Runnable() {
          @Override
          public void run() {
            // videoCallEnabled is read on each tick, so after swithAudio the count continues on
            // the audio label.
            if (videoCallEnabled) {
              video_content_status.setText(time);
            } else {
              audio_content_status.setText(time);
            }
          }
        });
      }
    };
  }

  private void initVideo(View controlView) {
    video = controlView.findViewById(R.id.video);
    video_content_status = controlView.findViewById(R.id.video_content_status);
    flip_video = controlView.findViewById(R.id.flip_video);
    hang_up_video = controlView.findViewById(R.id.hang_up_video);
    switch_audio = controlView.findViewById(R.id.switch_audio);
    if (createRoom) {
      video_content_status.setText(R.string.i18n_webrtc_dialing);
    } else {

      video_content_status.setText(R.string.i18n_webrtc_connecting);
    }
  }

  private void initAudio(View controlView) {
    audio = controlView.findViewById(R.id.audio);
    iv_bg = controlView.findViewById(R.id.iv_bg);
    audio_content_status = controlView.findViewById(R.id.audio_content_status);
    head_image = controlView.findViewById(R.id.head_image);
    name = controlView.findViewById(R.id.name);
    microPhone = controlView.findViewById(R.id.microPhone);
    hang_up_audio = controlView.findViewById(R.id.hang_up_audio);
    speaker = controlView.findViewById(R.id.speaker);
    tv_microPhone = controlView.findViewById(R.id.tv_microPhone);
    tv_speaker = controlView.findViewById(R.id.tv_speaker);
    if (createRoom) {
      audio_content_status.setText(R.string.i18n_webrtc_dialing);
    } else {

      audio_content_status.setText(R.string.i18n_webrtc_connecting);
    }
    //如果是新的会话，需要重新设置头像和名字
    if (isNewChat) {
      // If no local friend record exists for the account, the avatar and name keep whatever the
      // layout supplies.
      FriendBean bean = ChatManager.Instance().getLocalFriendInfo(account);
      if (bean != null) {
        // 动态更新加载头像
        Glide.with(AppApplication.getInstance())
                .asBitmap()
                .load(bean.getAvatar())
                .apply(new RequestOptions().centerCrop().placeholder(R.drawable.nim_avatar_default).error(R.drawable.nim_avatar_default).override(DEFAULT_AVATAR_THUMB_SIZE, DEFAULT_AVATAR_THUMB_SIZE))
                .into(head_image);
        name.setText(!TextUtils.isEmpty(bean.getAlias()) ? bean.getAlias() : bean.getDisplay_name());
      }
    }
    // The Glide request above completes asynchronously, so this blurs whatever drawable head_image
    // holds at this moment, not necessarily the loaded avatar.
    setGaussianBlur();
  }

  /**
   * 高斯模糊
   */
  private void setGaussianBlur() {
    // The cast requires head_image to hold a BitmapDrawable.
    BitmapDrawable drawable = (BitmapDrawable) head_image.getDrawable();
    Bitmap srcBitmap = drawable.getBitmap();
    // Integer division rounds the scaled size down.
    Bitmap scaleBitmap = Bitmap.createScaledBitmap
            (srcBitmap, srcBitmap.getWidth() / scaleRatio, srcBitmap.getHeight() / scaleRatio, false);
    // The small blurred bitmap becomes iv_bg's background, where the view stretches it to fit.
    Bitmap blurBitmap = BitmapBlurUtil.blur(scaleBitmap, blurRadius, true);
    iv_bg.setBackground(new BitmapDrawable(blurBitmap));
  }

  /**
   * Returns whatever the active label shows: the dialing or connecting text before the first tick,
   * otherwise the latest mm:ss value.
   */
  public String getTime() {
    String result;
    if (videoCallEnabled) {
      result = video_content_status.getText().toString();
    } else {
      result = audio_content_status.getText().toString();
    }
    return result;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The host activity must implement OnCallEvents; otherwise this cast throws
    // ClassCastException.
    callEvents = (OnCallEvents) activity;
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.microPhone:
        // Each branch ignores a tap that BaseUtil reports as a fast double click, so a quick
        // repeat cannot toggle twice.
        if (BaseUtil.isFastDoubleClick()) {
          return;
        }
        // onToggleMic returns the new mic state, and true selects the open icon and label.
        boolean enabled = callEvents.onToggleMic();
        microPhone.setImageResource(enabled ? R.mipmap.micro_open : R.mipmap.micro_close);
        tv_microPhone.setText(enabled ? getString(R.string.micro_phone_open) : getString(R.string.micro_phone_close));
        break;
      case R.id.speaker:
        if (BaseUtil.isFastDoubleClick()) {
          return;
        }
        boolean speaker_status = callEvents.onSpeaker();
        speaker.setImageResource(speaker_status ? R.mipmap.speaker_open : R.mipmap.speaker_close);
        tv_speaker.setText(speaker_status ? getString(R.string.speaker_open) : getString(R.string.speaker_close));
        break;
      case R.id.flip_video:
        if (BaseUtil.isFastDoubleClick()) {
          return;
        }
        callEvents.onCameraSwitch();
        break;
      // Both hang-up buttons, audio and video, lead to the same callback.
      case R.id.hang_up_audio:
      case R.id.hang_up_video:
        if (BaseUtil.isFastDoubleClick()) {
          return;
        }
        callEvents.onCallHangUp();
        break;
      case R.id.switch_audio:
        if (BaseUtil.isFastDoubleClick()) {
          return;
        }
        callEvents.onSwitchAudio();
        break;
      default:
        break;
    }
  }

  @Override
  public void onDestroyView() {
    // Cancelling stops future ticks, which would otherwise keep posting label updates through
    // getActivity after the view is gone.
    if (mTimer != null) {
      mTimer.cancel();
    }
    super.onDestroyView();
  }

  /**
   * 切换成语音
   */
  public void swithAudio() {
    audio.setVisibility(View.VISIBLE);
    video.setVisibility(View.GONE);
    videoCallEnabled = false;
    // Running initAudio again looks the views up again, resets the audio status to dialing or
    // connecting until the next tick, and reloads the avatar and background blur.
    if (controlView != null) {
      initAudio(controlView);
    }
  }

  /**
   * With a delay of 0, the first tick runs at once, so the label reads 00:01 immediately and then
   * advances every 1000 ms.
   */
  public void startTimer() {
    if (mTimer != null) {
      mTimer.schedule(mTimerTask, 0, 1000);
    }

  }
}
