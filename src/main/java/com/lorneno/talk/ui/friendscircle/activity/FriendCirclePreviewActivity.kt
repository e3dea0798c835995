/*
 * Shows one user's moments feed, chosen by the account extras in the launching intent, with a
 * follow toggle in the toolbar when the user is someone else. initPresenter copies the extras and
 * starts the first load; initView builds the list, its header and the refresh hooks.
 * userFriendCircle fills the shared mData list, which the adapter also holds, and sets
 * bFollowEnable and the btn_right title from the same response. On the user's own feed, position 0
 * is a placeholder entry that opens a posting menu. Results from the picker, post and details
 * screens return through onActivityResult, which either forwards picked images to posting or
 * reloads the feed.
 */
package com.lorneno.talk.ui.friendscircle.activity

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorneno.common.base.BaseModel
import com.lorneno.common.base.BasePresenterKT
import com.lorneno.common.commonutils.ImageLoader
import com.lorneno.common.commonutils.ToastUtils
import com.lorneno.talk.R
import com.lorneno.talk.app.AppApplication
import com.lorneno.talk.base.BaseActivity
import com.lorneno.talk.databinding.ActivityFriendCirclePreviewBinding
import com.lorneno.talk.ui.friendscircle.adapter.FriendCirclePreviewAdapter
import com.lorneno.talk.ui.friendscircle.entity.FriendsCircleListEntity
import com.lorneno.talk.ui.friendscircle.entity.MomentsBean
import com.lorneno.talk.ui.friendscircle.utils.CircleDateUtils
import com.lorneno.talk.ui.friendscircle.utils.FriendsCircleApi
import com.lorneno.talk.ui.nim.NimAccountApi
import com.lorneno.talk.utils.DialogUtils
import com.lorneno.talk.widget.DownZoomRecyclerView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.style.PictureSelectorUIStyle
import com.netease.nim.uikit.UserCache
import com.netease.nim.uikit.common.ui.dialog.DialogMaker
import com.netease.nim.uikit.glide.GlideEngine
import com.netease.nim.uikit.model.ToolBarOptions

/**
 * 好友预览朋友圈
 */
class FriendCirclePreviewActivity: BaseActivity<BasePresenterKT, BaseModel>() {

    /**
     * Bound from rootView in initView; the load callbacks use it too, so a response must not
     * arrive before initView has run.
     */
    private lateinit var binding: ActivityFriendCirclePreviewBinding

    /**
     * The viewed user's account; each comparison with UserCache.getAccount() picks own-feed
     * behaviour (placeholder entry, post menu, own title) or other-user behaviour (follow toggle).
     */
    var mAccid: String? = ""
    var mNickName: String? = ""
    var mAlias: String? = ""
    var mAvatar: String? = ""

    /**
     * Assigned in onPrepareOptionsMenu, so it stays null until the menu is prepared; the load
     * callback checks for null before setting its title.
     */
    var btn_right: MenuItem? = null
    /**
     * True while the current account follows mAccid; set from the load response and from the
     * follow and unfollow callbacks, and read by onOptionsItemSelected to choose which call to
     * make.
     */
    var bFollowEnable: Boolean = false

    lateinit var mFriendCirclePreviewAdapter: FriendCirclePreviewAdapter
    /**
     * The same instance is handed to the adapter in initView, so reloads clear and refill it in
     * place and then notify the adapter instead of replacing it.
     */
    lateinit var mData: ArrayList<MomentsBean>

    /**
     * On success the item switches to the unfollow label and the flag becomes true; on failure
     * nothing changes. The btn_right!! is reached only from a menu click, after
     * onPrepareOptionsMenu has set it.
     */
    private fun follow() {
        FriendsCircleApi.addFriend(mAccid, object : NimAccountApi.ResultCallback<Boolean> {
                override fun onSuccess(b: Boolean?) {
                    //取消关注
                    btn_right!!.title = "取消关注"
                    bFollowEnable = true
                }

                override fun onFailed(code: String?, error: String?) {

                }
            })
    }

    /**
     * Mirror of follow: on success it restores the follow label and clears the flag; a failure
     * leaves both as they were.
     */
    private fun unFollow() {
        FriendsCircleApi.removeFriend(mAccid, object : NimAccountApi.ResultCallback<Boolean> {
                override fun onSuccess(b: Boolean?) {
                    //关注
                    btn_right!!.title = "关注"
                    bFollowEnable = false
                }

                override fun onFailed(code: String?, error: String?) {
                }
            })
    }

