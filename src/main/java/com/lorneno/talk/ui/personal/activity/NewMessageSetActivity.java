/*
 * Shows message-notification switches and saves each change. initView binds the views and
 * initSwitch sets every switch from storage before it attaches the listeners, so this first
 * setChecked pass saves nothing. The main switch, sound and vibration go to NotifyPreferences, and
 * the main switch also shows or hides the sound/vibration row. The like and comment switches are
 * sent to the server through updateNotifySetting and stored in SpUtils only on success, while
 * preview is stored only locally. The notification row opens the system notification settings,
 * with the app-details page as fallback.
 */
package com.lorneno.talk.ui.personal.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityNewMessageSetBinding;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.personal.preference.NotifyPreferences;
import com.lorneno.talk.utils.SpUtils;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.model.ToolBarOptions;

/**
 * 描述: 新消息提醒
 */

public class NewMessageSetActivity extends BaseActivity {

    private Toolbar mToolbar;
    private SwitchCompat SbtnMsgNotice;
    private SwitchCompat sbtnSound;
    private SwitchCompat sbtnShake;
    private SwitchCompat sbtn_msg_like;
    private SwitchCompat sbtn_msg_comment;
    private SwitchCompat sbtn_msg_preview;
    private LinearLayout lin_sound_shake;
    /**
     * Last value applied from the main switch, used to ignore callbacks that report no change.
     */
    private boolean mLastState;
    private RelativeLayout rl_new_message_notification;
    private ActivityNewMessageSetBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_message_set;
    }

    @Override
    public void initPresenter() {

    }


    @Override
    public void initView() {
        binding = ActivityNewMessageSetBinding.bind(rootView);
        mToolbar = binding.mToolbar;
        SbtnMsgNotice = binding.SbtnMsgNotice;
        sbtnSound = binding.sbtnSound;
        sbtnShake = binding.sbtnShake;
        sbtn_msg_like = binding.sbtnMsgLike;
        sbtn_msg_comment = binding.sbtnMsgComment;
        sbtn_msg_preview = binding.sbtnMsgPreview;
        lin_sound_shake = binding.linSoundShake;
        rl_new_message_notification = binding.rlNewMessageNotification;

        ToolBarOptions options = new ToolBarOptions();
        setToolBar((MyToolbar) mToolbar, options);

        initSwitch();
    }

    /**
     * 初始化开关
     */
    private void initSwitch() { //设置开关的状态
        // The main switch decides at start both its own state and whether the sound/vibration row
        // is shown.
        boolean enable = NotifyPreferences.isNoticeEnabled();
        SbtnMsgNotice.setChecked(enable);
        mLastState = enable;
        sbtnSound.setChecked(NotifyPreferences.isSoundEnabled());
        sbtnShake.setChecked(NotifyPreferences.isShakeEnabled());
        lin_sound_shake.setVisibility(enable ? View.VISIBLE : View.GONE);
        // Like and comment are stored as ints where 1 means on, so any other stored value shows
        // the switch as off.
        sbtn_msg_like.setChecked(SpUtils.getInt(this, "like_notify") == 1);
        sbtn_msg_comment.setChecked(SpUtils.getInt(this, "comment_notify") == 1);
        sbtn_msg_preview.setChecked(SpUtils.getBoolean(this, "key_msg_preview"));

        //设置对应的监听
        if (SbtnMsgNotice != null)
            SbtnMsgNotice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Returns early when the value equals the one last applied, so the row and the
                    // preference are not written again for the same state.
                    if (mLastState == isChecked)
                        return;
                    mLastState = isChecked;
                    if (lin_sound_shake != null)
                        lin_sound_shake.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                    NotifyPreferences.setNoticeEnabled(isChecked);
                }
            });
        if (sbtnSound != null)
            sbtnSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    NotifyPreferences.setSoundEnabled(isChecked);
                }
            });
        if (sbtnShake != null)
            sbtnShake.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    NotifyPreferences.setShakeEnabled(isChecked);
                }
            });

        if (sbtn_msg_like != null) {
            sbtn_msg_like.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // Sends the like value in the first slot with 0 and 1 in the others; the
                    // comment switch sends 0, its value and 2. The third argument is what tells
                    // the two calls apart.
                    NimAccountApi.updateNotifySetting(NewMessageSetActivity.this, isChecked ? 1 : 0, 0, 1, new NimAccountApi.ResultCallback<Void>() {
                        @Override
                        public void onSuccess(Void data) {
                            ToastUtils.showShort(R.string.user_info_update_success);
                            // Stored only after the server accepts it; on failure the switch stays
                            // flipped but storage keeps the old value, so the next open shows the
                            // stored state.
                            SpUtils.putInt(NewMessageSetActivity.this, "like_notify", isChecked ? 1 : 0);
                        }

                        @Override
                        public void onFailed(String code, String errorMsg) {
                            ToastUtils.showShortText(errorMsg);
                        }
                    });

                }
            });
        }
        if (sbtn_msg_comment != null) {
            sbtn_msg_comment.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    NimAccountApi.updateNotifySetting(NewMessageSetActivity.this, 0, isChecked ? 1 : 0, 2, new NimAccountApi.ResultCallback<Void>() {
                        @Override
                        public void onSuccess(Void data) {
                            ToastUtils.showShort(R.string.user_info_update_success);
                            SpUtils.putInt(NewMessageSetActivity.this, "comment_notify", isChecked ? 1 : 0);
                        }

                        @Override
                        public void onFailed(String code, String errorMsg) {
                            ToastUtils.showShortText(errorMsg);
                        }
                    });
                }
            });
        }

        if (sbtn_msg_preview != null) {
            sbtn_msg_preview.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Stored on the device only, with no server call.
                    SpUtils.putBoolean(NewMessageSetActivity.this, "key_msg_preview", isChecked);
                }
            });
        }
        rl_new_message_notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent();
                    // Targets the app's own notification settings; the extra "app_package" and
                    // "app_uid" keys are for settings screens that read those names instead of
                    // EXTRA_APP_PACKAGE.
                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                    intent.putExtra("android.intent.extra.CHANNEL_ID", getApplicationInfo().uid);
                    intent.putExtra("app_package", getPackageName());
                    intent.putExtra("app_uid", getApplicationInfo().uid);
                    startActivity(intent);
                } catch (Exception e) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);
                    } catch (Exception e1) {
                    }
                }
            }
        });

    }

}
