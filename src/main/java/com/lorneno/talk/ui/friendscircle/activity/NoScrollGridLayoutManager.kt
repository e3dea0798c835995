/*
 * GridLayoutManager with a caller-chosen span count that always reports it cannot scroll
 * vertically.
 */
package com.lorneno.talk.ui.friendscircle.activity

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

class NoScrollGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {
    override fun canScrollVertically(): Boolean {
        return false
    }
}
