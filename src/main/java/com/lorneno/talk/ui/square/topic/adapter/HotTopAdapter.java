/*
 * Binds hot-topic list entries to row views in a BaseQuickAdapter list. For each row, convert
 * fills in the rank, name, comment count and view count. It then picks a badge from the hot type
 * and loads the cover image with Glide, falling back to a bundled image when no URL is given. The
 * Context passed at construction is used only for the Glide call.
 */
package com.lorneno.talk.ui.square.topic.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneno.talk.R;
import com.lorneno.talk.ui.square.topic.bean.HotTopicData;

import java.util.List;

public class HotTopAdapter extends BaseQuickAdapter<HotTopicData.ResultDataBean.ListBean, BaseViewHolder> {
    private Context mContext;
    public HotTopAdapter(int layoutResId, List<HotTopicData.ResultDataBean.ListBean> data, Context context) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HotTopicData.ResultDataBean.ListBean item) {
            TextView head = helper.getView(R.id.tv_head);
            helper.setText(R.id.tv_rank,""+item.getRank())
                    .setText(R.id.tv_content,item.getName());
            // Rows are recycled, so every branch sets visibility. Types 1 and 2 show a badge with
            // their own text and background, and any other value hides it, so a badge bound for an
            // earlier item does not linger.
            if (item.getHot_type() == 1){//爆
                head.setText("爆");
                head.setBackgroundResource(R.drawable.txt_bao_bg);
                head.setVisibility(View.VISIBLE);
            }else if (item.getHot_type() == 2){//热
                head.setText("热");
                head.setBackgroundResource(R.drawable.txt_hot_bg);
                head.setVisibility(View.VISIBLE);
            }else {
                head.setVisibility(View.GONE);
            }
            helper.setText(R.id.tv_ping_lun,item.getComments()+"条热议");
            helper.setText(R.id.tv_see,item.getViews()+"次浏览");
            // A null or empty URL sets the default image instead, which also replaces a picture
            // left over from a recycled row.
            if (!TextUtils.isEmpty(item.getImage_url())){
                Glide.with(mContext)
                        .load(item.getImage_url())
                        .into((ImageView) helper.getView(R.id.iv_pic));
            }else {
                helper.setImageResource(R.id.iv_pic,R.mipmap.topic_default);
            }
    }
}
