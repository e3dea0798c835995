/*
 * Binds each string in the list as the text of one row in the action list; the view holder is
 * dereferenced without a null check.
 */
package com.lorneno.talk.ui.friendscircle.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorneno.talk.R

class FriendCircleMoreActionsDialogAdapter(data: List<String>?)
    : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_friend_circle_more_action, data) {

    override fun convert(helper: BaseViewHolder?, item: String?) {

        helper!!.setText(R.id.txt_ifcma_content, item)
    }

}
