/*
 * Lists topic names with one leading "#", and never shows more than the first ten topics.
 */
package com.lorneno.talk.ui.square.dynamic.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneno.talk.R;
import com.lorneno.talk.ui.square.bean.SquareDynamicData;

import java.util.List;

public class HistoryHotAdapter extends BaseQuickAdapter<SquareDynamicData.ResultDataBean.PostsBean.TopicsBean, BaseViewHolder> {

    public HistoryHotAdapter(int layoutResId, List<SquareDynamicData.ResultDataBean.PostsBean.TopicsBean> data) {
        super(layoutResId, data);
    }

    @Override
    public int getItemCount() {
        // At most ten rows are shown even if the list holds more. With 25 topics only indices 0 to
        // 9 are bound; an empty list shows no rows.
        return Math.min(getData().size(), 10);
    }

    @Override
    protected void convert(BaseViewHolder helper, SquareDynamicData.ResultDataBean.PostsBean.TopicsBean item) {
        // A name that already starts with "#" is shown as is, so it never gets a doubled "#".
        if (item.getName().startsWith("#")) {
            helper.setText(R.id.tv_topic, item.getName());
        } else {
            helper.setText(R.id.tv_topic, "#" + item.getName());
        }
    }
}
