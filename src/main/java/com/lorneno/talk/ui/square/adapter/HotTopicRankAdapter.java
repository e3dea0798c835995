/*
 * Binds each hot topic to a ranking row showing its rank number, topic name, an optional badge
 * chosen by hot type, and its score in units of ten thousand. The score is divided as a double
 * with no rounding, so 123456 shows as "12.3456w" and 5000 as "0.5w".
 */
package com.lorneno.talk.ui.square.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneno.talk.R;
import com.lorneno.talk.ui.square.bean.SquareHomeData;

import java.util.List;

public class HotTopicRankAdapter extends BaseQuickAdapter<SquareHomeData.ResultDataBean.HotTopicListBean, BaseViewHolder> {
    public HotTopicRankAdapter(int layoutResId, List<SquareHomeData.ResultDataBean.HotTopicListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SquareHomeData.ResultDataBean.HotTopicListBean item) {
        TextView rankingTextView = helper.getView(R.id.tv_ranking); //排名
        TextView contentTextView = helper.getView(R.id.tv_top_list_content); //排名内容
        TextView bao1TextView = helper.getView(R.id.tv_hot_list_bao); //爆
        TextView bao2TextView = helper.getView(R.id.tv_hot_list_bao_num); //热度

        // Appending an empty string converts the rank to text before it is set.
        rankingTextView.setText(item.getRank()+"");
        contentTextView.setText(item.getName());
        //1:爆 2:热 其他:不展示
        if (item.getHot_type()==1){
            bao1TextView.setText("爆");
            bao1TextView.setBackgroundResource(R.drawable.txt_bao_bg);
            // Each branch sets visibility itself because a reused row may still show or hide the
            // badge from the topic bound before.
            bao1TextView.setVisibility(View.VISIBLE);
       }else if(item.getHot_type()==2){
            bao1TextView.setText("热");
            bao1TextView.setBackgroundResource(R.drawable.txt_hot_bg);
            bao1TextView.setVisibility(View.VISIBLE);
        }else{
            bao1TextView.setVisibility(View.GONE);
        }
        //热度以万(w)为单位展示
        bao2TextView.setText((item.getScore() / 10000D)+"w");

    }
}
