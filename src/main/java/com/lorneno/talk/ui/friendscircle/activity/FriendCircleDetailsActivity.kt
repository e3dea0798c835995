/*
 * Shows one moment, whose id comes from the launching intent, and lets the user like it, comment
 * on it, reply to comments, copy or delete comments, delete their own moment or report someone
 * else's. initPresenter reads the extras and calls friendCircleDetails. Its success callback fills
 * mMomentBean and builds the gallery, likes and comment adapters. It also wires the click,
 * load-more and scroll listeners. Every later action calls FriendsCircleApi, changes mMomentBean
 * (mainly its replies list) and refreshes the comment list. Comment and delete results are written
 * as mActions and mMomentBean extras into mIntent, which finish returns to the caller. One inline
 * comment bar with an emoji picker serves new comments and replies, and its send button does
 * whichever job was bound to it last.
 */
package com.lorneno.talk.ui.friendscircle.activity

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.PopupWindow
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lorneno.common.base.BaseModel
import com.lorneno.common.base.BasePresenterKT
import com.lorneno.common.commonutils.ImageLoader
import com.lorneno.common.commonutils.ToastUtils
import com.lorneno.talk.R
import com.lorneno.talk.app.AppApplication
import com.lorneno.talk.base.BaseActivity
import com.lorneno.talk.databinding.ActivityFriendCircleDetailsBinding
import com.lorneno.talk.ui.friendscircle.adapter.ButtonVisibilityWatcher
import com.lorneno.talk.ui.friendscircle.adapter.FriendCircleCommentAdapter
import com.lorneno.talk.ui.friendscircle.adapter.FriendCircleDetailsCommentAdapter
import com.lorneno.talk.ui.friendscircle.adapter.FriendCircleDetailsLikesAdapter
import com.lorneno.talk.ui.friendscircle.adapter.FriendCircleGalleryAdapter
import com.lorneno.talk.ui.friendscircle.entity.CommentPaginationEntity
import com.lorneno.talk.ui.friendscircle.entity.FriendsCircleDetailsEntity
import com.lorneno.talk.ui.friendscircle.entity.MomentsBean
import com.lorneno.talk.ui.friendscircle.entity.sendCommentEntity
import com.lorneno.talk.ui.friendscircle.utils.CircleDateUtils
import com.lorneno.talk.ui.friendscircle.utils.FriendsCircleApi
import com.lorneno.talk.ui.friendscircle.utils.MomentActionCallback
import com.lorneno.talk.ui.nim.NimAccountApi
import com.lorneno.talk.utils.DialogUtils
import com.lorneno.talk.utils.InputMethodUtils
import com.lorneno.talk.utils.PopupBuilder
import com.lorneno.talk.widget.FirendCircleMoreActionsDialog
import com.netease.nim.uikit.UserCache
import com.netease.nim.uikit.common.util.string.StringUtil
import com.netease.nim.uikit.common.util.sys.ClipboardUtil
import com.netease.nim.uikit.model.ToolBarOptions
import com.netease.nim.uikit.session.emoji.IEmoticonSelectedListener
import com.netease.nim.uikit.session.emoji.MoonUtil

// 朋友圈详情
class FriendCircleDetailsActivity : BaseActivity<BasePresenterKT, BaseModel>(), MomentActionCallback {

    /**
     * Bound in initView. The API callbacks below write to it, so a result must not arrive before
     * initView has run.
     */
    lateinit var binding: ActivityFriendCircleDetailsBinding

    private var misLoading = false
    /**
     * Set from each pagination result and false once a page comes back empty. From then on
     * onLoadMore ends loading instead of fetching again.
     */
    private var mLoadMoreEnable = true // 加载更多是否可用
    /**
     * Labels passed to the report screen when the user picks the first entry of the more-actions
     * dialog.
     */
    var mReportContent: Array<String>

    override fun getLayoutId(): Int {
        return R.layout.activity_friend_circle_details
    }

    var btn_right: MenuItem? = null
    /**
     * Null until the details request succeeds. The like, delete, comment and list listeners are
     * only attached in that success callback, so the handlers that dereference it with !! run only
     * after a moment has loaded.
     */
    var mMomentBean: MomentsBean? = null
    var mMomentID = ""
    var mPostCommentDialog: BottomSheetDialog? = null
    /**
     * The launching intent, or an empty one if there was none. Actions add extras to it, and
     * finish sends it back as the result.
     */
    lateinit var mIntent: Intent
    /**
     * Index handed in by the caller, -1 when absent. It is passed on to the comment adapter and
     * travels back in the result intent unchanged.
     */
    var mPostion = -1
    /**
     * Comment page counter. It starts at 1, so the first load-more request asks for page 2.
     */
    var mPage: Int = 1
    var mFriendCircleGalleryAdapter: FriendCircleGalleryAdapter? = null
    var mFriendCircleDetailsCommentAdapter: FriendCircleDetailsCommentAdapter? = null
    var mFriendCircleDetailsLikesAdapter: FriendCircleDetailsLikesAdapter? = null

