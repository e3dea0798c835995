/*
 * Lets the user set the chat background for one session, named by a teamId or account extra, from
 * the album, the camera, a featured list, or the default. Album and camera picks both come back to
 * onActivityResult under REQUEST_CODE_CHAT_BACKGROUND. The chosen file is compressed with Tiny and
 * stored in UserPrefs under the session id. A SharedPreferences listener then waits for that write
 * before it dismisses the progress dialog, shows a success toast and posts the compressed path as
 * the refreshChatBackground RxManager event. Resetting to the default removes the stored entry on
 * a worker thread and posts an empty path on the same event.
 */
package com.lorneno.talk.ui.team.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import com.lorneno.common.baserx.RxManager;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityChatBackgroundBinding;
import com.lorneno.talk.ui.nim.UserPrefs;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.common.media.picker.PickImageHelper;
import com.netease.nim.uikit.common.media.picker.activity.PickImageActivity;
import com.netease.nim.uikit.common.media.picker.model.PhotoInfo;
import com.netease.nim.uikit.common.media.picker.model.PickerContract;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.model.ToolBarOptions;
import com.zxy.tiny.Tiny;

import java.util.List;

import com.zxy.tiny.callback.FileCallback;

/**
 * 聊天背景设置
 */

public class ChatBackgroundActivity extends BaseActivity {

    private ActivityChatBackgroundBinding binding;
    private MyToolbar mToolbar;

    /**
     * Used by both the album launch and the camera launch, so onActivityResult handles both
     * results in one branch.
     */
    public static final int REQUEST_CODE_CHAT_BACKGROUND = 1023;

