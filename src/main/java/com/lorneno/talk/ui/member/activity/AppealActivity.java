/*
 * Collects an account appeal. The user picks one of four friend-count radio buttons and records a
 * video of at most 30 s with the system camera. The recording's file path is read back from the
 * content resolver and enables the commit button together with a radio selection. On commit, the
 * video is compressed to `DEFAULT_OUT_PATH` and then uploaded through `NimAccountApi.uploadVideo`
 * with the account from the "kAccount" extra, the 1-based index of the checked button and a fixed
 * "1". The compressed file is deleted after either outcome.
 */
package com.lorneno.talk.ui.member.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bilibili.boxing.BoxingMediaLoader;
import com.lorneno.common.commonutils.ImageLoader;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityAppealBinding;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.utils.boxing.BoxingAdapter;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.model.ToolBarOptions;
import com.vincent.videocompressor.VideoCompress;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import rx.functions.Action1;

/**
 * @类名：AppealActivity
 * @类描述：申诉
 */
public class AppealActivity extends BaseActivity implements View.OnClickListener {

    private ActivityAppealBinding binding;

    private MyToolbar mToolbar;
    private ImageView imgAppealPhoto;
    private TextView txtAppealAddPhoto;
    private FrameLayout frlAppealAddPhoto;
    private TextView txtAppealAddPhotoHint;
    private Button btnAppealCommit;
    private TextView txtAppealPhotoHint;
    private TextView txtAppealBankHint;
    private RadioGroup ragFriendAmount;

    /**
     * Filesystem path of the recorded video, read from the DATA column. It stays null until a
     * recording returns, and commit is refused while it is empty.
     */
    private String mPicPath;
    private String mAccount;
    /**
     * The order here sets the submitted friend count as index + 1, so the third button sends "3".
     * A checked id missing from the list gives indexOf -1, which sends "0".
     */
    private List<Integer> ragFriendAmountsIDs = Arrays.asList(R.id.rab_friend_amount_one, R.id.rab_friend_amount_two, R.id.rab_friend_amount_three, R.id.rab_friend_amount_four);

    @Override
    public void initPresenter() {
        Intent intent = getIntent();
        // Falls back to "" only when there is no intent; a missing extra still yields null.
        mAccount = intent != null ? intent.getStringExtra("kAccount") : "";

        BoxingMediaLoader.getInstance().init(new BoxingAdapter());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_appeal;
    }

    @Override
    public void initView() {
        binding = ActivityAppealBinding.bind(rootView);
        mToolbar = binding.mToolbar;
        imgAppealPhoto = binding.imgAppealPhoto;
        txtAppealAddPhoto = binding.txtAppealAddPhoto;
        frlAppealAddPhoto = binding.frlAppealAddPhoto;
        txtAppealAddPhotoHint = binding.txtAppealAddPhotoHint;
        btnAppealCommit = binding.btnAppealCommit;
        txtAppealPhotoHint = binding.txtAppealPhotoHint;
        txtAppealBankHint = binding.txtAppealBankHint;
        ragFriendAmount = binding.ragFriendAmount;
        frlAppealAddPhoto.setOnClickListener(this);
        // Both listeners route through `onClick` to `onViewClicked`, which dispatches on the view
        // id.
        binding.btnAppealCommit.setOnClickListener(this);

        ToolBarOptions options = new ToolBarOptions();
        setToolBar(mToolbar, options);

        // `Html.fromHtml` renders the font tags, so parts of the hint text appear in the given
        // green.
        txtAppealPhotoHint.setText(Html.fromHtml("● 特殊纸张：在该纸张上手写“<font color='#04C655'>用于可聊账户申诉</font>”字样，并<font color='#04C655'>注明当天日期并朗读出来</font>。"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled capture returns here and leaves any earlier recording and button state
        // unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (data == null) {
            ToastUtils.show(getResources().getString(R.string.picker_image_error));
            return;
        }

        // Only results for 4097, the request code used when launching video capture in
        // `onViewClicked`, are processed.
        if (requestCode == 4097) {
            Uri uri = data.getData();
            ContentResolver cr = getContentResolver();
            // The returned content URI is queried, and the first row's DATA column gives the file
            // path used for preview and compression.
            Cursor cursor = cr.query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToNext()) {
                int column_id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                mPicPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                cursor.close();
            }

            if (!TextUtils.isEmpty(mPicPath)) {
                ImageLoader.display(mContext, imgAppealPhoto, mPicPath);
                txtAppealAddPhoto.setVisibility(View.GONE);
            }
            if (btnAppealCommit != null) {
                // Mirrors the checks in the commit branch of `onViewClicked`: the button is
                // enabled only once a friend count is checked and a video path exists.
                btnAppealCommit.setEnabled(ragFriendAmount != null && ragFriendAmount.getCheckedRadioButtonId() != -1 && !TextUtils.isEmpty(mPicPath));
            }
        }
    }

