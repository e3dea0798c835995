/*
 * Binds a moment's replies to rows of styled text and lets the user post a reply from a
 * bottom-sheet dialog. convert builds each row's text with spans for the author, the reply target
 * and the body, then swaps in emoticons. getItemCount and convert together cap list mode at six
 * rows. showPostCommentDialog creates one dialog on first use and reuses it; its send button
 * passes the text to sendComment, which posts it through FriendsCircleApi and appends the returned
 * reply to data.
 */
package com.lorneno.talk.ui.friendscircle.adapter

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lorneno.common.commonutils.ToastUtils
import com.lorneno.talk.R
import com.lorneno.talk.app.AppApplication
import com.lorneno.talk.base.BaseActivity
import com.lorneno.talk.ui.friendscircle.activity.FriendCircleActivity
import com.lorneno.talk.ui.friendscircle.activity.FriendCircleDetailsActivity
import com.lorneno.talk.ui.friendscircle.entity.MomentsBean
import com.lorneno.talk.ui.friendscircle.entity.sendCommentEntity
import com.lorneno.talk.ui.friendscircle.utils.FriendsCircleApi
import com.lorneno.talk.ui.nim.NimAccountApi
import com.lorneno.talk.utils.ErrorMessages
import com.netease.nim.uikit.session.emoji.MoonUtil

/**
 * bFromList turns on the six-row list mode; mMomentID and mPostion are only handed on to the
 * details screen opened from the "view more" row.
 */
class FriendCircleCommentAdapter constructor(layoutResId: Int, data: List<MomentsBean.RepliesBean>?, var bFromList: Boolean, var mMomentID: String, var mPostion: Int) : BaseQuickAdapter<MomentsBean.RepliesBean?, BaseViewHolder>(layoutResId, data) {
    var bLongPress = false
    /**
     * Built on the first call to showPostCommentDialog and kept, so later calls reuse the same
     * dialog and its views.
     */
    var mPostCommentDialog: BottomSheetDialog? = null
    var mImageViews: ArrayList<ImageView>? = ArrayList()
    var mColorPrimary = AppApplication.getInstance().resources.getColor(R.color.colorPrimaryDark)
    var mColor222222 = AppApplication.getInstance().resources.getColor(R.color._222222)

