/*
 * Binds each receiver entry from a sent red packet's details into the redpacket_details_item
 * layout, showing the receiver's name, receive time and amount. The constructor fixes that layout
 * and keeps the passed Context.
 */
package com.lorneno.talk.ui.wallet.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneno.talk.R;
import com.lorneno.talk.ui.wallet.bean.SendedRedpacketDetailsResponse;

import java.text.DecimalFormat;
import java.util.List;

public class SendedRedPacketDetailsAdapter extends BaseQuickAdapter<SendedRedpacketDetailsResponse.ResultDataBean.ReceiveListBean, BaseViewHolder> {

    Context context;

    public SendedRedPacketDetailsAdapter(Context context,List<SendedRedpacketDetailsResponse.ResultDataBean.ReceiveListBean> data) {
        super(R.layout.redpacket_details_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SendedRedpacketDetailsResponse.ResultDataBean.ReceiveListBean item) {
        if (item == null){
            return;
        }
        String avatar = item.getAccid();
        TextUtils.isEmpty(avatar);

        helper.setText(R.id.tv_fred_name,item.getName());
        helper.setText(R.id.tv_get_time,item.getTime());

        // The fee arrives as a string and is reformatted to two decimals, so "3.5" becomes "3.50".
        // A non-numeric fee prints the stack trace and leaves tv_red_money without a new value for
        // this bind.
        try {
            float value = Float.parseFloat(item.getFee());
            helper.setText(R.id.tv_red_money,new DecimalFormat("0.00").format(value));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

    }

}