    /**
     * Reads through the application instance because the activity's own context is not yet
     * attached while its constructor runs.
     */
    init {
        //初始化可举报的类型
        mReportContent =
            AppApplication.getInstance().resources.getStringArray(R.array.friend_circle_report_content)
    }

    override fun initPresenter() {
        // If the intent is empty or carries no mMomentID, the details request is never made. The
        // screen then stays unfilled, with no listeners on the like, delete or comment views.
        mIntent = if (intent == null) Intent() else intent
        mMomentID =
            if (mIntent.hasExtra("mMomentID")) mIntent.getStringExtra("mMomentID")
                .toString() else ""
        mPostion = mIntent.getIntExtra("mPostion", -1)
        if (TextUtils.isEmpty(mMomentID)) {
            return
        }
        friendCircleDetails() // 获取信息
    }

    override fun initView() {
        // Binds to the root view the base class inflated from getLayoutId, then sets up the
        // toolbar and the comment bar before any data arrives.
        binding = ActivityFriendCircleDetailsBinding.bind(rootView)
        setToolBar(binding.layoutToolbar.mToolbar, ToolBarOptions())
        binding.layoutToolbar.txtTitle.text = "详情"
        binding.txtIfcMore.visibility = View.GONE
        initComment()
    }

    /**
     * 获取朋友圈详情
     */
    private fun friendCircleDetails() {
        // Loads the moment and rebuilds every section of the screen from it. A null result or null
        // resultData leaves the screen as it is.
        FriendsCircleApi
            .getMomentDetails(
                mMomentID,
                object : NimAccountApi.ResultCallback<FriendsCircleDetailsEntity> {
                    override fun onSuccess(t: FriendsCircleDetailsEntity?) {
                        if (t == null || t.resultData == null) {
                            return
                        }

                        mMomentBean = t.resultData.moment
                        // The more-actions menu item exists only once the options menu has been
                        // prepared. If details arrive first, this step is skipped and the item
                        // keeps the hidden state onPrepareOptionsMenu gives it.
                        if (btn_right != null) {
                            btn_right!!.isVisible =
                                !TextUtils.equals(mMomentBean!!.accid, UserCache.getAccount())
                        }
                        // 信息填充
                        binding.txtIfcContent.text = mMomentBean!!.content
                        binding.txtIfcNick.text = mMomentBean!!.name
                        // Caps the shown count. For example, 0 gives "赞", 42 gives "42" and 1000
                        // gives "999+".
                        binding.txtIfcLike.text =
                            if (mMomentBean!!.likenum <= 0) "赞" else if (mMomentBean!!.likenum > 999) "999+" else mMomentBean!!.likenum.toString()
                        binding.txtIfcDelete.visibility =
                            if (TextUtils.equals(
                                    mMomentBean!!.accid,
                                    UserCache.getAccount()
                                )
                            ) View.VISIBLE else View.GONE
                        binding.txtIfcTime.text =
                            CircleDateUtils.formatRelativeTimeString(mMomentBean!!.create_time)
                        // Returns the id of the current user's like, or -1. The like button starts
                        // selected only when such a like exists.
                        val mLikeId = queryLikeID(mMomentBean)
                        binding.txtIfcLike.isSelected = mLikeId != -1
                        binding.txtIfcLike.setOnClickListener { view ->
                            this@FriendCircleDetailsActivity.onLikeClick(mLikeId, view)
                        }
                        binding.txtIfcDelete.setOnClickListener { view ->
                            this@FriendCircleDetailsActivity.onDeleteClick(view)
                        }
                        binding.txtIfcComment.setOnClickListener { view ->
                            this@FriendCircleDetailsActivity.onCommentClick(view)
                        }

                        ImageLoader.loadCircleAvatarFromUrl(
                            AppApplication.getInstance(),
                            binding.imgIfcAvatar,
                            mMomentBean!!.icon
                        )
                        // A missing image list becomes empty, so the adapter and the column count
                        // below always have a list to work with.
                        val images = if (mMomentBean!!.images == null) ArrayList() else
                            mMomentBean!!.images
                        // The gallery adapter is reused across loads and only given the new
                        // images. The likes and comment adapters below are created anew each time.
                        if (mFriendCircleGalleryAdapter == null) {
                            mFriendCircleGalleryAdapter =
                                FriendCircleGalleryAdapter(
                                    R.layout.item_friend_circle_gallery,
                                    images,
                                    true
                                )
                        } else {
                            mFriendCircleGalleryAdapter!!.setNewData(images)
                        }
                        // Four or more images give a three-column grid, and one or two images give
                        // two columns. Vertical scrolling is turned off so the surrounding
                        // NestedScrollView scrolls the whole page as one.
                        binding.mRecyclerViewIfcGallery.layoutManager = object : GridLayoutManager(
                            mContext,
                            if (images.size > 2) 3 else 2
                        ) {
                            override fun canScrollVertically(): Boolean {
                                return false
                            }
                        }
                        binding.mRecyclerViewIfcGallery.adapter = mFriendCircleGalleryAdapter
                        binding.mRecyclerViewIfcGallery.setHasFixedSize(true)
                        binding.mRecyclerViewIfcGallery.isNestedScrollingEnabled = false

                        mFriendCircleDetailsLikesAdapter =
                            FriendCircleDetailsLikesAdapter(
                                R.layout.item_friend_circle_details_likes,
                                mMomentBean!!.likes
                            )
                        // A horizontal row of likers that never scrolls vertically. Its container
                        // is hidden when the likes list is null or empty.
                        binding.mRecyclerViewIfcLike.layoutManager = object : LinearLayoutManager(
                            mContext, LinearLayoutManager.HORIZONTAL,
                            false
                        ) {
                            override fun canScrollVertically(): Boolean {
                                return false
                            }
                        }
                        binding.mRecyclerViewIfcLike.adapter = mFriendCircleDetailsLikesAdapter
                        binding.mRecyclerViewIfcLike.setHasFixedSize(true)
                        binding.mRecyclerViewIfcLike.isNestedScrollingEnabled = false
                        binding.linIfcLike.visibility =
                            if (mMomentBean!!.likes != null && !mMomentBean!!.likes.isEmpty()) View.VISIBLE else View.GONE
                        // The adapter receives the moment's replies list, the moment id, the
                        // caller's index and this activity as its MomentActionCallback.
                        mFriendCircleDetailsCommentAdapter =
                            FriendCircleDetailsCommentAdapter(
                                R.layout.item_friend_circle_details_comment,
                                mMomentBean!!.replies, mMomentID, mPostion,
                                this@FriendCircleDetailsActivity
                            )
                        binding.mRecyclerViewIfcComment.layoutManager = object : LinearLayoutManager(
                            mContext
                        ) {
                            override fun canScrollVertically(): Boolean {
                                return false
                            }
                        }
                        binding.mRecyclerViewIfcComment.adapter = mFriendCircleDetailsCommentAdapter
                        binding.mRecyclerViewIfcComment.visibility = View.VISIBLE
                        binding.mRecyclerViewIfcComment.isNestedScrollingEnabled = false
                        mFriendCircleDetailsCommentAdapter!!.setOnItemClickListener { adapter, view, i ->
                            this@FriendCircleDetailsActivity.onReplyItemClick(
                                adapter,
                                view,
                                i
                            )
                        }
                        mFriendCircleDetailsCommentAdapter!!.setOnItemLongClickListener { adapter, view, i ->
                            this@FriendCircleDetailsActivity.onReplyItemLongClick(
                                adapter,
                                view,
                                i
                            )
                        }
                        // Paging goes through onLoadMore, which fetches the next page with
                        // commentPagination.
                        mFriendCircleDetailsCommentAdapter!!.setOnLoadMoreListener(
                            { this@FriendCircleDetailsActivity.onLoadMore() },
                            binding.mRecyclerViewIfcComment
                        )
                        // Any scroll of the page closes the comment bar and its keyboard or emoji
                        // picker.
                        binding.mNestedScrollViewAfcd.setOnScrollChangeListener(
                            NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
                                this@FriendCircleDetailsActivity.onNestedScroll()
                            }
                        )

                        // Overrides the VISIBLE set above, so the comment list and its divider
                        // show only when the replies are non-empty.
                        binding.mRecyclerViewIfcComment.visibility =
                            if (mMomentBean!!.replies != null && mMomentBean!!.replies.isNotEmpty()) View.VISIBLE else View.GONE
                        binding.viewIfcLineOne.visibility =
                            if (mMomentBean!!.replies != null && mMomentBean!!.replies.isNotEmpty()) View.VISIBLE else View.GONE
                    }

                    override fun onFailed(
                        errorcode: String?,
                        errorMsg: String?
                    ) {
                        // Swaps the content and the comment bar for the error text, then shows the
                        // server message.
                        binding.txtAfcdError.visibility = View.VISIBLE
                        binding.mNestedScrollViewAfcd.visibility = View.GONE
                        binding.layoutFriendCircleComment.mConstraintLayoutAfcComment.visibility =
                            View.GONE
                        ToastUtils.showToast(errorMsg)
                    }

                })
    }

    /**
     * 点赞或取消点赞
     */
    private fun onLikeClick(mLikeId: Int, view: View) {
        // Relies on the selected state to tell whether the user has liked the moment. Unliking
        // looks up the like id again from mMomentBean.likes, not from the value captured when the
        // listener was set.
        if (binding.txtIfcLike.isSelected) {
            unLike(queryLikeID(mMomentBean).toString(), binding.txtIfcLike)
        } else {
            like(mMomentBean!!.id.toString(), binding.txtIfcLike)
        }
    }

    /**
     * 删除
     */
    private fun onDeleteClick(view: View) {
        // Asks for confirmation first, and the actual delete request runs only from the dialog's
        // confirm button.
        DialogUtils.showConfirmDialog(
            mContext, "提示", "确定要删除吗？",
            "取消", "删除", this::onDeleteConfirmed
        )
    }

    /**
     * 删除记录
     */
    private fun onDeleteConfirmed(di: DialogInterface, which: Int) {
        deleteFriendCircle(mMomentBean!!.id.toString())
    }

    /**
     * 评论
     */
    private fun onCommentClick(view: View) {
        onComment(mMomentBean, binding.mRecyclerViewIfcComment)
    }

    /**
     * 回复评论
     */
    private fun onReplyItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        i: Int
    ) {
        // Opens a reply only for a valid index whose comment is by someone other than the current
        // user. Tapping your own comment does nothing.
        if (i >= 0 && mMomentBean!!.replies != null && mMomentBean!!.replies.size > i && !TextUtils.equals(
                mMomentBean!!.replies[i].accid,
                UserCache.getAccount()
            )
        ) {
            // The hint names the comment's author. The send button is rebound to the reply path
            // for this comment.
            onReplyComment(
                AppApplication.getInstance().getString(
                    R.string.reply_comment,
                    mMomentBean!!.replies[i].name
                ), mMomentBean!!.replies[i], null,
                mFriendCircleDetailsCommentAdapter
            )
        }
    }

    /**
     * 回复评论 -长按
     */
    private fun onReplyItemLongClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        i: Int
    ): Boolean {
        val mFriendCircleCommentAdapter = mFriendCircleDetailsCommentAdapter
        // Set before the popup opens and cleared in onActionsDismiss, so the adapter can tell that
        // a long-press menu is open.
        mFriendCircleCommentAdapter!!.bLongPress = true
        if (mMomentBean != null && mMomentBean!!.replies != null &&
            mMomentBean!!.replies.size > i
        ) {
            // Highlights the pressed row. The popup's close and dismiss listeners reset it to
            // transparent.
            view.setBackgroundColor(
                AppApplication.getInstance().resources
                    .getColor(R.color._becbe8)
            )
            showCommentActions(view, mMomentBean, i, mFriendCircleCommentAdapter)
        }
        // Returns true even when the index is out of range, so the long press is always consumed.
        return true
    }


    /**
     * 回复列表翻页
     */
    private fun onLoadMore() {
        // Completes the current load-more state before requesting the next page. The new rows are
        // then inserted by commentPagination.
        if (mLoadMoreEnable) {
            mFriendCircleDetailsCommentAdapter!!.loadMoreComplete()
            ++mPage
            commentPagination()
        } else {
            mFriendCircleDetailsCommentAdapter!!.loadMoreEnd()
        }
    }

    /**
     * 展示操作选项
     */
    private fun showCommentActions(
        mView: View, item: MomentsBean?, mPostion: Int,
        mFriendCircleCommentAdapter: FriendCircleDetailsCommentAdapter?
    ) {
        // Builds a focusable popup that closes on outside touch, sized to its content, since -2 is
        // WRAP_CONTENT. It has copy and delete actions for the comment at mPostion.
        PopupBuilder.create()
            .setContext(mContext)
            .setContentView(R.layout.layout_friend_circle_comment_actions)
            .setBackgroundDrawable(BitmapDrawable())
            .setFocusable(true)
            .setOutsideTouchable(true)
            .setSize(-2, -2)
            .bindViews(
                ReplyDeleteVisibilityListener(item, mPostion),
                R.id.txt_lfcca_copy, R.id.txt_lfcca_delete
            )
            .setOnViewClickListener(R.id.txt_lfcca_copy) { window, view, group, checkedId ->
                this@FriendCircleDetailsActivity.onCopyAction(item!!, mPostion, window, view, group, checkedId)
            }
            .setOnViewClickListener(R.id.txt_lfcca_delete) { window, view, group, checkedId ->
                this@FriendCircleDetailsActivity.onDeleteAction(item, mPostion, window, view, group, checkedId)
            }
            .setOnCloseListener { clearRowBackground(mView) }
            .setOnDismissListener { onActionsDismiss(mView, mFriendCircleCommentAdapter) }
            .showAsDropDown(
                mView, 0, ((AppApplication.getInstance()
                    .resources.getDimension(R.dimen.y143)
                        * (if (TextUtils.equals(
                        item!!.replies[mPostion].accid,
                        UserCache.getAccount()
                    )
                ) 2 else 1)
                        + AppApplication.getInstance().resources.getDimension(R.dimen.y62)) * -1)
                    .toInt()
            )
    }

    /**
     * 复制评论
     */
    private fun onCopyAction(
        item: MomentsBean, mPostion: Int, window: PopupWindow,
        view: View, group: RadioGroup, checkId: Int
    ) {
        // Copies only the text of the chosen reply, then closes the popup.
        ClipboardUtil.clipboardCopyText(mContext, item.replies[mPostion].content)
        ToastUtils.showToastRes(R.string.app_copy_ok)
        window.dismiss()
    }

    /**
     * 删除评论
     */
    private fun onDeleteAction(
        item: MomentsBean?, mPostion: Int, window: PopupWindow,
        view: View, group: RadioGroup, checkId: Int
    ) {
        if (item != null) {
            // Sends the delete request before closing the popup. The row is removed only when the
            // server reports success.
            deleteComment(mPostion)
        }
        window.dismiss()
    }

    private fun onActionsDismiss(
        view: View,
        adapter: FriendCircleDetailsCommentAdapter?
    ) {
        clearRowBackground(view)
        adapter!!.bLongPress = false
    }

    private fun clearRowBackground(view: View?) {
        view!!.setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Part of MomentActionCallback. It resets the hint and points the send button at a top-level
     * comment, replacing any reply binding left from before.
     */
    override fun onComment(
        item: MomentsBean?,
        mRecyclerView: RecyclerView?
    ) {
        binding.layoutFriendCircleComment.edtAfcComment.setHint("评论")
        showCommentLayout()
        binding.layoutFriendCircleComment.btnAfcSend.setOnClickListener { view ->
            this@FriendCircleDetailsActivity.onCommentSendClick(view)
        }
    }

    private fun onReplySendClick(
        bean: MomentsBean.RepliesBean?,
        mAdapter: FriendCircleDetailsCommentAdapter?, view: View
    ) {
        // An empty input sends nothing, but the bar still closes. The text is cleared right after
        // the request is made, and sendComment's failure path can put it back.
        val mMsg = binding.layoutFriendCircleComment.edtAfcComment.text.toString()
        if (!TextUtils.isEmpty(mMsg)) {
            this.replyComment(mMsg, bean, mAdapter)
            binding.layoutFriendCircleComment.edtAfcComment.setText("")
        }
        hideCommentLayout()
    }

    private fun onCommentSendClick(view: View) {
        val mMsg = binding.layoutFriendCircleComment.edtAfcComment.text.toString()
        if (!TextUtils.isEmpty(mMsg)) {
            sendComment(mMsg)
            binding.layoutFriendCircleComment.edtAfcComment.setText("")
        }
        hideCommentLayout()
    }

    /**
     * 显示评论布局
     */
    private fun showCommentLayout() {
        // Focuses the input and raises the keyboard. If the emoji picker was open, the window goes
        // back to resize mode and the picker is hidden, so the two never show together.
        binding.layoutFriendCircleComment.edtAfcComment.requestFocus()
        InputMethodUtils.showSoftInput(binding.layoutFriendCircleComment.edtAfcComment, this)
        if (binding.layoutFriendCircleComment.mEmoticonPickerViewAfc.visibility == View.VISIBLE) {
            window
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            binding.layoutFriendCircleComment.mEmoticonPickerViewAfc.visibility = View.GONE
        }
    }

    /**
     * 底部弹出的评论输入框
     */
    private fun showPostCommentDialog(item: MomentsBean?) {
        if (mPostCommentDialog == null) {
            mPostCommentDialog = BottomSheetDialog(mContext)
            mPostCommentDialog!!.setContentView(R.layout.layout_firend_circle_post_comment)
            if (mPostCommentDialog!!.window != null) {
                mPostCommentDialog!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                mPostCommentDialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                mPostCommentDialog!!.window!!.setDimAmount(0.0f)
            }
        }
        mPostCommentDialog!!.show()
        var btn_lfcpc_send = mPostCommentDialog!!.findViewById<Button>(R.id.btn_lfcpc_send)
        var edt_lfcpc_comment = mPostCommentDialog!!.findViewById<EditText>(R.id.edt_lfcpc_comment)
        val img_lfcpc_emojy = mPostCommentDialog!!.findViewById<ImageButton>(R.id.img_lfcpc_emojy)
        edt_lfcpc_comment!!.addTextChangedListener(ButtonVisibilityWatcher(btn_lfcpc_send))
        btn_lfcpc_send!!.setOnClickListener {
            sendComment(edt_lfcpc_comment!!.text.toString())
            edt_lfcpc_comment!!.setText("")
            if (mPostCommentDialog != null) {
                mPostCommentDialog!!.dismiss()
            }
        }
    }

    /**
     * 隐藏评论布局
     */
    override fun onHideComment(mFrom: Int) {
        hideCommentLayout()
    }

    /**
     * The hint changes only when a non-empty one is given. The list adapter argument is not used
     * here, and the reply goes through the details adapter.
     */
    override fun onReplyComment(
        mHint: String?, item: MomentsBean.RepliesBean?,
        mAdapter: FriendCircleCommentAdapter?,
        mDetailsAdapter: FriendCircleDetailsCommentAdapter?
    ) {
        if (!TextUtils.isEmpty(mHint)) {
            binding.layoutFriendCircleComment.edtAfcComment.hint = mHint
        }
        showCommentLayout()
        binding.layoutFriendCircleComment.btnAfcSend.setOnClickListener { view ->
            onReplySendClick(item, mDetailsAdapter, view)
        }
    }

    /**
     * 初始化评论布局
     */
    private fun initComment() {
        // Runs once from initView. It shows the bar, wires the emoji button and picker, limits the
        // text length and sets the default send action.
        binding.layoutFriendCircleComment.edtAfcComment.clearFocus()
        binding.layoutFriendCircleComment.mConstraintLayoutAfcComment.visibility =
            View.VISIBLE
        binding.layoutFriendCircleComment.imgAfcEmojy
            .setOnClickListener { view -> onEmojiButtonClick(view) }
        binding.layoutFriendCircleComment.edtAfcComment
            .setOnTouchListener({ view, event -> onEditTouch(view, event) })
        binding.layoutFriendCircleComment.mEmoticonPickerViewAfc.show(object : IEmoticonSelectedListener {
            override fun onEmojiSelected(key: String) {
                val editable = binding.layoutFriendCircleComment.edtAfcComment.text
                // The picker's delete key is replayed as a hardware backspace, so it removes one
                // character or emoticon the same way the keyboard would.
                if (key == "/DEL") {
                    binding.layoutFriendCircleComment.edtAfcComment.dispatchKeyEvent(
                        KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)
                    )
                } else {
                    var start = binding.layoutFriendCircleComment.edtAfcComment.selectionStart
                    val end = binding.layoutFriendCircleComment.edtAfcComment.selectionEnd
                    // A negative selection start, as when there is no cursor, is clamped to 0, so
                    // the emoticon key goes in at the front.
                    start = if (start < 0) 0 else start
                    editable.replace(start, if (start >= 0) end else 0, key)
                }
            }

            override fun onStickerSelected(categoryName: String, stickerName: String) {}
        })
        binding.layoutFriendCircleComment.edtAfcComment
            .addTextChangedListener(object : TextWatcher {
                // Filled by onTextChanged, so afterTextChanged converts only the text just
                // inserted into emoticon images.
                private var start = 0
                private var count = 0

                override fun afterTextChanged(s: Editable) {
                    if (binding.layoutFriendCircleComment.btnAfcSend != null) {
                        binding.layoutFriendCircleComment.btnAfcSend.visibility =
                            if (TextUtils.isEmpty(s)) View.GONE else View.VISIBLE
                    }
                    MoonUtil.replaceEmoticons(this@FriendCircleDetailsActivity, s, start, count)
                    var editEnd = binding.layoutFriendCircleComment.edtAfcComment
                        .selectionEnd
                    // The watcher is removed while trimming, so the deletes below do not call it
                    // again.
                    binding.layoutFriendCircleComment.edtAfcComment
                        .removeTextChangedListener(this)
                    // Trims characters just before the cursor until StringUtil's count is at most
                    // 5000. For example, a count of 5003 with the cursor at the end removes the
                    // last 3 characters. Trimming stops at the start of the text even if the count
                    // is still over.
                    while (StringUtil.counterChars(s.toString()) > 5000 && editEnd > 0) {
                        s.delete(editEnd - 1, editEnd)
                        editEnd--
                    }
                    binding.layoutFriendCircleComment.edtAfcComment.setSelection(editEnd)
                    binding.layoutFriendCircleComment.edtAfcComment
                        .addTextChangedListener(this)
                }

                override fun onTextChanged(
                    s: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    this.start = start
                    this.count = count
                }

                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }
            })
        // The default send action until onComment or onReplyComment rebinds the button.
        binding.layoutFriendCircleComment.btnAfcSend.setOnClickListener { view ->
            onSendClick(view)
        }
    }

    /**
     * Toggles between keyboard and emoji picker. Opening the picker hides the keyboard and
     * switches the window to pan mode, so the layout keeps its size where the keyboard was.
     * Closing it restores resize mode and brings the keyboard back.
     */
    private fun onEmojiButtonClick(view: View) {
        if (binding.layoutFriendCircleComment.mEmoticonPickerViewAfc.visibility ==
            View.VISIBLE
        ) {
            window
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            binding.layoutFriendCircleComment.edtAfcComment.requestFocus()
            InputMethodUtils.showSoftInput(binding.layoutFriendCircleComment.edtAfcComment, this)
        } else {
            window
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            binding.layoutFriendCircleComment.edtAfcComment.clearFocus()
            InputMethodUtils.hideSoftInput(binding.layoutFriendCircleComment.edtAfcComment, this)
        }
        binding.layoutFriendCircleComment
            .mEmoticonPickerViewAfc.visibility = if (binding.layoutFriendCircleComment
                .mEmoticonPickerViewAfc.visibility == View.VISIBLE
        ) View.GONE else View.VISIBLE
    }

    /**
     * Touching the input closes the picker so the keyboard can take its place. Returning false
     * lets the EditText still handle the touch.
     */
    private fun onEditTouch(view: View?, event: MotionEvent?): Boolean {
        if (binding.layoutFriendCircleComment.mEmoticonPickerViewAfc.visibility == View.VISIBLE) {
            window
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            binding.layoutFriendCircleComment.mEmoticonPickerViewAfc.visibility = View.GONE
        }
        return false
    }

    /**
     * 发送评论
     */
    private fun onSendClick(view: View) {
        val mMsg = binding.layoutFriendCircleComment.edtAfcComment.text.toString()
        if (!TextUtils.isEmpty(mMsg)) {
            sendComment(mMsg)
            binding.layoutFriendCircleComment.edtAfcComment.setText("")
        }
        hideCommentLayout()
    }

    /**
     * 隐藏评论布局
     */
    private fun hideCommentLayout() {
        // Closes the picker, restoring resize mode, then drops focus and hides the keyboard. The
        // bar itself stays visible.
        if (binding.layoutFriendCircleComment
                .mEmoticonPickerViewAfc.visibility == View.VISIBLE
        ) {
            window
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            binding.layoutFriendCircleComment.mEmoticonPickerViewAfc.visibility = View.GONE
        }
        binding.layoutFriendCircleComment.edtAfcComment.clearFocus()
        InputMethodUtils.hideSoftInput(binding.layoutFriendCircleComment.edtAfcComment, this)
    }

    private fun onNestedScroll() {
        hideCommentLayout()
    }

    /**
     * 查询是否已点过赞
     */
    fun queryLikeID(item: MomentsBean?): Int {
        if (item!!.likes != null && !item.likes.isEmpty()) {
            for (bean in item.likes) {
                if (TextUtils
                        .equals(UserCache.getAccount(), bean.accid)
                ) {
                    return bean.id
                }
            }
        }
        return -1
    }

    /**
     * 点赞
     */
    private fun like(moment_id: String, mView: TextView) {
        // The result is handled by LikeSuccessCallback, which is given the like view and this
        // activity.
        FriendsCircleApi
            .likeMoment(
                moment_id,
                LikeSuccessCallback(mView, this)
            )
    }

    /**
     * 取消点赞
     */
    private fun unLike(likeId: String, mView: TextView) {
        // Takes the like record's id, not the moment id. The result is handled by
        // UnlikeSuccessCallback.
        FriendsCircleApi.deleteLike(
            likeId,
            UnlikeSuccessCallback(mView, this)
        )
    }

    /**
     * 发表评论
     */
    private fun sendComment(content: String) {
        // Posts a top-level comment. Where replyComment passes the replied-to user's id, this
        // passes an empty string.
        if (mMomentBean == null) {
            return
        }
        FriendsCircleApi
            .sendComment(
                content,
                mMomentBean!!.id.toString(),
                "",
                object : NimAccountApi.ResultCallback<sendCommentEntity> {
                    override fun onSuccess(
                        t: sendCommentEntity?
                    ) {
                        if (t == null || t.resultData == null) {
                            return
                        }
                        // Uses the moment's own replies list when there is one. When it is null, a
                        // fresh list is created and given to the adapter before the new reply is
                        // added. The moment then points at that same list.
                        var replies: MutableList<MomentsBean.RepliesBean?> = ArrayList()
                        if (mMomentBean!!.replies != null) {
                            replies = mMomentBean!!.replies
                        }
                        if (replies != mMomentBean!!.replies) {
                            (binding.mRecyclerViewIfcComment.adapter as FriendCircleDetailsCommentAdapter)
                                .setNewData(replies)
                        }
                        replies.add(t.resultData.reply)
                        mMomentBean!!.replies = replies
                        if (binding.mRecyclerViewIfcComment != null &&
                            binding.mRecyclerViewIfcComment.adapter != null
                        ) {
                            binding.mRecyclerViewIfcComment.adapter!!.notifyDataSetChanged()
                            binding.mRecyclerViewIfcComment.visibility = View.VISIBLE
                            binding.viewIfcLineOne.visibility = View.VISIBLE
                        }
                        // Marks the result as a comment change and attaches the updated moment, so
                        // the caller can refresh its copy.
                        mIntent.putExtra("mActions", "COMMENT")
                        mIntent.putExtra("mMomentBean", mMomentBean)
                    }

                    override fun onFailed(errorcode: String?, errorMsg: String?) {
                        // Puts the failed text back only if the user has not typed anything new
                        // since sending.
                        if (TextUtils.isEmpty(binding.layoutFriendCircleComment.edtAfcComment.text)) {
                            binding.layoutFriendCircleComment.edtAfcComment.setText(content)
                        }
                        ToastUtils.showToast(errorMsg)
                    }
                })
    }

    /**
     * 回复评论
     */
    private fun replyComment(
        content: String, item: MomentsBean.RepliesBean?,
        mAdapter: FriendCircleDetailsCommentAdapter?
    ) {
        // The reply goes to the comment's moment and names the comment author's user id. The
        // result is handled by CommentSuccessCallback with the given adapter.
        if (item == null) {
            return
        }
        FriendsCircleApi
            .sendComment(
                content,
                item.moment_id.toString(),
                item.user_id.toString(),
                CommentSuccessCallback(mAdapter, this)
            )
    }

    /**
     * 删除评论
     */
    private fun deleteComment(mPostion: Int) {
        if (mMomentBean == null) {
            return
        }
        // Reads the comment id at mPostion when the request is made. The same index is removed
        // from the list only after the server reports success.
        FriendsCircleApi.deleteComment(
            mMomentBean!!.replies[mPostion].id.toString(),
            object : NimAccountApi.ResultCallback<Boolean> {
                override fun onSuccess(result: Boolean?) {
                    if (binding.mRecyclerViewIfcComment.adapter != null) {
                        // Removal happens only when the list has an adapter. Then the comment list
                        // and divider hide if no replies remain.
                        mMomentBean!!.replies.removeAt(mPostion)
                        if (binding.mRecyclerViewIfcComment != null &&
                            binding.mRecyclerViewIfcComment.adapter != null
                        ) {
                            binding.mRecyclerViewIfcComment.adapter!!.notifyDataSetChanged()
                            binding.mRecyclerViewIfcComment.visibility =
                                if (!mMomentBean!!.replies.isEmpty()) View.VISIBLE else View.GONE
                            binding.viewIfcLineOne.visibility =
                                if (!mMomentBean!!.replies.isEmpty()) View.VISIBLE else View.GONE
                        }
                        // The result reports a comment change with the updated moment, as after
                        // posting a comment.
                        mIntent.putExtra("mActions", "COMMENT")
                        mIntent.putExtra("mMomentBean", mMomentBean)
                    }
                }

                override fun onFailed(errorcode: String?, errorMsg: String?) {}
            })
    }

    /**
     * 评论分页
     */
    private fun commentPagination() {
        if (mMomentBean == null) {
            return
        }
        // Requests page mPage of the comments. A null result or null replies marks the load as
        // failed and keeps the existing list.
        FriendsCircleApi.getCommentPage(
            mMomentBean!!.id.toString(),
            mPage,
            object : NimAccountApi.ResultCallback<CommentPaginationEntity> {
                override fun onSuccess(
                    t: CommentPaginationEntity?
                ) {
                    if (t == null ||
                        t.resultData == null || t.resultData.replies == null
                    ) {
                        if (mFriendCircleDetailsCommentAdapter != null) {
                            mFriendCircleDetailsCommentAdapter!!.loadMoreFail()
                        }
                        return
                    }
                    mLoadMoreEnable = !t.resultData.replies.isEmpty()
                    if (mMomentBean!!.replies == null) {
                        mMomentBean!!.replies = ArrayList()
                    }
                    // Appends to the end of the list and notifies only the new range. For example,
                    // 10 existing replies plus a page of 5 inserts positions 10 to 14.
                    val from = mMomentBean!!.replies.size
                    mMomentBean!!.replies.addAll(t.resultData.replies)
                    if (mFriendCircleDetailsCommentAdapter != null) {
                        mFriendCircleDetailsCommentAdapter!!.loadMoreComplete()
                    }
                    if (mFriendCircleDetailsCommentAdapter != null) {
                        mFriendCircleDetailsCommentAdapter!!.notifyItemRangeInserted(
                            from,
                            t.resultData.replies.size
                        )
                    }
                }

                override fun onFailed(errorcode: String?, errorMsg: String?) {}
            })
    }


    /**
     * 删除当前朋友圈
     */
    private fun deleteFriendCircle(moment_id: String) {
        FriendsCircleApi.deleteMoment(moment_id, object : NimAccountApi.ResultCallback<Boolean> {
            // Success puts DELETE into the result intent and closes the screen. Failure does
            // nothing, and the screen stays open.
            override fun onSuccess(data: Boolean) {
                mIntent.putExtra("mActions", "DELETE")
                finish()
            }

            override fun onFailed(errorcode: String?, errorMsg: String?) {}
        })
    }


    override fun finish() {
        // mIntent is the launching intent, or an empty one, so its
        // original extras such as mMomentID and mPostion go back together with mActions and
        // mMomentBean.
        setResult(Activity.RESULT_OK, mIntent)
        super.finish()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.single_item_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the more-actions item opens the dialog. The call still falls through to the base
        // class.
        if (item.itemId == R.id.btn_right) {
            FirendCircleMoreActionsDialog(mContext)
                .setOnItemClickListener { adapter, view, i ->
                    this@FriendCircleDetailsActivity.onMoreActionSelected(adapter, view, i)
                }.show()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun onMoreActionSelected(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        i: Int
    ) {
        // Only the first entry, report, is handled. It opens the report screen with the labels
        // loaded at construction and this moment's id.
        if (i == 0) {
            //举报
            GenericReportActivity
                .start(
                    mContext as Activity, mReportContent,
                    mMomentID
                )
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Hides the more-actions item each time the menu is prepared. The details callback shows
        // it only when the moment belongs to another account.
        btn_right = menu.findItem(R.id.btn_right)
        btn_right!!.setIcon(R.mipmap.icon_more)
        btn_right!!.isVisible = false
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onDeleteMoment() {}

}
