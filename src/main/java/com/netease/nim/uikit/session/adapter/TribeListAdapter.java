/*
 * Binds tribe search and browse results to rows showing icon, optional city, name, member count,
 * introduction and a join-status button. Each bind repositions the name depending on whether a
 * city exists. It picks one of two introduction views by the public fromSearch flag and styles the
 * status button from apply_status. Tapping the button opens the join-request screen only when the
 * item has no status yet or has left.
 */
package com.netease.nim.uikit.session.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneno.talk.R;
import com.lorneno.talk.bean.TribeListBean;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.session.activity.TribeVerifyActivity;

import java.util.List;

/**
 * 圈子列表数据适配
 */
public class TribeListAdapter extends BaseQuickAdapter<TribeListBean.ResultDataBean.ListBean, BaseViewHolder> {

    private Context mContext;
    /**
     * Set by callers before binding; when true, introductions use the plain two-line view instead
     * of the other one.
     */
    public boolean fromSearch = false;//是否来自搜索

    public TribeListAdapter(int resId, List<TribeListBean.ResultDataBean.ListBean> list, Context context) {
        super(resId, list);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TribeListBean.ResultDataBean.ListBean item) {
        HeadImageView tribe_head = helper.getView(R.id.tribe_head);//圈子头像
        TextView tribe_area = helper.getView(R.id.tribe_area);//圈子区域
        TextView tribe_name = helper.getView(R.id.tribe_name);//圈子名称
        TextView tribe_group_num = helper.getView(R.id.tribe_group_num);//圈子人数
        TextView etv_tribe_introduce = helper.getView(R.id.etv_tribe_introduce);//圈子描述
        TextView tv_tribe_introduce = helper.getView(R.id.tv_tribe_introduce);//圈子描述(搜索时)
        TextView tribe_status = helper.getView(R.id.tribe_status);//圈子状态：加入、退出、。。。

        Glide.with(mContext).load(item.getIcon()).into(tribe_head);
        //圈子所属省市区
        if (!TextUtils.isEmpty(item.getCity())) {
            tribe_area.setVisibility(View.VISIBLE);
            tribe_area.setText(item.getCity());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.tribe_area);//加在谁的右方
            layoutParams.leftMargin = (int) this.mContext.getResources().getDimension(com.netease.nim.uikit.R.dimen.x12);
            layoutParams.topMargin = (int) this.mContext.getResources().getDimension(com.netease.nim.uikit.R.dimen.y38);
            tribe_name.setLayoutParams(layoutParams);
        } else {
            tribe_area.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = (int) this.mContext.getResources().getDimension(com.netease.nim.uikit.R.dimen.x272);
            layoutParams.topMargin = (int) this.mContext.getResources().getDimension(com.netease.nim.uikit.R.dimen.y38);
            tribe_name.setLayoutParams(layoutParams);
        }
        tribe_name.setText(item.getName());
        // The member count is formatted into the team_member_count string.
        tribe_group_num.setText(mContext.getString(R.string.team_member_count, item.getMembers()));
        // An empty or null intro shows the no-introduction text in the non-search view, even when
        // fromSearch is true.
        if (!TextUtils.isEmpty(item.getIntro())) {
            if (fromSearch) {
                tv_tribe_introduce.setVisibility(View.VISIBLE);
                etv_tribe_introduce.setVisibility(View.GONE);
                // Capped at two lines, with an ellipsis at the end.
                tv_tribe_introduce.setMaxLines(2);
                tv_tribe_introduce.setEllipsize(TextUtils.TruncateAt.END);
                tv_tribe_introduce.setText(item.getIntro());
            } else {
                tv_tribe_introduce.setVisibility(View.GONE);
                etv_tribe_introduce.setVisibility(View.VISIBLE);
                etv_tribe_introduce.setText(item.getIntro());
            }
        } else {
            tv_tribe_introduce.setVisibility(View.GONE);
            etv_tribe_introduce.setVisibility(View.VISIBLE);
            etv_tribe_introduce.setText(mContext.getString(R.string.team_tribe_no_intro));
        }

        //加入圈子状态：apply_status，0:申请中，1,已通过，4，退出，null,加入
        Object apply_status = item.getApply_status();
        if (apply_status == null) {
            tribe_status.setText(mContext.getString(com.netease.nim.uikit.R.string.team_join));
            tribe_status.setTextColor(Color.parseColor("#04C655"));
            tribe_status.setBackgroundResource(R.drawable.tribe_no_apply_bg);
        } else {
            // Statuses 0 and 1 share the grey applied look. Status 4 (left) looks like null, with
            // green text and the join label.
            if (0 == ((Double) apply_status).intValue()) {
                tribe_status.setText(mContext.getString(R.string.team_applied));
                tribe_status.setTextColor(mContext.getResources().getColor(R.color._aaaaaa));
                tribe_status.setBackgroundResource(R.drawable.tribe_apply_bg);
            } else if (1 == ((Double) apply_status).intValue()) {
                tribe_status.setText(mContext.getString(R.string.team_joined));
                tribe_status.setTextColor(mContext.getResources().getColor(R.color._aaaaaa));
                tribe_status.setBackgroundResource(R.drawable.tribe_apply_bg);
            } else if (4 == ((Double) apply_status).intValue()) {
                tribe_status.setText(mContext.getString(com.netease.nim.uikit.R.string.team_join));
                tribe_status.setTextColor(Color.parseColor("#04C655"));
                tribe_status.setBackgroundResource(R.drawable.tribe_no_apply_bg);
            }
        }
        // apply_status is captured at bind time, so the click acts on the status from this bind.
        tribe_status.setOnClickListener(view -> {
            // Only null or 4 opens the request screen. mContext is cast to Activity, so the
            // adapter must be built with an Activity. 1002 is passed as the request code, along
            // with the row's absolute adapter position.
            if (null == apply_status || 4 == ((Double) apply_status).intValue()) {//申请加入圈子
                TribeVerifyActivity.start((Activity) mContext, String.valueOf(item.getId()), item.getTid(), true, helper.getAbsoluteAdapterPosition(), 1002);
            }
        });
    }
}