    /**
     * Returns at once for a null item; otherwise posts content together with the item's moment_id
     * and user_id as strings, and the result arrives through the callback.
     */
    private fun sendComment(content: String, item: MomentsBean.RepliesBean?) {
        if (item == null) {
            return
        }
        FriendsCircleApi.sendComment(content, item.moment_id.toString(), item.user_id.toString(), object : NimAccountApi.ResultCallback<sendCommentEntity> {
            public override fun onSuccess(_sendCommentEntity: sendCommentEntity?) {
                if (_sendCommentEntity != null && _sendCommentEntity.resultData != null) {
                    // On success the new reply is appended to the end of the list and announced as
                    // an insertion at the last index, unless the list mode's six rows hide it.
                    data.add(_sendCommentEntity.resultData?.reply)
                    // For example, in list mode with 6 replies, the add makes data.size 7 while
                    // itemCount stays 6, so no insertion is signalled.
                    if (data.size <= itemCount) notifyItemInserted(data.size - 1)
                }
            }

            // The input was already cleared, so a failure is shown to the user; the list is left
            // unchanged.
            public override fun onFailed(code: String?, errorMsg: String?) {
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtils.show(errorMsg)
                } else {
                    // With no message, a numeric code is mapped through ErrorMessages; a null or
                    // non-numeric code shows nothing.
                    code?.toIntOrNull()?.let { ToastUtils.show(ErrorMessages.getInstance(mContext).getErrorMessage(it)) }
                }
            }
        })
    }

    /**
     * The item is captured by the send click listener set below, so each call rebinds sending to
     * the latest item and hint.
     */
    private fun showPostCommentDialog(mHint: String?, item: MomentsBean.RepliesBean?) {
        if (mPostCommentDialog == null) {
            mPostCommentDialog = BottomSheetDialog(mContext)
            mPostCommentDialog!!.setContentView(R.layout.layout_firend_circle_post_comment)
            val window = mPostCommentDialog!!.window
            if (window != null) {
                // Translucent status bar, resizing for the soft keyboard and no dimming behind the
                // sheet.
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                window.setDimAmount(0.0f)
            }
        }
        mPostCommentDialog!!.show()
        val btnSend = mPostCommentDialog!!.findViewById<Button?>(R.id.btn_lfcpc_send)
        val edtComment = mPostCommentDialog!!.findViewById<EditText?>(R.id.edt_lfcpc_comment)
        val imgEmojy = mPostCommentDialog!!.findViewById<ImageButton?>(R.id.img_lfcpc_emojy)
        if (edtComment != null) {
            if (!TextUtils.isEmpty(mHint)) edtComment.hint = mHint
            // Each call adds one more watcher to the reused EditText; all of them toggle the same
            // send button.
            edtComment.addTextChangedListener(ButtonVisibilityWatcher(btnSend))
        }
        // Empty text is ignored. Otherwise the text is sent, the field cleared and the dialog
        // dismissed without waiting for the request.
        btnSend!!.setOnClickListener(View.OnClickListener {
            val comment = edtComment!!.text.toString()
            if (!TextUtils.isEmpty(comment)) {
                sendComment(comment, item)
                // Clearing the field also makes the watcher hide the send button before the next
                // opening.
                edtComment!!.setText("")
                if (mPostCommentDialog != null) {
                    mPostCommentDialog!!.dismiss()
                }
            }
        })
    }

    // In list mode at most six rows are shown; the sixth becomes a "view more" link
    public override fun getItemCount(): Int {
        // For example, 9 replies in list mode bind 6 rows: positions 0 to 4 as replies and 5 as
        // the link. With bFromList false, all 9 rows show.
        if (data != null && data.size > 6 && bFromList) {
            return 6;
        } else {
            return data.size;
        }
    }

    /**
     * Rows holding a null item are left untouched. In list mode, position 5 becomes the link and
     * later positions are hidden; every other row shows "name 回复 target: content".
     */
    override fun convert(helper: BaseViewHolder?, item: MomentsBean.RepliesBean?) {
        item ?: return
        val txtName = helper!!.getView<TextView>(R.id.txt_lfcc_name)
        val spannableString: CharSequence?
        if (helper.adapterPosition >= 5 && bFromList) {
            if (helper.adapterPosition == 5) {
                txtName.movementMethod = LinkMovementMethod.getInstance()
                val readMoreSpan = SpannableString("查看更多 >")
                readMoreSpan.setSpan(object : ClickableSpan() {
                    // Casts mContext, so the adapter must sit in a BaseActivity; the details
                    // screen reports back under FriendCircleActivity's details request code.
                    override fun onClick(widget: View) {
                        val bundle = Bundle()
                        bundle.putString("mMomentID", mMomentID)
                        bundle.putInt("mPostion", mPostion)
                        (mContext as BaseActivity<*, *>).startActivityForResult(FriendCircleDetailsActivity::class.java, bundle, FriendCircleActivity.getDetailsRequestCode())
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = AppApplication.getInstance().resources.getColor(R.color.colorPrimaryDark)
                        ds.bgColor = 0
                        ds.isUnderlineText = false
                    }
                }, 0, readMoreSpan.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString = readMoreSpan
            } else {
                spannableString = null
            }
        } else {
            // For example, name "Ann", target "Bo" and content "hi" give "Ann 回复 Bo: hi"; without
            // a target it is "Ann: hi".
            val str = item.name + (if (!TextUtils.isEmpty(item.to_user_name)) " 回复 " + item.to_user_name else "") + ": " + item.content
            val span = SpannableString(str)
            if (!TextUtils.isEmpty(item.name)) {
                span.setSpan(NameClickableSpan(), 0, item.name?.length ?: 0, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // The target starts after the name plus the 4 characters of " 回复 ". In "Ann 回复 Bo: hi"
            // that is 3 + 4 = 7, and end is 9.
            val start = (if (!TextUtils.isEmpty(item.name)) item.name?.length ?: 0 else 0) + if (!TextUtils.isEmpty(item.to_user_name)) 4 else 0
            val end = start + if (!TextUtils.isEmpty(item.to_user_name)) item.to_user_name?.length ?: 0 else 0
            // When there is no target, end equals start and no target span is set.
            if (end > start) span.setSpan(ReplyTargetClickableSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            // The body span starts one past end, at the space after the colon: index 10 in "Ann 回复
            // Bo: hi" and index 4 in "Ann: hi".
            span.setSpan(ContentClickableSpan(), end + 1, span.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            // Emoticon replacement runs on the already-spanned text, and its result is what the
            // row shows.
            spannableString = MoonUtil.replaceEmoticons(AppApplication.getInstance(), span, 0.45f, 0)
        }
        // A null result, for list positions after 5, leaves the recycled view's previous text
        // unchanged.
        spannableString?.let {
            txtName.text = it
        }
        txtName.visibility =
            if (helper.adapterPosition > 5 && bFromList) {
                View.GONE;
            } else {
                View.VISIBLE;
            }
    }
}
