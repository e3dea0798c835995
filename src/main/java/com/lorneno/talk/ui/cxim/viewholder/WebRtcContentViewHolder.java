/*
 * Shows an audio or video call record in a conversation row, and lets a tap start a new call to
 * the conversation's target. Binding parses the message content as JSON: its "status" picks the
 * icon, where 1 means video and anything else audio. Its nested "content" string is read by Gson
 * into a body bean that supplies the displayed from or to text. A tap parses the same JSON again
 * and makes a 12-character call id. It connects at once only if the permission check passes;
 * otherwise the permission callback may connect later with the same id.
 */
package com.lorneno.talk.ui.cxim.viewholder;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.selbelia.mpImSdk.DataBase.Entities.QueryMessageBean;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.bean.WebRtcMessageContentBodyBean;
import com.lorneno.talk.ui.cxim.conversation.fragment.ConversationFragment;
import com.lorneno.talk.webrtc.helper.WebRtcHelper;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import app.config.RequestEncryptor;
import com.blankj.utilcode.constant.PermissionConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import annotation.ContextMenuHost;

@ContextMenuHost
public class WebRtcContentViewHolder extends NormalMessageContentViewHolder {
    protected RelativeLayout rl_receive_msg;
    protected ImageView iv_receice_webrtc_mark;
    protected TextView tv_receive_content;
    protected RelativeLayout rl_send_msg;
    protected TextView tv_send_content;
    protected ImageView iv_send_webrtc_mark;
    /**
     * Permission group names found missing by checkPermission; cleared only in the grant callback,
     * just before connecting.
     */
    private List<String> mLackedPermission = new ArrayList<>();

    public WebRtcContentViewHolder(@NonNull ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
        rl_receive_msg = itemView.findViewById(R.id.rl_receive_msg);
        iv_receice_webrtc_mark = itemView.findViewById(R.id.iv_receice_webrtc_mark);
        tv_receive_content = itemView.findViewById(R.id.tv_receive_content);
        rl_send_msg = itemView.findViewById(R.id.rl_send_msg);
        tv_send_content = itemView.findViewById(R.id.tv_send_content);
        iv_send_webrtc_mark = itemView.findViewById(R.id.iv_send_webrtc_mark);
    }

