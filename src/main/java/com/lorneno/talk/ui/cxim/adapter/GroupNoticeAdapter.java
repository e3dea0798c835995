/*
 * Renders join-request notices as a grouped list in which each entry given to setmGroups becomes a
 * section: one header row with the entry's header text, then one row per ApplyGroupBean child, and
 * no footer. Each child row takes one of two layouts, chosen by the bean's manage value. A value
 * of 1 shows the applicant and, while the request is pending, an approve button. Any other value
 * shows the group and the outcome of the user's own request. Row taps, long presses and the
 * approve or outcome buttons all go to a single OnNoticeItemClickListener as a group index and a
 * child index, and the caller decides what each action does.
 */
package com.lorneno.talk.ui.cxim.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.selbelia.mpImSdk.Bean.ApplyGroupBean;
import com.lorneno.talk.R;
import com.lorneno.talk.ui.cxim.bean.GroupNoticeResultEntity;
import com.netease.nim.uikit.cache.TeamDataCache;

import java.util.ArrayList;
import java.util.List;

public class GroupNoticeAdapter extends GroupedRecyclerViewAdapter {
    private OnNoticeItemClickListener mOnItemClickListener;
    /**
     * The section list, where null counts as zero groups in getGroupCount. Each entry supplies one
     * section's header text and its child beans.
     */
    protected List<GroupNoticeResultEntity> mGroupNoticeResultEntities;
    /**
     * Used to format the notice strings and as the Glide request context.
     */
    Context context;

