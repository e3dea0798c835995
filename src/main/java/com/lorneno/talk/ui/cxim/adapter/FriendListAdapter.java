/*
 * Binds FriendBean records into friend-list rows. The avatar URL goes into a rounded image via
 * Glide, the alias fills the name line, and the display name fills the intro line beneath it.
 */
package com.lorneno.talk.ui.cxim.adapter;

import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selbelia.mpImSdk.DataBase.Entities.FriendBean;
import com.lorneno.common.baseapp.BaseApplication;
import com.lorneno.talk.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class FriendListAdapter extends BaseQuickAdapter<FriendBean, BaseViewHolder> {

    public FriendListAdapter() {
        super(R.layout.item_friend_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendBean item) {
        RoundedImageView img_portrait= helper.getView(R.id.portraitImageView);
        TextView tv_name_friend= helper.getView(R.id.nameTextView);
        TextView tv_intro_friend= helper.getView(R.id.introTextView);

        Glide.with(BaseApplication.getAppContext()).load(item.getAvatar()).into(img_portrait);
        tv_name_friend.setText(item.getAlias());
        tv_intro_friend.setText(item.getDisplay_name());
    }
}
