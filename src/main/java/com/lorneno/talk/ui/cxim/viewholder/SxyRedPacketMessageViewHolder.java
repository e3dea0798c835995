/*
 * Shows a red-packet chat message. Each bind reads the packet's content, status, info, title and
 * "specified" fields from the message's JSON content into a RedPackageInfoBean, then picks the
 * hint text, background and icon from the status code. Status texts differ for message type 0 and
 * type 1, and three status codes are always shown as expired. A tap parses the same JSON, refuses
 * packets sent 24 or more hours ago, and otherwise hands the message to SxyRedPacketSkipManager to
 * open it.
 */
package com.lorneno.talk.ui.cxim.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelia.mpImSdk.DataBase.Entities.QueryMessageBean;
import com.selbelia.mpImSdk.Remote.OnReceiveMessageListener;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.ui.cxim.conversation.fragment.ConversationFragment;
import com.lorneno.talk.ui.redpacket.bean.RedPackageInfoBean;
import com.lorneno.talk.ui.redpacket.manage.SxyRedPacketSkipManager;
import com.netease.nim.uikit.UserCache;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 红包消息
 *
 */
public class SxyRedPacketMessageViewHolder extends NormalMessageContentViewHolder implements OnReceiveMessageListener {
    protected ImageView imgIcon;
    protected TextView txtContent;
    protected TextView txt_title;//红包标题
    protected TextView txtHint;
    protected RelativeLayout relBackground;
    private String TAG = "xjxjxj";
    public SxyRedPacketMessageViewHolder(@NonNull ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
        imgIcon = (ImageView) itemView.findViewById(R.id.img_icon);
        txt_title = (TextView) itemView.findViewById(R.id.txt_title);
        txtContent = (TextView) itemView.findViewById(R.id.txt_content);
        txtHint = (TextView) itemView.findViewById(R.id.txt_hint);
        relBackground = (RelativeLayout) itemView.findViewById(R.id.rel_background);
    }



    /**
     * Direction 0 picks the left-side artwork and any other direction the right-side artwork.
     * Status "10133" picks the unopened version, and every other status, including an empty one,
     * picks the opened version.
     */
    private int getBackgroundImage(RedPackageInfoBean nowRedPackInfo,QueryMessageBean messageBean){
        boolean isReceived = messageBean.getDirection() == 0;
        if (TextUtils.equals(nowRedPackInfo.getStatus(), "10133")){//未领取
            return isReceived?R.mipmap.bg_redpacket_left_unopened_new:R.mipmap.bg_redpacket_right_unopened_new;
        }else {//已经领取
            return isReceived?R.mipmap.bg_redpacket_left_opened_new:R.mipmap.bg_redpacket_right_opened_new;
        }
    }

    /**
     * Like the background, only status "10133" counts as unopened.
     */
    private int getIconCode(RedPackageInfoBean nowRedPackInfo){
        if (TextUtils.equals(nowRedPackInfo.getStatus(), "10133")){//未领取
            return R.mipmap.icon_redpacket_unopened;
        }else {//已经领取
            return R.mipmap.icon_redpacket_opened;
        }
    }

    /**
     * This reads the holder's bound message field, not a parameter, so it depends on the parent
     * having stored the current message. Type 0 and type 1 map different code sets, and "10138"
     * maps to different strings in each. Any unlisted code, a missing message or another type
     * returns "".
     */
    private String getStatusTxt(String status){
        String statusTxt = "";
        if (message!=null && message.getType() == 0) {
            switch (status) {
                case "10111"://无效红包
                    statusTxt = fragment.getString(R.string.chat_red_packet_claimant_error);
                    break;
                case "10133"://未领取
                    // For an unopened type 0 packet, the sender is offered "view balance" and
                    // anyone else "claim balance".
                    if (message!=null && TextUtils.equals(message.getFrom(), UserCache.getAccount())){
                        statusTxt = fragment.getString(R.string.chat_red_packet_view_balance);
                    }else {
                        statusTxt = fragment.getString(R.string.chat_red_packet_claim_balance);
                    }
                    break;
                case "10112"://已领取
                    statusTxt = fragment.getString(R.string.chat_red_packet_balance_claimed);
                    break;
                case "10114"://已过期
                    statusTxt = fragment.getString(R.string.chat_red_packet_balance_expired);
                    break;
                case "10138"://领取失败
                    statusTxt = fragment.getString(R.string.chat_red_packet_fetch_failed);
                    break;
                default:
                    break;
            }
        }else if (message!=null && message.getType() == 1){
            switch (status){
                case "10117"://已经被领完啦
                    statusTxt = fragment.getString(R.string.chat_red_packet_claimed_out);
                    break;
                case "10010": //太慢啦，已经太晚了
                    statusTxt = fragment.getString(R.string.chat_red_packet_too_slow_empty);
                    break;
                case "10118": //你已经领取过该红包
                    statusTxt = fragment.getString(R.string.chat_red_packet_already_claimed);
                    break;
                case "10119": //红包已经过期了，下次手快一点
                    statusTxt = fragment.getString(R.string.chat_red_packet_group_expired);
                    break;
                case "10123":
                    statusTxt = fragment.getString(R.string.chat_red_packet_claim_balance);
                    break;
                case "10113": //红包充值失败
                    statusTxt = fragment.getString(R.string.chat_red_packet_topup_failed);
                    break;
                case "10138": //红包信息获取失败
                    statusTxt = fragment.getString(R.string.chat_red_packet_info_fetch_failed);
                    break;
                default:
                    break;
            }
        }

        return statusTxt;
    }

