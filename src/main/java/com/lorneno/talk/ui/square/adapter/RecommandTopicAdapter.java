/*
 * Lists recommended square topics, binding at most ten even when more are supplied. Each row shows
 * only the topic name, with a 36-pixel margin whose side alternates by position.
 */
package com.lorneno.talk.ui.square.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneno.talk.R;
import com.lorneno.talk.ui.square.bean.SquareHomeData;

import java.util.List;

/**
 * @描述: 广场推荐话题Adapter
 */
public class RecommandTopicAdapter extends BaseQuickAdapter<SquareHomeData.ResultDataBean.RecommendTopicListBean, BaseViewHolder> {
    private Context mContext;

    public RecommandTopicAdapter(int layoutResId, List<SquareHomeData.ResultDataBean.RecommendTopicListBean> data, Context context) {
        super(layoutResId, data);
        mContext = context;
    }

    /**
     * Capping the count means items past the tenth are never bound: with 14 topics only positions
     * 0 through 9 appear.
     */
    @Override
    public int getItemCount() {
        // 最多展示10条数据
        return Math.min(getData().size(), 10);
    }

    @Override
    protected void convert(BaseViewHolder helper, SquareHomeData.ResultDataBean.RecommendTopicListBean item) {
        TextView tuiJianAngleTextView = helper.getView(R.id.tv_recommon_topic_content); //推荐话题内容

        tuiJianAngleTextView.setText(item.getName());

        //偶数位置设右边距，奇数位置设左边距
        RelativeLayout.LayoutParams mParamsLeft = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // New params are built on every bind, replacing the item layout's own params with
        // wrap-content size plus a single margin; the 36 is in pixels, not density-independent
        // units.
        RelativeLayout.LayoutParams mParamsRight = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mParamsLeft.leftMargin = 36;
        mParamsRight.rightMargin = 36;
        // The position comes from the holder at bind time, so for four topics positions 0 and 2
        // take the right margin and 1 and 3 take the left.
        if (helper.getAdapterPosition() % 2 == 0) {
            tuiJianAngleTextView.setLayoutParams(mParamsRight);
        } else {
            tuiJianAngleTextView.setLayoutParams(mParamsLeft);
        }

    }

}
