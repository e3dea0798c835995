/*
 * Shows a paged feed of moments for the signed-in account, loaded page by page from
 * FriendsCircleApi and mirrored into a local greenDAO table so earlier results can be shown before
 * the network answers. initPresenter fills mData from that cache and starts a first-page fetch,
 * and initView wraps the same mData list in the adapter, so that list is shared by the adapter,
 * the fetch callback and the click handlers. Pull-to-zoom and swipe refresh reset mPage to 1 and
 * load-more increments it; getFriendCircleList branches on mPage to replace, append or end the
 * list. A bottom comment bar with an emoticon picker sends comments and replies through
 * MomentActionCallback, while onActivityResult applies edits returned from the detail, posting and
 * picture-picking screens.
 */
package com.lorneno.talk.ui.friendscircle.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import com.selbelia.mpImSdk.DataBase.Entities.FriendBean
import com.selbelia.mpImSdk.Remote.ChatManager
import com.selbelia.mpImSdk.Remote.GetFriendInfoCallBack
import com.lorneno.common.base.BaseModel
import com.lorneno.common.base.BasePresenterKT
import com.lorneno.common.commonutils.ImageLoader
import com.lorneno.common.commonutils.ToastUtils
import com.lorneno.talk.R
import com.lorneno.talk.app.AppApplication
import com.lorneno.talk.base.BaseActivity
import com.lorneno.talk.databinding.ActivityFriendCircleBinding
import com.lorneno.talk.greendao.Entity.FriendCircleListDatabaseEntity
import com.lorneno.talk.greendao.gen.FriendCircleListDatabaseEntityDao
import com.lorneno.talk.ui.friendscircle.adapter.FriendCircleAdapter
import com.lorneno.talk.ui.friendscircle.adapter.FriendCircleCommentAdapter
import com.lorneno.talk.ui.friendscircle.adapter.FriendCircleDetailsCommentAdapter
import com.lorneno.talk.ui.friendscircle.adapter.FriendCircleEmptyRecommendAdapter
import com.lorneno.talk.ui.friendscircle.entity.FriendsCircleListEntity
import com.lorneno.talk.ui.friendscircle.entity.MomentsBean
import com.lorneno.talk.ui.friendscircle.entity.sendCommentEntity
import com.lorneno.talk.ui.friendscircle.utils.FriendsCircleApi
import com.lorneno.talk.ui.friendscircle.utils.MomentActionCallback
import com.lorneno.talk.ui.nim.NimAccountApi
import com.lorneno.talk.ui.team.activity.UserDataActivity
import com.lorneno.talk.ui.x5.X5WebViewActivity
import com.lorneno.talk.utils.DialogUtils
import com.lorneno.talk.utils.ErrorMessages
import com.lorneno.talk.utils.InputMethodUtils
import com.lorneno.talk.widget.DownZoomRecyclerView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.style.PictureSelectorUIStyle
import com.netease.nim.uikit.UserCache
import com.netease.nim.uikit.common.ui.dialog.DialogMaker
import com.netease.nim.uikit.common.util.string.StringUtil
import com.netease.nim.uikit.glide.GlideEngine
import com.netease.nim.uikit.model.ToolBarOptions
import com.netease.nim.uikit.reminder.ReminderItem
import com.netease.nim.uikit.reminder.ReminderManager
import com.netease.nim.uikit.session.emoji.IEmoticonSelectedListener
import com.netease.nim.uikit.session.emoji.MoonUtil
import extras.IntentExtras

/**
 * Implements UnreadNumChangedCallback to keep the header badge current, and MomentActionCallback
 * so the feed adapter can ask this screen to open, hide or send through the shared comment bar.
 */
class FriendCircleActivity : BaseActivity<BasePresenterKT, BaseModel>(), ReminderManager.UnreadNumChangedCallback, MomentActionCallback {

    /**
     * The request codes are exposed through getters so other code can launch screens whose results
     * land in the matching onActivityResult branch here.
     */
    companion object {
        /**
         * Results under this code carry the row position plus an action and, for edits, the
         * updated moment.
         */
        private const val REQ_FRIEND_CIRCLE_DETAILS = 0x1001
        /**
         * Results under this code carry a newly posted moment that is inserted at the top of the
         * list.
         */
        private const val REQ_POST_NEW_FRIEND_CIRCLE = 0x1002
        /**
         * Results under this code come from the picture picker; they are forwarded to the posting
         * screen, whose result then arrives under the post code.
         */
        private const val REQ_SKIP_POST_NEW_FRIEND_CIRCLE = 0x1003

        fun getDetailsRequestCode() = REQ_FRIEND_CIRCLE_DETAILS

        fun getPostRequestCode() = REQ_POST_NEW_FRIEND_CIRCLE

        fun getSkipPostRequestCode() = REQ_SKIP_POST_NEW_FRIEND_CIRCLE
    }

    /**
     * Bound in initView from rootView; being lateinit, any read before that throws instead of
     * returning null.
     */
    private lateinit var binding: ActivityFriendCircleBinding

    /**
     * Looked up from the list header in initView; while it is null, initNotice does nothing.
     */
    private var txt_hfc_notices: TextView? = null
    /**
     * Captured and hidden in onPrepareOptionsMenu, and made visible only when a first page with at
     * least one moment arrives.
     */
    var btn_right: MenuItem? = null

    /**
     * 加载的分页
     */
    private var mPage = 1

    /**
     * True only when the last successful response held a non-empty moments list; the load-more
     * listener reads it before moving to the next page.
     */
    private var mLoadMoreEnable = false

    /**
     * Built in initView with one header view, so adapter positions are data indexes plus
     * headerLayoutCount.
     */
    lateinit var mFriendCircleAdapter: FriendCircleAdapter

