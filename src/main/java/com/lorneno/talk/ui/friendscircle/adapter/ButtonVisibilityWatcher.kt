/*
 * Shows the given button while the watched text has any characters and hides it with GONE when the
 * text is empty or null. Only the after-change callback acts, and a null button makes it do
 * nothing.
 */
package com.lorneno.talk.ui.friendscircle.adapter

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button

internal class ButtonVisibilityWatcher(private val button: Button?) : TextWatcher {
    public override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    public override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    public override fun afterTextChanged(s: Editable?) {
        if (button != null) button.visibility = if (!TextUtils.isEmpty(s)) View.VISIBLE else View.GONE
    }
}
