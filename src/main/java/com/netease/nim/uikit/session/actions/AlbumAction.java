/*
 * Lets the user pick up to nine images and videos from the gallery and sends each one into the
 * current conversation. onClick configures PictureSelector in the language chosen by
 * resolvePictureLanguage and launches it with a request code made from 9. onActivityResult
 * receives the selection for that code and routes each item by MIME type. Images pass through
 * SendImageNewHelper before sending, while videos are sent directly, refused or compressed first,
 * depending on size. The wrapped fragment must be a ConversationFragment, because its ConvType and
 * target address every message.
 */
package com.netease.nim.uikit.session.actions;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;

import com.selbelia.mpImSdk.Remote.ImSendMessageHelper;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.LanguageManager;
import com.lorneno.talk.ui.cxim.conversation.fragment.ConversationFragment;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.language.LanguageConfig;
import com.luck.picture.lib.style.PictureSelectorUIStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.glide.GlideEngine;
import com.netease.nim.uikit.session.helper.SendImageNewHelper;
import com.vincent.videocompressor.VideoCompress;
import com.vincent.videocompressor.VideoController;

import app.config.AppConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AlbumAction extends BaseAction {
    /**
     * Host screen: it supplies the context and activity, and is cast to ConversationFragment to
     * read the conversation type and target when sending.
     */
    private Fragment mFragment;
    public AlbumAction(Fragment fragment) {
        super(R.drawable.icon_chat_image_new, R.string.input_panel_album);
        this.mFragment = fragment;
    }


    /**
     * Maps LanguageManager's language tag to a PictureSelector language id. The tag is first
     * normalized by trimming, turning '_' into '-' and lower-casing. For example "zh_TW" becomes
     * "zh-tw" and yields TRADITIONAL_CHINESE, "zh_CN" becomes "zh-cn" and yields CHINESE, and null
     * or any other tag such as "en" yields ENGLISH.
     */
    private int resolvePictureLanguage() {
        String language = LanguageManager.getLanguage(mFragment.getActivity());
        if (language == null) {
            return LanguageConfig.ENGLISH;
        }
        String normalized = language.trim().replace('_', '-').toLowerCase(Locale.ROOT);
        // These region prefixes must be tested before the plain "zh" check, because they also
        // start with "zh".
        if (normalized.startsWith("zh-tw") || normalized.startsWith("zh-hk") || normalized.startsWith("zh-mo")) {
            return LanguageConfig.TRADITIONAL_CHINESE;
        }
        if (normalized.startsWith("zh")) {
            return LanguageConfig.CHINESE;
        }
        return LanguageConfig.ENGLISH;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick ends here, with no message shown.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Only the result of the gallery launched in onClick with 9 is handled.
        if (requestCode == 9) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // A null list shows the picker error toast; an empty list simply sends nothing.
            if (selectList == null) {
                Toast.makeText(mFragment.getActivity(), R.string.picker_image_error, Toast.LENGTH_LONG).show();
                return;
            }
            //--------------------------------方案一排队压缩视频发送------------------------------------


            final List<LocalMedia> videoData = new ArrayList<>();
            // The first pass collects videos whose size is strictly between 26214400 bytes (25
            // MiB) and 209715200 bytes (200 MiB). The size of that list is the count the
            // compression callbacks compare against.
            for (LocalMedia media : selectList){
                if (PictureMimeType.isHasVideo(media.getMimeType())){
                    if (media.getSize() > 26214400L &&
                            media.getSize() < 209715200L) {
                        videoData.add(media);
                    }
                }
            }

            // A one-element array lets the anonymous compression listeners increment a shared
            // count; a plain local int could not be changed from inside them.
            final int videoCount[] = {0};


            // The second pass sends each item, and items that are neither image nor video are
            // skipped.
            for (LocalMedia media : selectList) {
                if (PictureMimeType.isHasImage(media.getMimeType())) {
                    // The picker's original-image toggle decides whether SendImageNewHelper sends
                    // the original image. The helper passes the resulting file to the callback,
                    // which sends it as an image message.
                    boolean sendOriginImage = media.isOriginal();
                    SendImageNewHelper.sendImageAfterSelfImagePicker(mFragment.getContext(), media, sendOriginImage,
                            new SendImageNewHelper.Callback() {
                                @Override
                                public void sendImage(File file, boolean isOrig) {
                                    ImSendMessageHelper.getInstance().sendImageMessage(mFragment.getContext(),
                                            ((ConversationFragment)mFragment).ConvType, ((ConversationFragment)mFragment).target,
                                            file, null);
                                }
                            });
                } else if (PictureMimeType.isHasVideo(media.getMimeType())) {
                    // Videos up to 25 MiB are sent as they are from their real path, those above
                    // 200 MiB only show a toast, and the rest are compressed first.
                    if (media.getSize() <= 26214400L) {
                        File tempFile = new File(media.getRealPath());
                        ImSendMessageHelper.getInstance().sendVideoMessage(mFragment.getContext(),
                                ((ConversationFragment)mFragment).ConvType, ((ConversationFragment)mFragment).target,
                                tempFile, null);
                    } else if (media.getSize() > 209715200L){
                        ToastUtils.show(com.lorneno.talk.R.string.auto_shootaction_toast_uitl_2666511a);
                    } else {
                        // The compressed output goes into AppConfig.VIDEO_DIR, named by the
                        // current time in milliseconds.
                        String path = AppConfig.VIDEO_DIR + File.separatorChar + System.currentTimeMillis() + ".mp4";
                        // A progress dialog is shown for each video that starts compressing, and
                        // it is dismissed only when the shared counter reaches videoData's size.
                        DialogMaker.showProgressDialog(mFragment.getContext(), com.lorneno.talk.R.string.auto_shootaction_dialog_maker_2fb90b05, false);

                        VideoCompress.compressVideoLow(media.getRealPath(), path, new VideoCompress.CompressListener() {
                            @Override
                            public void onStart() {

                            }

                            // Success and failure both count toward the batch. For example, with
                            // three videos to compress, the dialog stays until the third callback,
                            // then the counter resets to 0.
                            @Override
                            public void onSuccess() {
                                // 视频排队压缩
                                videoCount[0]++;
                                if(videoCount[0] == videoData.size()){
                                    videoCount[0] = 0;
                                    DialogMaker.dismissProgressDialog();
                                }

                                // The sent file is built from VideoController.cachedFile rather
                                // than from the path variable above.
                                File fileimg = new File(VideoController.cachedFile.getPath());
                                ImSendMessageHelper.getInstance().sendVideoMessage(mFragment.getContext(),
                                        ((ConversationFragment)mFragment).ConvType, ((ConversationFragment)mFragment).target,
                                        fileimg, null);
                            }

                            // A failed compression only advances the counter; that video is not
                            // sent and no toast appears.
                            @Override
                            public void onFail() {
                                // 视频排队压缩
                                videoCount[0]++;
                                if(videoCount[0] == videoData.size()){
                                    videoCount[0] = 0;
                                    DialogMaker.dismissProgressDialog();
                                }
                            }

                            @Override
                            public void onProgress(float percent) {

                            }
                        });
                    }
                }
            }
        }
    }

    @Override
    public void onClick() {

        PictureWindowAnimationStyle windowAnimationStyle = new PictureWindowAnimationStyle();
        windowAnimationStyle.activityEnterAnimation = com.lorneno.talk.R.anim.left_in;
        windowAnimationStyle.activityExitAnimation = com.lorneno.talk.R.anim.left_out;

        // Opens the gallery for images and videos together, up to nine items, with original-size
        // display. The result returns to onActivityResult under the code built by makeRequestCode
        // from 9.
        PictureSelector.create(mFragment.getActivity())
                .openGallery(PictureMimeType.ofAll())
                .setLanguage(resolvePictureLanguage())
                .imageSpanCount(4)// 每行显示个数 int
                .minVideoSelectNum(0)
                .maxVideoSelectNum(9)
                .maxSelectNum(9)
                .setPictureUIStyle(PictureSelectorUIStyle.ofDefaultStyle())
                .isWithVideoImage(true)//图片和视频是否可以同选
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .isOriginalImageControl(true)// 是否显示原图控制按钮
                .isDisplayOriginalSize(true)
                .isEditorImage(true)//是否允许编辑
                .isCamera(false)//false禁止使用相机
                .imageEngine(GlideEngine.createGlideEngine()) // 图片加载引擎
                .setPictureWindowAnimationStyle(windowAnimationStyle)// 自定义相册启动退出动画
                .forResult(makeRequestCode(9));
    }
}
