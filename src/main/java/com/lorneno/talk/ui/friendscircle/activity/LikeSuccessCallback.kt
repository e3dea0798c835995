/*
 * Applies a successful like to the moment detail screen. It marks the like view selected and makes
 * sure the moment has a likes list. It appends an entry built from the current user's cached
 * identity and the returned like id, bumps and shows the count, then reveals the likes row. The
 * action and the updated moment are put on the activity's intent.
 */
package com.lorneno.talk.ui.friendscircle.activity

import android.view.View
import android.widget.TextView
import com.selbelia.mpImSdk.Remote.ChatManager
import com.lorneno.talk.ui.friendscircle.adapter.FriendCircleDetailsLikesAdapter
import com.lorneno.talk.ui.friendscircle.entity.FirendCircleLikeUnlikeEntity
import com.lorneno.talk.ui.friendscircle.entity.MomentsBean
import com.lorneno.talk.ui.nim.NimAccountApi
import com.netease.nim.uikit.UserCache

/**
 * 点赞成功的回调
 */
internal class LikeSuccessCallback(
        private val likeView: TextView,
        private val activity: FriendCircleDetailsActivity
) : NimAccountApi.ResultCallback<FirendCircleLikeUnlikeEntity> {
        override fun onSuccess(t: FirendCircleLikeUnlikeEntity?) {
            likeView.isSelected = true
            activity.mMomentBean?.apply {
                // A missing list is created once, and that same instance is passed to the adapter
                // and stored on the moment, so both refer to one list.
                if (activity.mMomentBean!!.likes == null) {
                    val mutable = ArrayList<MomentsBean.LikesBean>()
                    (activity.binding.mRecyclerViewIfcLike.adapter as FriendCircleDetailsLikesAdapter).setNewData(mutable)
                    activity.mMomentBean!!.likes = mutable
                }
                    val friendInfo = ChatManager.Instance().getLocalFriendInfo(ChatManager.Instance().userId)
                    // 添加到点赞列表中
                    val likesBean = MomentsBean.LikesBean().apply {
                        create_time = System.currentTimeMillis().toString()
                        user_id = UserCache.getmUserID()
                        accid = UserCache.getAccount()
                        // A missing local friend record gives an empty icon string rather than
                        // null.
                        icon = if (friendInfo != null) friendInfo.avatar else ""
                        id = t!!.resultData.likeid
                    }
                    // 更新点赞数据
                    activity.mMomentBean!!.likes.add(likesBean)
                likenum += 1
                // Counts above 999 are capped in the label, so 1000 shows as 999+.
                likeView.text = if (likenum > 999) "999+" else likenum.toString()
                if (activity.binding.mRecyclerViewIfcLike != null) {
                    if (activity.binding.mRecyclerViewIfcLike.adapter != null) {
                        activity.binding.mRecyclerViewIfcLike.adapter!!.notifyDataSetChanged()
                        activity.binding.linIfcLike.visibility = View.VISIBLE
                    }
                }
            }
            // This runs even when the moment is null, so the LIKE action is still recorded.
            activity.mIntent.putExtra("mActions", "LIKE")
            activity.mIntent.putExtra("mMomentBean", activity.mMomentBean)
        }

        override fun onFailed(code: String?, msg: String?) {}
}
