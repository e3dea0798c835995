/*
 * Binds a moment's images into FriendCircleImageView tiles, loaded from thumbnails with Glide. In
 * preview mode a tap opens DragPhotoNewActivity with every image's full url, the collected views
 * and the tapped position. Otherwise the tap is forwarded to the item-child click listener.
 */
package com.lorneno.talk.ui.friendscircle.adapter

import android.app.Activity
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorneno.talk.R
import com.lorneno.talk.app.AppApplication
import com.lorneno.talk.ui.friendscircle.entity.MomentsBean
import com.lorneno.talk.ui.square.DragPhotoNewActivity
import com.lorneno.talk.widget.FriendCircleImageView

class FriendCircleGalleryAdapter(layoutResId: Int, data: List<MomentsBean.ImagesBean>?, var bPreview: Boolean) :
    BaseQuickAdapter<MomentsBean.ImagesBean, BaseViewHolder>(layoutResId, data) {

    var mImageViews: ArrayList<ImageView>? = ArrayList()

    override fun convert(helper: BaseViewHolder?, item: MomentsBean.ImagesBean?) {
        if (item == null) return
        val view = helper!!.getView<View>(R.id.img_ifcg) as FriendCircleImageView
        // Sizes of zero or less fall back to 1920 by 1080. With fewer than two images the tile
        // auto-sizes its height and fits the whole picture; two or more are center-cropped.
        view.setmWidth(if (item.width > 0) item.width else 1920)
            .setmHeight(if (item.height > 0) item.height else 1080)
            .setbAutoHeight(data.size < 2)
        view.setScaleType(if (data.size < 2) ImageView.ScaleType.FIT_CENTER else ImageView.ScaleType.CENTER_CROP)

        Glide.with(AppApplication.getInstance())
            .load(item.thumbnail).into(view)

        mImageViews!!.add(view)

        view.setOnClickListener {
            if (bPreview) {
                var imageList = ArrayList<String>()
                data.forEach {
                    imageList.add(it!!.url)
                }
                // mContext must be an Activity here, or the cast throws ClassCastException.
                DragPhotoNewActivity.start(
                    mContext as Activity,
                    mImageViews,
                    helper.adapterPosition,
                    imageList
                )
            } else {
                if (null != onItemChildClickListener) {
                    onItemChildClickListener!!.onItemChildClick(this, it, helper.adapterPosition)
                }
            }
        }

    }
}