    /**
     * Filled from the cache in initPresenter, then cleared or appended to by the fetch callback,
     * which notifies the adapter afterwards; the item click handler indexes it by click position.
     */
    var mData = arrayListOf<MomentsBean>()
    private val mAdViewPositionMap = HashMap<View, Int>()
    private var mAdPosition = 0
    var bFollowEnable = false

    override fun getLayoutId(): Int {
        return R.layout.activity_friend_circle
    }

    /**
     * 获取朋友圈列表
     * */
    private fun getFriendCircleList() {
        // Requests page mPage. Every path through both callbacks dismisses the progress dialog and
        // stops the swipe indicator, whichever refresh started the request.
        FriendsCircleApi.getFriendsCircleList(mPage, object : NimAccountApi.ResultCallback<FriendsCircleListEntity> {
            override fun onSuccess(t: FriendsCircleListEntity?) {
                DialogMaker.dismissProgressDialog()
                if (binding.mSwipeRefreshLayoutAfc != null) {
                    binding.mSwipeRefreshLayoutAfc.setRefreshing(false)
                }
                // A null resultData is handled by the final else branch, which only reports a
                // failed load-more when mPage is past 1.
                if (t!!.resultData != null) {
                    if (t.resultData != null && t.resultData.user != null) {
                        // Any status other than "1" locks the feed: the list is emptied, a
                        // disabled notice is added as a header, and the method returns early,
                        // which also skips the onFinish call at the end.
                        if (!TextUtils.equals("1", t.resultData.user.status.toString())) {
                            //该用户被停用
                            binding.mRecyclerViewAfc.setbEnable(false)
                            binding.frlAfcMoments.setVisibility(View.VISIBLE)
                            binding.mConstraintLayoutAfcEmpty.setVisibility(View.GONE)
                            // initView adds one header, so headerLayoutCount is 1 the first time
                            // and the disabled header raises it to 2; a later refresh sees 2 and
                            // does not add the notice again.
                            if (mFriendCircleAdapter != null && mFriendCircleAdapter.headerLayoutCount < 2) {
                                mFriendCircleAdapter.data.clear()
                                mFriendCircleAdapter.notifyDataSetChanged()
                                mFriendCircleAdapter.addHeaderView(
                                    LayoutInflater.from(this@FriendCircleActivity)
                                        .inflate(R.layout.empty_firend_circle_disable, null)
                                )
                            }
                            return
                        }

                    }

                    if (t.resultData.moments != null) {
                        // For example, if page 3 comes back with 0 moments this becomes false, and
                        // the next load-more calls loadMoreEnd without sending a request.
                        mLoadMoreEnable = !t.resultData.moments.isEmpty()
                        if (!t.resultData.moments.isEmpty()) {
                            if (mData == null) {
                                mData = arrayListOf()
                                if (mFriendCircleAdapter != null) {
                                    mFriendCircleAdapter.setNewData(mData)
                                }
                            } else if (mPage == 1) {
                                mData.clear()
                            }

                            // Only the first page switches from the empty layout to the list and
                            // reveals the post button; later pages leave visibility as it is.
                            if (mPage == 1) {
                                binding.frlAfcMoments.setVisibility(View.VISIBLE)
                                binding.mConstraintLayoutAfcEmpty.setVisibility(View.GONE)
                                if (btn_right != null) {
                                    btn_right!!.setVisible(true)
                                }
                            }

                            // Later pages append, so page 2 with 10 moments after a page 1 with 10
                            // leaves 20 rows.
                            mData.addAll(t.resultData.moments)
                            if (mFriendCircleAdapter != null) {
                                // Resets the load-more footer so the next scroll to the end can
                                // trigger the listener again.
                                mFriendCircleAdapter.loadMoreComplete()
                            }
                            if (mFriendCircleAdapter != null) {
                                mFriendCircleAdapter.notifyDataSetChanged()
                            }

                            // Only first-page responses are cached. Rows for the current account
                            // are deleted before the new ones are written, so the cache holds at
                            // most one page.
                            if (mPage == 1) {
                                //存入数据库中
                                AppApplication.getDaoSession().getFriendCircleListDao()
                                    .queryBuilder()
                                    .where(
                                        FriendCircleListDatabaseEntityDao.Properties.Accid.eq(
                                            UserCache.getAccount()
                                        )
                                    )
                                    .buildDelete()
                                    .executeDeleteWithoutDetachingEntities()
                                val listDatabaseEntities =
                                    arrayListOf<FriendCircleListDatabaseEntity>()
                                // Null elements are skipped. Each row stores the whole moment as
                                // JSON in mFullData, which is what initPresenter parses back; the
                                // other columns are copied field by field alongside it.
                                for (it in t.resultData.moments) {
                                    if (it != null) {
                                        val entity = FriendCircleListDatabaseEntity()
                                        entity.setMoment_id(it.id.toString())
                                            .setIcon(it.icon)
                                            .setName(it.name)
                                            .setAccid(UserCache.getAccount())
                                            .setUser_id(it.user_id)
                                            .setContent(it.content)
                                            .setCreate_time(it.create_time)
                                            .setLikeid(it.likeid)
                                            .setLikenum(it.likenum)
                                            .setLink(it.link)
                                            .setLink_type(it.link_type)
                                            .setReplynum(it.replynum)
                                            .setmYear(it.mYear)
                                            .setStatus(it.status)
                                            .setmFullData(Gson().toJson(it))
                                        listDatabaseEntities.add(entity)
                                    }
                                }

                                // All rows are written in one transaction, and the write is
                                // skipped when every element was null.
                                if (!listDatabaseEntities.isEmpty()) {
                                    AppApplication.getDaoSession().getFriendCircleListDao()
                                        .insertOrReplaceInTx(listDatabaseEntities)
                                }
                            }

                        } else {
                            // An empty first page with a friends list clears the cache and the
                            // list and shows the empty layout with recommended friends. An empty
                            // first page without friends changes nothing, and an empty later page
                            // ends load-more.
                            if (mPage == 1 && t.resultData != null && t.resultData.friends != null) {
                                //空信息，清空缓存
                                AppApplication.getDaoSession().getFriendCircleListDao()
                                    .queryBuilder()
                                    .where(
                                        FriendCircleListDatabaseEntityDao.Properties.Accid.eq(
                                            UserCache.getAccount()
                                        )
                                    )
                                    .buildDelete()
                                    .executeDeleteWithoutDetachingEntities()
                                if (mFriendCircleAdapter != null) {
                                    mFriendCircleAdapter.data.clear()
                                    mFriendCircleAdapter.notifyDataSetChanged()
                                }
                                binding.frlAfcMoments.setVisibility(View.GONE)
                                binding.mConstraintLayoutAfcEmpty.setVisibility(View.VISIBLE)
                                // The result of this post screen comes back under the post code,
                                // and that branch switches the list back on.
                                binding.layoutFriendCircleEmpty.btnLfcePostDynamic.setOnClickListener {
                                    //点击发布动态
                                    startActivityForResult(
                                        PostDynamicActivity::class.java,
                                        null,
                                        getPostRequestCode()
                                    )
                                }
                                //如果朋友圈为空，显示推荐好友列表
                                val friendCircleEmptyRecommendAdapter =
                                    FriendCircleEmptyRecommendAdapter(t.resultData.friends)
                                // Each empty first-page response builds a fresh recommend adapter
                                // from that response's friends.
                                binding.layoutFriendCircleEmpty.mRecyclerViewLfceRecommend.layoutManager =
                                    LinearLayoutManager(this@FriendCircleActivity)
                                binding.layoutFriendCircleEmpty.mRecyclerViewLfceRecommend.adapter =
                                    friendCircleEmptyRecommendAdapter
                            } else if (mPage > 1) {
                                if (mFriendCircleAdapter != null) {
                                    mFriendCircleAdapter.loadMoreEnd()
                                }
                            }
                        }
                    } else {
                        // Unlike onFailed, mPage is not stepped back here, so a retried load-more
                        // asks for mPage plus one.
                        if (mPage > 1) {
                            if (mFriendCircleAdapter != null) {
                                mFriendCircleAdapter.loadMoreFail()
                            }
                        }
                    }
                } else {
                    if (mPage > 1) {
                        if (mFriendCircleAdapter != null) {
                            mFriendCircleAdapter.loadMoreFail()
                        }
                    }
                }
                // Reached on every success path except the disabled-account return above.
                binding.mRecyclerViewAfc.onFinish()
            }

            // On failure the refresh indicator is stopped and, past page 1, load-more is marked
            // failed. mPage steps back so a retry requests the same page again.
            override fun onFailed(code: String, errorMsg: String) {
                DialogMaker.dismissProgressDialog()
                if (binding.mSwipeRefreshLayoutAfc != null) {
                    binding.mSwipeRefreshLayoutAfc.setRefreshing(false)
                }
                if (mPage > 1) {
                    mPage--
                    if (mFriendCircleAdapter != null) {
                        mFriendCircleAdapter.loadMoreFail()
                    }
                }
                binding.mRecyclerViewAfc.onFinish()
            }
        })
    }

