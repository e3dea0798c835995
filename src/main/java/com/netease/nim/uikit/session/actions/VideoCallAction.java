/*
 * Starts a video call with the conversation's target once camera and microphone permissions are in
 * place. onClick runs checkPermission, which may launch a request and return false; the grant
 * callback then calls onClick again. A friend whose local status is 2 gets a toast. Otherwise
 * WebRtcHelper.connectRoom opens the room with a request code made from 11, and an OK result for
 * that code finishes the host activity only when commandLineRun is set. The host activity must be
 * a ConversationActivity.
 */
package com.netease.nim.uikit.session.actions;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.LogUtils;
import com.selbelia.mpImSdk.DataBase.Entities.FriendBean;
import com.selbelia.mpImSdk.Remote.ChatManager;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.ui.cxim.conversation.activity.ConversationActivity;
import com.lorneno.talk.webrtc.helper.WebRtcHelper;
import com.netease.nim.uikit.R;

import app.config.RequestEncryptor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.blankj.utilcode.constant.PermissionConstants;

public class VideoCallAction extends BaseAction {
    /**
     * Passed to connectRoom and checked when the call's result arrives; when true, an OK result
     * sets the host activity's result and finishes it.
     */
    private boolean commandLineRun;

    private Fragment mFragment;
    public VideoCallAction(Fragment fragment) {
        super(R.drawable.icon_video_call, R.string.input_panel_video_call);
        mFragment = fragment;
    }

    /**
     * Names of the permission groups still missing; checkPermission returns true only when this
     * list is empty.
     */
    private List<String> mLackedPermission =new ArrayList<>();

    /**
     * Below Android M it returns true at once. From M on, each missing group, camera then
     * microphone, is added, one request covers all of them, and the method returns false while
     * that request is pending.
     */
    private boolean checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!PermissionUtils.isGranted(PermissionConstants.getPermissions("CAMERA"))) {
                mLackedPermission.add("CAMERA");
            }
            if (!PermissionUtils.isGranted(PermissionConstants.getPermissions("MICROPHONE"))) {
                mLackedPermission.add("MICROPHONE");
            }
            // 申请权限
            if (!mLackedPermission.isEmpty()) {
                PermissionUtils.permission(mLackedPermission.toArray(new String[mLackedPermission.size()])).callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        LogUtils.eTag("mosr", "onPermissionDenied");
                        //用户拒绝从系统弹出请求权限的对话框
                        ToastUtils.show(com.lorneno.talk.R.string.common_permission_required);
                    }

                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        // The list is cleared and onClick retried when either the full camera
                        // group or the full microphone group was granted.
                        if (permissionsGranted.containsAll(Arrays.asList(PermissionConstants.getPermissions("CAMERA")))
                                || permissionsGranted.containsAll(Arrays.asList(PermissionConstants.getPermissions("MICROPHONE")))) {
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Only the result for the code made from 11 in onClick is handled.
        if (requestCode == 11) {
            if(commandLineRun){
                mFragment.getActivity().setResult(resultCode);
                commandLineRun = false;
                mFragment.getActivity().finish();
            }
        }
    }

    @Override
    public void onClick() {
        if(!checkPermission()){
            return;
        }
        // Only a local friend record with status 2 blocks the call; a null record lets it go
        // ahead.
        FriendBean friendBean = ChatManager.Instance().getLocalFriendInfo(((ConversationActivity)mFragment.getActivity()).target);
        if(friendBean != null){
            if(friendBean.getStatus() == 2){
                ToastUtils.show(com.lorneno.talk.R.string.auto_videocallaction_toast_uitl_9af7964e);
                return;
            }
        }
        // commandLineRun is reset to false before being passed to connectRoom.
        commandLineRun = false;
        String phoneNO = RequestEncryptor.generateKey(12);
        // The fifth argument is true here, while AudioCallAction passes false; phoneNO is a value
        // from RequestEncryptor.generateKey(12).
        WebRtcHelper.getInstance().connectRoom(mFragment.getActivity(), ((ConversationActivity) mFragment.getActivity()).target, phoneNO, commandLineRun, true, makeRequestCode(11), true, true);
    }

}
