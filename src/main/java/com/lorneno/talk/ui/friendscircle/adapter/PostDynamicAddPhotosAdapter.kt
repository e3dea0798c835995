/*
 * Drives the photo grid of the post screen. A PhotoEntity with neither path nor url is drawn as
 * the add-photo button, which opens a camera-or-gallery picker. Any other entity loads its image
 * and opens a drag preview when tapped. Through ItemMoveListener the adapter reorders entries
 * while they are dragged. mImageViews holds the bound image views in data order so the preview can
 * start from them; convert and onItemMove keep it aligned with data, and clear empties it. Picker
 * and preview results return to the hosting activity under PostDynamicActivity's request codes, so
 * mContext must be an Activity.
 */
package com.lorneno.talk.ui.friendscircle.adapter

import android.app.Activity
import android.content.pm.ActivityInfo
import android.text.TextUtils
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorneno.common.baseapp.BaseApplication
import com.lorneno.talk.R
import com.lorneno.talk.ui.friendscircle.activity.PostDynamicActivity
import com.lorneno.talk.ui.friendscircle.entity.PhotoEntity
import com.lorneno.talk.ui.friendscircle.utils.ItemMoveListener
import com.lorneno.talk.ui.square.DragPhotoNewActivity
import com.lorneno.talk.utils.DialogUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.style.PictureSelectorUIStyle
import com.netease.nim.uikit.glide.GlideEngine

/**
 * mMaxCount is the largest number of photos the post may hold, and it limits how many the gallery
 * lets the user pick.
 */
class PostDynamicAddPhotosAdapter(mData:List<PhotoEntity>?, private val mMaxCount: Int)
    : BaseQuickAdapter<PhotoEntity, BaseViewHolder>(R.layout.adapter_post_dynamic_add_photo, mData), ItemMoveListener {

    /**
     * Each view sits at its row's data index, which is the adapter position minus the header
     * count.
     */
    var mImageViews: ArrayList<ImageView>? = ArrayList()
    private val mRemovedData: List<PhotoEntity>? = ArrayList()

    fun getmRemovedData(): List<PhotoEntity> {
        return mRemovedData ?: ArrayList()
    }


    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        // RecyclerView positions include headers, so both positions are turned into data indices
        // before data is indexed.
        var startRealPosition = fromPosition - headerLayoutCount
        var targetPosition = toPosition - headerLayoutCount

        // Moves with either index outside data are ignored.
        if (data.size > startRealPosition && data.size > targetPosition && startRealPosition >= 0 && targetPosition >= 0) {
            var fromPhotoEntity: PhotoEntity = data[startRealPosition]!!
            var toPhotoEntity: PhotoEntity? = data[targetPosition]

            var fromIv: ImageView? = if (mImageViews != null && mImageViews!!.size > startRealPosition)
                mImageViews!!.get(startRealPosition) else null

            // A move happens only when the target has a local path. The add placeholder, and any
            // url-only entry, stays where it is.
            if (toPhotoEntity != null && !TextUtils.isEmpty(toPhotoEntity.path)) {
                // The item is removed and then inserted at the target. For example, moving index 0
                // to 2 in [A, B, C] gives [B, C, A].
                data.removeAt(startRealPosition)
                data.add(targetPosition, fromPhotoEntity)

                if (fromIv != null) {
                    // Views are moved in the same way so they stay in the same order as data. This
                    // is skipped when no view was recorded for the start index.
                    mImageViews!!.removeAt(startRealPosition)
                    mImageViews!!.add(targetPosition, fromIv)
                }
                // The notification uses the raw adapter positions, which include headers, because
                // those are what the RecyclerView holds.
                notifyItemMoved(fromPosition, toPosition)
            }
        }
    }


    override fun convert(helper: BaseViewHolder?, mPhotoEntity: PhotoEntity) {

        val mIvAddPhoto = helper!!.getView<ImageView>(R.id.img_add_photo)
        if (TextUtils.isEmpty(mPhotoEntity.path) && TextUtils.isEmpty(mPhotoEntity.url)) {
            mIvAddPhoto.setImageResource(R.mipmap.icon_pd_add_photo)
            mIvAddPhoto.setOnClickListener {
                // Dialog index 0 opens the camera and 1 opens the gallery; index 2, "取消", matches
                // no branch below.
                DialogUtils.showItemsDialog(mContext, "", arrayOf("拍照", "从手机相册选择", "取消"))
                { dialog, which ->
                    when (which) {
                        // The limit is the maximum minus the real photos. For example, with a
                        // maximum of 9 and 4 entries (3 photos plus the placeholder), the user may
                        // pick 9 - 3 = 6. When data is larger than the maximum, the limit is 0.
                        1 -> {
                            // The add-photo placeholder item does not count as a selected photo
                            PictureSelector.create((mContext as Activity))
                                    .openGallery(PictureMimeType.ofImage())
                                    .imageSpanCount(4)
                                    .maxSelectNum(
                                            mMaxCount - if (data != null)
                                                if (data.size <= mMaxCount) (data.size - 1) else mMaxCount else 0)
                                    .setPictureUIStyle(PictureSelectorUIStyle.ofDefaultStyle())
                                    .isUseCustomCamera(true)
                                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                    .isOriginalImageControl(true)
                                    .isDisplayOriginalSize(true)
                                    .isEditorImage(false)
                                    .isCamera(false)
                                    .imageEngine(GlideEngine.createGlideEngine())
                                    .forResult(PostDynamicActivity.reqSelectPhoto);
                            dialog.dismiss()
                        }
                        0 -> {
                            // Camera captures return under the same request code as gallery picks,
                            // so the activity handles both in one place.
                            PictureSelector.create((mContext as Activity))
                                    .openCamera(PictureMimeType.ofImage())
                                    .isUseCustomCamera(true)
                                    .imageEngine(GlideEngine.createGlideEngine())
                                    .setCaptureLoadingColor(ContextCompat.getColor(mContext, R.color._556eb0))
                                    .forResult(PostDynamicActivity.reqSelectPhoto);
                            dialog.dismiss()
                        }
                    }
                }

            }
        } else {
            // An existing slot for this index is overwritten. Otherwise the view is appended,
            // which puts it at the right index only when rows bind in order.
            if (mImageViews!!.size > helper.adapterPosition - headerLayoutCount && mImageViews!![helper.adapterPosition - headerLayoutCount] != null) {
                mImageViews!!.set(helper.adapterPosition - headerLayoutCount, mIvAddPhoto)
            } else {
                mImageViews!!.add(mIvAddPhoto)
            }
            // A local path takes priority over the remote url.
            Glide.with(BaseApplication.getAppContext()).load(if (!TextUtils.isEmpty(mPhotoEntity.path)) mPhotoEntity.path else mPhotoEntity.url).into(mIvAddPhoto);
            mIvAddPhoto.setOnClickListener {
                val  mTransformUrls = ArrayList<String?>()
                // Every entry adds its path, including the placeholder and url-only entries, so
                // the list can hold empty or null values at those indices.
                for (mLocalMedia in data) {
                    mTransformUrls.add(mLocalMedia.path)
                }
                // The preview receives the shared view list and the tapped data index, so it opens
                // on the tapped photo and can animate from its view.
                DragPhotoNewActivity.start((mContext as Activity), mImageViews, helper.adapterPosition - headerLayoutCount, mTransformUrls, true, PostDynamicActivity.reqPreviewPhoto)
            }
        }
    }

    /**
     * Only the recorded views are dropped. data and the removed list stay as they are.
     */
    fun clear() {
        if (this.mImageViews != null) {
            mImageViews!!.clear()
        }
    }

}
