/*
 * Binds the replies of one moment as rows with avatar, name, formatted date and content. A reply
 * to someone starts with a highlighted " 回复 name: " prefix. A single bottom-sheet dialog is built
 * on first use and reused. Its send button posts the typed text as a reply to the author of the
 * reply it was opened for, and on success appends the returned reply to the end of the list.
 */
package com.lorneno.talk.ui.friendscircle.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lorneno.common.commonutils.ImageLoader
import com.lorneno.common.commonutils.ToastUtils
import com.lorneno.talk.R
import com.lorneno.talk.app.AppApplication
import com.lorneno.talk.ui.friendscircle.entity.MomentsBean
import com.lorneno.talk.ui.friendscircle.entity.sendCommentEntity
import com.lorneno.talk.ui.friendscircle.utils.FriendsCircleApi
import com.lorneno.talk.ui.friendscircle.utils.MomentActionCallback
import com.lorneno.talk.ui.nim.NimAccountApi
import com.lorneno.talk.utils.ErrorMessages
import com.netease.nim.uikit.session.emoji.MoonUtil

import app.config.AppConstants

class FriendCircleDetailsCommentAdapter(
    layoutResId: Int,
    data: List<MomentsBean.RepliesBean>?,
    mMomentID: String,
    mPostion: Int,
    mIFriendCircleCommentListener: MomentActionCallback
) : BaseQuickAdapter<MomentsBean.RepliesBean, BaseViewHolder>(layoutResId, data) {

    var mMomentID: String = mMomentID
    var mPostion: Int = mPostion
    var mIFriendCircleCommentListener: MomentActionCallback = mIFriendCircleCommentListener
    var bLongPress = false

    var mColorPrimary = AppApplication.getInstance().resources.getColor(R.color.colorPrimary)
    var mColor222222 = AppApplication.getInstance().resources.getColor(R.color._222222)

    /**
     * Created lazily by showPostCommentDialog and kept, so later calls reuse the same dialog and
     * its views.
     */
    var mPostCommentDialog: BottomSheetDialog? = null
    var mImageViews: ArrayList<ImageView>? = ArrayList()

    /**
     * Posts with the item's moment_id and user_id; a null item sends nothing. On success the reply
     * is added at the last index, so notifyItemInserted(data.size - 1) must follow the add.
     */
    private fun sendComment(content: String, item: MomentsBean.RepliesBean?) {
        if (item == null) return
        FriendsCircleApi.sendComment(content, item.moment_id.toString(),
            item.user_id.toString(), object : NimAccountApi.ResultCallback<sendCommentEntity> {
                override fun onSuccess(entity: sendCommentEntity?) {
                    if (entity != null && entity.resultData != null) {
                        data.add(entity.resultData.reply)
                        notifyItemInserted(data.size - 1)
                    }
                }

                // The input was already cleared, so a failure is shown to the user; the list is
                // left unchanged.
                override fun onFailed(code: String?, msg: String?) {
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtils.show(msg)
                    } else {
                        // Without a message, the code is parsed as an integer and mapped through
                        // ErrorMessages; a non-numeric or null code shows no toast.
                        code?.toIntOrNull()?.let { ToastUtils.show(ErrorMessages.getInstance(mContext).getErrorMessage(it)) }
                    }
                }
            })

     }

    private fun showPostCommentDialog(mHint: String?, item: MomentsBean.RepliesBean?) {
        var edt: EditText? = null
        var sendBtn: Button? = null
        var button: ImageButton?
        if (null == mPostCommentDialog) {
            mPostCommentDialog = BottomSheetDialog(this.mContext)
            mPostCommentDialog!!.setContentView(R.layout.layout_firend_circle_post_comment)
            if (null != mPostCommentDialog!!.window) {
                mPostCommentDialog!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                // SOFT_INPUT_ADJUST_RESIZE lets the window resize when the keyboard opens, and a
                // dim amount of zero leaves the content behind the sheet undimmed.
                mPostCommentDialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                mPostCommentDialog!!.window!!.setDimAmount(0f)
            }
        }
        mPostCommentDialog!!.show()
        sendBtn = mPostCommentDialog!!.findViewById(R.id.btn_lfcpc_send)
        edt = mPostCommentDialog!!.findViewById(R.id.edt_lfcpc_comment)
        button = mPostCommentDialog!!.findViewById(R.id.img_lfcpc_emojy)
        if (null!=edt){
            // A null or empty hint leaves whatever hint an earlier call set.
            if (!TextUtils.isEmpty(mHint)) {
                edt?.hint = mHint
            }
            edt?.addTextChangedListener(CommentInputWatcher(sendBtn))
        }
        // Setting the listener replaces the previous one, so a send targets the item from the
        // latest call. Empty input is ignored and the dialog stays open. Otherwise, clearing the
        // field also hides the send button through CommentInputWatcher.
        sendBtn!!.setOnClickListener {
            val content = edt!!.text.toString()
            if (!TextUtils.isEmpty(content)) {
                sendComment(content, item)
                edt!!.setText("")
                mPostCommentDialog?.dismiss()
            }
        }
    }

    override fun convert(helper: BaseViewHolder?, item: MomentsBean.RepliesBean?) {
        // A null item leaves the recycled row showing its previous contents.
        if (item == null) return

        ImageLoader.loadCircleAvatarFromUrl(
            AppApplication.getInstance(),
            helper!!.getView<ImageView>(R.id.img_ifcdc_avatar),
            item!!.icon
        )

        // The date is set twice, and the second call wins. It shows create_time parsed to
        // milliseconds and reformatted as year, month, day and time.
        helper.setText(R.id.txt_ifcdc_date, item?.create_time)
            .setText(R.id.txt_ifcdc_name, item?.name)
            .setText(
                R.id.txt_ifcdc_date, TimeUtils.millis2String(
                    TimeUtils.string2Millis(item?.create_time),
                    AppConstants.getDateFormat("yyyy年MM月dd日 HH:mm:ss")
                )
            )
            .setVisible(R.id.view_ifcdc_line, helper.adapterPosition != 0)
            .setOnClickListener(R.id.txt_ifcdc_name, View.OnClickListener {
            })
        // Only the first row shows the logo and has no separator line; INVISIBLE keeps the logo's
        // space in the other rows.
        helper.getView<View>(R.id.img_ifcdc_logo).visibility =
            if (helper.adapterPosition == 0) View.VISIBLE else View.INVISIBLE

        val txtContent = helper.getView<TextView>(R.id.txt_ifcdc_content)
        var start = 0
        var end = 0
        var content: SpannableString? = null
        var txt = ""
        if (!TextUtils.isEmpty(item?.to_user_name)) {
            txt = " 回复 " + item?.to_user_name + ": "
        }
        content = SpannableString(txt + item?.content)
        // With to_user_name "Ann" the text is " 回复 Ann: " plus the content. The name begins after
        // the leading space, two characters and another space, so start = 4 and end = 7, and that
        // range gets the primary color.
        start = if (TextUtils.isEmpty(item?.to_user_name)) 0 else 4
        end = start + (item?.to_user_name?.length ?: 0)
        if (end > start) {
            content.setSpan(
                ForegroundColorSpan(mColorPrimary),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // The body color starts at end + 1. In the "Ann" example that is index 8, the space after
        // the colon, so the colon keeps the view's default color.
        content!!.setSpan(
            ForegroundColorSpan(mColor222222),
            end + 1,
            content!!.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Emoticon replacement uses a 0.45 scale; a null result leaves the text view's old text in
        // place.
        val emoji = MoonUtil.replaceEmoticons(AppApplication.getInstance(), content, 0.45.toFloat(), 0)
        emoji?.let { txtContent.text = it }
    }
}
