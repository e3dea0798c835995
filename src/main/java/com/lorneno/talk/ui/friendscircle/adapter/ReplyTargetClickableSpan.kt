/*
 * Span for the name of the user being replied to. Clicking it does nothing, and it draws in
 * colorPrimaryDark with no background and no underline, like the author's name.
 */
package com.lorneno.talk.ui.friendscircle.adapter

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.lorneno.talk.R
import com.lorneno.talk.app.AppApplication

internal class ReplyTargetClickableSpan : ClickableSpan() {
    public override fun onClick(widget: View) {
    }

    public override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = AppApplication.getInstance().resources.getColor(R.color.colorPrimaryDark)
        ds.bgColor = 0
        ds.isUnderlineText = false
    }
}
