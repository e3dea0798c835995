/*
 * Shows search results as a grouped list: each SearchResultGroupedEntity becomes one header row
 * with its header text, followed by one row per SearchResultEntity child. The owner calls
 * setmGroups with the groups and the search keyword, which replaces the data and redraws the list.
 * setbMulitSelect turns on row checkboxes and supplies the already chosen conversations that
 * decide which boxes start ticked. For group rows the corner badge is set later by an asynchronous
 * group-info lookup, so each badge view is tagged with its entity and a late answer for a reused
 * row is ignored.
 */
package com.lorneno.talk.ui.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.selbelia.mpImSdk.DataBase.Entities.ConversationListBean;
import com.selbelia.mpImSdk.DataBase.Entities.GroupDB;
import com.selbelia.mpImSdk.DataBase.Entities.QueryMessageBean;
import com.selbelia.mpImSdk.Remote.ChatManager;
import com.selbelia.mpImSdk.Remote.GetGroupInfoWithMemberTotalCallBack;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.utils.ErrorMessages;
import com.lorneno.talk.utils.KeywordHighlightUtil;
import com.netease.nim.uikit.cache.TeamDataCache;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

import java.util.ArrayList;
import java.util.List;

public class SearchFriendAndGroupAdapter extends GroupedRecyclerViewAdapter {

    protected List<SearchResultGroupedEntity> mGroups;
    protected String keyWord;
    /**
     * When true, child rows show a checkbox and the head moves further right; it is read on every
     * child bind, so it takes effect on the next redraw.
     */
    private boolean bMulitSelect;
    Context context;
    /**
     * Conversations already chosen; in multi-select mode a row is ticked when its target equals
     * one of their conversation ids. The bind loop iterates it directly while bMulitSelect is
     * true.
     */
    private ArrayList<ConversationListBean> mConversationListBean;

    public SearchFriendAndGroupAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        // Zero until setmGroups supplies data, so the list starts empty.
        return mGroups == null ? 0 : mGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        ArrayList<SearchResultEntity> children = mGroups.get(groupPosition).getChildren();

