/*
 * Shows the user's saved favorites (type 1 text, 2 image, 3 file, 4 video) as a paged list, and
 * lets the user open, forward or delete them. When the screen is opened from a chat, tapping an
 * item instead offers to send it into that chat. Pages from PersonalPresenter are appended to
 * mData, which the adapter shares by reference together with mSelectedData; mulitSelected switches
 * the toolbar, the bottom share/delete bar and the adapter between normal and multi-select mode.
 * For a non-text item the code first looks for the stored chat message and its local file. Failing
 * that, it scans the type's download directory for a file with the same name and size, and it
 * downloads only when no match is found. Sends are counted in sucessCount, and the screen finishes
 * once the count equals the batch size.
 */
package com.lorneno.talk.ui.personal.activity

import android.app.AlertDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.FileUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.JsonObject
import com.selbelia.mpImSdk.Bean.VideoParam
import com.selbelia.mpImSdk.DataBase.Entities.GroupBean
import com.selbelia.mpImSdk.DataBase.Entities.QueryMessageBean
import com.selbelia.mpImSdk.Remote.ChatManager
import com.selbelia.mpImSdk.Remote.ImResultCallback
import com.selbelia.mpImSdk.Remote.ImSendMessageHelper
import com.selbelia.mpImSdk.Utils.BitmapUtils
import com.selbelia.mpImSdk.Utils.WeChatImageUtils
import com.lorneno.common.base.BaseModel
import com.lorneno.common.base.BasePresenterKT
import com.lorneno.common.commonutils.ToastUtils
import com.lorneno.talk.R
import com.lorneno.talk.app.AppApplication
import com.lorneno.talk.base.BaseActivity
import com.lorneno.talk.databinding.ActivityFavoritesBinding
import com.lorneno.talk.databinding.LayoutGenericToolbarBinding
import com.lorneno.talk.ui.cxim.activity.ChooseSessionNewActivity
import com.lorneno.talk.ui.cxim.activity.FileDownloadNewActivity
import com.lorneno.talk.ui.cxim.adapter.SelectMemberNewAdapter
import com.lorneno.talk.ui.nim.NimAccountApi
import com.lorneno.talk.ui.personal.adapter.FavoritesAdapter
import com.lorneno.talk.ui.personal.model.FavoritesListEntity
import com.lorneno.talk.ui.personal.presenter.PersonalPresenter
import com.lorneno.talk.utils.FileDownloader
import com.lorneno.talk.utils.PopupBuilder
import com.lorneno.talk.utils.StringUtils
import com.netease.nim.uikit.common.ui.dialog.DialogMaker
import com.netease.nim.uikit.common.ui.imageview.HeadImageView
import com.netease.nim.uikit.common.util.sys.ScreenUtil
import com.netease.nim.uikit.model.ToolBarOptions
import com.netease.nim.uikit.session.activity.WatchMessagePictureDetailActivity
import com.netease.nim.uikit.session.activity.WatchVideoDetailActivity
import app.config.AppConfig
import app.event.PositionHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import java.io.File
import java.lang.reflect.Field
import kotlin.jvm.internal.Ref
import java.util.ArrayList

/**
 * Both generic arguments are the base presenter and model types, so list loading and deletion do
 * not go through an injected presenter; they call PersonalPresenter directly and get their results
 * back through callbacks.
 */
class FavoritesNewActivity : BaseActivity<BasePresenterKT, BaseModel>() {

    /**
     * Both bindings are assigned in initView; any earlier access, including from mulitSelected,
     * throws because they are lateinit.
     */
    private lateinit var binding: ActivityFavoritesBinding
    private lateinit var toolbarBinding: LayoutGenericToolbarBinding

    /**
     * Counts the messages of the current send batch that sendMessage has finished with; it goes
     * back to 0 when it reaches the batch size and the screen finishes.
     */
    var sucessCount: Int = 0
    /**
     * Created in initView and force-unwrapped afterwards, so the listeners and callbacks below
     * expect initView to have run.
     */
    var mFavoritesAdapter: FavoritesAdapter? = null
    /**
     * Backing list of all loaded pages, passed to the adapter by reference, so additions and
     * removals here are what the adapter draws once it is notified.
     */
    var mData = ArrayList<FavoritesListEntity.ResultDataBean.CollectsBean?>()
    /**
     * Selected subset in multi-select mode, also handed to the adapter; it is cleared after a
     * successful delete, after a forward that collected every message, and by the toolbar cancel
     * button.
     */
    var mSelectedData = ArrayList<FavoritesListEntity.ResultDataBean.CollectsBean?>()
    /**
     * Changed only through mulitSelected, which keeps the toolbar, the bottom bar and the adapter
     * flag in step with it.
     */
    var bMulitSelected = false
    /**
     * Captured in onPrepareOptionsMenu, so it stays null until the options menu has been prepared;
     * every use checks for null.
     */
    var btn_right: MenuItem? = null
    /**
     * Target conversation for sending, read from the intent; when it is empty the send dialog
     * leaves its header as inflated.
     */
    var account: String = ""
    /**
     * A value of 0 makes the send dialog treat account as a single contact, and any other value
     * makes it treat account as a group; -1 is the default when the extra is absent.
     */
    var sessionTypeValue = -1
    /**
     * Read from the intent extra keyed "formChat"; when true, taps send the item to the chat, long
     * presses are ignored and the menu button closes the screen.
     */
    var fromChat = false
    /**
     * Holds the send dialog so that onDestroy can dismiss it if it is still showing.
     */
    var dialog: Dialog? = null

    /**
     * 1-based page number for getFavoritesList; the load-more listener increments it before each
     * request.
     */
    var page = 1
    /**
     * Most recent page response; initFootView reads the storage quota from it.
     */
    var mFavoritesListEntity: FavoritesListEntity? = null

    override fun getLayoutId(): Int = R.layout.activity_favorites

    /**
     * Each extra is read only when present, so missing extras keep the field defaults (false,
     * empty account, -1).
     */
    override fun initPresenter() {
        if (intent != null) {
            if (intent.hasExtra("formChat")) {
                fromChat = intent.getBooleanExtra("formChat", false)
            }

            if (intent.hasExtra("account")) {
                account = intent.getStringExtra("account").toString()
            }

            if (intent.hasExtra("sessionTypeValue")) {
                sessionTypeValue = intent.getIntExtra("sessionTypeValue", -1)
            }

            "initPresenter: $fromChat    $account    $sessionTypeValue"
        }
        // This registration is paired with the isRegistered check and unregister call in
        // onDestroy; it is what delivers PositionHolder events to onShareSucessEvent.
        EventBus.getDefault().register(this@FavoritesNewActivity)
    }

