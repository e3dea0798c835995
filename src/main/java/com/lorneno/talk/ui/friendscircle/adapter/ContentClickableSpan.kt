/*
 * Span for a reply's body text. Clicking it does nothing, and it draws in the _222222 colour with
 * no background and no underline, so the body keeps a plain look.
 */
package com.lorneno.talk.ui.friendscircle.adapter

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.lorneno.talk.R
import com.lorneno.talk.app.AppApplication

internal class ContentClickableSpan : ClickableSpan() {
    public override fun onClick(widget: View) {
    }

    public override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = AppApplication.getInstance().resources.getColor(R.color._222222)
        ds.bgColor = 0
        ds.isUnderlineText = false
    }
}