    /**
     * Session key. teamId wins over account; if neither extra is present it stays empty, and
     * initView then closes the screen.
     */
    private String mSessionID;
    /**
     * Holds the pending listener from the moment the path is stored until the preference change
     * arrives. It is cleared after a change with a matching key.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener mOnSharedPreferenceChangeListener = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat_background;
    }

    @Override
    public void initPresenter() {
        if (getIntent() != null) {
            mSessionID = getIntent().hasExtra("teamId") ? getIntent().getStringExtra("teamId") : (getIntent().hasExtra("account") ? getIntent().getStringExtra("account") : "");
        }
    }

    @Override
    public void initView() {
        binding = ActivityChatBackgroundBinding.bind(rootView);
        mToolbar = binding.mToolbar;
        // With no session id there is nothing to key the background on, so the screen closes after
        // a toast and the toolbar is never set up.
        if (TextUtils.isEmpty(mSessionID)) {
            ToastUtils.showToast(R.string.auto_chatbackgroundactivity_toast_uitl_8c9d5f3b);
            finish();
            return;
        }
        setToolBar(mToolbar, new ToolBarOptions());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) { // 如果不是返回RESULT_OK，取消操作。
            return;
        }

        if (requestCode == REQUEST_CODE_CHAT_BACKGROUND) { // 图库选择背景图，或拍照得到图片
            String path = "";
            // Album picks set from_local and carry PhotoInfo entries, and only the first one is
            // used. Other results carry a plain file_path extra. A null data leaves path empty,
            // and the next check stops there.
            if (data != null && data.getBooleanExtra("from_local", false)) {
                List<PhotoInfo> photos = data != null ? PickerContract.getPhotos(data) : null;
                if (photos != null && photos.size() > 0 && photos.get(0) != null) {
                    path = photos.get(0).getAbsolutePath();
                }
            } else {
                path = data != null ? data.getStringExtra("file_path") : "";
            }

            if (TextUtils.isEmpty(path)) {
                ToastUtils.showToast(R.string.auto_chatbackgroundactivity_toast_uitl_31710fb7);
                return;
            }

            // Checked again because the result arrives asynchronously, after initView has already
            // run.
            if (TextUtils.isEmpty(mSessionID)) {
                ToastUtils.showToast(R.string.auto_chatbackgroundactivity_toast_uitl_b4725767);
                return;
            }

            DialogMaker.showProgressDialog(this, R.string.auto_chatbackgroundactivity_dialog_maker_2a33020e, false);
            Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
            // Tiny compresses at quality 80 with size 1024, and the callback receives the path of
            // the output file.
            options.quality = 80;
            options.size = 1024;
            Tiny.getInstance().source(path).asFile().withOptions(options).compress(new FileCallback() {
                @Override
                public void callback(boolean isSuccess, final String outfile, Throwable t) {
                    if (isSuccess && !TextUtils.isEmpty(outfile)) {
                        // 响应设置背景图
                        final String sessionId = mSessionID;
                        // SharedPreferences calls this for any key written in that file. The
                        // dialog is dismissed and the listener unregistered on the first call, but
                        // the toast and refresh happen only when the changed key equals the
                        // session id.
                        SharedPreferences.OnSharedPreferenceChangeListener listener = new SharedPreferences.OnSharedPreferenceChangeListener() {
                            @Override
                            public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                                DialogMaker.dismissProgressDialog();
                                if (sharedPreferences != null && mOnSharedPreferenceChangeListener != null) {
                                    sharedPreferences.unregisterOnSharedPreferenceChangeListener(mOnSharedPreferenceChangeListener);
                                }
                                if (TextUtils.equals(mSessionID, key)) {
                                    ToastUtils.showToast(R.string.user_info_update_success);
                                    mOnSharedPreferenceChangeListener = null;
                                    if (mRxManager == null) {
                                        mRxManager = new RxManager();
                                    }
                                    // Subscribers to refreshChatBackground receive the compressed
                                    // file's path. The RxManager is created here if it is still
                                    // null.
                                    mRxManager.post("refreshChatBackground", outfile);
                                }
                            }
                        };
                        // SharedPreferences keeps only weak references to registered listeners, so
                        // this field keeps the listener alive until the change arrives.
                        mOnSharedPreferenceChangeListener = listener;
                        // Writes the path under the session id and registers the listener. The
                        // progress dialog stays up until that listener runs.
                        UserPrefs.putChatStringWithListener(sessionId, outfile, listener);
                    } else {
                        // Compression failed or returned no path: the dialog closes, a toast is
                        // shown, and nothing is stored.
                        DialogMaker.dismissProgressDialog();
                        ToastUtils.showToast(R.string.auto_chatbackgroundactivity_toast_uitl_9f96034c);
                    }
                }
            });
        }
    }

    public void onSelectAlbum(View view) {
        PickImageHelper.PickImageOption option = new PickImageHelper.PickImageOption();
        // Single selection only; onActivityResult reads just the first photo.
        option.multiSelect = false;
        PickImageHelper.pickImage(this, REQUEST_CODE_CHAT_BACKGROUND, option);
    }

    public void onTakeAPhoto(View view) {
        PickImageHelper.PickImageOption option = new PickImageHelper.PickImageOption();
        // Launches PickImageActivity with the same request code as the album path, passing the
        // default option's output path and multi-select flag.
        PickImageActivity.start(this, REQUEST_CODE_CHAT_BACKGROUND, 2, option.outputPath, option.multiSelect, 1, true, false, 0, 0);
    }

    public void onUseDefault(View view) {
        // removeChatSync runs off the main thread, so the toast is sent back through
        // runOnUiThread. The event is posted from the worker thread with an empty path. If removal
        // returns false, nothing is shown or posted.
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean result = UserPrefs.removeChatSync(mSessionID);
                if (result) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast(R.string.user_info_update_success);
                        }
                    });

                    if (mRxManager == null) {
                        mRxManager = new RxManager();
                    }
                    mRxManager.post("refreshChatBackground", "");
                }
            }
        }).start();
    }

    public void onUseFeatured(View view) {
        // Forwards this screen's extras, so the featured list receives the same teamId or account.
        startActivity(FeatureChatBackgroudActivity.class, getIntent().getExtras());
    }
}
