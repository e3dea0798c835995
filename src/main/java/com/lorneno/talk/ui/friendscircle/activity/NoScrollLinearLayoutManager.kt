/*
 * Vertical LinearLayoutManager that always reports it cannot scroll vertically.
 */
package com.lorneno.talk.ui.friendscircle.activity

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class NoScrollLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
    override fun canScrollVertically(): Boolean {
        return false
    }
}