    /**
     *
     * 隐藏评论布局
     * **/
    private fun hideCommentLayout() {
        //隐藏表情栏
        if (binding.layoutFriendCircleComment.mEmoticonPickerViewAfc.getVisibility() == View.VISIBLE) {
            // The picker-open path in initComment switches the window to ADJUST_PAN, so the resize
            // mode is restored before the picker is hidden.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            binding.layoutFriendCircleComment.mEmoticonPickerViewAfc.setVisibility(View.GONE)
        }
        // Clearing focus before hiding the keyboard stops the edit field from pulling the keyboard
        // back up.
        binding.layoutFriendCircleComment.mConstraintLayoutAfcComment.setVisibility(View.GONE)
        binding.layoutFriendCircleComment.edtAfcComment.clearFocus()
        InputMethodUtils.hideKeyboard(binding.layoutFriendCircleComment.edtAfcComment, this)
    }

    //声明和初始化表情控件
    private fun initComment() {
        // Starts with the bar hidden and the field unfocused, so the keyboard does not open when
        // the screen appears.
        binding.layoutFriendCircleComment.edtAfcComment.clearFocus()
        binding.layoutFriendCircleComment.mConstraintLayoutAfcComment.setVisibility(View.GONE)
        // Toggles between keyboard and emoticon picker. With the picker open, the field refocuses
        // and the keyboard returns under ADJUST_RESIZE; otherwise the keyboard closes under
        // ADJUST_PAN to make room for the picker.
        binding.layoutFriendCircleComment.imgAfcEmojy.setOnClickListener { view ->
            if (binding.layoutFriendCircleComment.mEmoticonPickerViewAfc.getVisibility() == View.VISIBLE) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                binding.layoutFriendCircleComment.edtAfcComment.requestFocus()
                InputMethodUtils.showKeyboard(binding.layoutFriendCircleComment.edtAfcComment, this)
            } else {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                binding.layoutFriendCircleComment.edtAfcComment.clearFocus()
                InputMethodUtils.hideKeyboard(binding.layoutFriendCircleComment.edtAfcComment, this)
            }
            // Visibility is flipped last, based on the state read before the toggle, so a picker
            // that was VISIBLE becomes GONE and the other way round.
            binding.layoutFriendCircleComment.mEmoticonPickerViewAfc.visibility = if (binding.layoutFriendCircleComment.mEmoticonPickerViewAfc.getVisibility() == View.VISIBLE) View.GONE else View.VISIBLE
        }

