/*
 * On a successful comment delete, removes the entry at the captured position from the comment
 * adapter's data and redraws the whole list. A failure changes nothing.
 */
package com.lorneno.talk.ui.friendscircle.adapter

import com.lorneno.talk.ui.nim.NimAccountApi

class DeleteCommentCallback(private val adapter: FriendCircleCommentAdapter?, private val position: Int) : NimAccountApi.ResultCallback<Boolean> {
    override fun onSuccess(success: Boolean?) {
        adapter?.let {
            it.data.removeAt(position)
            it.notifyDataSetChanged()
        }
    }

    override fun onFailed(code: String?, errorMsg: String?) {
    }
}
