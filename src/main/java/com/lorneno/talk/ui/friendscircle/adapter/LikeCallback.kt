/*
 * After the server accepts a like, marks the button selected and records the current user's like
 * on the bean, so later binds and unlike lookups find it.
 */
package com.lorneno.talk.ui.friendscircle.adapter

import android.widget.TextView
import com.lorneno.talk.ui.friendscircle.entity.FirendCircleLikeUnlikeEntity
import com.lorneno.talk.ui.friendscircle.entity.MomentsBean
import com.lorneno.talk.ui.nim.NimAccountApi
import com.netease.nim.uikit.UserCache

class LikeCallback(private val view: TextView, private val bean: MomentsBean?) : NimAccountApi.ResultCallback<FirendCircleLikeUnlikeEntity> {
    override fun onSuccess(entity: FirendCircleLikeUnlikeEntity?) {
        view.isSelected = true
        bean?.let {
            var likes = it.likes
            if (likes == null) {
                // A bean with no likes list gets a new one assigned back, so the added like is
                // kept on the bean.
                likes = arrayListOf<MomentsBean.LikesBean>()
                it.likes = likes
            }
            val mLikesBean = MomentsBean.LikesBean()
            mLikesBean.create_time = "${System.currentTimeMillis()}"
            mLikesBean.user_id = UserCache.getmUserID()
            mLikesBean.accid = UserCache.getAccount()
            // entity must be non-null here. Its likeid is stored so that queryLikeID can return it
            // for a later unlike.
            mLikesBean.id = entity!!.resultData.likeid
            likes.add(mLikesBean)
            ++it.likenum
            // likenum is at least 1 after the increment, so there is no 赞 case here.
            view.text =  if (it.likenum > 999) "999+" else "${it.likenum}"
        }
    }

    override fun onFailed(code: String?, errorMsg: String?) {

    }

}