    /**
     * If the root view supplied by the base activity lacks layoutToolbar, activity_favorites is
     * inflated and set as the content. In both cases the bindings below are made against a
     * hierarchy that came from that layout.
     */
    override fun initView() {
        val rootLayout = this@FavoritesNewActivity.rootView.findViewById<View?>(R.id.layoutToolbar)
        val root = if (rootLayout != null) {
            this@FavoritesNewActivity.rootView
        } else {
            val rootView = layoutInflater.inflate(R.layout.activity_favorites, null, false)
            this@FavoritesNewActivity.setContentView(rootView)
            rootView
        }

        // The toolbar binding is made on the included layoutToolbar view, so mToolbar and txtTitle
        // come from that include.
        binding = ActivityFavoritesBinding.bind(root)
        toolbarBinding = LayoutGenericToolbarBinding.bind(binding.layoutToolbar)

        setToolBar(toolbarBinding.mToolbar, ToolBarOptions())

        toolbarBinding.txtTitle.setText(R.string.favorites_title)
        // The adapter receives the same list instances as the activity, not copies, which is why
        // the click handlers can change mSelectedData and the adapter sees it.
        mFavoritesAdapter = FavoritesAdapter(R.layout.item_favorites, mData, mSelectedData)
        binding.mRecyclerViewAf.layoutManager = LinearLayoutManager(this@FavoritesNewActivity)
        binding.mRecyclerViewAf.adapter = mFavoritesAdapter

        // The first page is requested before the listeners are attached; its result arrives later
        // through the callback, so the listeners are in place by the time rows appear.
        getFavoritesList()

        // The size check drops taps whose position no longer fits mData. Handling then depends on
        // the mode: from a chat, the tap opens the send dialog; in multi-select it toggles the
        // row; otherwise it opens the favorite for viewing.
        mFavoritesAdapter!!.setOnItemClickListener { adapter, view, position ->
            if (mData.isNotEmpty() && mData.size > position) {
                // fromChat is checked before bMulitSelected, so in chat mode a tap always opens
                // the send dialog.
                if (fromChat) {
                    showSendFavoritesMessageDialog(position, mData[position])
                } else {
                    if (bMulitSelected) {
                        // The row's checkbox is flipped directly in the tapped view, and
                        // mSelectedData is changed to match its new state, so the list and the
                        // checkbox stay in agreement.
                        val ckb_if_select = view.findViewById<CheckBox>(R.id.ckb_if_select)!!
                        ckb_if_select.isChecked = !ckb_if_select.isChecked
                        if (ckb_if_select.isChecked) {
                            mSelectedData.add(mData[position])
                        } else {
                            mSelectedData.remove(mData[position])
                        }
                        // The bottom share and delete icons switch to their dark variants as soon
                        // as one item is selected, and back to the light ones when the selection
                        // becomes empty.
                        if (mSelectedData.isNotEmpty() && mSelectedData.size > 0) {
                            binding.imbAfShare.setImageResource(R.mipmap.icon_favorites_list_share_dark)
                            binding.imbAfDelete.setImageResource(R.mipmap.icon_favorites_list_delete_dark)
                        } else {
                            binding.imbAfShare.setImageResource(R.mipmap.icon_favorites_list_share)
                            binding.imbAfDelete.setImageResource(R.mipmap.icon_favorites_list_delete)
                        }
                    } else {
                        //查看详情
                        val favoritesBean = mData[position] ?: return@setOnItemClickListener
                        val type = favoritesBean.type
                        // Text favorites need no file; a QueryMessageBean with content_type 1 is
                        // built from the stored content and passed to the preview screen with the
                        // favorite and its position.
                        if (type == 1) {
                            val message = QueryMessageBean()
                            message.content_type = 1
                            message.content = favoritesBean.content
                            TextPreviewActivity.launch(this@FavoritesNewActivity, message, favoritesBean.content, favoritesBean, position)
                        }else {
                            //查看详情
                            if (StringUtils.isEmpty(favoritesBean.msgid)) {
                                // Without a msgid there is no chat message to look up, so the
                                // message is rebuilt from the favorite's own file fields, or the
                                // file is downloaded.
                                buildMessageDownload(favoritesBean, null, type, position)
                            } else {
                                val queryMessageBeans = ArrayList<QueryMessageBean>()
                                // msgid is parsed as a Long and looked up in the local chat store
                                // together with the session id and session type; a miss leaves
                                // queryMessageBeans empty.
                                val messageBean = ChatManager.Instance().getMessage(favoritesBean.sessionid, favoritesBean.msgid.toLong(), favoritesBean.sessiontype)
                                if (messageBean != null) {
                                    queryMessageBeans.add(messageBean)
                                }
                                // The extension is lowercased and tested with contains, so for
                                // example "TIFF" becomes "tiff", which matches "tif", and "mp4"
                                // matches the video branch.
                                val lowerCase = FileUtils.getFileExtension(favoritesBean.filename).lowercase()
                                if (queryMessageBeans.isNotEmpty()) {
                                    val content = queryMessageBeans[0].content
                                    "initView: $content"
                                    // The stored message content is parsed as a JSON object;
                                    // remotePath and localPath come back as empty strings when the
                                    // keys are missing, because optString is used.
                                    val jsonObject = JSONObject(content)
                                    val remotePath = jsonObject.optString("remotePath")
                                    val localFile = jsonObject.optString("localPath")

                                    // When the local file still exists it is opened at once, and
                                    // no download starts.
                                    if (FileUtils.isFileExists(localFile)) {
                                        // Image tests come first, so a type 4 favorite whose
                                        // filename ends in ".png" opens in the picture viewer.
                                        // Anything that is neither image nor video goes to the
                                        // file screen.
                                        if (lowerCase.contains("bmp") ||
                                            lowerCase.contains("gif") ||
                                            lowerCase.contains("jpg") ||
                                            lowerCase.contains("pic") ||
                                            lowerCase.contains("png") ||
                                            lowerCase.contains("tif") ||
                                            favoritesBean.type == 2
                                        ) {
                                            WatchMessagePictureDetailActivity.start(this@FavoritesNewActivity, queryMessageBeans[0], favoritesBean, position, localFile, true)
                                        } else if (favoritesBean.type == 4 || lowerCase.contains("mp4") || lowerCase.contains("3gp")) {
                                            WatchVideoDetailActivity.start(this@FavoritesNewActivity, queryMessageBeans[0], favoritesBean, localFile, true)
                                        } else {
                                            FileDownloadNewActivity.start(this@FavoritesNewActivity, queryMessageBeans[0], favoritesBean, localFile, position)
                                        }
                                    } else {
                                        // The download target is placed in the type's directory.
                                        // Images and videos are named from fileNameFromUrl plus
                                        // the text from the last "." of remotePath (for a path
                                        // ending in "x.jpg" that suffix is ".jpg"). Files take the
                                        // name stored in the message JSON.
                                        var targetFile: File? = null
                                        if (type == 2) {
                                            targetFile = File(AppConfig.IMAGE_DOWNLOAD_DIR, fileNameOnly(FileDownloader.fileNameFromUrl(remotePath) + remotePath.substring(remotePath.lastIndexOf("."))))
                                        } else if (type == 3) {
                                            targetFile = File(AppConfig.FILE_DOWNLOAD_DIR, fileNameOnly(jsonObject.optString("fileName")))
                                        } else if (type == 4) {
                                            targetFile = File(AppConfig.VIDEO_DOWNLOAD_DIR, fileNameOnly(FileDownloader.fileNameFromUrl(remotePath) + remotePath.substring(remotePath.lastIndexOf("."))))
                                        }
                                        // With the stored message list passed along,
                                        // FileOpenCallback gets what it needs once the download
                                        // finishes.
                                        downLoadFile(position, remotePath, targetFile, queryMessageBeans)
                                    }
                                } else {
                                    // The msgid was present but the local chat store had no such
                                    // message, so the code falls back to the same
                                    // rebuild-or-download path as favorites without a msgid.
                                    buildMessageDownload(favoritesBean, null, type, position);
                                }
                            }
                        }


                    }
                }
            }
        }

        // The action popup appears only in normal mode, for a valid position, and when the screen
        // was not opened from a chat. The listener returns true in every case, reporting the long
        // press as handled.
        mFavoritesAdapter!!.setOnItemLongClickListener { adapter, view, position ->
            if (!bMulitSelected && mData.size > position && !fromChat) {
                showActions(view, mData[position], position)
            }
            true
        }

        initListener()
    }

    private fun initListener() {
        // Load-more is turned off when the first page does not fill the RecyclerView, so a short
        // list does not trigger a second request.
        mFavoritesAdapter!!.disableLoadMoreIfNotFullPage(binding.mRecyclerViewAf)
        // page is incremented before the fetch, so each load-more call asks for the next page
        // number.
        mFavoritesAdapter!!.setOnLoadMoreListener({
            page++
            getFavoritesList()
        }, binding.mRecyclerViewAf)
    }

