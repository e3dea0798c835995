/*
 * Clickable retry text set by MomentUploadTask.onFail. A tap calls the adapter's sendMoment with
 * the same bean and view, which shows the sending state and starts the upload again.
 */
package com.lorneno.talk.ui.friendscircle.adapter

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.lorneno.talk.R
import com.lorneno.talk.app.AppApplication
import com.lorneno.talk.ui.friendscircle.entity.MomentsBean

class RetrySpanFromError(private val adapter: FriendCircleAdapter, private val bean :MomentsBean, private val view: TextView): ClickableSpan() {
    override fun onClick(widget: View) {
        adapter.sendMoment(bean,view)
    }

    override fun updateDrawState(ds: TextPaint) {
        // super applies the default link style; the color, background and underline are then
        // overridden.
        super.updateDrawState(ds)
        ds.color = AppApplication.getInstance().resources.getColor(R.color.colorPrimary)
        ds.bgColor = Color.TRANSPARENT
        ds.isUnderlineText = false
    }

}
