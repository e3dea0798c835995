/*
 * Binds the entry rows through BaseQuickAdapter. The two unread counts belong to the adapter, not
 * to the items, so either setter redraws every row, and convert picks the icon, label and count
 * from the item's type.
 */
package com.netease.nim.uikit.contact.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.contact.bean.ConstactTypeListBean;

import java.util.List;

/**
 * The entries above the contact list, friend requests (type 1) and group notices (type 2), each with
 * its unread count as a badge ("99+" above 99, hidden at 0).
 */
public class ContactListTypeAdapter extends BaseQuickAdapter<ConstactTypeListBean, BaseViewHolder> {
    private int friendNoticeCount;
    private int groupNoticeCount;

    public ContactListTypeAdapter(int layoutResId, List<ConstactTypeListBean> data) {
        super(layoutResId, data);
    }

    public void setFriendNoticeCount(int count) {
        friendNoticeCount = count;
        // The counts live outside the data items, so the whole list is redrawn to refresh the
        // badge.
        notifyDataSetChanged();
    }

    public void setGroupNoticeCount(int count) {
        groupNoticeCount = count;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ConstactTypeListBean item) {
        // Any type other than 1 is drawn as the group-notice entry and shows the group count.
        boolean friends = item.getType() == 1;
        helper.setImageResource(R.id.img_icon, friends ? R.drawable.nim_avatar_default : R.drawable.nim_avatar_group);
        helper.setText(R.id.tv_name, friends ? R.string.common_new_friend : R.string.team_notice);
        int count = friends ? friendNoticeCount : groupNoticeCount;
        TextView badge = helper.getView(R.id.unread_number_tip);
        badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        // The text is set even when the badge is hidden: 150 shows "99+", and 7 shows "7".
        badge.setText(count > 99 ? "99+" : String.valueOf(count));
    }
}
