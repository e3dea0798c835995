/*
 * Shows each topic of a post detail as "#name" text, and a tap opens TopicDetailsActivity. That
 * screen expects the square feed's topic bean type, so the tap copies the detail bean's fields
 * into a new SquareDynamicData topic bean. The copy goes serialized in the intent extras, along
 * with the topic's name and id.
 */
package com.lorneno.talk.ui.square.dynamic.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneno.talk.R;
import com.lorneno.talk.ui.square.bean.SquareDynamicData;
import com.lorneno.talk.ui.square.details.activity.TopicDetailsActivity;
import com.lorneno.talk.ui.square.dynamic.bean.DynamicDetailBean;

import java.util.List;

public class DynamicDetailTopicAdapter extends BaseQuickAdapter<DynamicDetailBean.ResultDataBean.PostBean.TopicsBean, BaseViewHolder> {
    private Context mContext;

    public DynamicDetailTopicAdapter(int layoutResId, List<DynamicDetailBean.ResultDataBean.PostBean.TopicsBean> data, Context context) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicDetailBean.ResultDataBean.PostBean.TopicsBean item) {
        // This adapter always adds "#", even when the name already starts with one.
        helper.setText(R.id.text, "#" + item.getName());
        helper.getView(R.id.text).setOnClickListener(v -> {
            Intent intent = new Intent(mContext, TopicDetailsActivity.class);
            // This is a field-by-field copy between two separate bean types. A field added to
            // either type arrives unset on the topic screen unless a line for it is added here.
            SquareDynamicData.ResultDataBean.PostsBean.TopicsBean topicsBean = new SquareDynamicData.ResultDataBean.PostsBean.TopicsBean();
            topicsBean.setName(item.getName());
            topicsBean.setPosts(item.getPosts());
            topicsBean.setComments(item.getComments());
            topicsBean.setRecommend(item.getRecommend());
            topicsBean.setStatus(item.getStatus());
            topicsBean.setLikes(item.getLikes());
            topicsBean.setId(item.getId());
            topicsBean.setImage_url(item.getImage_url());
            topicsBean.setScore(item.getScore());
            topicsBean.setType(item.getType());
            topicsBean.setRank(item.getRank());
            topicsBean.setViews(item.getViews());
            topicsBean.setCreate_time(item.getCreate_time());
            Bundle bundle = new Bundle();
            // The name and id travel twice, as separate "name" and "id" extras and again inside
            // the bean under "topicsBean".
            bundle.putString("name", item.getName());
            bundle.putInt("id", item.getId());
            bundle.putSerializable("topicsBean", topicsBean);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        });
    }
}
