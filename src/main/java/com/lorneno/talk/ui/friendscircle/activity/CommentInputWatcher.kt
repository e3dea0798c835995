/*
 * Toggles a send button's visibility from the text after each edit; the button is read from a Ref
 * holder each time.
 */
package com.lorneno.talk.ui.friendscircle.activity

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import kotlin.jvm.internal.Ref

/**
 * 监听输入框的变化
 */
internal class CommentInputWatcher(
        private val buttonRef: Ref.ObjectRef<Button?>
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Null or empty text gives GONE, which frees the button's layout space, and a null element
        // in the holder skips the update.
        buttonRef.element?.visibility =  if (!TextUtils.isEmpty(s)) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