    @Override
    protected void onBind(QueryMessageBean message) {
        try {
            // A malformed content string throws JSONException, which is caught below and leaves
            // the recycled views as they were last bound.
            JSONObject jsonObj = new JSONObject(message.getContent());
            // optInt gives 0 when "status" is absent, which the checks below treat as audio.
            int status = jsonObj.optInt("status");
            String contentStr = jsonObj.optString("content");
            WebRtcMessageContentBodyBean messageContentBean = new Gson().fromJson(contentStr, WebRtcMessageContentBodyBean.class);
            // A null bean returns early without touching either bubble.
            if (null == messageContentBean) {
                return;
            }
            // Direction 0 is treated as received and shows the left bubble with the bean's to
            // text. Any other direction shows the right bubble with the from text.
            if (message.getDirection() == 0) {
                rl_send_msg.setVisibility(View.GONE);
                rl_receive_msg.setVisibility(View.VISIBLE);
                rl_receive_msg.setBackgroundResource(R.drawable.nim_message_item_left_selector_new);
                tv_receive_content.setText(messageContentBean.getTo());
                // Padding is 15dp on the left for received rows and mirrored to 15dp on the right
                // for sent rows.
                tv_receive_content.setPadding(ScreenUtil.dip2px(15), ScreenUtil.dip2px(9), ScreenUtil.dip2px(10), ScreenUtil.dip2px(9));
                // Status 1 selects the video icon, any other value the audio icon. Received rows
                // use black icons and sent rows white.
                if (status == 1) {
                    iv_receice_webrtc_mark.setImageResource(R.drawable.icon_webrtc_video_black);
                } else {
                    iv_receice_webrtc_mark.setImageResource(R.drawable.icon_webrtc_audio_black);
                }
            } else {
                rl_send_msg.setVisibility(View.VISIBLE);
                rl_receive_msg.setVisibility(View.GONE);
                rl_send_msg.setBackgroundResource(R.drawable.nim_message_item_right_selector_new);
                tv_send_content.setText(messageContentBean.getFrom());
                tv_send_content.setPadding(ScreenUtil.dip2px(10), ScreenUtil.dip2px(9), ScreenUtil.dip2px(15), ScreenUtil.dip2px(9));
                if (status == 1) {
                    iv_send_webrtc_mark.setImageResource(R.drawable.icon_webrtc_video_white);
                } else {
                    iv_send_webrtc_mark.setImageResource(R.drawable.icon_webrtc_audio_white);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onItemClick() {
        super.onItemClick();
        try {
            // The message is parsed again from its current content rather than reusing what onBind
            // read.
            JSONObject jsonObj = new JSONObject(message.getContent());
            String contentStr = jsonObj.optString("content");
            int status = jsonObj.optInt("status");
            // The call goes to the fragment's conversation target; the bean is only checked for
            // null and its names are not used.
            String target = fragment.target;
            WebRtcMessageContentBodyBean messageContentBean = new Gson().fromJson(contentStr, WebRtcMessageContentBodyBean.class);
            if (null != messageContentBean) {
                // The id is made before the check so that a deferred connect in the callback uses
                // the same id.
                String callId = RequestEncryptor.generateRandomId(12);
                // With permissions missing, the check launches a request and returns false, so the
                // direct connect below is skipped.
                if (!checkPermission(status, target, callId)) {
                    return;
                }
                // status == 1 is the only flag that varies, matching the true and false passed for
                // video and audio in the permission callback.
                WebRtcHelper.getInstance().connectRoom(fragment.getActivity(), target, callId, false, status == 1, 0, true, true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns whether the call may start now. On Android M and above it collects the missing
     * camera group (video only) and the missing microphone group. If any are missing it requests
     * them and returns false. Below M it returns true at once.
     */
    private boolean checkPermission(int mediaType, String target, String callId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (mediaType == 1 && !PermissionUtils.isGranted(PermissionConstants.getPermissions("CAMERA"))) {
                mLackedPermission.add("CAMERA");
            }
            if (!PermissionUtils.isGranted(PermissionConstants.getPermissions("MICROPHONE"))) {
                mLackedPermission.add("MICROPHONE");
            }

            if (!mLackedPermission.isEmpty()) {
                // The request is asynchronous: this method returns before the user answers, so a
                // connect after a grant happens only in onGranted.
                PermissionUtils.permission(mLackedPermission.toArray(new String[mLackedPermission.size()])).callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        LogUtils.eTag("mosr", "onPermissionDenied");
                        ToastUtils.showMessage("应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。");
                    }

                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        if (mediaType == 1) {
                            // For video both groups are rechecked against the system, since
                            // permissionsGranted may list only the ones just granted.
                            if (PermissionUtils.isGranted(PermissionConstants.getPermissions("CAMERA")) &&
                                    PermissionUtils.isGranted(PermissionConstants.getPermissions("MICROPHONE"))) {
                                mLackedPermission.clear();
                                WebRtcHelper.getInstance().connectRoom(fragment.getActivity(), target, callId, false, true, 0, true, true);
                            }
                        } else if (permissionsGranted.containsAll(Arrays.asList(PermissionConstants.getPermissions("MICROPHONE")))) {
                            mLackedPermission.clear();
                            WebRtcHelper.getInstance().connectRoom(fragment.getActivity(), target, callId, false, false, 0, true, true);
                        }
                    }
                }).request();
            }
            // False whenever a request was just launched, because the list was filled above and is
            // cleared only in the callback.
            return mLackedPermission.isEmpty();
        } else {
            return true;
        }
    }
}