        // Touching the field closes the picker so only the keyboard shows; returning false lets
        // the EditText still handle the touch to place the cursor and take focus.
        binding.layoutFriendCircleComment.edtAfcComment.setOnTouchListener { view, motionEvent ->
            if (binding.layoutFriendCircleComment.mEmoticonPickerViewAfc.getVisibility() == View.VISIBLE) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                binding.layoutFriendCircleComment.mEmoticonPickerViewAfc.setVisibility(View.GONE)
            }
            return@setOnTouchListener false
        }

        binding.layoutFriendCircleComment.mEmoticonPickerViewAfc.show(object : IEmoticonSelectedListener {
            override fun onEmojiSelected(key: String) {
                val mEditable = binding.layoutFriendCircleComment.edtAfcComment.text
                // The picker reports the delete key as "/DEL"; a synthetic KEYCODE_DEL down event
                // makes the field delete exactly as a backspace would.
                if (key == "/DEL") {
                    binding.layoutFriendCircleComment.edtAfcComment.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                } else {
                    // Inserts the emoticon code at the cursor, replacing any selected range. With
                    // text "ab" and the cursor at 1 the result is "a" + key + "b"; a negative
                    // start, meaning no selection, is clamped to 0.
                    var start = binding.layoutFriendCircleComment.edtAfcComment.selectionStart
                    val end = binding.layoutFriendCircleComment.edtAfcComment.selectionEnd
                    start = if (start < 0) 0 else start
                    mEditable!!.replace(start, if (start >= 0) end else 0, key)
                }
            }

            // Stickers are ignored because this bar only sends text.
            override fun onStickerSelected(categoryName: String, stickerName: String) {}
        })


        // onTextChanged records where the change started and how many characters it inserted;
        // afterTextChanged uses that range to turn emoticon codes into images, shows the send
        // button only for non-empty text, and enforces the length cap.
        binding.layoutFriendCircleComment.edtAfcComment.addTextChangedListener(object : TextWatcher {
            // Range of the most recent change, carried from onTextChanged to afterTextChanged.
            private var lastStart: Int = 0
            private var lastCount: Int = 0

            override fun afterTextChanged(s: Editable) {
                if (binding.layoutFriendCircleComment.btnAfcSend != null) {
                    // The send button is hidden whenever the field is empty, so blank comments
                    // cannot be sent from the button.
                    binding.layoutFriendCircleComment.btnAfcSend.setVisibility(if (TextUtils.isEmpty(s)) View.GONE else View.VISIBLE)
                }
                // Only the characters just changed are scanned, using the start and count saved in
                // onTextChanged.
                MoonUtil.replaceEmoticons(this@FriendCircleActivity, s, lastStart, lastCount)

                var editEnd = binding.layoutFriendCircleComment.edtAfcComment.getSelectionEnd()
                // The watcher removes itself while trimming, so the deletions below do not call
                // afterTextChanged again before the loop finishes.
                binding.layoutFriendCircleComment.edtAfcComment.removeTextChangedListener(this)
                // Each pass removes the character just before the cursor and counts again,
                // stopping at 5000 counted characters or at the start of the text; a count of
                // 5003, where each removed character counts one, takes three passes.
                while (StringUtil.counterChars(s.toString()) > 5000 && editEnd > 0) {
                    s.delete(editEnd - 1, editEnd)
                    editEnd--
                }
                // Puts the cursor where trimming stopped, or where it already was if nothing was
                // removed.
                binding.layoutFriendCircleComment.edtAfcComment.setSelection(editEnd)
                binding.layoutFriendCircleComment.edtAfcComment.addTextChangedListener(this)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                lastStart = start
                lastCount = count
            }

        })
    }

    /**
     * 初始化评论展示
     * */
    private fun initNotice(mCount: Int) {
        // A count of zero or less hides the badge; a positive count shows it and opens the notices
        // screen on click.
        if (txt_hfc_notices != null) {
            txt_hfc_notices!!.setVisibility(if (mCount > 0) View.VISIBLE else View.GONE)
            if (mCount > 0) {
                // 点击查看评论和点赞信息
                txt_hfc_notices!!.text = AppApplication.getInstance().getString(R.string.friend_circle_unread_count, mCount)
                txt_hfc_notices!!.setOnClickListener {
                    startActivity(FriendCircleNoticesActivity::class.java)
                }
            }
        }
    }

    /**
     * Restores cached moments for the current account before any network result, skipping rows
     * whose stored JSON is empty. It then starts the fetch with mPage still 1 and registers for
     * unread changes; onDestroy removes that registration.
     */
    override fun initPresenter() {
        val entityList: List<FriendCircleListDatabaseEntity> = AppApplication.getDaoSession().getFriendCircleListDao()
            .queryBuilder()
            .where(FriendCircleListDatabaseEntityDao.Properties.Accid.eq(UserCache.getAccount()))
            .list()
        for (it in entityList) {
            if (it != null && !TextUtils.isEmpty(it.mFullData)) {
                val momentsBean = GsonUtils.fromJson(it.mFullData, MomentsBean::class.java)
                mData.add(momentsBean)
            }
        }

        // A negative stored count is written back as 0, so later reads of the friend-circle unread
        // number start from a valid value.
        if (ReminderManager.getInstance().getFriendCircleUnreadNum() < 0) {   //无效值，容错修正
            ReminderManager.getInstance().updateFriendCircleUnreadNum(0)
        }
        getFriendCircleList()

        registerMsgUnreadInfoObserver(true)
    }

    override fun initView() {
        // Binding from the already-inflated root view, so no second layout is inflated here.
        binding = ActivityFriendCircleBinding.bind(rootView)
        setToolBar(binding.layoutToolbar.mToolbar, ToolBarOptions())
        binding.layoutToolbar.txtTitle.text = getString(R.string.friend_circle_title)
        //如果mData不为空，显示朋友圈列表，隐藏空白
        binding.frlAfcMoments.setVisibility(if (mData != null && !mData.isEmpty()) View.VISIBLE else View.GONE)
        binding.mConstraintLayoutAfcEmpty.setVisibility(View.GONE)

        //1. 初始化 mFriendCircleAdapter
        mFriendCircleAdapter = FriendCircleAdapter(R.layout.item_friend_circle, mData, this@FriendCircleActivity)
        //2. 添加头部布局
        val view = LayoutInflater.from(this).inflate(R.layout.head_friend_circle, null)
        // This header counts towards headerLayoutCount, which is why data indexes get
        // headerLayoutCount added in every notifyItem call and why the disabled-account check uses
        // < 2.
        mFriendCircleAdapter.addHeaderView(view)
        //3.mRecyclerView 初始化
        binding.mRecyclerViewAfc.setLayoutManager(LinearLayoutManager(this))
        binding.mRecyclerViewAfc.setAdapter(mFriendCircleAdapter)
        binding.mRecyclerViewAfc.setHasFixedSize(true)
        binding.mRecyclerViewAfc.setNestedScrollingEnabled(false)
        //缓存
        binding.mRecyclerViewAfc.setItemViewCacheSize(200)
        //复用RecycledViewPool
        binding.mRecyclerViewAfc.setRecycledViewPool(RecyclerView.RecycledViewPool())
        // With no item animator, notifyItemChanged after a like or comment redraws the row without
        // a change animation.
        binding.mRecyclerViewAfc.setItemAnimator(null)
        binding.mRecyclerViewAfc.setbEnable(false)

        //4. 加载更多
        mFriendCircleAdapter.setOnLoadMoreListener({
            if (mLoadMoreEnable) {
                mPage++
                getFriendCircleList()
            } else {
                mFriendCircleAdapter.loadMoreEnd()
            }
        }, binding.mRecyclerViewAfc)

        // The header background image is handed to the custom recycler view. Its refresh callback
        // resets to the first page and shows a progress dialog, which both fetch callbacks
        // dismiss.
        binding.mRecyclerViewAfc.setmImageView(view.findViewById<ImageView>(R.id.img_hfc_bg))
            .setmRenovateListener(object : DownZoomRecyclerView.RenovateListener {
                override fun onRenovate() {
                    mPage = 1
                    DialogMaker.showProgressDialog(this@FriendCircleActivity, R.string.loading_waiting, true)
                    getFriendCircleList()
                }
            })

        // Swipe refresh also restarts from the first page, which makes the response replace the
        // list and the cache.
        if (binding.mSwipeRefreshLayoutAfc != null)
            binding.mSwipeRefreshLayoutAfc.setOnRefreshListener { direction ->
                mPage = 1
                getFriendCircleList()
            }

        //朋友圈条目点击
        mFriendCircleAdapter.setOnItemClickListener { adapter, view, position ->
            if (position < 0 || mData == null || mData.size <= position) return@setOnItemClickListener
            if (mData.get(position).id.toString() == "-1001") {
                //link_type 1、打开网页 2、打开用户名片
                if (mData.get(position) != null) {
                    when (mData.get(position).link_type) {
                        1 -> {
                            //打开网页
                            val intent = Intent(this@FriendCircleActivity, X5WebViewActivity::class.java)
                            intent.putExtra("url", mData.get(position).link)
                            startActivity(intent)
                        }
                        2 -> {
                            //打开用户名片
                            UserDataActivity.startAction(this@FriendCircleActivity, mData.get(position).link, getString(R.string.friend_circle_title))
                        }
                    }
                }
            } else {
                //跳转到朋友圈详情
                if (mData.get(position).id != 0) {
                    val bundle = Bundle()
                    bundle.putString("mMomentID", mData.get(position).id.toString())
                    bundle.putInt("mPostion", position)
                    startActivityForResult(FriendCircleDetailsActivity::class.java, bundle, REQ_FRIEND_CIRCLE_DETAILS)
                }
            }
        }
        // Tapping a row's comment text opens the shared comment bar; returning false leaves the
        // event to the adapter's other handling.
        mFriendCircleAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.txt_ifc_comment) {
                //评论信息
                showCommentLayout()
            }
            return@setOnItemChildClickListener false
        }

        // Hides the comment bar as soon as the user starts dragging the list.
        binding.mRecyclerViewAfc.setOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    //拖动时隐藏评论栏
                    hideCommentLayout()
                }
            }
        })

        //朋友圈头像
        var mImg_hfc_avatar: ImageView? = null
        // Looks up the user's own profile locally first. Only when that returns null is the remote
        // lookup made, and its success sets the same avatar image and preview click.
        val friendBean = ChatManager.Instance().getLocalFriendInfo(ChatManager.Instance().getUserId())
        mImg_hfc_avatar = view.findViewById<ImageView>(R.id.img_hfc_avatar)
        if (friendBean != null) {
            if (mImg_hfc_avatar != null) {
                ImageLoader.loadCircleAvatarFromUrl(
                    AppApplication.getInstance(),
                    mImg_hfc_avatar,
                    friendBean.avatar
                )
                mImg_hfc_avatar.setOnClickListener {
                    openAvatarPreview(
                        friendBean,
                        this@FriendCircleActivity,
                        it
                    )
                }
            }
        } else {
            ChatManager.Instance().getRemoteFriendInfo(ChatManager.Instance().getUserId(), object : GetFriendInfoCallBack {
                override fun onSuccess(userInfo: FriendBean?) {
                    if (mImg_hfc_avatar != null) {
                        ImageLoader.loadCircleAvatarFromUrl(
                            AppApplication.getInstance(),
                            mImg_hfc_avatar,
                            userInfo?.avatar
                        )
                        mImg_hfc_avatar.setOnClickListener {
                            openAvatarPreview(
                                userInfo,
                                this@FriendCircleActivity,
                                it
                            )
                        }
                    }
                }

                // The server message is shown when there is one; otherwise the numeric error code
                // is turned into a message.
                override fun onFail(errCode: Int, errMsg: String?) {
                    if (!TextUtils.isEmpty(errMsg)) {
                        ToastUtils.show(errMsg)
                    } else {
                        ToastUtils.show(ErrorMessages.getInstance(this@FriendCircleActivity).getErrorMessage(errCode))
                    }
                }

            })
        }

        //获取评论和未读数量
        txt_hfc_notices = view.findViewById<TextView>(R.id.txt_hfc_notices)
        // Sets the badge once from the stored count; onUnreadNumChanged updates it afterwards.
        initNotice(ReminderManager.getInstance().getFriendCircleUnreadNum())

        // Comment bar listeners are wired last, after the list and header are ready.
        initComment()

    }

    /**
     * 打开头像大图
     * */
    private fun openAvatarPreview(bean: FriendBean?, mContext: FriendCircleActivity, view: android.view.View?) {
        // The account passed is always the signed-in one, whatever bean is given; a null bean
        // passes a null avatar URL.
        val bundle = Bundle()
        bundle.putString("mAccid", UserCache.getAccount())
        bundle.putString("mAvatar", bean?.avatar)
        mContext.startActivity(FriendCirclePreviewActivity::class.java, bundle)
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for all three request codes.
        if (resultCode != RESULT_OK) return
        // Detail results need a valid "mPostion". COMMENT, LIKE and UNLIKE swap the row for the
        // returned moment; with one header, position 2 is redrawn at adapter position 3. DELETE
        // removes the row instead.
        if (requestCode == getDetailsRequestCode()) {
            if (data == null || !data.hasExtra("mPostion")) return
            val position = data.getIntExtra("mPostion", -1)
            if (position == -1) return
            when (data.getStringExtra("mActions")) {
                "COMMENT" -> {
                    if (data.hasExtra("mMomentBean")) {
                        // A result without a readable moment returns without touching the list.
                        val momentBean = IntentExtras.getParcelableExtra(data, "mMomentBean", MomentsBean::class.java) ?: return
                        mFriendCircleAdapter.data.set(position, momentBean)
                        mFriendCircleAdapter?.notifyItemChanged(position + mFriendCircleAdapter!!.headerLayoutCount);

                    }
                }

                "LIKE" -> {
                    if (data.hasExtra("mMomentBean")) {
                        val momentBean = IntentExtras.getParcelableExtra(data, "mMomentBean", MomentsBean::class.java) ?: return
                        mFriendCircleAdapter.data.set(position, momentBean)
                        mFriendCircleAdapter?.notifyItemChanged(position + mFriendCircleAdapter!!.headerLayoutCount);

                    }
                }
                "UNLIKE" -> {
                    if (data.hasExtra("mMomentBean")) {
                        val momentBean = IntentExtras.getParcelableExtra(data, "mMomentBean", MomentsBean::class.java) ?: return
                        mFriendCircleAdapter.data.set(position, momentBean)
                        mFriendCircleAdapter?.notifyItemChanged(position + mFriendCircleAdapter!!.headerLayoutCount);

                    }
                }
                "DELETE" -> {
                    // Removes the data row, then notifies the matching adapter position, which is
                    // offset by the header.
                    mFriendCircleAdapter?.data?.removeAt(position)
                    mFriendCircleAdapter.notifyItemRemoved(position + mFriendCircleAdapter!!.headerLayoutCount);
                    // Deleting the last row starts a new fetch, which switches to the empty layout
                    // when the server returns no moments.
                    if (mFriendCircleAdapter.data.isEmpty()) {
                        //显示空布局
                        getFriendCircleList()
                    }
                }
            }
        } else if (requestCode == getPostRequestCode()) {
            //发表新朋友圈
            binding.frlAfcMoments.setVisibility(View.VISIBLE)
            //移除空布局
            binding.mConstraintLayoutAfcEmpty.setVisibility(View.GONE)
            // A newly posted moment goes to data index 0, which is notified at adapter position
            // headerLayoutCount, just below the header.
            if (data != null) {
                if (data.hasExtra("mMomentBean")) {
                    val momentBean = IntentExtras.getParcelableExtra(data, "mMomentBean", MomentsBean::class.java) ?: return
                    if (mFriendCircleAdapter != null) {
                        mFriendCircleAdapter.data.add(0, momentBean)
                        mFriendCircleAdapter.notifyItemInserted(0 + mFriendCircleAdapter.headerLayoutCount);
                    }
                }
            }
        } else if (requestCode == getSkipPostRequestCode()) {
            // Picked images are forwarded to the posting screen with mLoadCacheImages set; the
            // posting result then comes back under the post code.
            val list = PictureSelector.obtainMultipleResult(data)
            val mBundle = Bundle()
            mBundle.putBoolean("mLoadCacheImages", true)
            mBundle.putParcelableArrayList("mediaList", list as ArrayList<LocalMedia>)
            startActivityForResult(PostDynamicActivity::class.java, mBundle, getPostRequestCode())
        }
    }

    /**
     * The send button's listener is replaced each time, so it always targets the moment whose
     * comment action was tapped last. Empty text sends nothing, but the bar is still hidden.
     */
    override fun onComment(item: MomentsBean?, mRecyclerView: RecyclerView?) {
        //评论信息
        binding.layoutFriendCircleComment.edtAfcComment.setHint(getString(R.string.friend_circle_comment_hint))
        showCommentLayout()
        binding.layoutFriendCircleComment.btnAfcSend.setOnClickListener { view ->
            val comment = binding.layoutFriendCircleComment.edtAfcComment.text.toString()
            if (!TextUtils.isEmpty(comment)) {
                sendComment(comment, item, mRecyclerView)
                binding.layoutFriendCircleComment.edtAfcComment.setText("")
            }
            hideCommentLayout()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.single_item_menu, menu)
        return true
    }

    /**
     * When a deletion leaves the adapter empty, a new fetch decides whether to show the empty
     * layout.
     */
    override fun onDeleteMoment() {
        if (mFriendCircleAdapter != null && mFriendCircleAdapter.data.isEmpty()) {
            getFriendCircleList()
        }
    }

    /**
     * Removes the unread callback registered in initPresenter.
     */
    override fun onDestroy() {
        super.onDestroy()
        registerMsgUnreadInfoObserver(false)
    }

    override fun onHideComment(mFrom: Int) {
        hideCommentLayout()
    }

    @Suppress("DEPRECATION")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The post button offers four choices: camera, gallery, text-only post and cancel. From
        // Android 6.0 onward the camera permission is requested first, and a refusal only shows a
        // toast.
        if (item.itemId == R.id.btn_right) {
            //右上角的发表朋友圈
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mRxPermissions.request(Manifest.permission.CAMERA).subscribe {
                    if (it) {
                        // The selected index follows the array order: 0 camera, 1 gallery, 2
                        // text-only post; 3, cancel, has no branch and just closes the dialog.
                        DialogUtils.showItemsDialog(this@FriendCircleActivity, "", arrayOf(getString(R.string.friend_circle_take_photo), getString(R.string.friend_circle_choose_from_album), getString(R.string.friend_circle_post_text), getString(R.string.action_cancel)), { _, _which ->
                            when (_which) {
                                0 -> {
                                    //拍照
                                    PictureSelector.create(mContext as Activity)
                                        .openCamera(PictureMimeType.ofImage())
                                        .isUseCustomCamera(true)
                                        .imageEngine(GlideEngine.createGlideEngine())
                                        .setCaptureLoadingColor(ContextCompat.getColor(this@FriendCircleActivity.mContext, R.color.stand_green))
                                        .forResult(getSkipPostRequestCode())

                                }
                                1 -> {
                                    //相册
                                    PictureSelector.create(mContext as Activity)
                                        .openGallery(PictureMimeType.ofImage())
                                        .imageSpanCount(4)
                                        .maxSelectNum(9)
                                        .setPictureUIStyle(PictureSelectorUIStyle.ofDefaultStyle())
                                        .isUseCustomCamera(true)
                                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                        .isOriginalImageControl(true)
                                        .isDisplayOriginalSize(true)
                                        .isEditorImage(true)
                                        .isCamera(false)
                                        .imageEngine(GlideEngine.createGlideEngine())
                                        .forResult(getSkipPostRequestCode())
                                }
                                // A text-only post skips the picker and goes straight to the
                                // posting screen with bTextOnly set.
                                2 -> {
                                    //动态
                                    val bundle = Bundle()
                                    bundle.putBoolean("bTextOnly", true)
                                    startActivityForResult(PostDynamicActivity::class.java, bundle, getPostRequestCode())
                                }
                            }
                        })
                    } else {
                        ToastUtils.show(getString(R.string.main_permission_required_open_settings))
                    }
                }
            } else {
                // Below Android 6.0 the same choices appear without a runtime permission request,
                // because permissions there are granted at install time.
                DialogUtils.showItemsDialog(this@FriendCircleActivity, "", arrayOf(getString(R.string.friend_circle_take_photo), getString(R.string.friend_circle_choose_from_album), getString(R.string.friend_circle_post_text), getString(R.string.action_cancel)), { dialog, _which ->
                    when (_which) {
                        0 -> {
                            //拍照
                            PictureSelector.create(mContext as Activity)
                                .openCamera(PictureMimeType.ofImage())
                                .isUseCustomCamera(true)
                                .imageEngine(GlideEngine.createGlideEngine())
                                .setCaptureLoadingColor(ContextCompat.getColor(mContext, R.color.stand_green))
                                .forResult(REQ_SKIP_POST_NEW_FRIEND_CIRCLE)

                        }
                        1 -> {
                            //相册
                            PictureSelector.create(mContext as Activity)
                                .openGallery(PictureMimeType.ofImage())
                                .imageSpanCount(4)
                                .maxSelectNum(9)
                                .setPictureUIStyle(PictureSelectorUIStyle.ofDefaultStyle())
                                .isUseCustomCamera(true)
                                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                .isOriginalImageControl(true)
                                .isDisplayOriginalSize(true)
                                .isEditorImage(true)
                                .isCamera(false)
                                .imageEngine(GlideEngine.createGlideEngine())
                                .forResult(REQ_SKIP_POST_NEW_FRIEND_CIRCLE)
                        }
                        2 -> {
                            //动态
                            val bundle = Bundle()
                            bundle.putBoolean("bTextOnly", true)
                            startActivityForResult(PostDynamicActivity::class.java, bundle, REQ_POST_NEW_FRIEND_CIRCLE)
                        }
                    }
                })
            }
        }
        // Always passes the item on to the superclass, so other handlers still see it.
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Runs whenever the menu is prepared, and each run hides the button again;
        // getFriendCircleList shows it when a non-empty first page arrives.
        btn_right = menu.findItem(R.id.btn_right)
        btn_right!!.setIcon(R.mipmap.icon_cfc_take_photo)
        btn_right!!.setVisible(false)
        //修改图片颜色
        val drawable = btn_right!!.getIcon()
        if (drawable != null) {
            // mutate是确保这个drawable不会与其它相同的资源共享状态。
            drawable.mutate()
            // 为这个drawable设置着色器，原理是，当绘制这个drawable的时候，系统会调用这个着色器进行着色。
            // 这里使用的是Src_Atop的着色模式。
            drawable!!.setColorFilter(
                resources.getColor(R.color.black),
                PorterDuff.Mode.SRC_ATOP
            )
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onReplyComment(
        mHint: String?,
        item: MomentsBean.RepliesBean?,
        mAdapter: FriendCircleCommentAdapter?,
        mDetailsAdapter: FriendCircleDetailsCommentAdapter?
    ) {
        // An empty hint leaves the previous hint in place, for example the one set by onComment.
        if (!TextUtils.isEmpty(mHint)) {
            //回复评论
            binding.layoutFriendCircleComment.edtAfcComment.setHint(mHint)
        }
        // As in onComment, the send listener is replaced so it replies to the comment that was
        // tapped last.
        showCommentLayout()
        binding.layoutFriendCircleComment.btnAfcSend.setOnClickListener { view ->
            val comment = binding.layoutFriendCircleComment.edtAfcComment.text.toString()
            if (!TextUtils.isEmpty(comment)) {
                replyComment(comment, item, mAdapter)
                binding.layoutFriendCircleComment.edtAfcComment.setText("")
            }
            hideCommentLayout()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * ****************************** 未读消息数目监听 *************************************
     */
    override fun onUnreadNumChanged(item: ReminderItem?) {
        // 4：朋友圈未读提醒
        if (item != null && item.getId() == 4) {
            // Only reminder id 4 is used here; updates for other reminder ids are ignored.
            initNotice(item.getUnread())
        }
    }

    /**
     * ****************************** 注册未读消息数监听 *************************************
     */
    private fun registerMsgUnreadInfoObserver(register: Boolean) {
        // Called with true from initPresenter and with false from onDestroy.
        if (register) {
            ReminderManager.getInstance().registerUnreadNumChangedCallback(this);
        } else {
            ReminderManager.getInstance().unregisterUnreadNumChangedCallback(this);
        }
    }

    /**
     * A reply is sent as a comment on the reply's moment, addressed to that reply's user_id. On
     * success the new reply is added to the row's nested comment adapter; a null item sends
     * nothing.
     */
    private fun replyComment(content: String, item: MomentsBean.RepliesBean?, mAdapter: FriendCircleCommentAdapter?) {
        if (item == null) return
        FriendsCircleApi.sendComment(content, item.moment_id.toString(), item.user_id.toString(), object : NimAccountApi.ResultCallback<sendCommentEntity> {
            override fun onSuccess(t: sendCommentEntity?) {
                //发表评论成功
                //添加评论到adapter中
                if (t != null && t.resultData != null) {
                    if (mAdapter != null) {
                        mAdapter.data.add(t.resultData.reply)
                        // The new reply is appended, so the inserted position is the last index,
                        // unless the feed row's six shown replies hide it.
                        if (mAdapter.data.size <= mAdapter.itemCount) mAdapter.notifyItemInserted(mAdapter.data.size - 1)
                    }
                }
            }

            override fun onFailed(code: String?, errorMsg: String?) {
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtils.show(errorMsg)
                } else {
                    // A code that is not a number shows no toast at all.
                    code?.toIntOrNull()?.let { ToastUtils.show(ErrorMessages.getInstance(this@FriendCircleActivity).getErrorMessage(it)) }
                }
            }

        })
    }

    /**
     * A top-level comment is sent with an empty target user. On success the reply is added to the
     * moment's replies, and the nested list is refreshed and made visible.
     */
    private fun sendComment(content: String, item: MomentsBean?, mRecyclerView: RecyclerView?) {
        if (item == null) return
        FriendsCircleApi.sendComment(content, item.id.toString(), "", object : NimAccountApi.ResultCallback<sendCommentEntity> {
            override fun onSuccess(t: sendCommentEntity?) {
                //发表评论成功
                //添加评论到adapter中
                if (t != null && t.resultData != null) {
                    //如果没有，则创建一个
                    val repliesBeans: java.util.ArrayList<MomentsBean.RepliesBean>
                    // When the moment has no replies yet, a new list is created and, if the nested
                    // adapter is a FriendCircleCommentAdapter, set as its data before the reply is
                    // added.
                    if (item.replies != null) {
                        repliesBeans = item.replies as java.util.ArrayList<MomentsBean.RepliesBean>
                    } else {
                        repliesBeans = java.util.ArrayList<MomentsBean.RepliesBean>()
                        if (mRecyclerView!!.adapter is FriendCircleCommentAdapter) {
                            (mRecyclerView!!.adapter as FriendCircleCommentAdapter).setNewData(repliesBeans as MutableList<MomentsBean.RepliesBean?>)
                        }
                    }
                    repliesBeans.add(t.resultData.reply)
                    // Writing the list back stores the reply on the moment object itself, so it is
                    // still there when the row is bound again.
                    item.replies = repliesBeans
                    if (mRecyclerView != null) {
                        if (mRecyclerView!!.adapter != null) {
                            mRecyclerView!!.adapter!!.notifyDataSetChanged()
                            mRecyclerView!!.setVisibility(View.VISIBLE)
                        }
                    }
                }
            }

            override fun onFailed(code: String?, errorMsg: String?) {
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtils.show(errorMsg)
                } else {
                    // A code that is not a number shows no toast at all.
                    code?.toIntOrNull()?.let { ToastUtils.show(ErrorMessages.getInstance(this@FriendCircleActivity).getErrorMessage(it)) }
                }
            }
        })
    }

    private fun showCommentLayout() {
        //展示评论
        if (binding.layoutFriendCircleComment.mConstraintLayoutAfcComment.getVisibility() == View.VISIBLE) {
            return
        }
        binding.layoutFriendCircleComment.mConstraintLayoutAfcComment.setVisibility(View.VISIBLE)
        binding.layoutFriendCircleComment.edtAfcComment.requestFocus()
        // The keyboard is opened before the picker is closed, and ADJUST_RESIZE is restored at the
        // same time the picker is hidden.
        InputMethodUtils.showKeyboard(binding.layoutFriendCircleComment.edtAfcComment, this)
        //防止表情布局的键盘覆盖
        //隐藏表情栏
        if (binding.layoutFriendCircleComment.mEmoticonPickerViewAfc.getVisibility() == View.VISIBLE) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            binding.layoutFriendCircleComment.mEmoticonPickerViewAfc.setVisibility(View.GONE)
        }
    }

}
