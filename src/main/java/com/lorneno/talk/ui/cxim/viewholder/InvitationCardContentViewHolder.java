package com.lorneno.talk.ui.cxim.viewholder;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.selbelia.mpImSdk.DataBase.Entities.QueryMessageBean;
import com.lorneno.talk.R;
import com.lorneno.talk.ui.cxim.conversation.fragment.ConversationFragment;
import com.lorneno.talk.utils.BaseUtil;

import org.json.JSONException;
import org.json.JSONObject;

import annotation.ContextMenuHost;

/**
 * View holder for a group invitation card. Its fields keep the values read at the last successful
 * bind.
 */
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
        // Clicks anywhere on contentLayout are forwarded to this holder.
        itemView.findViewById(R.id.contentLayout).setOnClickListener(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onBind(QueryMessageBean message) {
        try {
            JSONObject messageObj = new JSONObject(message.getContent());
            name = messageObj.optString("name");
            portrait = messageObj.optString("portrait");
            // getString and getInt throw JSONException when group_name, card_type, member_total,
            // gid or mid is missing. The catch then leaves the later fields and the views as a
            // previous bind set them, while name and portrait, read with opt*, fall back to empty.
            group_name = messageObj.getString("group_name");
            card_type = messageObj.getInt("card_type");
            member_total = messageObj.getInt("member_total");
            direction = message.getDirection();
            gid = messageObj.getString("gid");
            mid = messageObj.getString("mid");
            descTextView.setText(name + "邀请你加入" + "\"" + group_name + "\"");
            Glide.with(fragment).load(portrait)
                    .transform(new CenterCrop(), new RoundedCorners(10))
                    .placeholder(R.mipmap.ic_group_cheat)
                    .into(img_portrait);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    void onclick() {
        BaseUtil.isFastDoubleClick();
    }
}
