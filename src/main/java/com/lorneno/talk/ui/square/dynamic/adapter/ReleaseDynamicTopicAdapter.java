/*
 * Shows the topics chosen for a new post as "#name" chips with a delete control, and never lets
 * the list stay empty after a delete. A delete tap reads the default-topic list saved under
 * "square_default_topic" through SPUtil; its first entry is the fallback topic. If only one topic
 * is left, deleting it is refused with a toast when its name matches the default. Otherwise the
 * emptied list gets the default added back as a new bean.
 */
package com.lorneno.talk.ui.square.dynamic.adapter;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneno.common.commonutils.ToastUtil;
import com.lorneno.talk.R;
import com.lorneno.talk.ui.square.bean.SquareDynamicData;
import com.lorneno.talk.ui.square.bean.SquareHomeData;
import com.lorneno.talk.utils.SPUtil;

import java.util.List;

public class ReleaseDynamicTopicAdapter extends BaseQuickAdapter<SquareDynamicData.ResultDataBean.PostsBean.TopicsBean, BaseViewHolder> {
    private Context mContext;

    public ReleaseDynamicTopicAdapter(int layoutResId, List<SquareDynamicData.ResultDataBean.PostsBean.TopicsBean> data, Context context) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SquareDynamicData.ResultDataBean.PostsBean.TopicsBean item) {
        TextView tvTopic = helper.getView(R.id.tv_topic);
        RelativeLayout rldelete = helper.getView(R.id.rl_delete);
        // A name that already starts with "#" is shown as is; any other name gets one "#" in
        // front.
        if (item.getName().startsWith("#")) {
            tvTopic.setText(item.getName());
        } else {
            tvTopic.setText("#" + item.getName());
        }
        rldelete.setOnClickListener(v -> {
            List<SquareHomeData.ResultDataBean.DefaultTopicBean> defaultTopicBeanList = SPUtil.getList(mContext, "square_default_topic", SquareHomeData.ResultDataBean.DefaultTopicBean.class);
            // If no defaults are saved, the tap returns early and no topic can be removed.
            if (defaultTopicBeanList.isEmpty()) {
                return;
            }
            // Names are compared, not ids, and the refusal applies only when that topic is the
            // sole entry. For example, with [default, X], deleting the default leaves [X].
            // Deleting X then empties the list, and the default is added back.
            if (item.getName().equals(defaultTopicBeanList.get(0).getName()) && getData().size() == 1) {
                ToastUtil.showToast(R.string.auto_releasedynamictopicadapter_toast_uitl_6b50baac);
            } else {
                getData().remove(item);
                if (getData().size() == 0) {
                    // The adapter holds feed topic beans, so each field of the first saved default
                    // is copied into a new bean of that type.
                    SquareDynamicData.ResultDataBean.PostsBean.TopicsBean topicsBean = new SquareDynamicData.ResultDataBean.PostsBean.TopicsBean();
                    topicsBean.setName(defaultTopicBeanList.get(0).getName());
                    topicsBean.setViews(defaultTopicBeanList.get(0).getViews());
                    topicsBean.setRank(defaultTopicBeanList.get(0).getRank());
                    topicsBean.setComments(defaultTopicBeanList.get(0).getComments());
                    topicsBean.setImage_url(defaultTopicBeanList.get(0).getImage_url());
                    topicsBean.setRecommend(defaultTopicBeanList.get(0).getRecommend());
                    topicsBean.setType(defaultTopicBeanList.get(0).getType());
                    topicsBean.setPosts(defaultTopicBeanList.get(0).getPosts());
                    topicsBean.setScore(defaultTopicBeanList.get(0).getScore());
                    topicsBean.setId(defaultTopicBeanList.get(0).getId());
                    topicsBean.setLikes(defaultTopicBeanList.get(0).getLikes());
                    topicsBean.setStatus(defaultTopicBeanList.get(0).getStatus());
                    getData().add(topicsBean);
                }
                // One full redraw covers both the removal and any re-added default.
                notifyDataSetChanged();
            }
        });
    }
}