    /**
     * Loads the feed for mAccid and runs from the first load, both refresh gestures and returns
     * from the post or details screens; each success rebuilds mData and recomputes the follow
     * state.
     */
    private fun userFriendCircle() {
        FriendsCircleApi.getFriendsCircleOf(mAccid, object :
            NimAccountApi.ResultCallback<FriendsCircleListEntity> {
            override fun onSuccess(data: FriendsCircleListEntity?) {
                // The spinner is stopped first, so it ends even when the response takes the
                // restricted branch and returns early.
                if (binding.mSwipeRefreshLayoutAfcp != null) {
                    binding.mSwipeRefreshLayoutAfcp.isRefreshing = false
                }

                if (data!!.resultData != null) {
                    // A user status other than "1" means the feed is restricted: a notice header
                    // is shown and the return skips the list rebuild, the follow flag and the menu
                    // title, so mData keeps whatever it held before.
                    if (data.resultData != null && data.resultData.user != null && !TextUtils.equals("1", data.resultData.user.status.toString())) {
                        binding.mRecyclerViewAfcp.setbEnable(false)
                        if (mFriendCirclePreviewAdapter != null) {
                            var view: View? = null
                            view = LayoutInflater.from(this@FriendCirclePreviewActivity).inflate(R.layout.empty_firend_circle_disable, null)
                            if (view != null) {
                                val txt_efcd_hint: TextView = view.findViewById<TextView>(R.id.txt_efcd_hint)!!
                                txt_efcd_hint.text = if (TextUtils.equals(
                                        data.resultData.user.accid,
                                        UserCache.getAccount()
                                    )
                                ) "您的聆友圈功能已被禁用，无法使用！" else "该用户的聆友圈功能已受限制，无法查看！"
                                // 已有提示头部时替换第二个头部，否则追加
                                val headerCount = if (mFriendCirclePreviewAdapter.headerLayout != null) mFriendCirclePreviewAdapter.headerLayout.childCount else mFriendCirclePreviewAdapter.headerLayoutCount
                                // Headers are counted so the notice occupies the second header
                                // slot. After initView there is one header (count 1), so the first
                                // notice is added as header 2. On later loads the count is 2 and
                                // setHeaderView replaces index 1 instead of stacking another
                                // notice.
                                if (headerCount < 2) mFriendCirclePreviewAdapter.addHeaderView(view) else mFriendCirclePreviewAdapter.setHeaderView(view, 1)
                            }
                        }
                        return
                    }
                    if (mData == null) {
                        mData = ArrayList()
                        if (mFriendCirclePreviewAdapter != null) {
                            mFriendCirclePreviewAdapter.setNewData(mData)
                        }
                    } else {
                        // Clearing rather than reassigning keeps the list the adapter already
                        // holds.
                        mData.clear()
                    }
                    mData.addAll(data.resultData.moments)
                    for (m in mData) {
                        // Each moment is parsed in its own try, so a bad create_time leaves only
                        // that moment's year and display time unset while the rest are still
                        // filled.
                        try {
                            m.setmYear(
                                CircleDateUtils.getYearOfDate(
                                    m.create_time
                                )
                            )
                            m.setmShowTime(
                                CircleDateUtils.formatDateStringParts(
                                    m.create_time
                                )
                            )
                        } catch (e: Exception) {
                        }
                    }
                    // On the user's own feed, an entry with the current year and a "today" label
                    // is inserted at index 0. The item click handler treats position 0 as the
                    // posting entry. For example, 3 loaded moments give a list of 4.
                    if (TextUtils.equals(mAccid, UserCache.getAccount())) {
                        mData.add(
                            0, MomentsBean().setmYear(CircleDateUtils.getCurrentYear())
                                .setmShowTime(arrayOf("今天"))
                        )
                    }
                    if (mFriendCirclePreviewAdapter != null) {
                        mFriendCirclePreviewAdapter.notifyDataSetChanged()
                    }
                    // Because the own feed always holds the placeholder, this empty notice can
                    // only appear for another user's feed. It reuses the second header slot in the
                    // same way as the restricted notice.
                    if ((mData == null || mData.isEmpty()) && mFriendCirclePreviewAdapter != null) {
                        val view = LayoutInflater.from(this@FriendCirclePreviewActivity).inflate(R.layout.empty_firend_circle_disable, null)
                        if (view != null) {
                            val txt_efcd_hint: TextView = view.findViewById<TextView>(R.id.txt_efcd_hint)!!
                            txt_efcd_hint.text = "聆友圈暂无数据"
                            val headerCount = if (mFriendCirclePreviewAdapter.headerLayout != null) mFriendCirclePreviewAdapter.headerLayout.childCount else mFriendCirclePreviewAdapter.headerLayoutCount
                            if (headerCount < 2) mFriendCirclePreviewAdapter.addHeaderView(view) else mFriendCirclePreviewAdapter.setHeaderView(view, 1)
                        }
                    }
                }
                // Following is true only when the response's followed field equals "1"; a missing
                // resultData or followed value gives false.
                bFollowEnable = data.resultData != null
                        && data.resultData.followed != null
                        && TextUtils.equals("1", data.resultData.followed)
                if (btn_right != null) {
                    // The title is blank when mAccid is empty or is the current account; otherwise
                    // it reflects bFollowEnable. This matches the guard in onOptionsItemSelected,
                    // so a blank item never triggers a call.
                    btn_right!!.title = if (!TextUtils.isEmpty(mAccid) && !TextUtils.equals(mAccid, UserCache.getAccount())) if (bFollowEnable) "取消关注" else "关注" else ""
                }
            }

            // On failure only the spinner stops; the list, the headers and the follow state keep
            // their previous values.
            override fun onFailed(code: String?, errorMsg: String?) {
                if (binding.mSwipeRefreshLayoutAfcp != null) {
                    binding.mSwipeRefreshLayoutAfcp.isRefreshing = false
                }
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_friend_circle_preview
    }

    override fun initPresenter() {
        // getStringExtra yields null for a missing extra, replacing the "" default; the TextUtils
        // checks used later treat null the same as empty.
        mAccid = if (intent != null) intent.getStringExtra("mAccid") else ""
        mNickName = if (intent != null) intent.getStringExtra("mNickName") else ""
        mAlias = if (intent != null) intent.getStringExtra("mAlias") else ""
        mAvatar = if (intent != null) intent.getStringExtra("mAvatar") else ""
        // Without an account id nothing is requested, so the list stays empty and the menu title
        // is never set from a response.
        if (!TextUtils.isEmpty(mAccid)) {
            userFriendCircle()
        }
    }

    override fun initView() {
        binding = ActivityFriendCirclePreviewBinding.bind(rootView)
        setToolBar(binding.layoutToolbar.mToolbar, ToolBarOptions())
        // This reads mAccid, mNickName and mAlias, so it is correct only once initPresenter has
        // copied the extras. For another user it shows the nickname with the alias in parentheses
        // when there is one, e.g. nickname "A" and alias "B" give "A(B)".
        binding.layoutToolbar.txtTitle.text = if (!TextUtils.equals(mAccid, UserCache.getAccount())) "$mNickName${if (!TextUtils.isEmpty(mAlias)) "($mAlias)" else ""}" else "我的聆友圈"

        //初始化
        mData = arrayListOf()
        // The adapter wraps mData directly, which is why userFriendCircle mutates that list
        // instead of assigning a new one.
        mFriendCirclePreviewAdapter =
            FriendCirclePreviewAdapter(R.layout.item_friend_circle_preview, mData)

        // This is the first header, holding the background image and the avatar. Notices from
        // userFriendCircle therefore go in the second header slot.
        val view = LayoutInflater.from(this).inflate(R.layout.head_friend_circle, null)
        mFriendCirclePreviewAdapter.addHeaderView(view)
        binding.mRecyclerViewAfcp.layoutManager = LinearLayoutManager(this)
        binding.mRecyclerViewAfcp.adapter = mFriendCirclePreviewAdapter
        binding.mRecyclerViewAfcp.setHasFixedSize(true)
        binding.mRecyclerViewAfcp.isNestedScrollingEnabled = false
        binding.mRecyclerViewAfcp.setbEnable(false)
        val img_hfc_bg: ImageView? = view?.findViewById(R.id.img_hfc_bg)
        // The header's background image is passed to the zooming RecyclerView, and its refresh
        // callback triggers a reload.
        binding.mRecyclerViewAfcp.setmImageView(img_hfc_bg).setmRenovateListener(object : DownZoomRecyclerView.RenovateListener {
            override fun onRenovate() {
                // A progress dialog is shown before the reload starts, and this path reuses the
                // same load method as the swipe refresh.
                DialogMaker.showProgressDialog(
                    this@FriendCirclePreviewActivity,
                    R.string.loading_waiting,
                    true
                )
                userFriendCircle()
            }
        })

        // Pull-to-refresh runs the same full reload, and the load callbacks stop its spinner.
        if (binding.mSwipeRefreshLayoutAfcp != null) {
            binding.mSwipeRefreshLayoutAfcp.setOnRefreshListener { _ ->
                userFriendCircle()
            }
        }

        // The position is bounded by mData's size before indexing, so clicks outside the list
        // range do nothing.
        mFriendCirclePreviewAdapter.setOnItemClickListener { adapter, view, position ->
            if (position >= 0 && mData != null && mData.size > position) {
                // Position 0 on the own feed is the placeholder from userFriendCircle, so it opens
                // the post menu instead of details. Option index 3 (cancel) has no branch.
                if (position == 0 && TextUtils.equals(mAccid, UserCache.getAccount())) {
                    DialogUtils.showItemsDialog(
                        this@FriendCirclePreviewActivity,
                        "",
                        arrayOf("拍照", "从手机相册选择", "发表文字", "取消"),
                        DialogInterface.OnClickListener { dialog, which ->
                            if (which == 0) {
                                // From API 23 the camera needs a runtime grant. Below that, the
                                // install-time grant lets the camera open directly. The captured
                                // photo comes back under the skip-post request code.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    mRxPermissions.request("android.permission.CAMERA").subscribe { granted ->
                                        if (granted) {
                                            PictureSelector.create(mContext as Activity)
                                                .openCamera(PictureMimeType.ofImage())
                                                .isUseCustomCamera(true)
                                                .imageEngine(GlideEngine.createGlideEngine())
                                                .setCaptureLoadingColor(
                                                    ContextCompat.getColor(
                                                        mContext,
                                                        R.color._556eb0
                                                    )
                                                )
                                                .forResult(FriendCircleActivity.getSkipPostRequestCode())
                                        } else ToastUtils.showToast("应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。")
                                    }
                                } else {
                                    PictureSelector.create(mContext as Activity).openCamera(PictureMimeType.ofImage())
                                        .isUseCustomCamera(true)
                                        .imageEngine(GlideEngine.createGlideEngine())
                                        .setCaptureLoadingColor(
                                            ContextCompat.getColor(
                                                mContext,
                                                R.color._556eb0
                                            )
                                        )
                                        .forResult(FriendCircleActivity.getSkipPostRequestCode())
                                }
                            } else if (which == 1) {
                                // The gallery request is chosen by API level: below 23 the gallery
                                // opens directly, from 33 it asks for READ_MEDIA_IMAGES, and in
                                // between it asks for WRITE_EXTERNAL_STORAGE. All three open with
                                // the same settings: up to 9 images, 4 per row, and no camera
                                // tile.
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                                    PictureSelector.create(mContext as Activity)
                                        .openGallery(PictureMimeType.ofImage())
                                        .imageSpanCount(4)
                                        .maxSelectNum(9)
                                        .setPictureUIStyle(PictureSelectorUIStyle.ofDefaultStyle())
                                        .isUseCustomCamera(true)
                                        .setRequestedOrientation(-1)
                                        .isOriginalImageControl(true)
                                        .isDisplayOriginalSize(true)
                                        .isEditorImage(true)
                                        .isCamera(false)
                                        .imageEngine(GlideEngine.createGlideEngine())
                                        .forResult(FriendCircleActivity.getSkipPostRequestCode())
                                } else {
                                    // API 33 is the level where reading images is governed by
                                    // READ_MEDIA_IMAGES.
                                    if (Build.VERSION.SDK_INT >= 33) {
                                        mRxPermissions.request("android.permission.READ_MEDIA_IMAGES").subscribe { granted ->
                                            if (granted) {
                                                PictureSelector.create(mContext as Activity)
                                                    .openGallery(PictureMimeType.ofImage())
                                                    .imageSpanCount(4)
                                                    .maxSelectNum(9)
                                                    .setPictureUIStyle(PictureSelectorUIStyle.ofDefaultStyle())
                                                    .isUseCustomCamera(true)
                                                    .setRequestedOrientation(-1)
                                                    .isOriginalImageControl(true)
                                                    .isDisplayOriginalSize(true)
                                                    .isEditorImage(true)
                                                    .isCamera(false)
                                                    .imageEngine(GlideEngine.createGlideEngine())
                                                    .forResult(FriendCircleActivity.getSkipPostRequestCode())
                                            } else {
                                                ToastUtils.showToast("应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。")
                                            }
                                        }
                                    } else {
                                        // This branch covers API 23 through 32, where gallery
                                        // access goes through the storage permission.
                                        mRxPermissions.request("android.permission.WRITE_EXTERNAL_STORAGE").subscribe { granted ->
                                            if (granted) {
                                                PictureSelector.create(mContext as Activity)
                                                    .openGallery(PictureMimeType.ofImage())
                                                    .imageSpanCount(4)
                                                    .maxSelectNum(9)
                                                    .setPictureUIStyle(PictureSelectorUIStyle.ofDefaultStyle())
                                                    .isUseCustomCamera(true)
                                                    .setRequestedOrientation(-1)
                                                    .isOriginalImageControl(true)
                                                    .isDisplayOriginalSize(true)
                                                    .isEditorImage(true)
                                                    .isCamera(false)
                                                    .imageEngine(GlideEngine.createGlideEngine())
                                                    .forResult(FriendCircleActivity.getSkipPostRequestCode())
                                            } else {
                                                ToastUtils.showToast("应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。")
                                            }
                                        }
                                    }
                                }
                            } else if (which == 2) {
                                // A text-only post goes straight to the posting screen under the
                                // post request code, whose result triggers a reload.
                                val bundle = Bundle()
                                bundle.putBoolean("bTextOnly", true)
                                bundle.putBoolean("doPost", true)
                                startActivityForResult(PostDynamicActivity::class.java, bundle, FriendCircleActivity.getPostRequestCode())
                            }
                        })
                } else {
                    // Other positions open the details screen with the moment id as a string and
                    // the tapped position; its result triggers a reload.
                    val bundle = Bundle()
                    bundle.putString("mMomentID", mData[position].id.toString())
                    bundle.putInt("mPostion", position)
                    startActivityForResult(FriendCircleDetailsActivity::class.java, bundle, FriendCircleActivity.getDetailsRequestCode())
                }
            }
        }

        // The avatar comes from the mAvatar extra rather than from the feed response, so it is set
        // once here and not on reload.
        if (view != null) {
            ImageLoader.loadCircleAvatarFromUrl(
                AppApplication.getInstance(),
                view.findViewById(R.id.img_hfc_avatar),
                mAvatar
            )
            // The header's notices view is always hidden on this screen.
            view.findViewById<View>(R.id.txt_hfc_notices)!!.visibility = View.GONE
        }
    }

