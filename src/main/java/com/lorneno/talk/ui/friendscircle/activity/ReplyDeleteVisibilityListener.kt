/*
 * Shows a reply row's delete button only when that reply was written by the currently cached
 * account. The reply is found by position in the moment's replies, and every other child view is
 * left as it is.
 */
package com.lorneno.talk.ui.friendscircle.activity

import android.text.TextUtils
import android.view.View
import com.lorneno.talk.R
import com.lorneno.talk.ui.friendscircle.entity.MomentsBean
import com.lorneno.talk.utils.PopupBuilder
import com.netease.nim.uikit.UserCache

/**
 * 评论列表--"删除"按钮的可见性的监听器
 */
class ReplyDeleteVisibilityListener(val bean: MomentsBean?, val position: Int): PopupBuilder.ItemChildListener<View> {
        override fun onChildBind(view: View?, viewId: Int) {
            if (viewId == R.id.txt_lfcca_delete) {
                // Requires a non-null bean and a position inside replies; otherwise this throws.
                val replyBean: MomentsBean.RepliesBean = bean!!.replies.get(position) as MomentsBean.RepliesBean
                view!!.visibility = if (TextUtils.equals(replyBean.accid, UserCache.getAccount())) View.VISIBLE else View.GONE
            }
        }
}
