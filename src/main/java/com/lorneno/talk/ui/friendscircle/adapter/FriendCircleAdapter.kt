/*
 * Binds each moment row of the friends circle feed: names, time, like count, send status, content,
 * image grid and replies. It also connects the row's like, comment, delete, report and reply
 * actions to FriendsCircleApi calls. Each call takes a callback object that updates the
 * MomentsBean and the views when the server answers. A moment still being sent starts sendMoment
 * on its first bind, and MomentUploadTask and PostMomentCallback then set mSendState to 0 or -1.
 * The retry spans call sendMoment again, and MomentActionCallback passes comment, reply, hide and
 * delete events to the host screen.
 */
package com.lorneno.talk.ui.friendscircle.adapter

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lorneno.common.commonutils.ImageLoader
import com.lorneno.common.commonutils.ToastUtils
import com.lorneno.talk.R
import com.lorneno.talk.app.AppApplication
import com.lorneno.talk.ui.friendscircle.activity.GenericReportActivity
import com.lorneno.talk.ui.friendscircle.entity.MomentsBean
import com.lorneno.talk.ui.friendscircle.utils.CircleDateUtils
import com.lorneno.talk.ui.friendscircle.utils.FriendsCircleApi
import com.lorneno.talk.ui.friendscircle.utils.MomentActionCallback
import com.lorneno.talk.ui.friendscircle.utils.OssUploadUtils
import com.lorneno.talk.ui.friendscircle.utils.RecyclerClickHelper
import com.lorneno.talk.ui.nim.NimAccountApi
import com.lorneno.talk.ui.team.activity.UserDataActivity
import com.lorneno.talk.utils.DialogUtils
import com.lorneno.talk.utils.PopupBuilder
import com.lorneno.talk.widget.CXExpandableTextView
import com.lorneno.talk.widget.FirendCircleMoreActionsDialog
import com.netease.nim.uikit.UserCache
import com.netease.nim.uikit.common.util.sys.ClipboardUtil
import java.util.Collections
import java.util.IdentityHashMap

