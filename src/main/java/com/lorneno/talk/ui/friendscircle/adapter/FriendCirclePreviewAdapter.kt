/*
 * Fills a timeline of moments. Each row has a day and month date column, a year divider when the
 * year differs from the previous row, the post text, and up to four thumbnails with an image
 * count. convert finds the previous item in getData() using the adapter position minus the header
 * count, and compares it with the current item to decide whether to repeat the date and the year.
 * This only gives the right result when the data list is in display order. A first row with no
 * images, content or accid is drawn as the post-new-moment entry instead.
 */
package com.lorneno.talk.ui.friendscircle.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorneno.talk.R
import com.lorneno.talk.app.AppApplication
import com.lorneno.talk.ui.friendscircle.entity.MomentsBean
import com.jalsaren.customize.siv.SImageView
import com.jalsaren.customize.siv.range.PreviewLayoutManager
import com.jalsaren.customize.siv.range.GroupAvatarLayoutManager

class FriendCirclePreviewAdapter( layoutResId: Int,  data: List<MomentsBean>?)
    : BaseQuickAdapter<MomentsBean, BaseViewHolder>(layoutResId, data) {

    val nData2: java.util.ArrayList<Int> = java.util.ArrayList()
    val nData: java.util.ArrayList<Int> = java.util.ArrayList()
    var mFriendCircleGalleryAdapter: FriendCircleGalleryAdapter? = null

    override fun convert(helper: BaseViewHolder?, item: MomentsBean?) {

        if (item == null) {
            return
        }
        // The spacer shows only on the last data row. For example, with one header and five items,
        // position 5 gives 5 - 1 = 4, which equals size - 1.
        helper!!.setVisible(R.id.mView_space, helper.adapterPosition - headerLayoutCount == getData().size - 1)

        val mTxtYear = helper?.getView<TextView>(R.id.txt_ifcp_year)
        val mViewLine = helper?.getView<View>(R.id.view_ifcp_line)
        val mTxtDay = helper?.getView<TextView>(R.id.txt_ifcp_day)
        val mTxtMonth = helper?.getView<TextView>(R.id.txt_ifcp_month)
        val mSImageView = helper?.getView<SImageView>(R.id.mSImageView_ifcp)
        val mTxtContent = helper?.getView<TextView>(R.id.txt_ifc_content)
        val mTxtImageSize = helper?.getView<TextView>(R.id.txt_ifc_image_size)

        // An empty item at the first position is the "post a new moment" entry
        if (helper?.adapterPosition == headerLayoutCount && item?.images == null && item?.content == null && item?.accid == null) {

            mSImageView?.visibility = View.VISIBLE
            mSImageView?.setShowBorder(false)
            mSImageView?.setBorderWidth(0f)
            mSImageView?.setPictureScaleType(SImageView.SCALE_CENTER_INSIDE)
            mSImageView?.setDisplayType(SImageView.TYPE_ROUND_RECT)
            mSImageView?.setLayoutManager(GroupAvatarLayoutManager(mContext))
            mSImageView?.setIdRes(R.mipmap.icon_firend_circle_post_dynamic)

            mTxtYear?.visibility = View.GONE
            mViewLine?.visibility = View.GONE
            mTxtContent?.visibility = View.GONE
            mTxtMonth?.visibility = View.GONE
            mTxtImageSize?.visibility = View.GONE

            mTxtDay?.visibility = View.VISIBLE
            mTxtDay?.text = "今天"

            return
        }

        // The first data row has no previous item. Its previous year then falls back to 0, which
        // keeps the year divider hidden.
        var prevItem: MomentsBean? = null
        if (helper!!.adapterPosition > headerLayoutCount) {
            prevItem = getData()[helper.adapterPosition - 1 - headerLayoutCount]
        }
        val prevItemYear = prevItem?.getmYear() ?: 0

        val itemYear = item.getmYear()

        // The year text and the divider line appear together, only when the previous year is known
        // and differs from this item's year.
        helper.setVisible(R.id.txt_ifcp_year, prevItemYear != 0 && prevItemYear != itemYear)
                .setText(R.id.txt_ifcp_year, itemYear.toString())
                .setVisible(R.id.view_ifcp_line, prevItemYear != 0 && prevItemYear != itemYear)
                .setVisible(R.id.txt_ifc_content, true)
                .setVisible(R.id.txt_ifcp_month, true)


        mTxtContent?.text = item?.content
        // The fallback is a one-element array holding an empty string. So the first row shows its
        // date unless its own show time is that same array.
        val prevItemTime = prevItem?.getmShowTime() ?: arrayOf("")
        val itemTime = item.getmShowTime()

        if (itemTime != null && itemTime.isNotEmpty()) {
            mTxtDay?.text = itemTime[0]
        }

        // The month appears only when the show time has a second element.
        mTxtMonth?.text = if (itemTime.size > 1) itemTime[1] else ""
        mTxtMonth?.visibility = if (itemTime.size > 1) View.VISIBLE else View.GONE

        // Day and month are hidden when the show time matches the previous row's contents, so
        // posts from the same day share one date label. The next line replaces the month
        // visibility set just above.
        mTxtDay?.visibility = if (!prevItemTime.contentEquals(itemTime)) View.VISIBLE else View.GONE
        mTxtMonth?.visibility = if (!prevItemTime.contentEquals(itemTime)) View.VISIBLE else View.GONE


        // isGone is true when the moment has no images. Text-only rows get one line on a
        // background, and rows with images get up to three lines with no background or padding.
        val isGone = !(item?.images != null && item.images.isNotEmpty())

        mTxtContent?.maxLines = if (isGone) 1 else 3
        mTxtContent?.setBackgroundResource(if (isGone) R.drawable.bg_friend_circle_preview_content else 0)
        if (!isGone) {
            mTxtContent?.setPadding(0, 0, 0, 0)
        }

        // The count uses the full image list size, so a moment with seven images shows seven even
        // though at most four thumbnails are drawn.
        mTxtImageSize?.text = if (!isGone) AppApplication.getInstance().getString(R.string.amount_firend_cirecle_dynamic_image, item.images.size) else ""
        mTxtImageSize?.visibility = if (isGone) View.GONE else View.VISIBLE


        if (!item?.images.isNullOrEmpty()) {

            mSImageView?.setVisibility(View.VISIBLE)
            mSImageView?.setLoadingRes(R.mipmap.ic_image_loading_h)
            mSImageView?.setErrorRes(R.mipmap.ic_image_loading_h)
            mSImageView?.setShowBorder(false)
            mSImageView?.setBorderWidth(0f)
            mSImageView?.setPictureScaleType(SImageView.SCALE_CENTER_CROP)
            mSImageView?.setDisplayType(SImageView.TYPE_ROUND_RECT)
            mSImageView?.setLayoutManager(PreviewLayoutManager(mContext))

            // At most four thumbnails are shown
            val mMomentsImagesBeanList: ArrayList<String> = ArrayList()
            // Null image entries are skipped and do not count toward the limit. The loop stops
            // once four URLs are collected.
            for (mImagesBean in item.images) {
                if (mImagesBean != null) {
                    mMomentsImagesBeanList.add(mImagesBean.url)
                }
                if (mMomentsImagesBeanList.size >= 4) {
                    break
                }
            }
            mSImageView?.setImageUrls(mMomentsImagesBeanList)
            mSImageView?.isDrawingCacheEnabled = true
        } else {
            // Rows without images hide the image view so that no thumbnails from a recycled row
            // remain.
            mSImageView?.visibility = View.GONE
        }
    }

}
