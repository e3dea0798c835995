/*
 * Binds the children of the comment action popup. The delete entry is shown only when the reply's
 * accid matches the logged-in account; other ids are left unchanged.
 */
package com.lorneno.talk.ui.friendscircle.adapter

import android.text.TextUtils
import android.view.View
import com.lorneno.talk.R
import com.lorneno.talk.ui.friendscircle.entity.MomentsBean
import com.lorneno.talk.utils.PopupBuilder
import com.netease.nim.uikit.UserCache

class ReplyActionListener(private val item: MomentsBean.RepliesBean) : PopupBuilder.ItemChildListener<View> {
    override fun bindView(mView: View?, id: Int) {
        when (id) {
            R.id.txt_lfcca_delete -> {
              mView!!.visibility = if (TextUtils.equals(item.accid, UserCache.getAccount())) View.VISIBLE else View.GONE
            }
        }
    }

}
