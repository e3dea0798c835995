/*
 * Shows friend-request notifications as a grouped list. Each SingleNoticeResultEntity becomes one
 * group, with a header holding its header text and one child row per FriendRequestBean. setData
 * swaps in the list and refreshes it, after which the grouped base adapter asks for counts and
 * binds headers and rows. Each row loads the avatar, shows name, remark and request time, and
 * shows either an agree button or a status label. Taps and long presses are passed with their
 * positions to the one listener set by setOnItemClickListener, and are ignored while none is set.
 */
package com.netease.nim.uikit.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.selbelia.mpImSdk.Bean.FriendRequestBean;
import com.lorneno.talk.app.AppApplication;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nim.uikit.model.SingleNoticeResultEntity;

import java.util.ArrayList;
import java.util.List;

public class SingleNoticeAdapter extends GroupedRecyclerViewAdapter {
    /**
     * Read once when the class loads, from the NimUIKit context, and cut down from a float
     * dimension to whole pixels. It sets the decoded avatar size, so NimUIKit must have a context
     * before this class is first used.
     */
    public static final int DEFAULT_AVATAR_THUMB_SIZE = (int) NimUIKit.getContext().getResources().getDimension(R.dimen.avatar_max_size);
    private OnItemClickListener mOnItemClickListener;
    /**
     * Null until setData is called. getGroupCount counts null as zero groups.
     */
    protected List<SingleNoticeResultEntity> mSingleNoticeResultEntities;
    Context context;

    public SingleNoticeAdapter(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    public int getGroupCount() {
        return mSingleNoticeResultEntities == null ? 0 : mSingleNoticeResultEntities.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        ArrayList<FriendRequestBean> children = mSingleNoticeResultEntities.get(groupPosition).getChildren();
        // A group whose children list is null counts as having zero rows.
        return children == null ? 0: children.size();
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        // Every group gets a header. No group has a footer, so the footer layout and footer bind
        // stay empty.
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
        return R.layout.message_system_notification_view_item;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        holder.setText(R.id.tv_nickname, mSingleNoticeResultEntities.get(groupPosition).getHeader());
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, final int groupPosition, final int childPosition) {
        // childPosition counts within its own group. For example, group 1, child 0 is the first
        // request of the second group.
        final FriendRequestBean friendRequest = mSingleNoticeResultEntities.get(groupPosition).getChildren().get(childPosition);

        RelativeLayout mRelativeLayout = (RelativeLayout) holder.get(R.id.mRelativeLayout);
        HeadImageView fromAccountHeadImage = (HeadImageView) holder.get(R.id.from_account_head_image);
        TextView fromAccountText = (TextView) holder.get(R.id.from_account_text);
        TextView contentText = (TextView) holder.get(R.id.content_text);
        TextView notificationTime = (TextView) holder.get(R.id.notification_time);
        holder.get(R.id.operator_layout);
        TextView agree = (TextView) holder.get(R.id.agree);
        TextView operateResultText = (TextView) holder.get(R.id.operator_result);


        mRelativeLayout.setBackgroundResource(R.drawable.list_item_bg_selecter);
        // Glide is tied to the application rather than to a screen. The placeholder and the error
        // image are the same default avatar, so a failed load still shows it, scaled to
        // DEFAULT_AVATAR_THUMB_SIZE on each side.
        Glide.with(AppApplication.getInstance())
            .asBitmap().load(friendRequest.getAvatar())
                .apply(new RequestOptions().centerCrop().placeholder(R.drawable.nim_avatar_default).error(R.drawable.nim_avatar_default).override(DEFAULT_AVATAR_THUMB_SIZE, DEFAULT_AVATAR_THUMB_SIZE)).into(fromAccountHeadImage);
        fromAccountText.setText(friendRequest.getDisplay_name());
        contentText.setText(friendRequest.getRemark());
        notificationTime.setText(TimeUtil.getTimeShowString(friendRequest.getRequest_time(), false));
        // Status 0 shows only the agree button. Statuses 1, 2 and 3 hide it and show the pending,
        // added or expired label.
        switch (friendRequest.getStatus()){
            case 0:
                agree.setVisibility(View.VISIBLE);
                operateResultText.setVisibility(View.GONE);
                break;
            case 1:
                agree.setVisibility(View.GONE);
                operateResultText.setVisibility(View.VISIBLE);
                operateResultText.setText(com.lorneno.talk.R.string.common_pending);
                break;
            case 2:
                agree.setVisibility(View.GONE);
                operateResultText.setVisibility(View.VISIBLE);
                operateResultText.setText(com.lorneno.talk.R.string.common_added);
                break;
            case 3:
                agree.setVisibility(View.GONE);
                operateResultText.setVisibility(View.VISIBLE);
                operateResultText.setText(com.lorneno.talk.R.string.common_expired);
                break;
        }
        // Listeners are set again on every bind, because recycled views would otherwise keep the
        // positions of the row they showed before.
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onViewClick(groupPosition, childPosition);
            }
        });
        //item click
        mRelativeLayout.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(groupPosition, childPosition);
            }
        });
        //item longclick
        mRelativeLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onLongClick(groupPosition, childPosition);
                // Returning true uses up the long press, so the row's plain click is not fired as
                // well.
                return true;
            }
        });
    }
    public void setData(List<SingleNoticeResultEntity> singleNoticeResultEntities){
        // The list is kept by reference, not copied. Later changes to it show only after another
        // setData or refresh.
        this.mSingleNoticeResultEntities=singleNoticeResultEntities;
        notifyDataChanged();
    }
    public interface OnItemClickListener {
        void onItemClick(final int groupPosition, final int childPosition);

        /**
         * Fired by the agree button. onItemClick and onLongClick come from the whole row.
         */
        void onViewClick(final int groupPosition, final int childPosition);

        void onLongClick(final int groupPosition, final int childPosition);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


}
