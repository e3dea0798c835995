/*
 * Binds each game item to a row: its img_url as a circular image in img_icon and its name in
 * txt_name.
 */
package com.lorneno.talk.ui.main.dapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneno.common.commonutils.ImageLoader;
import com.lorneno.talk.R;
import com.lorneno.talk.ui.member.bean.GameBean;

import java.util.List;

public class HomeGameListAdapter extends BaseQuickAdapter<GameBean.ResultData.DataItem, BaseViewHolder> {

    /**
     * The layout comes from the caller and must contain img_icon and txt_name. The raw List means
     * the element type is not checked when the adapter is built.
     */
    public HomeGameListAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameBean.ResultData.DataItem item) {
         ImageLoader.loadCircleAvatar(mContext, helper.getView(R.id.img_icon),item.getImg_url());
         helper.setText(R.id.txt_name,item.getName());
    }

}
