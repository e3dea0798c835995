/*
 * Handles the result of posting a comment on the moment detail screen. On success it appends the
 * returned reply to the comment list and records on the activity's intent that a comment happened,
 * along with the current moment. On failure it only shows the server message as a toast.
 */
package com.lorneno.talk.ui.friendscircle.activity

import com.lorneno.common.commonutils.ToastUtils
import com.lorneno.talk.ui.friendscircle.adapter.FriendCircleDetailsCommentAdapter
import com.lorneno.talk.ui.friendscircle.entity.sendCommentEntity
import com.lorneno.talk.ui.nim.NimAccountApi

/**
 * 评论成功的回调
 */
internal class CommentSuccessCallback(
        private val commentAdapter: FriendCircleDetailsCommentAdapter?,
        private val activity: FriendCircleDetailsActivity
) : NimAccountApi.ResultCallback<sendCommentEntity> {
    override fun onSuccess(t: sendCommentEntity?) {
        // A null result or missing resultData leaves both the list and the intent untouched.
        if (t != null && t.resultData != null) {
            //更新UI
            if (commentAdapter != null) {
                commentAdapter.data.add(t.resultData.reply)
                commentAdapter.notifyItemInserted(commentAdapter.data.size - 1)
            }
            activity.mIntent.putExtra("mActions", "COMMENT")
            activity.mIntent.putExtra("mMomentBean", activity.mMomentBean)
        }
    }

    /**
     * The input was already cleared, so a failure is shown to the user.
     */
    override fun onFailed(code: String?, msd: String?) {
        ToastUtils.showToast(msd)
    }
}
