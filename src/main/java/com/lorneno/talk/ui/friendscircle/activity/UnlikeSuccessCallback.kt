/*
 * Applies a successful unlike to the moment detail screen. It deselects the like view, lowers the
 * moment's like count and removes the current account's entries from the likes list. It refreshes
 * the likes adapter and hides the likes row once the list is empty or absent. The label and the
 * activity's intent, with the UNLIKE action and the moment, are then updated; a null moment skips
 * all of this.
 */
package com.lorneno.talk.ui.friendscircle.activity

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.lorneno.talk.ui.friendscircle.entity.FirendCircleLikeUnlikeEntity
import com.lorneno.talk.ui.nim.NimAccountApi
import com.netease.nim.uikit.UserCache

/**
 * 取消点赞成功的回调
 */
internal class UnlikeSuccessCallback(
        private val likeView: TextView,
        private val activity: FriendCircleDetailsActivity
) : NimAccountApi.ResultCallback<FirendCircleLikeUnlikeEntity>{
        override fun onSuccess(t: FirendCircleLikeUnlikeEntity?) {
            likeView.isSelected = false
            activity.mMomentBean.apply {
                this?.let {
                    // 更新点赞数据
                    it.likenum -= 1
                    // 从列表中移除
                    if (it.likes != null) {
                        // Removing through the iterator avoids a ConcurrentModificationException
                        // while walking the list. Every entry whose accid matches the cached
                        // account is dropped, not just the first.
                        val iterator = it.likes.iterator()
                        if (iterator != null) {
                            while (iterator.hasNext()) {
                                val next = iterator.next()
                                if (next != null
                                        && TextUtils.equals(UserCache.getAccount(), next.accid) ){
                                    iterator.remove()
                                }
                            }
                        }
                    }
                    if (activity.binding.mRecyclerViewIfcLike != null) {
                        if (activity.binding.mRecyclerViewIfcLike.adapter != null) {
                            activity.binding.mRecyclerViewIfcLike.adapter!!.notifyDataSetChanged()
                            activity.binding.linIfcLike.visibility = if (it.likes != null)
                                if (it.likes.isEmpty())
                                    View.GONE
                                else
                                    View.VISIBLE
                            else
                                View.GONE
                        }
                    }
                    // Zero or negative counts show the word 赞 instead of a number, so unliking
                    // from 1 to 0 shows 赞, while 1000 shows 999+.
                    val mLikecountStr = if (it.likenum <= 0) "赞" else if (it.likenum > 999) "999+" else it.likenum.toString() + ""
                    likeView.text = mLikecountStr
                    activity.mIntent.putExtra("mActions", "UNLIKE")
                    activity.mIntent.putExtra("mMomentBean", activity.mMomentBean)
                }
            }
        }

        override fun onFailed(code: String?, msg: String?) {}
}
