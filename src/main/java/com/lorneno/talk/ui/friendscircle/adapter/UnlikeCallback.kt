/*
 * After the server accepts an unlike, clears the button's selected state and decrements likenum.
 * It also removes the current user's entries from the bean's likes, so queryLikeID returns -1 on
 * later binds.
 */
package com.lorneno.talk.ui.friendscircle.adapter

import android.text.TextUtils
import android.widget.TextView
import com.lorneno.talk.ui.friendscircle.entity.FirendCircleLikeUnlikeEntity
import com.lorneno.talk.ui.friendscircle.entity.MomentsBean
import com.lorneno.talk.ui.nim.NimAccountApi
import com.netease.nim.uikit.UserCache

class UnlikeCallback(private val view: TextView, private val bean: MomentsBean?) : NimAccountApi.ResultCallback<FirendCircleLikeUnlikeEntity> {
    override fun onSuccess(entity: FirendCircleLikeUnlikeEntity?) {
        view.isSelected = false
        bean?.let {
            --it.likenum
            it.likes?.let{
                val mIterator = it.iterator()
                // The iterator's remove avoids a ConcurrentModificationException and drops every
                // entry from this account, not just the first.
                while (mIterator.hasNext()){
                    val mLikInfo = mIterator.next()
                    if (mLikInfo!=null&&TextUtils.equals(UserCache.getAccount(),mLikInfo.accid)){
                        mIterator.remove()
                    }
                }
            }
            // Going from 1 like to 0 shows 赞, and a count above 999 shows 999+.
            view.text =   if (it.likenum<=0)  "赞" else if (it.likenum > 999) "999+" else "${it.likenum}"
        }
    }

    override fun onFailed(code: String?, errorMsg: String?) {
    }

}