    /**
     * Shows a progress dialog and requests the current page. On success the items are appended to
     * mData, and setNewData receives that same list, so the adapter keeps drawing the shared
     * instance.
     */
    private fun getFavoritesList() {
        DialogMaker.showProgressDialog(this@FavoritesNewActivity, "", true)
        PersonalPresenter.getFavoritesList(page, object : NimAccountApi.ResultCallback<FavoritesListEntity?> {
            override fun onSuccess(t: FavoritesListEntity?) {
                mFavoritesListEntity = t
                // If the response, its result data or its collects list is null, nothing changes:
                // no rows are added and the load-more state is left as it was.
                if ((mFavoritesListEntity != null) && (mFavoritesListEntity!!.getResultData() != null) && (mFavoritesListEntity!!.getResultData().getCollects() != null)) {
                    val collects = mFavoritesListEntity!!.getResultData().getCollects()
                    mData.addAll(collects!!)
                    mFavoritesAdapter!!.setNewData(mData)
                    // 20 is treated as the page size: a page of 7 items ends loading, while a full
                    // page of 20 leaves load-more open for another request.
                    if (collects.size < 20) {
                        mFavoritesAdapter!!.loadMoreEnd()
                    } else {
                        mFavoritesAdapter!!.loadMoreComplete()
                    }
                    // The quota footer is built once, after the first page that has no footer yet;
                    // later pages keep the existing one.
                    if (mFavoritesAdapter!!.getFooterLayoutCount() == 0) {
                        initFootView()
                    }
                }
            }

            // Shows the server message and marks the load-more as failed, so the adapter can offer
            // another attempt.
            override fun onFailed(errorCode: String?, errorMessage: String?) {
                ToastUtils.showToastText(errorMessage)
                mFavoritesAdapter!!.loadMoreFail()
            }
        })
    }

    /**
     * A null or empty list does nothing and shows no dialog.
     */
    private fun delete(mItem: ArrayList<FavoritesListEntity.ResultDataBean.CollectsBean?>?) {
        if ((mItem != null) && mItem.isNotEmpty()) {
            DialogMaker.showProgressDialog(this@FavoritesNewActivity, "", true)
            val ids = StringBuilder()
            // Ids are joined with a trailing comma and null entries are skipped; ids 5 and 9 give
            // "5,9,".
            for (i in mItem.indices) {
                val entity = mItem[i]
                if (entity != null) {
                    ids.append(entity.id.toString()).append(",")
                }
            }
            // The callback gets the exact list that was deleted, so it removes those entries from
            // mData after the server confirms.
            PersonalPresenter.deleteFavorites(ids.toString(), DeleteCallback(mItem, this@FavoritesNewActivity))
        }
    }

    /**
     * A nested class that holds the activity and the deleted items explicitly and touches the
     * screen's lists only in onSuccess.
     */
    private class DeleteCallback internal constructor(
        private val mItem: ArrayList<FavoritesListEntity.ResultDataBean.CollectsBean?>,
        private val activity: FavoritesNewActivity?
    ) : NimAccountApi.ResultCallback<String?> {
        /**
         * Each deleted entry is removed from mData by equality. The selection is then cleared, and
         * mulitSelected(false) leaves selection mode and calls notifyDataSetChanged, which redraws
         * the shorter list.
         */
        override fun onSuccess(t: String?) {
            DialogMaker.dismissProgressDialog()
            if (activity != null) {
                for (i in mItem.indices) {
                    val entity = mItem[i]
                    activity.mData.remove(entity)
                }
                activity.mSelectedData.clear()
                activity.mulitSelected(false)
            }
        }

        /**
         * On failure only the error text is shown; mData and mSelectedData keep their contents, so
         * the user can try again.
         */
        override fun onFailed(errorCode: String?, errorMessage: String?) {
            ToastUtils.showToastText(errorMessage)
            DialogMaker.dismissProgressDialog()
        }
    }

