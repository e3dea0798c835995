/*
 * Shows the send button only while the watched text is non-empty and hides it with GONE otherwise,
 * so it takes no space; a null button makes every edit a no-op.
 */
package com.lorneno.talk.ui.friendscircle.adapter

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button

class CommentInputWatcher(private val sendBtn: Button?) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        sendBtn?.visibility = if (TextUtils.isEmpty(s)) View.GONE else View.VISIBLE

    }
}
