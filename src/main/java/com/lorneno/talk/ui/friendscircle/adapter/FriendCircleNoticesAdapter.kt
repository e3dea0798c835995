/*
 * Fills one row of a notice list about activity on the user's moments. Each row shows the sender's
 * avatar and name, a relative time, a body chosen by the op code, and either a thumbnail or a text
 * excerpt of the moment concerned. convert returns early when the entity or its content is null,
 * so a recycled row keeps whatever it showed before. Ops 1 to 5 each set the body text, the left
 * drawable and the type label together, which clears values left over from a row of another op;
 * any other op touches none of them.
 */
package com.lorneno.talk.ui.friendscircle.adapter

import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorneno.common.commonutils.ImageLoader
import com.lorneno.talk.R
import com.lorneno.talk.app.AppApplication
import com.lorneno.talk.ui.friendscircle.entity.FrienCircleNoticeEntity
import com.lorneno.talk.ui.friendscircle.utils.CircleDateUtils
import com.lorneno.talk.widget.RoundBackgroundSpan
import com.netease.nim.uikit.session.emoji.MoonUtil

class FriendCircleNoticesAdapter(data: List<FrienCircleNoticeEntity>?)
    : BaseQuickAdapter<FrienCircleNoticeEntity, BaseViewHolder>(R.layout.item_friend_circle_notices, data) {

    override fun convert(helper: BaseViewHolder?, item: FrienCircleNoticeEntity?) {
        if (item == null || item.content == null) {
            return
        }
        // With no sender, the avatar and name views keep the values from their previous binding.
        if (item.content.fromuser != null) {
            ImageLoader.loadCircleAvatarFromUrl(AppApplication.getInstance(),
                    helper!!.getView(R.id.img_ifcdc_avatar), item.content.fromuser.icon)
            helper.setText(R.id.txt_ifcdc_name, item.content.fromuser.name)
        }

        val txtContent = helper!!.getView<TextView>(R.id.txt_ifcdc_content)
        val txtContentRare = helper.getView<TextView>(R.id.txt_ifcdc_content_rare)
        val txtType = helper.getView<TextView>(R.id.txt_ifcdc_type)
        val imgContentRare = helper.getView<ImageView>(R.id.img_ifcdc_content_rare)


        // The raw time goes through CircleDateUtils, so the formatting rules live there, not here.
        helper.setText(R.id.txt_ifcdc_time, CircleDateUtils.formatRelativeTime(item.time))

        var isShow2ImgContent = false
        when (item.content.op) {
            // Op 1 is a comment. Its message has emoticon codes replaced by images at 0.45 scale,
            // and it is labelled "评论了我".
            1 -> {
                txtContent.text = MoonUtil.replaceEmoticons(AppApplication.getInstance(),
                        item.content.opmsg, 0.45f, 0)
                txtContent.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                txtType.text = "评论了我"
                txtType.visibility = View.VISIBLE
            }
            // Op 2 is a like. It shows only the like icon, with no text, and hides the type label.
            2 -> {
                txtContent.text=""
                txtContent.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_like, 0, 0, 0)
                txtType.text = ""
                txtType.visibility = View.GONE
            }
            // Ops 3 and 5 both render the same deleted-comment badge in place of the message.
            3, 5 -> {

                // The span ends at length - 1, so the trailing space sits outside the rounded
                // background.
                val mSpannableString = SpannableString("该评论已删除 ")
                mSpannableString.setSpan(RoundBackgroundSpan(
                        AppApplication.getInstance().resources.getColor(R.color._EFEFF4),
                        AppApplication.getInstance().resources.getColor(R.color._86858a),
                        5,
                        true),
                        0, mSpannableString.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                txtContent.text = mSpannableString
                txtContent.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                txtType.text = ""
                txtType.visibility = View.GONE
            }
            // Op 4 is a reply. It is rendered like a comment but labelled "回复了我".
            4 -> {
                txtContent.text = MoonUtil.replaceEmoticons(AppApplication.getInstance(),
                        item.content.opmsg, 0.45f, 0)
                txtContent.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                txtType.text = "回复了我"
                txtType.visibility = View.VISIBLE
            }
            else -> {
            }
        }


        // When there is no moment, the thumbnail and excerpt views are left as they were.
        if (item.content.moment != null) {
            // The thumbnail is used only when the first image entry is non-null. For example, a
            // moment whose image list is empty or starts with null shows its text excerpt instead.
            isShow2ImgContent = item.content.moment.images != null && item.content.moment.images.isNotEmpty()
                    && item.content.moment.images[0] != null

            txtContentRare.visibility = if (isShow2ImgContent) View.GONE else View.VISIBLE
            imgContentRare.visibility = if (isShow2ImgContent) View.VISIBLE else View.GONE

            if (isShow2ImgContent) {
                // Only the first image's thumbnail is loaded, with a fade-in.
                ImageLoader.loadImageFade(AppApplication.getInstance(),
                        imgContentRare, item.content.moment.images[0].thumbnail)
            } else {
                txtContentRare.text = item.content.moment.content
            }
        }
    }

}
