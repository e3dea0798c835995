/*
 * Binds each red-packet claim record to a redpacket_details_item row: avatar, name, claim time,
 * amount and a best-luck badge. The caller supplies the list, the one record to flag as the
 * largest claim, and whether that flag may be shown at all.
 */
package com.lorneno.talk.ui.balancewallet.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneno.common.commonutils.ImageLoader;
import com.lorneno.talk.R;
import com.lorneno.talk.ui.redpacket.bean.RedPacketResultBean;

import java.text.DecimalFormat;
import java.util.List;

/**
 *
 * 类描述:红包领取详情适配器
 */
public class FlockRedPacketDetailsAdapter extends BaseQuickAdapter<RedPacketResultBean.ResultDataBean.CxuserredpackagelistBean, BaseViewHolder> {
    Context context;
    RedPacketResultBean.ResultDataBean.CxuserredpackagelistBean mMaxCxuserredpackagelistBean;
    boolean mShowMax;

    public FlockRedPacketDetailsAdapter(Context context, List<RedPacketResultBean.ResultDataBean.CxuserredpackagelistBean> data, RedPacketResultBean.ResultDataBean.CxuserredpackagelistBean
            mMaxCxuserredpackagelistBean, boolean showMax) {
        super(R.layout.redpacket_details_item, data);
        this.context = context;
        this.mMaxCxuserredpackagelistBean = mMaxCxuserredpackagelistBean;
        this.mShowMax = showMax;
    }

    @Override
    protected void convert(BaseViewHolder helper, RedPacketResultBean.ResultDataBean.CxuserredpackagelistBean item) {
        if (null == item) {
            return;
        }
        if (null != item.getTicon()) {
            ImageLoader.loadCircleAvatar(context, (ImageView) helper.getView(R.id.hiv_head), item.getTicon().toString());
        }
        if (!TextUtils.isEmpty(item.getTname())) {
            helper.setText(R.id.tv_fred_name, item.getTname().toString());
        }
        if (!TextUtils.isEmpty(item.getEndtime())) {
            helper.setText(R.id.tv_get_time, item.getEndtime());
        }
        // The money value is turned into a string, parsed as a float, then formatted with the
        // pattern "0.00", so 1.5 shows as 1.50 and 3 as 3.00.
        float ap = Float.parseFloat(String.valueOf(item.getMoney()));
        helper.setText(R.id.tv_red_money, new DecimalFormat("0.00").format(ap));
        // The badge test compares by reference, so only the very object passed to the constructor
        // qualifies; a different object with equal content shows no badge. The flag must also be
        // true.
        helper.setVisible(R.id.txt_best_luck, mMaxCxuserredpackagelistBean == item && mShowMax);
    }
}
