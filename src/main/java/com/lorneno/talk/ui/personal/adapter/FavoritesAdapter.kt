/*
 * Binds each favorited entry into one list row. A checkbox shows only in multi-select mode and is
 * ticked when the entry is in the selected list. The entry's type then picks the layout: text (1)
 * is rendered with emoji spans, files (3) show name, size and a type icon, and pictures or videos
 * (2, 4) show a square thumbnail. Every branch ends by writing the creation date and source. The
 * owner sets bMulitSelect and mSelectedData directly, and they are only read during binding, so a
 * change shows once rows are bound again.
 */
package com.lorneno.talk.ui.personal.adapter

import android.text.TextUtils
import android.text.style.ImageSpan
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorneno.common.commonutils.ImageLoader
import com.lorneno.talk.R
import com.lorneno.talk.app.AppApplication
import com.lorneno.talk.ui.personal.model.FavoritesListEntity
import com.lorneno.talk.utils.TimeUtils
import com.netease.nim.uikit.NimUIKit
import com.netease.nim.uikit.common.util.file.FileUtil
import com.netease.nim.uikit.file.FileIcons
import com.netease.nim.uikit.session.emoji.MoonUtil

/**
 * Describe: 我的收藏 列表 adapter
 */
class FavoritesAdapter(layoutResId: Int,
                       data: List<FavoritesListEntity.ResultDataBean.CollectsBean?>?,
                       selectedData: List<FavoritesListEntity.ResultDataBean.CollectsBean?>?) :
        BaseQuickAdapter<FavoritesListEntity.ResultDataBean.CollectsBean, BaseViewHolder>(layoutResId, data) {

    /**
     * When true, every bound row shows its checkbox; when false the checkbox is GONE, but its
     * checked state is still set.
     */
    var bMulitSelect: Boolean = false
    /**
     * Entries currently ticked, starting as the constructor's selectedData; null or empty means no
     * row is checked.
     */
    var mSelectedData: List<FavoritesListEntity.ResultDataBean.CollectsBean?>? = selectedData

    /**
     * Pixel sizes are read once at construction from dimension resources, and toInt truncates the
     * float, so 112.7 becomes 112; x_225 is the side of the square thumbnail for types 2 and 4.
     */
    var x_225: Int = AppApplication.getInstance().resources.getDimension(R.dimen.x225).toInt()
    /**
     * Width of the type 3 file icon, paired with y_127 as its height.
     */
    var x_110: Int = AppApplication.getInstance().resources.getDimension(R.dimen.x110).toInt()
    var y_127: Int = AppApplication.getInstance().resources.getDimension(R.dimen.y127).toInt()
    /**
     * Play overlay side for video files in type 3; x_100 below is the larger overlay for type 4
     * videos.
     */
    var x_50: Int = AppApplication.getInstance().resources.getDimension(R.dimen.x50).toInt()
    var x_100: Int = AppApplication.getInstance().resources.getDimension(R.dimen.x100).toInt()

    override fun convert(helper: BaseViewHolder?, item: FavoritesListEntity.ResultDataBean.CollectsBean?) {
        // helper and item are force-unwrapped, so a null holder or entry throws
        // NullPointerException.
        val checkBox = helper!!.getView<CheckBox>(R.id.ckb_if_select)
        val icon = helper.getView<FrameLayout>(R.id.frl_if_icon)
        val img_icon = helper.getView<ImageView>(R.id.img_if_icon)
        val img_play = helper.getView<ImageView>(R.id.img_if_video_start)
        val txt_title = helper.getView<TextView>(R.id.txt_if_title)
        val txt_content = helper.getView<TextView>(R.id.txt_if_content)
        val txt_name = helper.getView<TextView>(R.id.txt_if_name)
        val txt_date = helper.getView<TextView>(R.id.txt_if_date)
        val txt_desc = helper.getView<TextView>(R.id.txt_if_desc)

        if (bMulitSelect) {
            checkBox.visibility = View.VISIBLE
        } else {
            checkBox.visibility = View.GONE
        }

        // Membership uses List.contains, which relies on the bean's equals, so the selected list
        // must hold entries equal to those in the adapter's data.
        val select = (mSelectedData != null
                && mSelectedData!!.isNotEmpty()
                && mSelectedData!!.contains(item))
        checkBox.isChecked = select

        // Each known type sets the visibility of the title, icon frame, content and description
        // explicitly, since a recycled row may still show another type's layout.
        when (item!!.type) {
            1 -> { // 文字
                txt_title.visibility = View.GONE
                icon.visibility = View.GONE
                txt_content.visibility = View.VISIBLE
                txt_desc.visibility = View.GONE
                // Replaces emoji codes in the text with inline images aligned to the text bottom.
                MoonUtil.identifyFaceExpression(NimUIKit.getContext(), txt_content, item.content, ImageSpan.ALIGN_BOTTOM)
            }
            3 -> { // 文件
                txt_title.visibility = View.VISIBLE
                icon.visibility = View.VISIBLE
                txt_desc.visibility = View.VISIBLE
                txt_content.visibility = View.GONE
                txt_title.text = item.filename
                txt_desc.text = FileUtil.formatFileSize(item.filesize)

                // Resizes the icon to the file-icon size, replacing the square size that an image
                // row reusing this view may have set.
                val params = img_icon.layoutParams
                params.width = x_110
                params.height = y_127
                img_icon.layoutParams = params

                // disposeFileType yields either a drawable resource id or one of two negative
                // codes. For both codes the file's own URL is loaded as the picture, and -1002,
                // the video case, also shows the 50-unit play overlay.
                val resId = FileIcons.disposeFileType(item.filename)
                if (resId == -1001 || resId == -1002) {
                    ImageLoader.loadImageFade(AppApplication.getInstance(),
                            img_icon, item.fileurl)
                } else {
                    ImageLoader.loadResIdWithPlaceholder(
                            AppApplication.getInstance(),
                            img_icon, resId)
                }

                if (resId == -1002) { // 视频文件
                    img_play.visibility = View.VISIBLE
                    val playParams = img_play.layoutParams
                    playParams.height = x_50
                    playParams.width = x_50
                    img_play.layoutParams = playParams
                    // Both file sub-branches set date and source and return early, so the shared
                    // assignments after the when are not reached for files.
                    txt_date.text = TimeUtils.formatDate(item.createtime)
                    txt_name.text = item.source
                    return
                } else { // 其他文件
                    img_play.visibility = View.GONE
                    txt_date.text = TimeUtils.formatDate(item.createtime)
                    txt_name.text = item.source
                    return
                }
            }
            2, 4 -> {
                txt_title.visibility = View.GONE
                icon.visibility = View.VISIBLE
                txt_content.visibility = View.GONE
                txt_desc.visibility = View.GONE

                val params = img_icon.layoutParams
                params.width = x_225
                params.height = x_225
                img_icon.layoutParams = params

                // Uses the thumbnail when it is non-null and non-empty, otherwise the full file
                // URL; for example, a thumbnail of "" falls back to fileurl.
                ImageLoader.loadImageFade(AppApplication.getInstance(),
                        img_icon,
                        if (!TextUtils.isEmpty(item.thumbnail)) item.thumbnail else item.fileurl)

                // Type 4 adds the larger play overlay; type 2 hides it, so a recycled video row
                // does not keep it.
                if (item.type == 4) { // 视频
                    img_play.visibility = View.VISIBLE
                    val playParams = img_play.layoutParams
                    playParams.height = x_100
                    playParams.width = x_100
                    img_play.layoutParams = playParams
                } else {
                    img_play.visibility = View.GONE
                }
            }
            else -> {
                // Unrecognized types only get date and source.
                txt_date.text = TimeUtils.formatDate(item.createtime)
                txt_name.text = item.source
                return
            }
        }

        // Reached by types 1, 2 and 4, which do not return inside their branch.
        txt_date.text = TimeUtils.formatDate(item.createtime)
        txt_name.text = item.source
    }


}
