/*
 * Binds each like of a moment to a row that shows only the liker's avatar, loaded as a circle from
 * its icon URL. A null holder or item is not skipped, and the forced unwrap throws.
 */
package com.lorneno.talk.ui.friendscircle.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorneno.common.commonutils.ImageLoader
import com.lorneno.talk.R
import com.lorneno.talk.app.AppApplication
import com.lorneno.talk.ui.friendscircle.entity.MomentsBean

class FriendCircleDetailsLikesAdapter(layoutResId: Int, data: List<MomentsBean.LikesBean>?) :
    BaseQuickAdapter<MomentsBean.LikesBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: MomentsBean.LikesBean?) {
        ImageLoader.loadCircleAvatarFromUrl(
            AppApplication.getInstance(),
            helper!!.getView<ImageView>(R.id.img_ifcdl_avatar),
            item!!.icon
        )
    }
}
