/*
 * Binds each string in the list as the text of one report-option row; the view holder is
 * dereferenced without a null check.
 */
package com.lorneno.talk.ui.friendscircle.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorneno.talk.R

class GenericReportAdapter(data: List<String>?)
    : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_generic_report, data) {

    override fun convert(helper: BaseViewHolder?, item: String?) {

        helper!!.setText(R.id.txt_igr_content, item)
    }

}
