/*
 * Shows a post's topics as tappable tags that always start with "#". A tap opens
 * TopicDetailsActivity with that topic.
 */
package com.lorneno.talk.ui.square.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneno.talk.R;
import com.lorneno.talk.ui.square.bean.SquareDynamicData;
import com.lorneno.talk.ui.square.details.activity.TopicDetailsActivity;

import java.util.List;

public class TopicAdapter extends BaseQuickAdapter<SquareDynamicData.ResultDataBean.PostsBean.TopicsBean, BaseViewHolder> {

    private Context mContext;

    public TopicAdapter(int layoutResId, List<SquareDynamicData.ResultDataBean.PostsBean.TopicsBean> data, Context context) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SquareDynamicData.ResultDataBean.PostsBean.TopicsBean item) {

        TextView textView = helper.getView(R.id.text);

        // For a null topic, the text view is not set during this bind.
        if (item != null) {
            // A missing "#" is added, so "travel" shows as "#travel", while "#travel" is shown
            // unchanged.
            if (item.getName().startsWith("#")) {
                textView.setText(item.getName());
            } else {
                textView.setText("#" + item.getName());
            }

            textView.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, TopicDetailsActivity.class);
                Bundle bundle = new Bundle();
                // The stored name goes out without the added "#", together with the topic id and
                // the whole topic bean.
                bundle.putString("name", item.getName());
                bundle.putInt("id", item.getId());
                bundle.putSerializable("topicsBean", item);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            });
        }

    }

}
