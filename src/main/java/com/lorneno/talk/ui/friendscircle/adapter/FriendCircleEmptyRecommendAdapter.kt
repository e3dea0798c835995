/*
 * Lists recommended account ids with avatar, name and a follow toggle whose label is taken from
 * mFollowed on each bind. Tapping calls FriendsCircleApi to add or remove the friend, choosing by
 * the button's current text. FollowResultCallback and UnfollowResultCallback update mFollowed and
 * restyle the tapped button only on success, using this adapter's two color fields.
 */
package com.lorneno.talk.ui.friendscircle.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selbelia.mpImSdk.DataBase.Entities.FriendBean
import com.selbelia.mpImSdk.Remote.ChatManager
import com.lorneno.common.commonutils.ImageLoader
import com.lorneno.talk.R
import com.lorneno.talk.app.AppApplication
import com.lorneno.talk.ui.friendscircle.utils.FriendsCircleApi

class FriendCircleEmptyRecommendAdapter(data: List<String>?) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_firend_circle_empty_recommend, data) {
    var mColoraaaaaa = AppApplication.getInstance().resources.getColor(R.color.color_aaaaaa_content_text)
    var mColorPrimary = AppApplication.getInstance().resources.getColor(R.color.colorPrimary)
    // The accounts followed from this list; a reused row takes its label from here.
    val mFollowed = HashSet<String?>()

    override fun convert(helper: BaseViewHolder?, item: String?) {
        val friendBean: FriendBean? = ChatManager.Instance().getLocalFriendInfo(item)
        val followed = mFollowed.contains(item)
        // Label, text color and frame are set before the friend check, so even a cleared row shows
        // the correct follow state.
        helper!!.setText(R.id.btn_ifcer_follow, if (followed) "已关注" else "+关注")
            .setTextColor(R.id.btn_ifcer_follow, if (followed) mColoraaaaaa else mColorPrimary)
            .setBackgroundRes(R.id.btn_ifcer_follow, if (followed) R.drawable.round_rect_frame_aaaaaa_large_radius else R.drawable.round_rect_frame_theme_large_radius)
        // Without local friend info for the id, the row is cleared.
        if (friendBean != null) {
            ImageLoader.loadCircleAvatarFromUrl(AppApplication.getInstance(),
                helper!!.getView<ImageView>(R.id.img_ifcer_avatar),
                friendBean.avatar
            )
            helper.setText(R.id.txt_ifcer_name, friendBean.display_name)
                .setOnClickListener(R.id.btn_ifcer_follow, View.OnClickListener { v ->
                    if (item == null || v !is TextView) return@OnClickListener
                    val textView = v
                    // The choice reads the button text, which the callbacks keep in step with
                    // mFollowed: "已关注" unfollows, anything else follows.
                    if (TextUtils.equals("已关注", textView.text)) {
                        unFollow(item, textView)
                    } else {
                        follow(item, textView)
                    }
                })
        } else {
            // Clearing the image and removing the click listener keeps a recycled row from showing
            // or acting for a previous account.
            helper!!.getView<ImageView>(R.id.img_ifcer_avatar).setImageDrawable(null)
            helper.setText(R.id.txt_ifcer_name, "")
                .setOnClickListener(R.id.btn_ifcer_follow, null)
        }
    }

    private fun follow(mAccid: String?, mTextView: TextView?) {
        FriendsCircleApi.addFriend(mAccid, FollowResultCallback(mAccid, mTextView, this))
    }

    private fun unFollow(mAccid: String?, mTextView: TextView?) {
        FriendsCircleApi.removeFriend(mAccid, UnfollowResultCallback(mAccid, mTextView, this))
    }


}
