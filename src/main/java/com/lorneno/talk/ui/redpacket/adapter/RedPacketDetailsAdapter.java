/*
 * Binds single-chat red packet records to list rows using redpacket_details_item, the same row
 * layout the group adapter uses. For each record, the claimer's account is looked up in the local
 * friend list to get an avatar and a name. When the lookup finds nothing, those views are not set,
 * but the claim time and amount are still shown. The amount is formatted with two decimals.
 */
package com.lorneno.talk.ui.redpacket.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selbelia.mpImSdk.DataBase.Entities.FriendBean;
import com.selbelia.mpImSdk.Remote.ChatManager;
import com.lorneno.talk.R;
import com.lorneno.talk.ui.redpacket.bean.RedPacketMessageBean;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Objects;

public class RedPacketDetailsAdapter extends BaseQuickAdapter<RedPacketMessageBean.ResultDataBean, BaseViewHolder> {
    Context context;

    public RedPacketDetailsAdapter(Context context,
                                   List<RedPacketMessageBean.ResultDataBean> data) {
        super(R.layout.redpacket_details_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RedPacketMessageBean.ResultDataBean item) {
        if(item == null)
            return;
        // The claimer account drives the friend lookup; when it is null, the name, avatar and time
        // are all skipped.
        String account = item.getTaccid();
        if(account != null){
            FriendBean localFriendInfo = ChatManager.Instance().getLocalFriendInfo(account);
            // the account may not be a local friend
            if (localFriendInfo != null) {
                ImageView view = helper.getView(R.id.hiv_head);
                // Glide shows the toux2 drawable while the friend's avatar loads.
                Glide
                        .with(context)
                        .load(localFriendInfo.getAvatar())
                        .placeholder(R.drawable.toux2)
                        .into(view);

                // A non-empty alias takes priority over the display name, so a friend with the
                // alias "Mom" is shown as "Mom" and not by their profile name.
                if (localFriendInfo.getAlias() != null && !Objects.equals(localFriendInfo.getAlias(), "")) {
                    helper.setText(R.id.tv_fred_name, localFriendInfo.getAlias());
                } else {
                    helper.setText(R.id.tv_fred_name, localFriendInfo.getDisplay_name());
                }
            }
            helper.setText(R.id.tv_get_time, item.getEndtime());
        }

        // The amount goes through its string form into a float before it is formatted, so 12 is
        // shown as "12.00".
        float vv = Float.parseFloat(String.valueOf(item.getMoney()));
        helper.setText(R.id.tv_red_money, new DecimalFormat("0.00").format(vv));
    }
}
