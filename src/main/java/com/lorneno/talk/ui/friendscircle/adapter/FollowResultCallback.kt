package com.lorneno.talk.ui.friendscircle.adapter

import android.widget.TextView

import com.lorneno.talk.R
import com.lorneno.talk.ui.nim.NimAccountApi

/**
 * On success, records the account as followed and shows "已关注" with grey text and frame. A
 * failed call leaves the button as it was.
 */
class FollowResultCallback(
    private val accid: String?,
    private val textView: TextView?,
    private val adapter: FriendCircleEmptyRecommendAdapter
) : NimAccountApi.ResultCallback<Boolean> {
    override fun onSuccess(result: Boolean?) {
        adapter.mFollowed.add(accid)
        if (null != textView) {
            textView.text = "已关注"
            textView.setTextColor(adapter.mColoraaaaaa)
            textView.setBackgroundResource(R.drawable.round_rect_frame_aaaaaa_large_radius)
        }
    }

    override fun onFailed(code: String?, msg: String?) {}
}