    /**
     * Builds the quota line under the list, and only when the response has quota data and the
     * adapter exists.
     */
    private fun initFootView() {
        if (mFavoritesListEntity != null && mFavoritesListEntity!!.getResultData() != null && mFavoritesListEntity!!.getResultData().getQuota() != null && mFavoritesAdapter != null) {
            // The total is divided by 1024 twice to express it in megabytes; a total of 1073741824
            // gives 1024.
            val totalSize = mFavoritesListEntity!!.getResultData().getQuota().getTotal() / 1024 / 1024
            // The used amount is divided as a float and rounded when formatted: 1572864 bytes
            // gives 1.5, which Math.round turns into 2.
            val favoritesSize = mFavoritesListEntity!!.getResultData().getQuota().getUsed() / 1048576f
            val tv = TextView(this@FavoritesNewActivity)
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.67f)
            tv.setTextColor(AppApplication.getInstance().getResources().getColor(R.color.color_aaaaaa_content_text))
            tv.setGravity(Gravity.CENTER)
            tv.setPadding(0, AppApplication.getInstance().getResources().getDimension(R.dimen.y72).toInt(), 0, AppApplication.getInstance().getResources().getDimension(R.dimen.y132).toInt())
            tv.setText(getString(R.string.favorites_size, totalSize, Math.round(favoritesSize)))
            // Existing footers are removed before this one is added, so the adapter holds a single
            // quota footer.
            mFavoritesAdapter!!.removeAllFooterView()
            mFavoritesAdapter!!.addFooterView(tv)
        }
    }

    /**
     * Turns each favorite into a QueryMessageBean and opens ChooseSessionNewActivity once
     * queryMessageLists holds one message per item. The message comes from the stored chat
     * message, from the text content, from a matching local file, or from a download whose
     * callbacks receive queryMessageLists and mItem. The size check is repeated after each add, so
     * the chooser opens only when the count matches mItem.size.
     */
    private fun forward(mItem: ArrayList<FavoritesListEntity.ResultDataBean.CollectsBean?>) {
        val queryMessageLists = ArrayList<QueryMessageBean>()
        for (i in mItem.indices) {
            var queryMessageBean: QueryMessageBean? = null
            val collectsBean = mItem[i]
            // A favorite with a msgid is first looked up in the local chat store; a hit is
            // forwarded unchanged in the else branch below.
            if (!StringUtils.isEmpty(collectsBean!!.msgid)) {
                queryMessageBean = ChatManager.Instance().getMessage(collectsBean.sessionid, collectsBean.msgid.toLong(), collectsBean.sessiontype)
            }
            // No stored message exists, so a new QueryMessageBean is built from the favorite's own
            // fields.
            if (queryMessageBean == null) {
                queryMessageBean = QueryMessageBean()
                val queryType = collectsBean.type
                var file: File? = null
                var targetFile: File? = null
                // Text favorites need no file: the content is copied as content_type 1, and the
                // item counts at once toward the batch.
                if (queryType != null && queryType == 1) {
                    queryMessageBean.content_type = 1
                    queryMessageBean.content = collectsBean.content
                    queryMessageLists.add(queryMessageBean)
                    // The chooser opens and selection mode ends only when this text message
                    // completes the list; otherwise the remaining items fill it.
                    if (queryMessageLists.size == mItem.size) {
                        ChooseSessionNewActivity.startAction(this@FavoritesNewActivity, queryMessageLists, true)
                        mSelectedData.clear()
                        mulitSelected(false)
                    }
                } else {
                    // Favorite types map to message content types: 2 (image) gives 3, 3 (file)
                    // gives 5, and 4 (video) gives 6, the same codes sendMessage checks. Each type
                    // also chooses its download directory.
                    if (queryType != null && queryType == 2) {
                        file = File(AppConfig.IMAGE_DOWNLOAD_DIR)
                        targetFile = File(AppConfig.IMAGE_DOWNLOAD_DIR, fileNameOnly(collectsBean.filename))
                        queryMessageBean.content_type = 3
                    } else if (queryType != null && queryType == 3) {
                        file = File(AppConfig.FILE_DOWNLOAD_DIR)
                        targetFile = File(AppConfig.FILE_DOWNLOAD_DIR, fileNameOnly(collectsBean.filename))
                        queryMessageBean.content_type = 5
                    } else if (queryType != null && queryType == 4) {
                        file = File(AppConfig.VIDEO_DOWNLOAD_DIR)
                        targetFile = File(AppConfig.VIDEO_DOWNLOAD_DIR, fileNameOnly(collectsBean.filename))
                        queryMessageBean.content_type = 6
                    }
                    // An empty directory skips the scan and downloads straight away.
                    if (file!!.listFiles().isNotEmpty()) {
                        // A local file counts as the favorite only when both its name and its
                        // length in bytes match. If the last index is reached without a match, one
                        // download starts; with 3 non-matching files, that happens at index 2.
                        for ((index, fileNew) in file.listFiles().withIndex()) {
                            if (fileNew.name == collectsBean.filename && fileNew.length() == collectsBean.filesize) {
                                val jsonObject = JsonObject()
                                jsonObject.addProperty("remotePath", collectsBean.fileurl)
                                jsonObject.addProperty("localPath", fileNew.absolutePath)
                                if (collectsBean.type == 2) {
                                    queryMessageBean.content_type = 3
                                    // The bitmap's size is passed through WeChatImageUtils. A
                                    // non-positive result falls back to 200: a result of [0, 350]
                                    // gives width 200 and height 350.
                                    val imgSize: IntArray = WeChatImageUtils.getImageSizeByOrgSizeToWeChat(
                                        BitmapUtils.fileToBitmap(fileNew).width,
                                        BitmapUtils.fileToBitmap(fileNew).height
                                    )
                                    // Same 200 default as the image case below; only values above
                                    // zero replace it.
                                    var width = 200
                                    var height = 200
                                    if (imgSize[0] > 0) {
                                        width = imgSize[0]
                                    }
                                    if (imgSize[1] > 0) {
                                        height = imgSize[1]
                                    }
                                    jsonObject.addProperty("width", width)
                                    jsonObject.addProperty("height", height)
                                    jsonObject.addProperty("thumbUrl", collectsBean.thumbnail)
                                } else if (collectsBean.type == 4) {
                                    queryMessageBean.content_type = 6
                                    // For videos the source dimensions come from getVideoParam on
                                    // the file path instead of decoding a bitmap.
                                    val videoParam: VideoParam = WeChatImageUtils.getVideoParam(fileNew.path)
                                    val imgSize: IntArray = WeChatImageUtils.getImageSizeByOrgSizeToWeChat(videoParam.width, videoParam.height)
                                    var width = 200
                                    var height = 200
                                    if (imgSize[0] > 0) {
                                        width = imgSize[0]
                                    }
                                    if (imgSize[1] > 0) {
                                        height = imgSize[1]
                                    }
                                    jsonObject.addProperty("width", width)
                                    jsonObject.addProperty("height", height)
                                    jsonObject.addProperty("thumbVideoUrl", collectsBean.thumbnail)
                                } else if (collectsBean.type == 3) {
                                    queryMessageBean.content_type = 5
                                    jsonObject.addProperty("fileName", collectsBean.filename)
                                    jsonObject.addProperty("fileSize", collectsBean.filesize)
                                }
                                // The JSON carries remotePath, localPath and the type's extra
                                // keys, and becomes the message content.
                                queryMessageBean.content = jsonObject.toString()
                                queryMessageLists.add(queryMessageBean)
                                if (queryMessageLists.size == mItem.size) {
                                    ChooseSessionNewActivity.startAction(this@FavoritesNewActivity, queryMessageLists, true)
                                    mSelectedData.clear()
                                    mulitSelected(false)
                                }
                                // break stops the scan at the first match, so the last-index
                                // download check below is never reached for this item.
                                break
                            }

                            // Runs only when no earlier entry matched. The target file and the
                            // message are passed inside Ref.ObjectRef holders, and the activity is
                            // passed twice, once as each of the callback's last two arguments.
                            if (index == file.listFiles().size - 1) {
                                FileDownloader.downloadFileNamed(collectsBean.fileurl, targetFile!!.parent, targetFile.name, ForwardCallback(Ref.ObjectRef<File?>().apply { element = targetFile }, collectsBean, Ref.ObjectRef<QueryMessageBean>().apply { element = queryMessageBean }, queryMessageLists, mItem, this@FavoritesNewActivity, this@FavoritesNewActivity))
                            }
                        }
                    } else {
                        // The directory listing was empty; the simple callback gets the same
                        // holders and lists but the activity only once.
                        FileDownloader.downloadFileNamed(collectsBean.fileurl, targetFile!!.parent, targetFile.name, ForwardCallbackSimple(Ref.ObjectRef<File?>().apply { element = targetFile }, collectsBean, Ref.ObjectRef<QueryMessageBean>().apply { element = queryMessageBean }, queryMessageLists, mItem, this@FavoritesNewActivity))
                    }
                }
            } else {
                // A stored chat message is forwarded as it is, with no file handling, and counts
                // toward the batch immediately.
                queryMessageLists.add(queryMessageBean)
                if (queryMessageLists.size == mItem.size) {
                    ChooseSessionNewActivity.startAction(this@FavoritesNewActivity, queryMessageLists, true)
                    mSelectedData.clear()
                    mulitSelected(false)
                }
            }
        }
    }

    /**
     * The positive button deletes whatever mSelectedData holds when it is pressed. Touching
     * outside does not close the dialog.
     */
    private fun showBottomDeleteDialog() {
        val dialog = AlertDialog.Builder(this@FavoritesNewActivity).setMessage(R.string.favorites_delete_confirm_message)
            .setPositiveButton(R.string.favorites_delete_confirm_positive) { dialogInterface, which -> delete(mSelectedData) }
            .setNegativeButton(R.string.app_cancel) { dialogInterface, which -> dialogInterface?.dismiss() }
            .create()
        // The dialog is shown before styling because AlertDialog creates its message view and
        // buttons only on show; getButton returns null before then.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.show()
        // If either reflective lookup fails, the exception is printed and the dialog keeps its
        // default message style.
        try {
            // AlertDialog offers no public access to its message view, so it is reached through the internal controller
            val alertField: Field = AlertDialog::class.java.getDeclaredField("mAlert")
            alertField.isAccessible = true
            val alert = alertField.get(dialog)
            val messageField: Field = alert.javaClass.getDeclaredField("mMessageView")
            messageField.isAccessible = true
            val messageView = messageField.get(alert) as TextView
            messageView.setTextColor(resources.getColor(R.color._86858a))
            messageView.textSize = 14f
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        }
        // Each button is recoloured only if it exists; both were given in the builder, so both are
        // present after show.
        if (dialog != null && dialog.getButton(DialogInterface.BUTTON_POSITIVE) != null) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(resources.getColor(R.color.defualt_color))
        }
        if (dialog != null && dialog.getButton(DialogInterface.BUTTON_NEGATIVE) != null) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(resources.getColor(R.color._86858a))
        }
    }

    /**
     * Opens an action popup under the pressed row. Its width is the screen width minus the x226
     * dimension, and the vertical offset of minus half the row height makes it cover the row's
     * lower half. The first action forwards just this item, and the second deletes it.
     */
    private fun showActions(mView: View, mItem: FavoritesListEntity.ResultDataBean.CollectsBean?, mPosition: Int) {
        PopupBuilder.create().setContext(this@FavoritesNewActivity).setContentView(R.layout.layout_favorites_actions).setBackgroundDrawable(BitmapDrawable()).setFocusable(true).setOutsideTouchable(true).setSize(
            (ScreenUtil.screenWidth - AppApplication.getInstance().getResources().getDimension(R.dimen.x226)).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).setListener(
            ItemClickListener(),
                R.id.txt_lfcca_copy,
                R.id.txt_lfcca_delete
        ).setOnViewClickListener(
            R.id.txt_lfcca_copy
        ) { window, view, radioGroup, position ->
            forward(arrayListOf(mItem))
            // Forwarding starts before the popup is dismissed; forward may already have opened the
            // chooser by this point.
            window.dismiss()
        }.setOnViewClickListener(
            R.id.txt_lfcca_delete
        ) { window, view, radioGroup, position ->
            delete(arrayListOf(mItem))
            // The show and dismiss listeners swap the row's background between a grey and a white
            // rounded rectangle, so the pressed row stays highlighted while the popup is up.
            window.dismiss()
        }.setOnShowListener { mView.findViewById<ConstraintLayout>(R.id.mConstraintLayout_if)?.setBackgroundResource(R.drawable.round_rect_d6d9de_radius_7) }.setOnDismissListener { mView.findViewById<ConstraintLayout>(R.id.mConstraintLayout_if)?.setBackgroundResource(R.drawable.round_rect_white_radius_7) }
            .showAsDropDown(mView, 0, -(mView.height / 2))
    }

    /**
     * Dismisses the PopupWindow stored in the RadioGroup's tag; when the tag is not a PopupWindow,
     * the safe cast yields null and nothing happens.
     */
    private class ItemItemClickListener : RadioGroup.OnCheckedChangeListener {
        override fun onCheckedChanged(radioGroup: RadioGroup, position: Int) {
            val popupWindow = radioGroup.tag as? PopupWindow
            popupWindow?.dismiss()
        }
    }

    /**
     * The menu holds the single btn_right item, whose look is set each time in
     * onPrepareOptionsMenu.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.single_item_menu, menu)
        return true
    }

    /**
     * btn_right is refreshed every time the menu is prepared, so mulitSelected works on the
     * current MenuItem.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        btn_right = menu.findItem(R.id.btn_right)
        // 收藏 如果是聊天进入的收藏 显示X 如果是个人中心进入的显示‘多选’
        if (fromChat) {
            if (btn_right != null) {
                btn_right!!.setIcon(R.mipmap.btn_close_dark)
            }
        } else {
            if (btn_right != null) {
                btn_right!!.setTitle(getString(R.string.favorites_multi_select))
            }
        }
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Handles only btn_right; any other item falls through to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.btn_right) {
            if (fromChat) {
                finish()
            } else {
                // Toggling also resets the bottom icons to their light variants; the icons darken
                // again on the next selection.
                mulitSelected(!bMulitSelected)
                binding.imbAfShare.setImageResource(R.mipmap.icon_favorites_list_share)
                binding.imbAfDelete.setImageResource(R.mipmap.icon_favorites_list_delete)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Applies a mode change to every part of the screen: the menu button, the bottom bar, the
     * toolbar's navigation area and the adapter flag. In selection mode the back icon is replaced
     * by a text Cancel button inserted at child index 0. Leaving the mode removes child 0 only if
     * it is a Button, which relies on that insertion position, and then restores the back icon.
     */
    fun mulitSelected(bMulitSelected: Boolean) {
        this.bMulitSelected = bMulitSelected
        // btn_right is hidden while selecting so it cannot toggle the mode a second time; the
        // Cancel button takes its place.
        if (btn_right != null) {
            btn_right!!.setVisible(!this.bMulitSelected)
        }
        // mConstraintLayoutAf holds the share and delete controls handled by onClickFavoritesShare
        // and onClickFavoritesDelete.
        binding.mConstraintLayoutAf.visibility = if (this.bMulitSelected) View.VISIBLE else View.GONE
        if (toolbarBinding.mToolbar != null) {
            if (this.bMulitSelected) {
                // The navigation icon is cleared so that the Cancel button inserted next sits
                // alone at the start of the toolbar.
                toolbarBinding.mToolbar.navigationIcon = null
                val button = Button(this, null, R.attr.toolbarNavigationButtonStyle)
                val layoutParams = Toolbar.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                layoutParams.gravity = Gravity.START or Gravity.TOP
                button.layoutParams = layoutParams
                button.gravity = Gravity.CENTER_VERTICAL
                button.text = getString(R.string.app_cancel)
                button.setTextColor(Color.BLACK)
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                button.background = null
                button.minimumWidth = 0
                // Cancel flips the mode through mulitSelected and then empties the selection; the
                // adapter was already redrawn inside that call.
                button.setOnClickListener {
                    this@FavoritesNewActivity.mulitSelected(!this@FavoritesNewActivity.bMulitSelected)
                    this@FavoritesNewActivity.mSelectedData.clear()
                }
                toolbarBinding.mToolbar.addView(button, 0)
            } else {
                // Only a Button at index 0 is removed, so leaving the mode when no Cancel button
                // was added leaves the toolbar children as they are.
                if (toolbarBinding.mToolbar.getChildAt(0) is Button) {
                    toolbarBinding.mToolbar.removeViewAt(0)
                }
                toolbarBinding.mToolbar.setNavigationIcon(R.mipmap.app_btn_back_dark)
            }
            // Every toolbar menu item is hidden during selection and shown again afterwards, in
            // addition to the btn_right visibility change above.
            if (toolbarBinding.mToolbar.getMenu() != null) {
                for (i in 0 until toolbarBinding.mToolbar.getMenu().size()) {
                    if (toolbarBinding.mToolbar.getMenu().getItem(i) != null) {
                        toolbarBinding.mToolbar.getMenu().getItem(i).isVisible = !this.bMulitSelected
                    }
                }
            }
        }
        // The adapter gets the same flag, and the full redraw shows or hides the row checkboxes.
        if (mFavoritesAdapter != null) {
            mFavoritesAdapter!!.bMulitSelect = bMulitSelected
            mFavoritesAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Deletion needs at least one selected item; an empty selection only shows a toast.
     */
    fun onClickFavoritesDelete(view: View) {
        if (mSelectedData.isNotEmpty() && mSelectedData.size > 0) {
            showBottomDeleteDialog()
        } else {
            ToastUtils.showToast(R.string.auto_favoritesnewactivity_toast_uitl_8883548d)
        }
    }

    /**
     * Shares the whole selection through forward; with nothing selected it shows the same toast as
     * delete.
     */
    fun onClickFavoritesShare(view: View) {
        if (mSelectedData.isNotEmpty() && mSelectedData.size > 0) {
            forward(mSelectedData)
        } else {
            ToastUtils.showToast(R.string.auto_favoritesnewactivity_toast_uitl_8883548d)
        }
    }

    /**
     * Delivered on the main thread through the registration made in initPresenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShareSucessEvent(favoritesDeleteSucessEvent: PositionHolder) {
        // position must be a valid index into mData, because mData[position] is read to find the
        // element to remove.
        val position = favoritesDeleteSucessEvent.position
        if (mFavoritesAdapter != null) {
            mFavoritesAdapter!!.notifyItemRemoved(position)
        }
        // remove takes the element, not the index, so the first entry equal to the one at position
        // is removed.
        mData.remove(mData[position])
    }

    /**
     * Opens a file in an external app through ACTION_VIEW. When no app can handle it,
     * ActivityNotFoundException is caught and a toast is shown.
     */
    fun openFile(context: Context, mFile: File?) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                intent.data = FileProvider.getUriForFile(context, "com.lorneno.talk.fileProvider", mFile!!)
            } else {
                intent.data = Uri.fromFile(mFile)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
            Intent.createChooser(intent, getString(R.string.favorites_open_file_chooser))
        } catch (e: ActivityNotFoundException) {
            //检测是否安装支持查看该文件的应用
            ToastUtils.showToast(R.string.auto_bottomfavoritesnewdialogfragment_toast_uitl_1ea4edb5)
        }
    }

    /**
     * The send dialog is dismissed only if it is still showing, which avoids leaving its window
     * attached after the activity is gone.
     */
    override fun onDestroy() {
        if (dialog != null) {
            if (dialog!!.isShowing) {
                dialog!!.dismiss()
                dialog = null
            }
        }
        // The isRegistered check keeps unregister from running for a subscriber that is not
        // registered.
        if (EventBus.getDefault().isRegistered(this@FavoritesNewActivity)) {
            EventBus.getDefault().unregister(this@FavoritesNewActivity)
        }
        super.onDestroy()
    }

    /**
     * Builds a full-screen dialog for sending the tapped favorite to account, with an optional
     * typed note. On send, each message goes through sendMessage with the shared imMessages list,
     * so the screen finishes after the whole batch is counted. A non-text favorite without a
     * usable local file is downloaded first through SendFileCallback, which receives imMessages.
     */
    private fun showSendFavoritesMessageDialog(position: Int, collectsBean: FavoritesListEntity.ResultDataBean.CollectsBean?) {
        val imMessages = ArrayList<QueryMessageBean>()
        dialog = Dialog(this@FavoritesNewActivity, R.style.CommonDialog)
        val layoutView = LayoutInflater.from(this@FavoritesNewActivity).inflate(R.layout.dialog_send_favorites_message, null)
        dialog!!.setContentView(layoutView)
        val head_image_view = layoutView.findViewById<HeadImageView>(R.id.head_image_view)!!
        val tv_name = layoutView.findViewById<TextView>(R.id.tv_name)!!
        val tv_type = layoutView.findViewById<TextView>(R.id.tv_type)!!
        val et_message = layoutView.findViewById<EditText>(R.id.et_message)!!
        val cancel = layoutView.findViewById<TextView>(R.id.cancel)!!
        val send = layoutView.findViewById<TextView>(R.id.send)!!
        val rl_progress = layoutView.findViewById<RelativeLayout>(R.id.rl_progress)!!
        // Session type 0 is the one treated as a single contact; any other sessionTypeValue takes
        // the group branch.
        val classSessionType = 0
        if (!TextUtils.isEmpty(account)) {
            if (sessionTypeValue == classSessionType) {
                val friendBean = ChatManager.Instance().getLocalFriendInfo(account)
                tv_name.setText(friendBean.alias)
                // The avatar is loaded through the application context at the adapter's thumbnail
                // size, with the default avatar as placeholder and error image.
                Glide.with(AppApplication.getInstance()).asBitmap().load(friendBean.avatar).apply(RequestOptions().centerCrop().placeholder(R.drawable.nim_avatar_default).error(R.drawable.nim_avatar_default).override(SelectMemberNewAdapter.DEFAULT_AVATAR_THUMB_SIZE, SelectMemberNewAdapter.DEFAULT_AVATAR_THUMB_SIZE)).into(head_image_view)
            } else {
                // Group header details are filled in asynchronously by GroupInfoCallback once the
                // group info is returned.
                ChatManager.Instance().getGroupInfo(true, account, GroupInfoCallback(tv_name, head_image_view, this@FavoritesNewActivity))
            }
        }
        // Text favorites show a label followed by their content; other types are classified with
        // the same extension rules used when opening an item.
        if (collectsBean != null && collectsBean.type == 1) {
            tv_type.text = """${getString(R.string.favorites_type_text)} ${collectsBean.content}"""
        } else {
            // For any non-text favorite collectsBean must not be null here, because it is
            // force-unwrapped.
            val lowerCase = FileUtils.getFileExtension(collectsBean!!.filename).lowercase()

            if (lowerCase.contains("bmp") ||
                lowerCase.contains("gif") ||
                lowerCase.contains("jpg") ||
                lowerCase.contains("pic") ||
                lowerCase.contains("png") ||
                lowerCase.contains("tif") ||
                collectsBean.type == 2) {
                tv_type.text = getString(R.string.favorites_type_image)
            } else if (collectsBean.type == 4 || lowerCase.contains("mp4") ||
                lowerCase.contains("3gp")) {
                tv_type.text = getString(R.string.favorites_type_video)
            } else {
                tv_type.text = """${getString(R.string.favorites_type_file)} ${collectsBean.filename}"""
            }
        }
        // Cancel and send act only while rl_progress is GONE; cancel drops any messages already
        // gathered before closing.
        cancel!!.setOnClickListener(View.OnClickListener {
            if (rl_progress.visibility == View.GONE) {
                imMessages.clear()
                dialog!!.dismiss()
            }
        })
        // The typed note, if any, is added first, so it is sent before the favorite itself.
        send!!.setOnClickListener(View.OnClickListener {
            if (rl_progress.visibility == View.GONE) {
                val sendMessage = et_message.text.toString()
                // An empty note adds no message, so the batch then holds only the favorite.
                if (!TextUtils.isEmpty(sendMessage)) {
                    val message = QueryMessageBean()
                    message.content = sendMessage
                    message.convId = collectsBean!!.sessionid
                    message.type = collectsBean.sessiontype
                    message.content_type = 1
                    imMessages.add(message)
                }
                DialogMaker.showProgressDialog(
                    this@FavoritesNewActivity, R.string.auto_favoritesnewactivity_dialog_maker_702513ff, false
                )
                // A text favorite is sent as a text message. With a note the batch has 2 messages,
                // and the screen finishes when sucessCount reaches 2.
                if (collectsBean != null && collectsBean.type == 1) {
                    val favoriteMessage = QueryMessageBean()
                    favoriteMessage.content = collectsBean.content
                    favoriteMessage.convId = collectsBean.sessionid
                    favoriteMessage.type = collectsBean.sessiontype
                    // content_type is copied from the favorite type, which is 1 on this branch, so
                    // sendMessage takes its text path.
                    favoriteMessage.content_type = collectsBean.type
                    imMessages.add(favoriteMessage)
                    // Every message is passed the same list, whose size sendMessage uses as the
                    // batch total.
                    for (i in imMessages.indices) {
                        sendMessage(imMessages[i], imMessages)
                    }
                } else {
                    // For non-text favorites the stored chat message is looked up first, just as
                    // when an item is opened.
                    val favMessages = ArrayList<QueryMessageBean>()
                    // Without a msgid, favMessages stays empty and the rebuild branch further down
                    // runs.
                    if (!StringUtils.isEmpty(collectsBean.msgid)) {
                        val messageBean = ChatManager.Instance().getMessage(
                            collectsBean.sessionid, collectsBean.msgid.toLong(), collectsBean.sessiontype
                        )
                        if (messageBean != null) {
                            favMessages.add(messageBean)
                        }
                    }
                    // The stored message's JSON gives the remote and local paths; an existing
                    // local file lets the stored message be sent unchanged.
                    if (favMessages.isNotEmpty()) {
                        val jsonObject = JSONObject(favMessages[0].content)
                        val remotePath = jsonObject.optString("remotePath")
                        val localFile = jsonObject.optString("localPath")
                        val favoriteMessage = QueryMessageBean()
                        // The stored message is appended after any note and the whole batch is
                        // sent.
                        if (FileUtils.isFileExists(localFile)) {
                            imMessages.add(favMessages[0])
                            for (i in imMessages.indices) {
                                sendMessage(imMessages[i], imMessages)
                            }
                        } else {
                            var filePath = ""
                            var fileName = ""
                            var file: File? = null
                            // Image and video names are derived from remotePath as in the
                            // item-click path; file names come from the message JSON.
                            if (collectsBean.type == 2) {
                                // With an empty remotePath, images and videos show only a toast,
                                // and the directory and name stay unset.
                                if (TextUtils.isEmpty(remotePath)) {
                                    ToastUtils.showToast(R.string.auto_favoritesnewactivity_toast_uitl_1a5c5462)
                                } else {
                                    filePath = AppConfig.IMAGE_DOWNLOAD_DIR
                                    fileName = FileDownloader.fileNameFromUrl(remotePath) + remotePath.substring(remotePath.lastIndexOf("."))
                                    file = File(AppConfig.IMAGE_DOWNLOAD_DIR)
                                }
                            } else if (collectsBean.type == 3) {
                                filePath = AppConfig.FILE_DOWNLOAD_DIR
                                fileName = jsonObject.optString("fileName")
                                file = File(AppConfig.FILE_DOWNLOAD_DIR)
                            } else if (collectsBean.type == 4) {
                                if (TextUtils.isEmpty(remotePath)) {
                                    ToastUtils.showToast(R.string.auto_favoritesnewactivity_toast_uitl_1a5c5462)
                                } else {
                                    filePath = AppConfig.VIDEO_DOWNLOAD_DIR
                                    fileName = FileDownloader.fileNameFromUrl(remotePath) + remotePath.substring(remotePath.lastIndexOf("."))
                                    file = File(AppConfig.VIDEO_DOWNLOAD_DIR)
                                }
                            }
                            // The directory is scanned for a file that matches the favorite's name
                            // and size. A name with underscores also matches when they are turned
                            // into spaces, so "my_file.pdf" on disk matches "my file.pdf".
                            val listFiles = file?.listFiles()
                            if (listFiles!!.isNotEmpty()) {
                                val files = file!!.listFiles()
                                for ((index, fileNew) in files.withIndex()) {
                                    // A match becomes a new message whose JSON points at the local
                                    // file; the content type is chosen by the favorite type, as in
                                    // forward.
                                    if (((fileNew.name == collectsBean.filename) || fileNew.name.replace("_", " ") == collectsBean.filename) && fileNew.length() == collectsBean.filesize) {
                                        val jsonObject = JsonObject()
                                        jsonObject.addProperty("remotePath", collectsBean.fileurl)
                                        jsonObject.addProperty("localPath", fileNew.absolutePath)
                                        when (collectsBean.type) {
                                            2 -> {
                                                favoriteMessage.content_type = 3
                                                jsonObject.addProperty("thumbUrl", collectsBean.thumbnail)
                                            }
                                            4 -> {
                                                favoriteMessage.content_type = 6
                                                jsonObject.addProperty("thumbVideoUrl", collectsBean.thumbnail)
                                            }
                                            3 -> {
                                                favoriteMessage.content_type = 5
                                            }
                                        }
                                        favoriteMessage.content = jsonObject.toString()
                                        imMessages.add(favoriteMessage)
                                        for (i in imMessages.indices) {
                                            sendMessage(imMessages[i], imMessages)
                                        }
                                        break
                                    }
                                    // No file matched by the last index, so the file is downloaded
                                    // from the favorite's URL and SendFileCallback continues the
                                    // batch.
                                    if (index == file.listFiles()!!.size - 1) {
                                        downLoadFile(
                                            imMessages, null, position, collectsBean.fileurl, filePath, fileName, collectsBean
                                        )
                                    }
                                }
                            } else {
                                // The directory listing was empty, so the file is downloaded
                                // straight away using remotePath from the stored message.
                                downLoadFile(
                                    imMessages, favMessages, position, remotePath, filePath, fileName, collectsBean
                                )
                            }
                        }
                    } else {
                        // No stored message exists: the directory and the file name come from the
                        // favorite's type and filename.
                        val favoriteMessage = QueryMessageBean()
                        var filePath = ""
                        var fileName = ""
                        var file: File? = null
                        // Types other than 2, 3 and 4 leave file null here.
                        when (collectsBean.type) {
                            2 -> {
                                filePath = AppConfig.IMAGE_DOWNLOAD_DIR
                                fileName = collectsBean.filename
                                file = File(AppConfig.IMAGE_DOWNLOAD_DIR)
                            }
                            3 -> {
                                filePath = AppConfig.FILE_DOWNLOAD_DIR
                                fileName = collectsBean.filename
                                file = File(AppConfig.FILE_DOWNLOAD_DIR)
                            }
                            4 -> {
                                filePath = AppConfig.VIDEO_DOWNLOAD_DIR
                                fileName = collectsBean.filename
                                file = File(AppConfig.VIDEO_DOWNLOAD_DIR)
                            }
                        }
                        // Here only an exact name-and-size match counts; the underscore tolerance
                        // above applies only on the stored-message path.
                        val listFiles = file?.listFiles()
                        if (listFiles!!.isNotEmpty()) {
                            val files = file!!.listFiles()
                            for ((index, fileNew) in files.withIndex()) {
                                if (fileNew.name == collectsBean.filename && fileNew.length() == collectsBean.filesize) {
                                    val jsonObject = JsonObject()
                                    jsonObject.addProperty("remotePath", collectsBean.fileurl)
                                    jsonObject.addProperty("localPath", fileNew.absolutePath)
                                    when (collectsBean.type) {
                                        2 -> {
                                            favoriteMessage.content_type = 3
                                            jsonObject.addProperty("thumbUrl", collectsBean.thumbnail)
                                        }
                                        4 -> {
                                            favoriteMessage.content_type = 6
                                            jsonObject.addProperty("thumbVideoUrl", collectsBean.thumbnail)
                                        }
                                        3 -> {
                                            favoriteMessage.content_type = 5
                                        }
                                    }
                                    favoriteMessage.content = jsonObject.toString()
                                    imMessages.add(favoriteMessage)
                                    for (i in imMessages.indices) {
                                        sendMessage(imMessages[i], imMessages)
                                    }
                                    break
                                }
                                // After the last entry with no match, the file is downloaded under
                                // the favorite's own filename.
                                if (index == file.listFiles()!!.size - 1) {
                                    downLoadFile(
                                        imMessages, null, position, collectsBean.fileurl, filePath, fileName, collectsBean
                                    )
                                }
                            }
                        } else {
                            // Empty directory: download straight away with no scan.
                            downLoadFile(
                                imMessages, null, position, collectsBean.fileurl, filePath, fileName, collectsBean
                            )
                        }
                    }
                }
                // The dialog closes right after sending or downloading starts; the progress dialog
                // stays until sendMessage finishes the batch.
                dialog!!.dismiss()
            }
        })
        // Back presses and outside touches cannot close the dialog; only the cancel and send
        // buttons do.
        dialog!!.setCancelable(false)
        dialog!!.setCanceledOnTouchOutside(false)
        dialog!!.show()
        // The window attributes are set after show and sized to the display's full width and
        // height, so the dialog covers the screen.
        val dialogWindow = dialog!!.window
        val layoutParams = dialogWindow!!.attributes
        val display = dialogWindow.windowManager.defaultDisplay
        layoutParams.width = display.width
        layoutParams.height = display.height
        dialogWindow.attributes = layoutParams
        dialogWindow.setGravity(Gravity.CENTER)
    }

    /**
     * Tries to delete the file up to 10 times, calling System.gc before each try, and returns true
     * at the first success. tryCount is checked before it is incremented, so the values 0 to 9
     * give 10 tries; success on the third try returns after three collections.
     */
    fun forceDelete(f: File): Boolean {
        var result = false
        var tryCount = 0
        // The loop stops at the first successful delete, or after 10 failed tries, in which case
        // false is returned.
        while (!result && tryCount++ < 10) {
            System.gc()
            result = f.delete()
        }
        return result
    }

    /**
     * Downloads a file for viewing: a progress dialog that cannot be cancelled is shown, and
     * FileOpenCallback receives the target file, the activity, the list position and the stored
     * messages.
     */
    private fun downLoadFile(position: Int, remotePath: String?, targetFile: File?, mMessages: List<QueryMessageBean>?) {
        DialogMaker.showProgressDialog(this@FavoritesNewActivity, R.string.auto_favoritesnewactivity_dialog_maker_2d455ce5, false)
        // targetFile must not be null, because it is force-unwrapped for the callback; a null
        // message list is passed as an empty list.
        FileDownloader.downloadFileNamed(remotePath, targetFile?.parent, targetFile?.name, FileOpenCallback(targetFile!!, this@FavoritesNewActivity, position, mMessages.orEmpty()))
    }

    /**
     * Downloads a file for sending or viewing without a stored message; only the last path segment
     * of name is used as the file name.
     */
    private fun downLoadFile(imessages: ArrayList<QueryMessageBean>?, mMessages: ArrayList<QueryMessageBean>?, position: Int, remotePath: String?, parentPath: String?, name: String?, collectsBean: FavoritesListEntity.ResultDataBean.CollectsBean) {
        DialogMaker.showProgressDialog(this@FavoritesNewActivity, R.string.auto_favoritesnewactivity_dialog_maker_2d455ce5, false)
        // SendFileCallback gets the remote path, the position, the favorite and the pending send
        // list; callers that only open an item pass null for that list.
        FileDownloader.downloadFileNamed(remotePath, parentPath, fileNameOnly(name), SendFileCallback(remotePath, this@FavoritesNewActivity, position, collectsBean, imessages))
    }

    /**
     * Keeps only the last path segment: "docs/report.pdf" becomes "report.pdf". This places
     * downloads directly inside the chosen directory.
     */
    private fun fileNameOnly(name: String?): String = File(name.orEmpty()).name

    /**
     * Sends one message of a batch and advances sucessCount. When the count equals b.size, the
     * progress dialog is dismissed, the screen finishes and the count is reset. For a note plus an
     * image, the text counts to 1 at once and the image callback raises it to 2.
     */
    fun sendMessage(message: QueryMessageBean?, b: ArrayList<QueryMessageBean>) {
        // A null message shows a send-failure toast and returns without counting.
        if (message == null) {
            DialogMaker.dismissProgressDialog()
            ToastUtils.showToast(R.string.team_qr_send_failed)
            return
        }
        // Text and file messages are counted as soon as they are handed to the helper; image and
        // video messages are counted in their callbacks.
        if (message.content_type == 1) {
            ImSendMessageHelper.getInstance().sendTextMessage(this@FavoritesNewActivity, sessionTypeValue, account, message.content, ArrayList<String?>(), false)
            sucessCount++
            if (sucessCount == b.size) {
                DialogMaker.dismissProgressDialog()
                finish()
                sucessCount = 0
            }
        } else {
            // Non-text content must be JSON with a localPath; when that file is missing, the
            // message is neither sent nor counted.
            val jsonObject = JSONObject(message.content)
            val localFile = jsonObject.optString("localPath")
            // Only content types 3, 6 and 5 are sent here; any other type is skipped without
            // counting.
            if (FileUtils.isFileExists(localFile)) {
                val file = File(localFile)
                // Content type 3 is sent as an image message.
                if (message.content_type == 3) {
                    ImSendMessageHelper.getInstance().sendImageMessage(this@FavoritesNewActivity, sessionTypeValue, account, file, object : ImSendMessageHelper.Callback<Void?> {
                        override fun onSuccess(t: Void?) {
                            sucessCount++
                            if (sucessCount == b.size) {
                                DialogMaker.dismissProgressDialog()
                                finish()
                                sucessCount = 0
                            }
                        }

                        // A failed image still counts toward the batch, so the screen finishes
                        // even when some sends fail; the error text is shown first.
                        override fun onFailed(code: String, errorMsg: String) {
                            ToastUtils.showToastText(errorMsg)
                            sucessCount++
                            if (sucessCount == b.size) {
                                DialogMaker.dismissProgressDialog()
                                finish()
                                sucessCount = 0
                            }
                        }
                    })
                } else if (message.content_type == 6) {
                    // Content type 6 is sent as a video message; success and failure both count,
                    // and a failure shows no toast.
                    ImSendMessageHelper.getInstance().sendVideoMessage(this@FavoritesNewActivity, sessionTypeValue, account, file, object : ImSendMessageHelper.Callback<Void?> {
                        override fun onSuccess(t: Void?) {
                            sucessCount++
                            if (sucessCount == b.size) {
                                DialogMaker.dismissProgressDialog()
                                finish()
                                sucessCount = 0
                            }
                        }

                        override fun onFailed(errorCode: String?, errorMsg: String?) {
                            sucessCount++
                            if (sucessCount == b.size) {
                                DialogMaker.dismissProgressDialog()
                                finish()
                                sucessCount = 0
                            }
                        }
                    })
                } else if (message.content_type == 5) {
                    // Content type 5 is sent as a file message and counted at once.
                    ImSendMessageHelper.getInstance().sendFileMessage(this@FavoritesNewActivity, sessionTypeValue, account, file)
                    sucessCount++
                    if (sucessCount == b.size) {
                        DialogMaker.dismissProgressDialog()
                        finish()
                        sucessCount = 0
                    }
                }
            }
        }
    }

    /**
     * Opens a favorite that has no stored chat message. The favorite's type picks the download
     * directory, and queryType picks the message type and viewer. A file with the same name and
     * size is opened in that viewer; with no match, or an empty directory, it is downloaded
     * through the sending variant of downLoadFile with no pending messages.
     */
    private fun buildMessageDownload(mItem: FavoritesListEntity.ResultDataBean.CollectsBean, file: File?, queryType: Int, position: Int) {
        // The local file starts as null and is set only for types 2, 3 and 4.
        var file: File?
        var messageBean = QueryMessageBean()
        var parentPath = ""
        var fileName = ""
        file = null
        // Each type uses its own download directory and the favorite's stored filename.
        if (mItem.type == 2) {
            parentPath = AppConfig.IMAGE_DOWNLOAD_DIR
            fileName = mItem.filename
            file = File(AppConfig.IMAGE_DOWNLOAD_DIR)
        } else if (mItem.type == 3) {
            parentPath = AppConfig.FILE_DOWNLOAD_DIR
            fileName = mItem.filename
            file = File(AppConfig.FILE_DOWNLOAD_DIR)
        } else if (mItem.type == 4) {
            parentPath = AppConfig.VIDEO_DOWNLOAD_DIR
            fileName = mItem.filename
            file = File(AppConfig.VIDEO_DOWNLOAD_DIR)
        }
        // An empty listing goes straight to the download at the end.
        val listFiles = file?.listFiles()
        if (listFiles!!.isNotEmpty()) {
            // The scan stops at the first name-and-size match; reaching the last index without a
            // match starts the download.
            for ((index, fileNew) in file!!.listFiles().withIndex()) {
                if (fileNew.name == mItem.filename && fileNew.length() == mItem.filesize) {
                    val jsonObject = JsonObject()
                    jsonObject.addProperty("remotePath", mItem.fileurl)
                    jsonObject.addProperty("localPath", fileNew.absolutePath)
                    // The viewer chosen follows queryType; the callers pass the favorite's own
                    // type.
                    when (queryType) {
                        2 -> {
                            messageBean.content_type = 3
                            // The image size is sized down through WeChatImageUtils; values of 0
                            // or less fall back to 200.
                            val imgSize: IntArray = WeChatImageUtils.getImageSizeByOrgSizeToWeChat(BitmapUtils.fileToBitmap(fileNew).width, BitmapUtils.fileToBitmap(fileNew).height)
                            var width = 200
                            var height = 200
                            if (imgSize[0] > 0) {
                                width = imgSize[0]
                            }
                            if (imgSize[1] > 0) {
                                height = imgSize[1]
                            }
                            jsonObject.addProperty("width", width)
                            jsonObject.addProperty("height", height)
                            jsonObject.addProperty("thumbUrl", mItem.thumbnail)
                            messageBean.content = jsonObject.toString()
                            // The picture viewer gets the rebuilt message, the favorite at
                            // position in mData, the position and the local path.
                            WatchMessagePictureDetailActivity.start(this@FavoritesNewActivity, messageBean, mData[position], position, fileNew.absolutePath, true)
                        }
                        4 -> {
                            messageBean.content_type = 6
                            val videoParam: VideoParam = WeChatImageUtils.getVideoParam(fileNew.path)
                            val imgSize: IntArray = WeChatImageUtils.getImageSizeByOrgSizeToWeChat(videoParam.width, videoParam.height)
                            var width = 200
                            var height = 200
                            if (imgSize[0] > 0) {
                                width = imgSize[0]
                            }
                            if (imgSize[1] > 0) {
                                height = imgSize[1]
                            }
                            jsonObject.addProperty("width", width)
                            jsonObject.addProperty("height", height)
                            jsonObject.addProperty("thumbVideoUrl", mItem.thumbnail)
                            messageBean.content = jsonObject.toString()
                            // The video viewer gets the rebuilt message, the favorite at position
                            // and the local path, but no position.
                            WatchVideoDetailActivity.start(this@FavoritesNewActivity, messageBean, mData[position], fileNew.absolutePath, true)
                        }
                        3 -> {
                            messageBean.content_type = 5
                            messageBean.content = jsonObject.toString()
                            // Files open in the download screen with the favorite from the caller
                            // and the local path.
                            FileDownloadNewActivity.start(this@FavoritesNewActivity, messageBean, mItem, fileNew.absolutePath, position)
                        }
                    }
                    // break stops the scan once a match has been opened, so the download branch is
                    // not reached.
                    break
                } else {
                    // The last entry was checked without a match, so one download starts.
                    if (index == file.listFiles().size - 1) {
                        downLoadFile(null, null, position, mItem.fileurl, parentPath, fileName, mItem)
                    }
                }
            }
        } else {
            // Empty directory: download at once using the favorite's URL and filename.
            downLoadFile(null, null, position, mItem.fileurl, parentPath, fileName, mItem)
        }
    }
}
