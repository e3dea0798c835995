/*
 * Binds each group red packet claim to a row in the list: the claimer's avatar, name, claim time
 * and amount with two decimals. A row shows the "best luck" mark only when its entry is the same
 * object as the chosen maximum entry and the flag given to the constructor is set. The activity
 * passes in the maximum entry and the flag, and this adapter does not work them out itself.
 */
package com.lorneno.talk.ui.redpacket.adapter;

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

public class FlockRedPacketDetailsAdapter extends BaseQuickAdapter<RedPacketResultBean.ResultDataBean.CxuserredpackagelistBean, BaseViewHolder> {
    Context context;
    /**
     * Compared by reference in convert, so it must be one of the objects in the data list to mark
     * any row.
     */
    RedPacketResultBean.ResultDataBean.CxuserredpackagelistBean mMaxCxuserredpackagelistBean;
    boolean mShowMax;
    public FlockRedPacketDetailsAdapter(Context context,
                                        List<RedPacketResultBean.ResultDataBean.CxuserredpackagelistBean> data,
                                        RedPacketResultBean.ResultDataBean.CxuserredpackagelistBean cxuserredpackagelistBean,
                                        boolean showMax) {
        super(R.layout.redpacket_details_item, data);
        this.context = context;
        mMaxCxuserredpackagelistBean = cxuserredpackagelistBean;
        mShowMax = showMax;
    }

    @Override
    protected void convert(BaseViewHolder helper, RedPacketResultBean.ResultDataBean.CxuserredpackagelistBean item) {
        if(item == null)
            return;
        // The avatar, name and time are set only when present; if a field is missing, the row's
        // view is not written.
        if(item.getTicon() != null) {

            ImageView view = helper.getView(R.id.hiv_head);
            ImageLoader.loadCircleAvatar(context,view,item.getTicon().toString());
        }
        if (!TextUtils.isEmpty(item.getTname()))
            helper.setText(R.id.tv_fred_name, item.getTname().toString());
        if (!TextUtils.isEmpty(item.getEndtime()))
            helper.setText(R.id.tv_get_time, item.getEndtime());
        // The amount is passed through its string form into a float and then formatted, so 3.5 is
        // shown as "3.50".
        float vv = Float.parseFloat(String.valueOf(item.getMoney()));
        helper.setText(R.id.tv_red_money, new DecimalFormat("0.00").format(vv));
        helper.setVisible(R.id.txt_best_luck,mMaxCxuserredpackagelistBean == item && mShowMax);
    }
}
