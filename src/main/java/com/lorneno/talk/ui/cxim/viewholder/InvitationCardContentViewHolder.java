/*
 * Binds a group-invitation card. It stores the inviter, portrait, group name, gid, mid and counts
 * from the JSON content in fields, and shows the invitation text with a rounded portrait. A tap on
 * the content layout accepts the invitation through ChatManager and, on success, opens the group's
 * conversation. onclick reads the fields that the last onBind stored, so it always acts on the
 * most recently bound message.
 */
package com.lorneno.talk.ui.cxim.viewholder;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.selbelia.mpImSdk.DataBase.Entities.QueryMessageBean;
import com.selbelia.mpImSdk.Remote.ChatManager;
import com.selbelia.mpImSdk.Remote.GeneralCallback;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.ui.cxim.conversation.activity.ConversationActivity;
import com.lorneno.talk.ui.cxim.conversation.fragment.ConversationFragment;
import com.lorneno.talk.utils.BaseUtil;

import org.json.JSONException;
import org.json.JSONObject;

import annotation.ContextMenuHost;

@ContextMenuHost
public class InvitationCardContentViewHolder extends NormalMessageContentViewHolder {
    String name;
    String portrait;
    String gid;
    String group_name;
    int card_type;
    int direction;
    protected TextView descTextView;
    protected ImageView img_portrait;
    String mid;
    int member_total;

    public InvitationCardContentViewHolder(@NonNull ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
        img_portrait = itemView.findViewById(R.id.img_portrait);
        descTextView = itemView.findViewById(R.id.descTextView);
        // Taps on the content layout are routed to this holder's onClick.
        itemView.findViewById(R.id.contentLayout).setOnClickListener(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onBind(QueryMessageBean message) {
        try {
            JSONObject messageObj = new JSONObject(message.getContent());
            // name and portrait default to empty when missing. group_name, card_type,
            // member_total, gid and mid use get and throw if absent. The text and image are then
            // not updated, and fields after the missing key keep values from the previous bind.
            name = messageObj.optString("name");
            portrait = messageObj.optString("portrait");
            group_name = messageObj.getString("group_name");
            card_type = messageObj.getInt("card_type");
            member_total = messageObj.getInt("member_total");
            direction = message.getDirection();
            gid = messageObj.getString("gid");
            mid = messageObj.getString("mid");
            // The text is the inviter's name, a fixed invitation phrase, then the group name in
            // quotes.
            descTextView.setText(name + "邀请你加入" + "\"" + group_name + "\"");
            // Binding the request to the fragment ties it to the fragment's lifecycle. The image
            // is center-cropped, then rounded by 10px, with a placeholder shown while it loads.
            Glide.with(fragment).load(portrait)
                    .transform(new CenterCrop(), new RoundedCorners(10))
                    .placeholder(R.mipmap.ic_group_cheat)
                    .into(img_portrait);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        onclick();
    }

    /** Joins the card's group on the invitation of member mid, then opens the group's chat. */
    void onclick() {
        // A second tap in quick succession returns without sending a second request.
        if (BaseUtil.isFastDoubleClick()) {
            return;
        }
        // The message id of the bound card is passed along with the group and inviter ids.
        ChatManager.Instance().agreeAddMember(gid, mid, messageBean.getMsgId(), new GeneralCallback() {
            @Override
            public void onSuccess() {
                // Opens the conversation for gid, with convType 1 and fromTargetMid 0 as extras.
                fragment.startActivity(new Intent(fragment.getContext(), ConversationActivity.class)
                        .putExtra("target", gid).putExtra("convType", 1).putExtra("fromTargetMid", 0));
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                // The error message from the callback is shown as a toast.
                ToastUtils.show(errorMsg);
            }
        });
    }
}