    @Override
    public void onClick(View v) {
        onViewClicked(v);
    }

    /**
     * Being static final, this path and its timestamp are fixed when the class initializes, so
     * every commit in the same process writes the same file.
     */
    private static final String DEFAULT_OUT_PATH = Environment.getExternalStorageDirectory().getPath() + File.separatorChar + "com.lorneno.talk" + File.separatorChar + "video" + File.separatorChar + System.currentTimeMillis() + ".mp4";

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.frl_appeal_add_photo) {
            // On API 23 and above, the camera and storage permissions are requested at runtime.
            // The subscriber receives one Boolean; on false, a toast asks the user to grant them.
            if (Build.VERSION.SDK_INT >= 23) {
                mRxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                            // In `EXTRA_VIDEO_QUALITY`, 1 requests high quality, where 0 would
                            // request low.
                            takeVideoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                            takeVideoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 30);//限制录制时间为30s
                            startActivityForResult(takeVideoIntent, 4097);
                        } else {
                            ToastUtils.show("应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。");
                        }
                    }
                });
            } else {
                // Below API 23, permissions are granted at install, so capture starts directly.
                Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                takeVideoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                takeVideoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 30);//限制录制时间为30s
                startActivityForResult(takeVideoIntent, 4097);
            }
        } else if (id == R.id.btn_appeal_commit) {
            if (ragFriendAmount == null || ragFriendAmount.getCheckedRadioButtonId() == -1) {
                ToastUtils.show(R.string.auto_appealactivity_toast_uitl_fcd691ff);
                return;
            }
            if (TextUtils.isEmpty(mPicPath)) {
                ToastUtils.show(R.string.auto_appealactivity_toast_uitl_839a9940);
                return;
            }

            // Compression reports through callbacks. `onStart` shows a progress dialog,
            // `onSuccess` switches its text and starts the upload, and `onFail` only dismisses it,
            // with no message.
            VideoCompress.compressVideoMedium(mPicPath, DEFAULT_OUT_PATH, new VideoCompress.CompressListener() {
                @Override
                public void onStart() {
                    DialogMaker.showProgressDialog(AppealActivity.this, R.string.auto_appealactivity_dialog_maker_3210de64, false);
                }

                @Override
                public void onSuccess() {
                    DialogMaker.showProgressDialog(AppealActivity.this, R.string.auto_feedbackactivity_dialog_maker_abe2c5d2, false);
                    // Uploads only the compressed output, not the original recording. For example,
                    // the second radio button with a fixed amount of "1" sends friendNum "2".
                    commitAppeal(mAccount, ragFriendAmountsIDs.indexOf(ragFriendAmount.getCheckedRadioButtonId()) + 1 + "", "1", Arrays.asList(DEFAULT_OUT_PATH));
                }

                @Override
                public void onFail() {
                    DialogMaker.dismissProgressDialog();
                }

                @Override
                public void onProgress(float percent) {
                }
            });
        }
    }

    /**
     * 提交申诉信息
     */
    private void commitAppeal(String login_account, String friendNum, String money, final List<String> mFileUrls) {
        // Both callbacks first delete the uploaded files. A "400" failure shows a dialog whose
        // confirm button closes it and finishes the screen; any other failure shows the error as a
        // toast and keeps the screen open for another try.
        NimAccountApi.uploadVideo(login_account, friendNum, money, mFileUrls, new NimAccountApi.ResultCallback<Void>() {

            @Override
            public void onFailed(String code, String errorMsg) {
                // Removes only the compressed file at `DEFAULT_OUT_PATH`; the recording at
                // `mPicPath` stays and can be compressed again on the next commit.
                for (String fileUrl : mFileUrls) {
                    if (TextUtils.isEmpty(fileUrl)) continue;
                    File originalFile = new File(fileUrl);
                    if (originalFile.exists()) {
                        originalFile.delete();
                    }
                }
                if (TextUtils.equals("400", code)) {
                    showHintDialog("提示", errorMsg, "", null, "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dismiss();
                            finish();
                        }
                    });
                } else {
                    ToastUtils.show(errorMsg);
                }
            }

            @Override
            public void onSuccess(Void aVoid) {
                // On success the user sees a confirmation, the compressed file is deleted and the
                // screen closes.
                ToastUtils.show(R.string.auto_appealactivity_toast_uitl_23b62e9c);
                for (String fileUrl : mFileUrls) {
                    if (TextUtils.isEmpty(fileUrl)) continue;
                    File originalFile = new File(fileUrl);
                    if (originalFile.exists()) {
                        originalFile.delete();
                    }
                }
                finish();
            }
        });
    }
}