    /**
     * Only RESULT_OK is acted on, so a cancelled picker, post or details screen changes nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == FriendCircleActivity.getSkipPostRequestCode()) {
                // The images chosen or captured in the picker are forwarded to the posting screen
                // with flags to load cached images and to post. That screen's result then comes
                // back under the post request code.
                val selectList = PictureSelector.obtainMultipleResult(data)
                val bundle = Bundle()
                bundle.putBoolean("mLoadCacheImages", true)
                bundle.putBoolean("doPost", true)
                bundle.putParcelableArrayList("mediaList", selectList as ArrayList<LocalMedia>)
                startActivityForResult(PostDynamicActivity::class.java, bundle, FriendCircleActivity.getPostRequestCode())
            } else if (requestCode == FriendCircleActivity.getPostRequestCode() || requestCode == FriendCircleActivity.getDetailsRequestCode()) {
                // Returning from posting or from details reloads the whole feed, so new or changed
                // moments appear.
                userFriendCircle()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater: MenuInflater = menuInflater
        inflater.inflate(R.menu.single_item_menu, menu)
        // Returning true shows the single-item menu; its title is filled later by the load
        // callback or the follow calls.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.btn_right) {
            // The choice follows the current bFollowEnable. The label changes only after the
            // server call succeeds, so it never runs ahead of the server state.
            if (!TextUtils.isEmpty(mAccid) && !TextUtils.equals(mAccid, UserCache.getAccount())) {
                if (bFollowEnable) unFollow() else follow()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // The item is stored for the load and follow callbacks to retitle. Android calls this
        // before the menu is shown, so btn_right is set before any click reaches
        // onOptionsItemSelected.
        btn_right = menu.findItem(R.id.btn_right)
        return super.onPrepareOptionsMenu(menu)
    }
}