    public void setOnItemClickListener(OnNoticeItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Stores the caller's list reference rather than a copy, then redraws every section through
     * the library's full refresh.
     */
    public void setmGroups(List<GroupNoticeResultEntity> mGroups) {
        mGroupNoticeResultEntities = mGroups;
        notifyDataChanged();
    }

    public GroupNoticeAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        return null == mGroupNoticeResultEntities ? 0 : mGroupNoticeResultEntities.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose children list is null shows only its header row.
        ArrayList<ApplyGroupBean> ListData = mGroupNoticeResultEntities.get(groupPosition).getChildren();
        return ListData == null ? 0 : ListData.size();
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        // Every group has a header and none has a footer, so a section is its header row followed
        // by its children.
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.nim_add_friend_abc_item;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.item_tribe_team_notice;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        // The section's header text goes into the tv_nickname view of the header layout.
        holder.setText(R.id.tv_nickname, mGroupNoticeResultEntities.get(groupPosition).getHeader());
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, final int groupPosition, final int childPosition) {
        ApplyGroupBean resultBean = mGroupNoticeResultEntities.get(groupPosition).getChildren().get(childPosition);
        final RelativeLayout mRelativeLayout = holder.get(R.id.mRelativeLayout);
        ImageView from_account_head_image = holder.get(R.id.from_account_head_image);
        TextView agree = holder.get(R.id.agree);
        TextView reject = holder.get(R.id.reject);
        TextView operator_result = holder.get(R.id.operator_result);
        TextView from_account_name = holder.get(R.id.from_account_name);
        TextView join_tribe_name = holder.get(R.id.join_tribe_name);
        TextView content_text = holder.get(R.id.content_text);

        // Rows are recycled, so each bind resets shared state first. Non-manager status 2 is the
        // only case that sets an operator_result listener, and without this reset a reused row
        // could still fire onViewClick.
        mRelativeLayout.setBackgroundResource(R.drawable.line_bottom_with_margin_selector);
        // On Android, setting even a null click listener marks the view clickable, so the next
        // line turns clickability off again.
        operator_result.setOnClickListener(null);
        operator_result.setClickable(false);

        int manager = resultBean.getManage();
        String explain = resultBean.getExplain();
        String reject_reason = resultBean.getReject_reason();
        String group_name = resultBean.getGroup_name();
        String portrait = resultBean.getPortrait();
        String display_name = resultBean.getDisplay_name();
        String avatar = resultBean.getAvatar();
        int status = resultBean.getStatus();
        String ext = resultBean.getRemoteExt();

        // Manager view: the row shows the applicant's display name and avatar, and the status
        // picks the controls.
        if (manager == 1) {
            //我是管理员：
            /**
             * 信息列表：xx加入了群，xx加入了蚁群
             * xx加入了群/蚁群通知我是管理员的信息，body中
             */
            from_account_name.setText(display_name);
            // isTribe on the remote extension picks the tribe wording or the plain group wording,
            // and both insert group_name.
            join_tribe_name.setText(TeamDataCache.getInstance().isTribe(ext)
                    ? context.getString(R.string.group_notice_apply_join_tribe, group_name)
                    : context.getString(R.string.group_notice_apply_join_group, group_name));

            // Loads the applicant's avatar, with the default avatar shown until it arrives.
            com.bumptech.glide.Glide.with(context).load(avatar).placeholder(R.drawable.nim_avatar_default).into(from_account_head_image);
            //解析status
            if (status == 0) {
                //待审核
                agree.setVisibility(View.VISIBLE);
                reject.setVisibility(View.GONE);
                operator_result.setVisibility(View.GONE);
                content_text.setText(explain);

                // Only a pending request (status 0) shows the approve button, and tapping it
                // reports through onViewClick. The reject view is hidden in every status branch.
                agree.setOnClickListener(v -> {
                    if (null != mOnItemClickListener) {
                        mOnItemClickListener.onViewClick(groupPosition, childPosition);
                    }
                });
            } else if (status == 1) {
                //已同意
                agree.setVisibility(View.GONE);
                reject.setVisibility(View.GONE);
                operator_result.setVisibility(View.VISIBLE);
                operator_result.setText(context.getString(R.string.group_notice_accepted));
                // Statuses 1 and 2 differ only in the result label, and both format the approver
                // into the operator text.
                content_text.setText(context.getString(R.string.group_notice_operator, resultBean.getApprover()));
            } else if (status == 2) {
                //已拒绝
                agree.setVisibility(View.GONE);
                reject.setVisibility(View.GONE);
                operator_result.setVisibility(View.VISIBLE);
                operator_result.setText(context.getString(R.string.group_notice_rejected));
                content_text.setText(context.getString(R.string.group_notice_operator, resultBean.getApprover()));
            } else if (status == 3) {
                //已过期
                agree.setVisibility(View.GONE);
                reject.setVisibility(View.GONE);
                operator_result.setVisibility(View.VISIBLE);
                operator_result.setText(context.getString(R.string.group_notice_expired));
                // An expired request shows the applicant's original explain text, not an approver.
                content_text.setText(explain);
            }
        } else {
            //我不是管理员：
            /**
             * 我申请加入群/蚁群，xx同意你加入，xx拒绝你加入
             */
            //我申请加入蚁群，管理员同意我加入，通知群
            from_account_name.setText(group_name);
            // Non-manager view: explain is the default content for any status the branches below
            // don't overwrite. The result label is always visible here.
            content_text.setText(explain);
            agree.setVisibility(View.GONE);
            reject.setVisibility(View.GONE);
            operator_result.setVisibility(View.VISIBLE);
            // Loads the group portrait, with the group placeholder shown until it arrives.
            com.bumptech.glide.Glide.with(context).load(portrait).placeholder(R.mipmap.ic_group_cheat).into(from_account_head_image);

            //解析status
            if (status == 0) {
                //待审核
                join_tribe_name.setText(TeamDataCache.getInstance().isTribe(ext)
                        ? context.getString(R.string.group_notice_apply_join_tribe, group_name)
                        : context.getString(R.string.group_notice_apply_join_group, group_name));

                operator_result.setText(context.getString(R.string.group_notice_pending));
                content_text.setText(explain);
            } else if (status == 1) {
                //同意加入
                operator_result.setText(context.getString(R.string.group_notice_joined));
                join_tribe_name.setText(TeamDataCache.getInstance().isTribe(ext)
                        ? context.getString(R.string.group_notice_apply_join_tribe, group_name)
                        : context.getString(R.string.group_notice_apply_join_group, group_name));

                content_text.setText(explain);
            } else if (status == 2) {
                //拒绝加入
                operator_result.setText(context.getString(R.string.group_notice_rejected));
                // A rejection replaces the join wording with a fixed reject-join text and shows
                // the reject reason as content.
                join_tribe_name.setText(context.getString(R.string.group_notice_reject_join));
                content_text.setText(reject_reason);

                // In status 2 the result label becomes tappable and reports through onViewClick.
                // In every other case it stays unclickable, from the reset above.
                operator_result.setOnClickListener(v -> {
                    if (null != mOnItemClickListener) {
                        mOnItemClickListener.onViewClick(groupPosition, childPosition);
                    }
                });
            } else if (status == 3) {
                //已过期
                join_tribe_name.setText(TeamDataCache.getInstance().isTribe(ext)
                        ? context.getString(R.string.group_notice_apply_join_tribe, group_name)
                        : context.getString(R.string.group_notice_apply_join_group, group_name));

                operator_result.setText(context.getString(R.string.group_notice_expired));
                //这里需要处理拒绝理由信息：
                if (!TextUtils.isEmpty(reject_reason)) {
                    content_text.setText(reject_reason);
                } else {
                    content_text.setText(explain);
                }
            }
        }

        // The row tap passes the group and child indexes captured by this bind to onItemClick.
        mRelativeLayout.setOnClickListener(v -> {
            if (null != mOnItemClickListener) {
                mOnItemClickListener.onItemClick(groupPosition, childPosition);
            }
        });

        mRelativeLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (mOnItemClickListener !=null) {
                    mOnItemClickListener.onLongClick(groupPosition,childPosition);
                }
                // Returning true consumes the long press, so the row's ordinary click listener
                // does not also fire.
                return true;
            }
        });
    }


    /**
     * Despite the parameter names, the adapter passes the group index first and the child index
     * second to all three callbacks. onViewClick comes from the approve button (manager, pending)
     * or from the result label (non-manager, rejected).
     */
    public interface OnNoticeItemClickListener {
        void onItemClick(int manager, int position);
        void onLongClick(int manager, int position);
        void onViewClick(int manager, int position);
    }
}
