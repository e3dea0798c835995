/*
 * Shows the send button while the watched text is non-empty and hides it (GONE) once the text is
 * cleared. With a null button the watcher does nothing.
 */
package com.lorneno.talk.ui.friendscircle.adapter

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button

class SendButtonWatcher(private val sendButton: Button?) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        sendButton?.visibility = if (!TextUtils.isEmpty(s)) View.VISIBLE else View.GONE
    }
}
