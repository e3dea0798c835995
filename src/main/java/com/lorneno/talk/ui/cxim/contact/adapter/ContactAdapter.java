/*
 * RecyclerView adapter that binds each FriendBean to one row of nim_contacts_select_item. It loads
 * the avatar with Glide, shows the alias as the name, and always shows the selection image in its
 * unchecked state.
 */
package com.lorneno.talk.ui.cxim.contact.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selbelia.mpImSdk.DataBase.Entities.FriendBean;
import com.lorneno.common.baseapp.BaseApplication;
import com.lorneno.talk.R;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

public class ContactAdapter extends BaseQuickAdapter<FriendBean, BaseViewHolder> {

    public ContactAdapter() {
        super(R.layout.nim_contacts_select_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendBean item) {
        ImageView imgSelect=helper.getView(R.id.imgSelect);
        HeadImageView imgHead=helper.getView(R.id.img_head);
        TextView tv_nickname=helper.getView(R.id.tv_nickname);
        imgSelect.setVisibility(View.VISIBLE);

        // Loads through the application context rather than a view's context, and shows
        // nim_avatar_default while the image loads.
        Glide.with(BaseApplication.getAppContext()).load(item.getAvatar())
                .placeholder(R.drawable.nim_avatar_default).into(imgHead);
        tv_nickname.setText(item.getAlias());
        int resId;
        // No per-item selection state is read, so every row gets the unchecked box whatever state
        // that reused row showed before.
        resId = R.drawable.nim_contact_checkbox_unchecked;
        imgSelect.setBackgroundResource(resId);

    }

}