        // A group whose children list is null counts as empty and shows only its header row.
        return null != children ? children.size() : 0;
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        // Every group gets a header row using the contacts alphabet layout, and no group gets a
        // footer.
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.nim_contacts_abc_item;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.nim_contacts_item;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        String header = mGroups.get(groupPosition).getHeader();
        holder.setText(R.id.tv_nickname, header);
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition,
                                      int childPosition) {


        SearchResultEntity searchResult = mGroups.get(groupPosition).getChildren().get(childPosition);

        // searchType 3 marks a chat-record match, and only those rows show the description line.
        if (searchResult.getSearchType() == 3) {//聊天记录
            holder.get(R.id.contacts_item_desc).setVisibility(View.VISIBLE);
        }else{
            holder.get(R.id.contacts_item_desc).setVisibility(View.GONE);
        }

        List<QueryMessageBean> queryMessageBeans = searchResult.getQueryMessageBeans();
        // Rows with matched messages show the name plain and put the match in the description:
        // three matches show the related-records string formatted with 3, while one match shows
        // that message's content with the keyword highlighted. Rows without messages highlight the
        // keyword in the name instead.
        if (queryMessageBeans != null && queryMessageBeans.size() > 0) {

            holder.setText(R.id.contacts_item_name, searchResult.getName());
            if (queryMessageBeans.size() > 1) {
                holder.setText(R.id.contacts_item_desc, context.getString(R.string.global_search_related_chat_records, queryMessageBeans.size()));
            } else {
                holder.setText(R.id.contacts_item_desc, KeywordHighlightUtil.highlight(queryMessageBeans.get(0).getContent(), this.keyWord));
            }
        } else {
            holder.setText(R.id.contacts_item_name, KeywordHighlightUtil.highlight(searchResult.getName(), this.keyWord));
        }
        ImageView ivAngleMark = (ImageView) holder.get(R.id.iv_angle_mark);
        HeadImageView ivHead = (HeadImageView) holder.get(R.id.contacts_item_head);
        CheckBox ckb_if_select = (CheckBox) holder.get(R.id.ckb_if_select);
        RelativeLayout rlHead = (RelativeLayout) holder.get(R.id.head_layout);
        // The badge view is tagged with the entity being bound now. If the holder is rebound to
        // another result before the lookup returns, the tag no longer matches and the stale answer
        // is dropped rather than changing the wrong row's badge.
        ivAngleMark.setTag(R.id.iv_angle_mark, searchResult);
        // Type 0 rows always hide the badge; any other type asks ChatManager for group info keyed
        // by the row's target.
        if (searchResult.getType() == 0) {
            ivAngleMark.setVisibility(View.GONE);
        } else {
            ChatManager.Instance().getGroupInfo(false, searchResult.getTarget(), new GetGroupInfoWithMemberTotalCallBack() {
                @Override
                public void onSuccess(GroupDB groupInfo, int groupMemberTotal) {
                    if (ivAngleMark.getTag(R.id.iv_angle_mark) != searchResult) {
                        return;
                    }
                    String remoteExt = groupInfo.getRemoteExt();
                    // The badge shows only when the group's remote extension is non-empty and
                    // TeamDataCache classifies it as a tribe; every other case hides it.
                    if (TextUtils.isEmpty(remoteExt)) {
                        ivAngleMark.setVisibility(View.GONE);
                    } else if (TeamDataCache.getInstance().isTribe(remoteExt)) {
                        ivAngleMark.setVisibility(View.VISIBLE);
                    } else {
                        ivAngleMark.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFail(int code, String message) {
                    // On failure the server message is shown if there is one, otherwise a message
                    // looked up by error code; the badge keeps whatever visibility it had.
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtils.show(message);
                    } else {
                        ToastUtils.show(ErrorMessages.getInstance(context).getErrorMessage(code));
                    }
                }
            });
        }
        // Type 1 uses the group placeholder and every other type the default avatar while the
        // portrait loads.
        Glide.with(context).load(searchResult.getPortrait()).placeholder(searchResult.getType() == 1 ? R.drawable.nim_avatar_group : R.drawable.nim_avatar_default).into(ivHead);

        // The head's existing params are changed in place and set back, giving a left margin of
        // x153 to leave room for the checkbox, or x60 when there is no checkbox.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlHead.getLayoutParams();
        if (bMulitSelect) {
            ckb_if_select.setVisibility(View.VISIBLE);//显示可以多选
            layoutParams.leftMargin = (int) context.getResources().getDimension(R.dimen.x153);
            // The box is unticked first because the holder may still carry a tick from a row bound
            // earlier. The loop stops at the first conversation whose id matches the target, and
            // an empty list leaves the box unticked.
            ckb_if_select.setChecked(false);
            for (ConversationListBean bean : mConversationListBean) {
                if (TextUtils.equals(searchResult.getTarget(), bean.getConvId())) {
                    ckb_if_select.setChecked(true);
                    break;
                } else {
                    ckb_if_select.setChecked(false);
                }
            }
        } else {
            layoutParams.leftMargin = (int) context.getResources().getDimension(R.dimen.x60);
            ckb_if_select.setVisibility(View.GONE);
        }
        layoutParams.addRule(RelativeLayout.ALIGN_LEFT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        rlHead.setLayoutParams(layoutParams);
    }

    /**
     * Stores the mode and the selection list without redrawing; both apply from the next bind, for
     * example after setmGroups.
     */
    public void setbMulitSelect(boolean multiSelect,ArrayList<ConversationListBean> mConversationListBean) {
        bMulitSelect = multiSelect;
        this.mConversationListBean = mConversationListBean;
    }

    /**
     * Every child bind uses keyWord for highlighting, so setting it together with the groups keeps
     * highlights in step with the data before the full redraw.
     */
    public void setmGroups(List<SearchResultGroupedEntity> groups, String keyWord) {
        this.mGroups = groups;
        this.keyWord = keyWord;

        notifyDataChanged();
    }


}
