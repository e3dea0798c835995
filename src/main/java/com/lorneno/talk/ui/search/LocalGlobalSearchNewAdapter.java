/*
 * Binds each QueryMessageBean into a contact-style row showing avatar, display name, formatted
 * send time and message content.
 */
package com.lorneno.talk.ui.search;

import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selbelia.mpImSdk.DataBase.Entities.QueryMessageBean;
import com.lorneno.talk.R;
import com.lorneno.talk.app.AppApplication;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.util.sys.TimeUtil;

/**
 * 全局搜索
 */
public class LocalGlobalSearchNewAdapter extends BaseQuickAdapter<QueryMessageBean, BaseViewHolder> {

    public LocalGlobalSearchNewAdapter() {
        super(R.layout.nim_contacts_item);
    }


    @Override
    protected void convert(BaseViewHolder helper, QueryMessageBean item) {
        HeadImageView headImageView = helper.getView(R.id.contacts_item_head);
        TextView name = helper.getView(R.id.contacts_item_name);
        TextView time = helper.getView(R.id.contacts_item_time);
        TextView desc = helper.getView(R.id.contacts_item_desc);

        time.setVisibility(View.VISIBLE);
        time.setText(TimeUtil.getTimeShowString(item.getSendTime(), false));

        // Type 1 (group chat) uses the group avatar as placeholder, anything else the default one.
        // Loading through the application object ties the request to the app lifecycle rather than
        // to the hosting activity.
        Glide.with(AppApplication.getInstance()).load(item.getAvatar()).placeholder(item.getType() == 1 ? R.drawable.nim_avatar_group : R.drawable.nim_avatar_default).into(headImageView);

        name.setText(item.getDisplay_name());

        desc.setText(item.getContent());
    }
}
