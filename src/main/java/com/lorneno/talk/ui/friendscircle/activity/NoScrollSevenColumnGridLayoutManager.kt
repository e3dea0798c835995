/*
 * GridLayoutManager fixed at seven columns that always reports it cannot scroll vertically.
 */
package com.lorneno.talk.ui.friendscircle.activity

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

class NoScrollSevenColumnGridLayoutManager(context: Context) : GridLayoutManager(context, 7) {
    override fun canScrollVertically(): Boolean {
        return false
    }
}
