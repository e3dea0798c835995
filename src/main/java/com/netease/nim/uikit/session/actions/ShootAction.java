/*
 * Opens PictureSelector's custom camera for photos or videos of up to 30 seconds and sends each
 * capture into the current conversation. onClick checks camera permission first. When a request is
 * launched it returns early, and a full grant calls onClick again. Photos are compressed with Tiny
 * before sending, while videos are sent directly, refused or compressed, depending on size.
 * Results arrive through an OnResultCallbackListener, and the host activity must be a
 * ConversationActivity, whose convtype and target address the messages.
 */
package com.netease.nim.uikit.session.actions;

import android.os.Build;
import android.os.Environment;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.PermissionUtils;
import com.selbelia.mpImSdk.Remote.ImSendMessageHelper;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.LanguageManager;
import com.lorneno.talk.ui.cxim.conversation.activity.ConversationActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.language.LanguageConfig;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.glide.GlideEngine;
import com.vincent.videocompressor.VideoCompress;
import com.vincent.videocompressor.VideoController;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.common.FileWithBitmapResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import com.blankj.utilcode.constant.PermissionConstants;

public class ShootAction extends BaseAction {
    /**
     * Host screen; its activity is cast to ConversationActivity for the conversation type and
     * target.
     */
    private Fragment mFragment;

    public ShootAction(Fragment fragment) {
        super(R.drawable.icon_chat_shoot_new, R.string.input_panel_take);
        mFragment = fragment;
    }

    /**
     * Names of the permission groups still missing; checkPermission returns true only when this
     * list is empty.
     */
    private List<String> mLackedPermission = new ArrayList<>();

