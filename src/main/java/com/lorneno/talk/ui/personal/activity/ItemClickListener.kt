/*
 * Receives popup item-child taps and takes no action on them.
 */
package com.lorneno.talk.ui.personal.activity

import android.view.View
import com.lorneno.talk.utils.PopupBuilder

class ItemClickListener: PopupBuilder.ItemChildListener<View> {
    override fun onItemChild(popup: View?, position: Int) {

    }
}