    /**
     * For each received item this parses the bound message's content, not the received one's.
     * Invalid JSON is rethrown as an unchecked RuntimeException.
     */
    @Override
    public void OnReceiveMessage(List<QueryMessageBean> queryMessageBean, String convId) {
        try {
            for (QueryMessageBean message1 : queryMessageBean) {
                JSONObject jsonObject = new JSONObject(message.getContent());
                new StringBuilder().append("监听器: 收到消息:").append(jsonObject.toString());
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    protected void onBind(final QueryMessageBean message) {
        try {
            RedPackageInfoBean nowRedPackInfo = new RedPackageInfoBean();
            JSONObject jsonObject = new JSONObject(message.getContent());
            new StringBuilder().append("onBind: 红包消息: from:").append(message.getFrom())
                    .append(",to:").append(message.getConvId()).append(", Mid:").append(message.getMid())
                    .append(",MsgId:").append(message.getMsgId()).append(",seq:").append(message.getSeq());
            RedPackageInfoBean redPackageContent = new RedPackageInfoBean();
            redPackageContent.setContent(jsonObject.optString("content", ""));
            redPackageContent.setStatus(jsonObject.optString("status", ""));
            redPackageContent.setRedPackageInfo(jsonObject.optString("redpackageinfo", ""));
            redPackageContent.setTitle(jsonObject.optString("title", ""));
            redPackageContent.setSpecified(jsonObject.optString("specified", ""));
            // Status "10144", "10114" and "10119" skip both type branches and reach the expired
            // text below. For a type other than 0 or 1 with any other status, no hint is set in
            // this bind.
            if (message.getType() == 0 && !TextUtils.equals(redPackageContent.getStatus(), "10144")
                    && !TextUtils.equals(redPackageContent.getStatus(), "10114")
                    && !TextUtils.equals(redPackageContent.getStatus(), "10119")) {
                txtHint.setText(getStatusTxt(redPackageContent.getStatus()));
            }else if (message.getType() == 1 && !TextUtils.equals(redPackageContent.getStatus(), "10144")
                    && !TextUtils.equals(redPackageContent.getStatus().toString(), "10114")
                    && !TextUtils.equals(redPackageContent.getStatus(), "10119")) {
                // A type 1 packet with a non-empty "specified" value, sent by the current account,
                // shows "view balance" whatever its status.
                if (!TextUtils.isEmpty(redPackageContent.getSpecified()) && TextUtils.equals(message.getFrom(), UserCache.getAccount())) {
                    txtHint.setText(R.string.chat_red_packet_view_balance);
                } else {
                    txtHint.setText(getStatusTxt(redPackageContent.getStatus()));
                }
            } else {
                //红包已经过期
                if (TextUtils.equals(redPackageContent.getStatus(), "10144") || TextUtils.equals(redPackageContent.getStatus(), "10114")
                        || TextUtils.equals(redPackageContent.getStatus(), "10119")) {
                    txtHint.setText(R.string.chat_red_packet_balance_expired);
                }
            }

            txtContent.setText(redPackageContent.getContent());
            txt_title.setText(redPackageContent.getTitle());
            // Background and icon are set from the parsed status on every successful bind, so a
            // recycled row always gets fresh artwork.
            relBackground.setBackgroundResource(getBackgroundImage(redPackageContent,message));
            imgIcon.setImageResource(getIconCode(redPackageContent));

        } catch (JSONException e) {
            // Content that is not valid JSON is shown with empty texts.
            txtHint.setText("");
            txtContent.setText("");
            txt_title.setText("");
        }
    }

    @Override
    protected void onItemClick() {
        try {
            RedPackageInfoBean nowRedPackInfo = new RedPackageInfoBean();
            JSONObject jsonObject = new JSONObject(message.getContent());
            new StringBuilder().append("onBind: 消息content:").append(jsonObject);
            RedPackageInfoBean redPackageContent = new RedPackageInfoBean();
            redPackageContent.setContent(jsonObject.optString("content", ""));
            redPackageContent.setStatus(jsonObject.optString("status", ""));
            redPackageContent.setRedPackageInfo(jsonObject.optString("redpackageinfo", ""));
            redPackageContent.setTitle(jsonObject.optString("title", ""));
            redPackageContent.setSpecified(jsonObject.optString("specified", ""));
            // The parent's click handling runs before the age check and the opening of the packet.
            super.onItemClick();
            new StringBuilder().append("onItemClick: 点击的红包状态:").append(redPackageContent.getStatus());
            if (message == null) {
                return;
            }
            // Age is counted in whole hours by integer division. A packet sent 23 h 59 min ago
            // gives 23 and opens, while one sent 24 h ago gives 24 and only shows the toast.
            if ((System.currentTimeMillis() - message.getSendTime()) / 1000 / 60 / 60 >= 24) {
                ToastUtils.showToast(R.string.auto_sxyredpacketmessageviewholder_toast_uitl_1f7926af);
                return;
            }

            // The whole message is passed on, and the last two arguments are null.
            SxyRedPacketSkipManager.openRedPacket(fragment.getActivity(), message, null, null);
        } catch (JSONException e) {
            // If the content is not valid JSON, neither the toast nor the open happens.
            e.printStackTrace();
        }
    }

}
