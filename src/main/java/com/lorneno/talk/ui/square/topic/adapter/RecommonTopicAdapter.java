/*
 * Binds recommended-topic entries to rows, showing each topic's name beside a numbered rank badge.
 */
package com.lorneno.talk.ui.square.topic.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneno.talk.R;
import com.lorneno.talk.ui.square.topic.bean.HotTopicData;

import java.util.List;

public class RecommonTopicAdapter extends BaseQuickAdapter<HotTopicData.ResultDataBean.ListBean, BaseViewHolder> {
    public RecommonTopicAdapter(int layoutResId, List<HotTopicData.ResultDataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotTopicData.ResultDataBean.ListBean item) {
        TextView rank = helper.getView(R.id.tv_rank);
        // The rank comes from the row's position rather than from the item. Position 0 shows 1,
        // and position 3 shows 4 on the gray badge, because only positions 0 to 2 get the red one.
        rank.setText(""+(helper.getAdapterPosition() +1));
        if (helper.getAdapterPosition() > 2){
            rank.setBackgroundResource(R.mipmap.iv_rank_gray);
        }else {
            rank.setBackgroundResource(R.mipmap.iv_rank_red);
        }
        helper.setText(R.id.tv_content,item.getName());
    }
}
