/*
 * Declares four callbacks, none of which return a value, that implementers receive for actions on
 * a moment. Every parameter of the two comment callbacks is @Nullable, including both adapters, so
 * an implementation must handle any of them being null.
 */
package com.lorneno.talk.ui.friendscircle.utils;

import androidx.recyclerview.widget.RecyclerView;

import com.lorneno.talk.ui.friendscircle.adapter.FriendCircleCommentAdapter;
import com.lorneno.talk.ui.friendscircle.adapter.FriendCircleDetailsCommentAdapter;
import com.lorneno.talk.ui.friendscircle.entity.MomentsBean;

import org.jetbrains.annotations.Nullable;

public interface MomentActionCallback {
    /**
     * 回复评论
     */
    void onReplyComment(@Nullable String reply_user_id, @Nullable MomentsBean.RepliesBean repliesBean, @Nullable FriendCircleCommentAdapter commentAdapter, @Nullable FriendCircleDetailsCommentAdapter detailCommentAdapter);

    /**
     * 点击评论
     */
    void onComment(@Nullable MomentsBean moment, @Nullable RecyclerView commentRecyclerView);

    void onHideComment(int itemPosition);

    void onDeleteMoment();
}