    /**
     * Below Android M it returns true. From M on, a missing camera grant starts a request and the
     * method returns false. onGranted clears the list and calls onClick again once every camera
     * permission is granted, while onDenied only shows a toast.
     */
    private boolean checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!PermissionUtils.isGranted(PermissionConstants.getPermissions("CAMERA"))) {
                mLackedPermission.add("CAMERA");
            }

            // 申请权限
            if (!mLackedPermission.isEmpty()) {
                PermissionUtils.permission(mLackedPermission.toArray(new String[mLackedPermission.size()])).callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        //用户拒绝从系统弹出请求权限的对话框
                        ToastUtils.show(com.lorneno.talk.R.string.common_permission_required);
                    }

                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        if (permissionsGranted.containsAll(Arrays.asList(PermissionConstants.getPermissions("CAMERA")))) {
                            mLackedPermission.clear();
                            onClick();
                        }
                    }
                }).request();

            }
            return mLackedPermission.isEmpty();
        } else {
            return true;
        }
    }

    /**
     * Maps the active app language to PictureSelector's built-in language ids.
     */
    private int resolvePictureLanguage() {
        String language = LanguageManager.getLanguage(mFragment.getActivity());
        if (language == null) {
            return LanguageConfig.ENGLISH;
        }
        // The tag is normalized before matching. For example " ZH_hk " becomes "zh-hk" and yields
        // TRADITIONAL_CHINESE, "zh_CN" becomes "zh-cn" and yields CHINESE, and anything else
        // yields ENGLISH.
        String normalized = language.trim().replace('_', '-').toLowerCase(Locale.ROOT);
        // Region prefixes are tested before plain "zh", which they would also match.
        if (normalized.startsWith("zh-tw") || normalized.startsWith("zh-hk") || normalized.startsWith("zh-mo")) {
            return LanguageConfig.TRADITIONAL_CHINESE;
        }
        if (normalized.startsWith("zh")) {
            return LanguageConfig.CHINESE;
        }
        return LanguageConfig.ENGLISH;
    }

    /**
     * 调起自定义相机
     */
    private void startCustomCamera() {
        // The camera accepts both media types, caps recording at 30 seconds and colours its
        // capture loading view with _556eb0. Results go to the listener below, not to
        // onActivityResult.
        PictureSelector.create(mFragment.getActivity())
                .openCamera(PictureMimeType.ofAll())
                .setLanguage(resolvePictureLanguage())
                .isUseCustomCamera(true)
                .imageEngine(GlideEngine.createGlideEngine())
                .recordVideoSecond(30)
                .setCaptureLoadingColor(ContextCompat.getColor(mFragment.getActivity(),R.color._556eb0))
                .forResult(new OnResultCallbackListener<LocalMedia>() {

                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Each captured item is handled on its own by MIME type; items that are
                        // neither image nor video are skipped.
                        for (LocalMedia media : result) {
                            File fileimg = new File(media.getRealPath());
                            if (PictureMimeType.isHasImage(media.getMimeType())) {
                                // Tiny compresses the photo synchronously on this callback's
                                // thread, and the message carries the compressed output file
                                // rather than the capture.
                                FileWithBitmapResult compressed = Tiny.getInstance().source(fileimg).asFile().compressWithReturnBitmapSync();
                                File compressedFile = new File(compressed.outfile);
                                ImSendMessageHelper.getInstance().sendImageMessage(mFragment.getActivity(), ((ConversationActivity)mFragment.getActivity()).convtype,
                                        ((ConversationActivity)mFragment.getActivity()).target, compressedFile, null);
                            } else if (PictureMimeType.isHasVideo(media.getMimeType())) {
                                // Up to 26214400 bytes (25 MiB) is sent as captured, over
                                // 209715200 bytes (200 MiB) is refused with a toast, and anything
                                // in between is compressed first.
                                if (media.getSize() <= 26214400L) {
                                    ImSendMessageHelper.getInstance().sendVideoMessage(mFragment.getActivity(), ((ConversationActivity)mFragment.getActivity()).convtype,
                                            ((ConversationActivity)mFragment.getActivity()).target, fileimg, null);
                                } else if (media.getSize() > 209715200L) {
                                    ToastUtils.show(com.lorneno.talk.R.string.auto_shootaction_toast_uitl_2666511a);
                                } else {
                                    // The compressed copy goes under external storage in
                                    // com.lorneno.talk/video, named by the current millisecond
                                    // time.
                                    String path = Environment.getExternalStorageDirectory().getPath() + File.separatorChar + "com.lorneno.talk" + File.separatorChar + "video" + File.separatorChar + System.currentTimeMillis() + ".mp4";
                                    // Each compression shows its own progress dialog, which that
                                    // compression's success or failure callback dismisses.
                                    DialogMaker.showProgressDialog(mFragment.getActivity(), com.lorneno.talk.R.string.auto_shootaction_dialog_maker_2fb90b05, false);
                                    VideoCompress.compressVideoLow(media.getRealPath(), path, new VideoCompress.CompressListener() {
                                        @Override
                                        public void onStart() {

                                        }

                                        @Override
                                        public void onSuccess() {
                                            DialogMaker.dismissProgressDialog();
                                            // The sent file is built from
                                            // VideoController.cachedFile rather than from the path
                                            // built above.
                                            File fileimg = new File(VideoController.cachedFile.getPath());
                                            ImSendMessageHelper.getInstance().sendVideoMessage(mFragment.getActivity(), ((ConversationActivity)mFragment.getActivity()).convtype,
                                                    ((ConversationActivity)mFragment.getActivity()).target, fileimg, null);
                                        }

                                        @Override
                                        public void onFail() {
                                            // On failure the dialog closes and a toast reports it;
                                            // nothing is sent.
                                            DialogMaker.dismissProgressDialog();
                                            ToastUtils.show(com.lorneno.talk.R.string.auto_shootaction_toast_uitl_38390107);
                                        }

                                        @Override
                                        public void onProgress(float percent) {
                                        }
                                    });
                                }
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                        // Leaving the camera without a capture only shows a toast.
                        ToastUtils.show(com.lorneno.talk.R.string.auto_shootaction_toast_uitl_2eb7b7e0);
                    }
                });
    }

    @Override
    public void onClick() {
        // When a permission request is pending this returns, and a later grant re-enters onClick.
        if (!checkPermission()) {
            return;
        }
        startCustomCamera();

    }
}
