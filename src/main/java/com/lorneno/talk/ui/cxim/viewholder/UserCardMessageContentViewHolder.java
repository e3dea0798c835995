/*
 * Binds a user-card chat message by parsing its JSON content into a name line, an id line and a
 * portrait image. A tap parses the same content again and opens the profile of the account stored
 * under "name". Both steps catch a JSON parse error, print it, and leave the card without the new
 * data or without opening anything.
 */
package com.lorneno.talk.ui.cxim.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorneno.talk.R;
import com.lorneno.talk.ui.cxim.conversation.fragment.ConversationFragment;
import com.lorneno.talk.ui.team.activity.UserDataActivity;
import com.selbelia.mpImSdk.DataBase.Entities.QueryMessageBean;

import org.json.JSONException;
import org.json.JSONObject;

import annotation.ContextMenuHost;

/**
 * User card (type 10, content displayName, name = the account, portrait). A tap opens that
 * account's profile.
 */
@ContextMenuHost
public class UserCardMessageContentViewHolder extends NormalMessageContentViewHolder {
    private final TextView userCardNameTextView;
    private final ImageView userCardPortraitImageView;
    private final TextView userIdTextView;

    public UserCardMessageContentViewHolder(@NonNull ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
        userCardNameTextView = itemView.findViewById(R.id.userCardNameTextView);
        userCardPortraitImageView = itemView.findViewById(R.id.userCardPortraitImageView);
        userIdTextView = itemView.findViewById(R.id.userIdTextView);
    }

    @Override
    protected void onBind(QueryMessageBean message) {
        try {
            // On bad JSON the views are left as they were, which may be an earlier message's
            // values when the holder is reused.
            JSONObject content = new JSONObject(message.getContent());
            userCardNameTextView.setText(content.optString("displayName"));
            userIdTextView.setText(content.optString("name"));
            // optString yields an empty string for a missing key, so the default avatar serves as
            // both placeholder and error image.
            Glide.with(fragment).load(content.optString("portrait"))
                    .apply(new RequestOptions().centerCrop().placeholder(R.drawable.nim_avatar_default).error(R.drawable.nim_avatar_default))
                    .into(userCardPortraitImageView);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onItemClick() {
        // The parent's click handling runs first, then the profile opens.
        super.onItemClick();
        try {
            // The content is parsed again on each tap instead of being kept from onBind.
            UserDataActivity.startAction(fragment.getActivity(), new JSONObject(message.getContent()).optString("name"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
