/*
 * Shows topic beans as hashtag chips, each with a delete control. A delete tap removes the bean
 * from the adapter's own data list, then calls the registered OnDeleteListener, then redraws every
 * row.
 */
package com.lorneno.talk.ui.square.dynamic.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneno.talk.R;
import com.lorneno.talk.ui.square.bean.SquareDynamicData;

import java.util.List;

public class AddTopicAdapter extends BaseQuickAdapter<SquareDynamicData.ResultDataBean.PostsBean.TopicsBean, BaseViewHolder> {
    private OnDeleteListener mOnDeleteListener;

    public void setOnDeleteListener(OnDeleteListener mOnDeleteListener) {
        this.mOnDeleteListener = mOnDeleteListener;
    }
    public AddTopicAdapter(int layoutResId, List<SquareDynamicData.ResultDataBean.PostsBean.TopicsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SquareDynamicData.ResultDataBean.PostsBean.TopicsBean item) {
        // A name that already starts with "#" is shown as it is, so "#music" never becomes
        // "##music"; any other name gets one "#" in front.
        if (item.getName().startsWith("#")) {
            helper.setText(R.id.tv_content, item.getName());
        } else {
            helper.setText(R.id.tv_content, "#" + item.getName());
        }
        helper.getView(R.id.rl_delete).setOnClickListener(v->{
            // With no listener set, a delete tap does nothing, and the row stays. The bean is
            // removed before onDelete runs, so the listener already sees the shorter list.
            if (mOnDeleteListener != null) {
                getData().remove(item);
                mOnDeleteListener.onDelete();
                notifyDataSetChanged();
            }
        });
    }

    public interface OnDeleteListener {
        void onDelete();
    }
}