class FriendCircleAdapter(layoutResId: Int, data: List<MomentsBean>?, //设置监听器，接受ViewHolder回调的监听器
                          var mIFriendCircleCommentListener: MomentActionCallback) : BaseQuickAdapter<MomentsBean, BaseViewHolder>(layoutResId, data) {

    /**
     * Report reasons loaded once from resources and passed whole to GenericReportActivity when a
     * moment is reported.
     */
    var mReportContent: Array<String> =  AppApplication.getInstance().resources.getStringArray(R.array.friend_circle_report_content)
    var mWidth = ScreenUtils.getScreenWidth() - AppApplication.getInstance().resources.getDimension(R.dimen.x270)
    /**
     * Built on the first call to showPostCommentDialog and reused after that, so one dialog serves
     * every row.
     */
    var mPostCommentDialog: BottomSheetDialog? = null
    /**
     * Moments whose send has already been started from a bind. Membership goes by reference, not
     * equals/hashCode, so it is not affected by fields such as id changing after a post succeeds.
     * Two distinct instances with equal fields are tracked separately. Entries are never removed
     * here.
     */
    private val mStartedSends: MutableSet<MomentsBean> = Collections.newSetFromMap(IdentityHashMap<MomentsBean, Boolean>())

    /**
     * Runs on every bind of a recycled row, so any view property set in one branch must be set
     * again in the other. A null bean returns early and leaves the row as it was last bound.
     */
    override fun convert(helper: BaseViewHolder?, bean: MomentsBean?) {
       if (bean==null)return
        val mGalleryRecyclerView: RecyclerView = helper!!.getView(R.id.mRecyclerView_ifc_gallery)
        val mCommentRecyclerView: RecyclerView = helper.getView(R.id.mRecyclerView_ifc_comment)
        val mMore = helper.getView<TextView>(R.id.txt_ifc_more)
        val mLike = helper.getView<TextView>(R.id.txt_ifc_like)
        val mSeeDetails = helper.getView<TextView>(R.id.txt_ifc_see_details)
        val mComment = helper.getView<TextView>(R.id.txt_ifc_comment)
        val mSendState = helper.getView<TextView>(R.id.txt_ifc_send_state)
        // The ad container and its divider may be absent from the layout, hence nullable; this
        // code only ever hides them.
        val nativeAdLayout: FrameLayout? = helper.getView(R.id.layout_native_ad)
        val lineAdView: View? = helper.getView(R.id.view_ifc_line_ad)
        nativeAdLayout?.visibility = View.GONE
        lineAdView?.visibility = View.GONE

        // Like label: a likenum of 0 or below shows 赞, 1000 shows 999+, and 42 shows 42.
        helper.setText(R.id.txt_ifc_nick, bean.name)
                .setText(R.id.txt_ifc_time, CircleDateUtils.formatRelativeTimeString(bean.create_time))
                .setText(R.id.txt_ifc_like,
                        if (bean.likenum <= 0) "赞" else if (bean.likenum > 999) "999+" else "${bean.likenum}"
                )
        // 删除
        helper.setVisible(R.id.txt_ifc_delete, TextUtils.equals(bean.accid,UserCache.getAccount()))
        // Send state 0 hides the status line, a positive state starts the upload on its first bind,
        // and a negative state shows the retry link.
        mSendState.visibility = if (bean.mSendState==0) View.GONE else View.VISIBLE
        if (bean.mSendState>0){
            // add returns true only the first time this instance is seen, so a moment that scrolls
            // out and back in is not uploaded twice.
            if (mStartedSends.add(bean)) {
                sendMoment(bean,mSendState)
            } else {
                // Already started: only the sending look is restored, because the recycled view
                // may still show another bean's retry link or icon.
                mSendState.text = "发送中..."
                mSendState.movementMethod = null
                mSendState.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
            }
        }else{
            // Runs for both state 0 and negative states; with 0 the view is already GONE. A
            // movement method is needed for the ClickableSpan to receive taps.
            mSendState.movementMethod = LinkMovementMethod.getInstance()
            // The span starts at index 5, after the four characters of 发送失败 and the comma, so only
            // 重新发送 is clickable. Tapping it calls sendMoment directly, bypassing mStartedSends.
            val mRetrySpan = SpannableString("发送失败，重新发送")
            mRetrySpan.setSpan(object:ClickableSpan(){
                override fun onClick(widget: View) {
                    sendMoment(bean,mSendState)
                }

                override fun updateDrawState(ds: TextPaint) {
                    // super applies the default link style first; the following lines then
                    // override the color, background and underline.
                    super.updateDrawState(ds)
                    ds.color = AppApplication.getInstance().resources.getColor(R.color.colorPrimary)
                    ds.bgColor = Color.TRANSPARENT
                    ds.isUnderlineText = false
                }
            },5,mRetrySpan.length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            mSendState.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_send_error_hint,0,0,0)
            mSendState.text = mRetrySpan
        }
        // 头像加载
        ImageLoader.loadCircleAvatarFromUrl(AppApplication.getInstance(),helper.getView(R.id.img_ifc_avatar), bean.icon)
        // Hides like, comment and replies for this id and restyles mMore as a 12sp framed label.
        if (bean.id == -1001) {// 广告
            mLike.visibility = View.GONE
            mComment.visibility = View.GONE
            mCommentRecyclerView.visibility = View.GONE

            mSeeDetails.visibility = View.VISIBLE
            mMore.visibility = View.VISIBLE

            mMore.text = "广告"
            mMore.setTextColor(AppApplication.getInstance().resources.getColor(R.color.color_aaaaaa_content_text))
            mMore.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            mMore.setBackgroundResource(R.drawable.round_rect_frame_aaaaaa_radius_6)
        } else {
            // Resets everything the -1001 branch changes, since this view may have been bound to
            // such a row before.
            mSeeDetails.visibility = View.GONE
            mLike.visibility = View.VISIBLE
            mComment.visibility = View.VISIBLE

            helper.setOnClickListener(R.id.txt_ifc_delete) {
                // adapterPosition is read when the delete button is pressed, not at bind, so it
                // reflects rows removed in between.
                DialogUtils.showConfirmDialog(mContext, "提示", "确定要删除吗？", "取消", "删除") { _, _ ->
                    deleteFriendCircle("${bean.id}", helper.adapterPosition)
                }
            }.setOnClickListener(R.id.img_ifc_avatar) {
                if (!TextUtils.isEmpty(bean.accid)){
                    // 跳转
                    UserDataActivity.startAction(mContext, bean.accid)
                }
            }
            // More appears only on other users' moments, so a user cannot report their own moment.
            mMore.visibility = if (!TextUtils.equals(bean.accid,UserCache.getAccount())) View.VISIBLE else View.GONE
            mMore.text = AppApplication.getInstance().getString(R.string.more)
            mMore.setTextSize(TypedValue.COMPLEX_UNIT_SP, 4f)
            mMore.setTextColor(AppApplication.getInstance().resources.getColor(R.color._cbcbcb))
            mMore.setBackgroundResource(0)
            mMore.setOnClickListener {
                mIFriendCircleCommentListener?.onHideComment(0)
                // Only item 0 (report) is handled. It needs mContext to be an Activity, otherwise
                // the cast throws.
                FirendCircleMoreActionsDialog(mContext).setOnItemClickListener { item, itemView, position ->
                    when (position) {
                        0 -> {  // 举报
                            GenericReportActivity.start((mContext as Activity), mReportContent, "${bean.id}")
                        }
                    }
                }.show()
            }
        }

        val mExpandAllTextView = helper.getView<TextView>(R.id.txt_ifc_expand)
        mExpandAllTextView.visibility = View.GONE

        val mContent = helper.getView<CXExpandableTextView>(R.id.txt_ifc_content)
        // The expandable view collapses the content to 5 lines and uses the separate expand
        // TextView as its toggle. That toggle starts hidden on every bind.
        mContent.setmExpandTextView(mExpandAllTextView)
        mContent.setmMaxLines(5)
        mContent.text = bean.content
        mContent.visibility = if (TextUtils.isEmpty(bean.content)) View.GONE else View.VISIBLE

        var mLikeID = queryLikeID(bean)
        // Selected means the current user has a like in bean.likes; queryLikeID returns -1 when
        // there is none.
        mLike.isSelected = mLikeID != -1
        mLike.setOnClickListener {
            if (mLike.isSelected) {
                // The id is looked up again on tap, because a like made after this bind is added
                // by LikeCallback with its server id. Without this, the captured value would still
                // be -1.
                mLikeID = queryLikeID(bean)
                unLike("$mLikeID", mLike, bean)
            } else {
                like("${bean.id}", mLike, bean)
            }
        }

        val mGlideAdapter = FriendCircleGalleryAdapter(R.layout.item_friend_circle_gallery, bean.images
                ?: arrayListOf(), true)
        // Columns: 2 or more images use 3; otherwise the -1001 row uses 1 and any other row uses
        // 2. One image therefore shows in a 2-column grid.
        val spanCount = if ((bean.images?.size ?: 0) > 1) 3 else if (bean.id == -1001)1 else 2
        mGalleryRecyclerView.layoutManager = GridLayoutManager(mContext, spanCount)
        mGalleryRecyclerView.adapter = mGlideAdapter
        mGalleryRecyclerView.isNestedScrollingEnabled = false
        // A tap on the gallery's empty space counts as a click on the whole row, with the header
        // count subtracted; a picture opens the viewer itself.
        RecyclerClickHelper.setRecyclerClickListener(mGalleryRecyclerView, object : View.OnClickListener {
            override fun onClick(v: View?) {
                onItemClickListener?.onItemClick(this@FriendCircleAdapter,helper.convertView,
                        helper.adapterPosition - headerLayoutCount)
            }
        })

        // Each bind builds a new comment adapter on bean.replies, given the moment id and the
        // row's position at bind time.
        val mFriendCircleCommentAdapter = FriendCircleCommentAdapter(R.layout.item_friend_circle_comment,
                bean.replies, true, "${bean.id}", helper.adapterPosition)
        mCommentRecyclerView.layoutManager = LinearLayoutManager(mContext)
        mCommentRecyclerView.adapter = mFriendCircleCommentAdapter
        mCommentRecyclerView.visibility = if (bean.replies.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Bounds and null checks come first. A reply then opens the reply input only when user_id
        // is positive and the reply is not the current user's own.
        mFriendCircleCommentAdapter.setOnItemClickListener { _, view, position ->
            if (position >= 0 && bean.replies != null && bean.replies.size > position) {
                if (bean.replies[position].user_id > 0) {
                    if (!TextUtils.equals("${bean.replies[position].accid}", UserCache.getAccount())) {
                        mIFriendCircleCommentListener?.onReplyComment(AppApplication.getInstance().getString(R.string.reply_comment, bean.replies[position].name), bean.replies[position], mFriendCircleCommentAdapter, null)
                    }
                }
            }
        }
        // bLongPress is set before the popup opens and cleared by the popup's close listener. The
        // row is highlighted until the popup is dismissed or closed.
        mFriendCircleCommentAdapter.setOnItemLongClickListener { _, view, position ->
            mFriendCircleCommentAdapter.bLongPress = true
            if (bean.replies != null && bean.replies.size > position) {
                view.setBackgroundColor(AppApplication.getInstance().resources.getColor(R.color._becbe8))
                showCommentActions(view, bean.replies[position], position, mFriendCircleCommentAdapter)
            }
            // Returning true consumes the long press, so no click follows it.
            true
        }
        mComment?.setOnClickListener {
            // The host handles the comment input and gets the replies list so it can show the new
            // reply.
            mIFriendCircleCommentListener?.onComment(bean, mCommentRecyclerView)
        }
    }

    private fun deleteComment(comment_id: String, mPostion: Int, mFriendCircleCommentAdapter: FriendCircleCommentAdapter) {
        // An empty id is not sent. On success, DeleteCommentCallback removes mPostion from the
        // comment adapter's data.
        if (TextUtils.isEmpty(comment_id)) return
        FriendsCircleApi.deleteComment(comment_id, DeleteCommentCallback(mFriendCircleCommentAdapter, mPostion))
    }

    private fun deleteFriendCircle(moment_id: String, position: Int) {
        // position is an adapter position that includes headers. With 1 header and position 3,
        // data[2] is removed and row 3 is notified.
        FriendsCircleApi.deleteMoment(moment_id, object : NimAccountApi.ResultCallback<Boolean> {
            override fun onSuccess(isRemoved: Boolean?) {
                data?.let {
                    (position - headerLayoutCount).let { index ->
                        if (it.size > index) {
                            it.removeAt(index)
                        }
                    }
                }
                // Notified with the adapter position, not the data index, because RecyclerView
                // positions include header rows.
                notifyItemRemoved(position)
                mIFriendCircleCommentListener?.onDeleteMoment()
            }

            override fun onFailed(code: String?, errorMsg: String?) {
            }
        })
    }

    private fun like(moment_id: String, mView: TextView, item: MomentsBean?) {
        // LikeCallback updates the bean and the label only after the server accepts the like.
        FriendsCircleApi.likeMoment(moment_id, LikeCallback(mView, item))
    }

    /**
     * Returns the id of the first like whose accid matches the logged-in account. It returns -1
     * when likes is null or has no such entry.
     */
    private fun queryLikeID(item: MomentsBean): Int {
        item.likes?.let {
            for (i in it) {
                if (TextUtils.equals(UserCache.getAccount(), "${i.accid}")) {
                    return i.id
                }
            }
        }
        return -1
    }

    private fun sendComment(content: String, item: MomentsBean?, mRecyclerView: RecyclerView?) {
        if (item == null) return
        // A null item sends nothing. On success, SendCommentCallback appends the reply to
        // item.replies and refreshes mRecyclerView.
        FriendsCircleApi.sendComment(content, "${item.id}", "", SendCommentCallback(item, mRecyclerView))
    }


    /**
     * Called from the first bind of a sending moment and from every retry span. A null bean does
     * nothing, and a null view skips the status text but still uploads.
     */
    fun sendMoment(mMomentsBean: MomentsBean?, mTextView: TextView?){
        mMomentsBean?:return
        mTextView?.let {
            mTextView.text = "发送中..."
            mTextView.movementMethod = null
            mTextView.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
        }
        // The task receives this adapter so its failure spans can call sendMoment again. On
        // success it posts the moment through PostMomentCallback.
        OssUploadUtils.uploadMomentImages(mMomentsBean.images, MomentUploadTask(mMomentsBean, mTextView, this))
    }

    /**
     * Shows copy and delete actions above a long-pressed reply. ReplyActionListener hides delete
     * unless the reply is the current user's.
     */
    private fun showCommentActions(mView: View, item: MomentsBean.RepliesBean, mPostion: Int, mFriendCircleCommentAdapter: FriendCircleCommentAdapter) {
        val mBuilder = PopupBuilder.create().setContext(mContext)
                .setContentView(R.layout.layout_friend_circle_comment_actions)
                .setBackgroundDrawable(BitmapDrawable())
        // The y offset is negative so the popup opens above the row. Own replies show two actions,
        // so the item height counts twice: with y143 = 100px and y62 = 40px, the offset is -240
        // for one's own reply and -140 otherwise.
        mBuilder
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setSize(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT)
                .bindChildViews(ReplyActionListener(item),R.id.txt_lfcca_copy,R.id.txt_lfcca_delete)
                .setOnChildClickListener(R.id.txt_lfcca_copy) { window, _, _, _ ->  // 复制
                    ClipboardUtil.clipboardCopyText(mContext, item.content)
                    ToastUtils.showShort(R.string.app_copy_ok)
                    window.dismiss()
                }
                .setOnChildClickListener(R.id.txt_lfcca_delete) { window, _, _, _ -> // 删除
                    deleteComment("${item.id}", mPostion, mFriendCircleCommentAdapter)
                    window.dismiss()
                }
                .setOnDismissListener {
                    mView.setBackgroundColor(Color.TRANSPARENT)
                }
                .setOnCloseListener {
                    // Close also clears bLongPress, which the long-click handler set; dismiss only
                    // removes the highlight.
                    mView.setBackgroundColor(Color.TRANSPARENT)
                    mFriendCircleCommentAdapter.bLongPress = false
                }
                .showAsDropDown(mView,0,
                        ((AppApplication.getInstance().resources.getDimension(R.dimen.y143) * (if (TextUtils.equals(item.accid,UserCache.getAccount())) 2 else 1)
                                +AppApplication.getInstance().resources.getDimension(R.dimen.y62)) * -1f).toInt())
    }

    private fun showPostCommentDialog(item: MomentsBean, mRecyclerView: RecyclerView) {
        // Created once and kept in mPostCommentDialog; the window settings below apply only at
        // creation.
        if (mPostCommentDialog == null) {
            mPostCommentDialog = BottomSheetDialog(mContext)
            mPostCommentDialog!!.setContentView(R.layout.layout_firend_circle_post_comment)
            // Translucent status bar, resize on keyboard so the input stays visible, and no
            // dimming of the feed behind.
            mPostCommentDialog!!.window?.let { window ->
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                window.setDimAmount(0f)
            }
        }
        mPostCommentDialog!!.show()
        val mSendComment = mPostCommentDialog!!.findViewById<Button>(R.id.btn_lfcpc_send)
        val mCommentContent = mPostCommentDialog!!.findViewById<EditText>(R.id.edt_lfcpc_comment)
        val mEmoji = mPostCommentDialog!!.findViewById<ImageButton>(R.id.img_lfcpc_emojy)
        // The send button is shown only while the input has text.
        mCommentContent!!.addTextChangedListener(SendButtonWatcher(mSendComment))

        // The listener is replaced on each call, so a send always goes to the moment from the
        // latest call. The input is cleared and the dialog closed before the server answers.
        mSendComment!!.setOnClickListener {
            sendComment(mCommentContent.text.toString(), item, mRecyclerView)
            mCommentContent.setText("")
            mPostCommentDialog?.dismiss()
        }

    }

    private fun unLike(likeId: String, mView: TextView, item: MomentsBean?) {
        // likeId is the id of the user's like entry, not the moment id. UnlikeCallback updates the
        // bean and the label on success.
        FriendsCircleApi.deleteLike(likeId, UnlikeCallback(mView,item))
    }
}
