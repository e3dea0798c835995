/*
 * Binds each FoundResponse entry to an item_found row. It loads the icon with a fade, sets the
 * title, and shows an unread badge only when the count is nonzero.
 */
package com.lorneno.talk.ui.main.dapter;

import android.view.View;

import app.tabs.BadgeViewHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneno.common.commonutils.ImageLoader;
import com.lorneno.tablayout.widget.MsgView;
import com.lorneno.talk.R;
import com.lorneno.talk.app.AppApplication;
import com.lorneno.talk.ui.personal.model.FoundResponse;

import java.util.List;

public class FoundFuctionsAdapter extends BaseQuickAdapter<FoundResponse.ResultDataEntity, BaseViewHolder> {
    private int iMargin = (int) AppApplication.getInstance().getResources().getDimension(R.dimen.y61);

    public FoundFuctionsAdapter(List<FoundResponse.ResultDataEntity> data) {
        super(R.layout.item_found, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FoundResponse.ResultDataEntity item) {
        // A null item returns early, so a recycled row keeps whatever it last showed.
        if (item == null) return;
        ImageLoader.loadImageFade(mContext, helper.getView(R.id.img_fuction_found_icon), item.getIcon());
        helper.setText(R.id.txt_found_fuction_name,item.getTitle());

        MsgView rtvTip = helper.getView(R.id.rtv_msg_tip);
        // The count is written only when nonzero. Visibility is then set separately, so a recycled
        // row whose new item has zero unread hides the old badge.
        if (item.getUnreadCount() != 0 && rtvTip != null) {
            BadgeViewHelper.setBadgeCount(rtvTip, item.getUnreadCount());
        }
        if (rtvTip != null) {
            rtvTip.setVisibility(item.getUnreadCount() != 0 ? View.VISIBLE : View.GONE);
        }
    }
}
