package com.lorneno.talk.ui.friendscircle.adapter

import android.widget.TextView

import com.lorneno.talk.R
import com.lorneno.talk.ui.nim.NimAccountApi

/**
 * On success, records the account as no longer followed and restores "+关注" with the primary
 * color and theme frame. A failed call leaves the button unchanged.
 */
class UnfollowResultCallback(
    private val accid: String?,
    private val textView: TextView?,
    private val adapter: FriendCircleEmptyRecommendAdapter
) : NimAccountApi.ResultCallback<Boolean> {
    override fun onSuccess(result: Boolean?) {
        adapter.mFollowed.remove(accid)
        if (null != textView) {
            textView.text = "+关注"
            textView.setTextColor(adapter.mColorPrimary)
            textView.setBackgroundResource(R.drawable.round_rect_frame_theme_large_radius)
        }
    }

    override fun onFailed(code: String?, msg: String?) {}
}
