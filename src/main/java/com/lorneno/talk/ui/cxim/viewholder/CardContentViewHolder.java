/*
 * Shows a shared-contact card message with the person's avatar and name, and opens that user's
 * profile on tap. The content JSON supplies the avatar URL, display name and user id. A local
 * friend record with a non-empty alias overrides the display name. The direction picks the left or
 * right bubble background.
 */
package com.lorneno.talk.ui.cxim.viewholder;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.selbelia.mpImSdk.DataBase.Entities.FriendBean;
import com.selbelia.mpImSdk.DataBase.Entities.QueryMessageBean;
import com.selbelia.mpImSdk.Remote.ChatManager;
import com.lorneno.talk.R;
import com.lorneno.talk.app.AppApplication;
import com.lorneno.talk.ui.cxim.conversation.fragment.ConversationFragment;
import com.lorneno.talk.ui.team.activity.UserDataActivity;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

import org.json.JSONException;
import org.json.JSONObject;

import annotation.ContextMenuHost;

@ContextMenuHost
public class CardContentViewHolder extends NormalMessageContentViewHolder {
    protected RelativeLayout aa_msg_bg;
    protected HeadImageView head;
    /**
     * Read once in pixels when the class loads, through NimUIKit's context, so that context must
     * exist before the first card is used. The cast truncates the fraction.
     */
    public static final int DEFAULT_AVATAR_THUMB_SIZE = (int) NimUIKit.getContext().getResources().getDimension(R.dimen.avatar_max_size);
    protected TextView nc_name;
    public CardContentViewHolder(@NonNull ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
        aa_msg_bg = itemView.findViewById(R.id.aa_msg_bg);
        head = itemView.findViewById(R.id.head);
        nc_name = itemView.findViewById(R.id.nc_name);
    }

    @Override
    protected void onBind(QueryMessageBean message) {
        try {
            JSONObject json = new JSONObject(message.getContent());


            //用户头像
            String avatar = json.optString("avatar");
           //用户昵称
            String ucName = json.optString("displayName");
            //用户id
            String id = json.optString("id");
            // The request uses the application context, so Glide ties the load to the app's
            // lifetime and not to this fragment. The default avatar shows while loading and on
            // error, and the bitmap is scaled to the thumbnail size.
            RequestBuilder<Bitmap> requestBuilder  = Glide.with(AppApplication.getInstance())
                    .asBitmap().load(avatar);
            requestBuilder.apply(new RequestOptions().centerCrop().placeholder(R.drawable.nim_avatar_default).error(R.drawable.nim_avatar_default).override(DEFAULT_AVATAR_THUMB_SIZE, DEFAULT_AVATAR_THUMB_SIZE)).into(head);
            // The alias from a local friend record wins when it is non-empty. Otherwise, or when
            // the id has no record, the name from the card is shown.
            FriendBean friend= ChatManager.Instance().getLocalFriendInfo(id);
            if(friend!=null){
                String alias=friend.getAlias();
                if(!TextUtils.isEmpty(friend.getAlias())){
                    nc_name.setText(alias);
                }else{
                    nc_name.setText(ucName);
                }
            }else{
                nc_name.setText(ucName);
            }
            if (message.getDirection() == 0){
                aa_msg_bg.setBackgroundResource(R.mipmap.nc_msg_left_new);
            } else {
                aa_msg_bg.setBackgroundResource(R.mipmap.nc_msg_right_new);
            }
        } catch (JSONException e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onItemClick() {
        super.onItemClick();
        try {
            JSONObject json = new JSONObject(message.getContent());
            //用户id
            String id = json.optString("id");
            // optString gives an empty id when the field is missing, and that empty id is passed
            // on as is.
            UserDataActivity.startAction(fragment.getActivity(), id, "名片");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
