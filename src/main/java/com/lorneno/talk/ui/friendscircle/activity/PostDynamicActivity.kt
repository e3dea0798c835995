/*
 * Lets the user write a moment's text and attach up to nine photos, then either hands a draft back
 * to the caller or uploads and publishes it. initPresenter reads the launch extras, can fill
 * mPhotoUrls from preloaded media, and requests OSS credentials; initView binds the layout and
 * builds a three-column grid whose adapter shares mPhotoUrls, with the text box as its header.
 * mPhotoUrls holds real photos plus, when there is room, one trailing entry with no path that acts
 * as the add button. clearEmpty strips that entry before new photos are appended, and it is
 * re-added afterwards. post() checks the input and, depending on bPost, either returns a
 * MomentsBean through setResult or uploads the photos and calls postDynamic.
 */
package com.lorneno.talk.ui.friendscircle.activity

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.TimeUtils
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.selbelia.mpImSdk.Remote.ChatManager
import com.lorneno.common.base.BaseModel
import com.lorneno.common.base.BasePresenterKT
import com.lorneno.common.commonutils.ToastUtils
import com.lorneno.talk.R
import com.lorneno.talk.base.BaseActivity
import com.lorneno.talk.databinding.ActivityPostDynamicBinding
import com.lorneno.talk.ui.friendscircle.adapter.PostDynamicAddPhotosAdapter
import com.lorneno.talk.ui.friendscircle.entity.MomentsBean
import com.lorneno.talk.ui.friendscircle.entity.MomentsBean.ImagesBean
import com.lorneno.talk.ui.friendscircle.entity.OssTokenEntity
import com.lorneno.talk.ui.friendscircle.entity.PhotoEntity
import com.lorneno.talk.ui.friendscircle.entity.PostDynamicEntity
import com.lorneno.talk.ui.friendscircle.utils.DragItemHelperCallBack
import com.lorneno.talk.ui.friendscircle.utils.FriendsCircleApi
import com.lorneno.talk.ui.friendscircle.utils.OssUploadUtils
import com.lorneno.talk.ui.friendscircle.utils.RecyclerViewItemClickListener
import com.lorneno.talk.ui.nim.NimAccountApi
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.netease.nim.uikit.UserCache
import com.netease.nim.uikit.common.ui.dialog.DialogMaker
import com.netease.nim.uikit.model.ToolBarOptions
import extras.IntentExtras

class PostDynamicActivity: BaseActivity<BasePresenterKT, BaseModel>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_post_dynamic
    }

    private lateinit var  binding: ActivityPostDynamicBinding

    /**
     * Photo limit passed to the adapter; the placeholder is appended only while the list holds
     * fewer entries than this.
     */
    val MAX_COUNT = 9

    /**
     * Shared with the adapter as its data list, so changes here show up after a notify call.
     */
    var mPhotoUrls: ArrayList<PhotoEntity>? = null

    var mediaList: ArrayList<LocalMedia>? = null

    var mPostDynamicAddPhotosAdapter: PostDynamicAddPhotosAdapter ?= null

    var edt_apd_dynamic: EditText? = null

    /**
     * When true, no add-photo placeholder is created and post() skips the photo checks.
     */
    var bTextOnly: Boolean = false

    var btn_right: MenuItem? = null

    var mLoadCacheImages: Boolean = false

    /**
     * Created in initPhotoView and started manually from the long-click listener.
     */
    var mItemTouchHelper: ItemTouchHelper? = null

    override fun initPresenter() {
        // Every extra falls back to false or null when the activity has no intent.
        bTextOnly = intent != null && intent.getBooleanExtra("bTextOnly", false)
        mLoadCacheImages = intent != null && intent.getBooleanExtra("mLoadCacheImages", false)
        mediaList = if(intent != null) intent.getParcelableArrayListExtra("mediaList") else null
        bPost = intent != null && intent.getBooleanExtra("doPost", false)

        // For preloaded media, a null or empty list is treated as a picker error and the screen
        // closes without showing anything.
        if(mLoadCacheImages) {
            if(mediaList == null) {
                ToastUtils.showToast(resources.getString(R.string.picker_image_error))
                finish()
                return
            } else if(mediaList!!.isEmpty()) {
                ToastUtils.showToast(resources.getString(R.string.picker_image_error))
                finish()
                return
            }

            // Reusing an existing list and only removing placeholders keeps photos already in it.
            // If initPresenter runs before initView, initPhotoView picks up these entries and adds
            // the placeholder.
            if(mPhotoUrls == null) {
                mPhotoUrls = ArrayList()
                if(mPostDynamicAddPhotosAdapter != null) {
                    mPostDynamicAddPhotosAdapter!!.setNewData(mPhotoUrls)
                }
            } else {
                clearEmpty(mPhotoUrls)
            }
            for(media in mediaList!!) {
                val photo = PhotoEntity()
                // The cropped path is used when set; otherwise the original real path is used.
                photo.path = if(TextUtils.isEmpty(media.cutPath)) media.realPath else media.cutPath
                mPhotoUrls!!.add(photo)
            }
        }

        // Requested on every start. Only success creates the OSS client, and a failure is ignored
        // here.
        getOssToken()
    }

    fun getOssToken() {
        FriendsCircleApi.getOssToken(object : NimAccountApi.ResultCallback<OssTokenEntity> {
            override fun onSuccess(result: OssTokenEntity?) {
                // Passes the three temporary credential values from the token response to the
                // upload helper.
                OssUploadUtils.createOssClient(result!!.resultData.credentials.accessKeyId,
                    result!!.resultData.credentials.accessKeySecret,
                    result!!.resultData.credentials.securityToken)
            }

            override fun onFailed(errorCode: String, errorMsg: String) {
            }
        })
    }

    override fun initView() {
        binding = ActivityPostDynamicBinding.bind(rootView)
        // binding is lateinit, so initView must run before any method that touches the views.
        this.setToolBar(binding!!.layoutToolbar.mToolbar, ToolBarOptions())
        binding!!.layoutToolbar.txtTitle.setText("发表动态")

        initPhotoView()
    }

    private fun initPhotoView() {
        // Keeps a list filled by initPresenter instead of replacing it.
        if(mPhotoUrls == null) {
            mPhotoUrls = ArrayList<PhotoEntity>()
        }
        if(!bTextOnly) {
            // Adds the placeholder when the list is empty, or when it has room and its last entry
            // is a real photo. For example, 3 photos become 4 entries; 9 photos get none; an
            // existing placeholder is not duplicated.
            if (mPhotoUrls!!.isEmpty() ||
                (mPhotoUrls!!.size < MAX_COUNT && mPhotoUrls!![mPhotoUrls!!.size - 1] != null && !TextUtils.isEmpty(mPhotoUrls!![mPhotoUrls!!.size - 1].path))) {
                mPhotoUrls!!.add(PhotoEntity())
            }
        }

        binding!!.mRecyclerViewApdPhoto!!.setLayoutManager(GridLayoutManager(this, 3))
        mPostDynamicAddPhotosAdapter = PostDynamicAddPhotosAdapter(mPhotoUrls, MAX_COUNT)
        val headview = LayoutInflater.from(this).inflate(R.layout.head_post_dynamic, null)
        // If the header layout's root is not an EditText, this stays null and post() does nothing.
        edt_apd_dynamic = headview as? EditText
        mPostDynamicAddPhotosAdapter!!.addHeaderView(headview)

        mPostDynamicAddPhotosAdapter!!.bindToRecyclerView(binding!!.mRecyclerViewApdPhoto!!)

        mItemTouchHelper = ItemTouchHelper(DragItemHelperCallBack<Any>())
        mItemTouchHelper!!.attachToRecyclerView(binding!!.mRecyclerViewApdPhoto!!)
        binding!!.mRecyclerViewApdPhoto.addOnItemTouchListener(object: RecyclerViewItemClickListener(binding!!.mRecyclerViewApdPhoto) {
            override fun onItemLongClick(vh: RecyclerView.ViewHolder) {
                // Position 0 is the header, so it is skipped, and the header count is subtracted
                // to turn the adapter position into a data index. Only entries with a path start a
                // drag, which keeps the placeholder fixed.
                val entity = if(mPostDynamicAddPhotosAdapter != null && vh.adapterPosition > 0) mPostDynamicAddPhotosAdapter!!.data[vh.adapterPosition-mPostDynamicAddPhotosAdapter!!.headerLayoutCount] as PhotoEntity else null
                if(entity != null) {
                    if(!TextUtils.isEmpty(entity.path)) {
                        mItemTouchHelper!!.startDrag(vh)
                    }
                }
            }

            override fun onItemClick(vh: RecyclerView.ViewHolder) {

            }
        })
    }

    /**
     * Spacing for a grid with one leading header: the header gets no offsets, and items in the
     * first and last columns get the larger outer space.
     */
    class RecyclerItemDecoration(private val itemSpace: Int, private val itemSpaceLarge: Int, private val itemNum: Int) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            val position = parent.getChildLayoutPosition(view)
            // Position 0 is the header row.
            if (position == 0) return
            outRect.bottom = itemSpace
            outRect.top = itemSpace
            // With itemNum 3, positions 1, 4 and 7 give remainder 1 and get a large left edge,
            // while positions 3, 6 and 9 give remainder 0 and get a large right edge. Position 2
            // gets the small space on both sides.
            outRect.left = if (position % itemNum == 1)
                itemSpaceLarge
            else
                itemSpace
            outRect.right = if (position % itemNum == 0)
                itemSpaceLarge
            else
                itemSpace
        }
    }

    // 去掉没有图片路径的占位项
    private fun clearEmpty(photoUrls: ArrayList<PhotoEntity>?): ArrayList<PhotoEntity>? {
        // Iterator.remove is used so entries can be deleted during the loop without a concurrent
        // modification error.
        if (photoUrls != null && !photoUrls.isEmpty()) {
            val iterator = photoUrls.iterator()
            while (iterator.hasNext()) {
                val photoEntity = iterator.next()
                if (TextUtils.isEmpty(photoEntity.path)) {
                    iterator.remove()
                }
            }
        }
        return photoUrls
    }

    // 为 false 时只把动态数据传回上一页，不直接发表
    var bPost = false

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (resultCode == Activity.RESULT_OK) {
            // Picker result: the chosen media are appended after the current photos.
            if (requestCode == REQ_POST_DYNAMIC_SELECT_PHOTO) {
                val results = PictureSelector.obtainMultipleResult(intent)
                if (results == null || results!!.isEmpty()) {
                    ToastUtils.showToast(resources.getString(R.string.picker_image_error))
                    return
                }

                if(mPhotoUrls == null) {
                    mPhotoUrls = ArrayList<PhotoEntity>()
                    mPostDynamicAddPhotosAdapter!!.setNewData(mPhotoUrls)
                } else {
                    // Drops the placeholder first so the new photos follow the real ones rather
                    // than the add button.
                    clearEmpty(mPhotoUrls)
                }
                for (media in results!!) {
                    val photo = PhotoEntity()
                    photo.path = if(TextUtils.isEmpty(media.cutPath)) media.realPath else media.cutPath
                    mPhotoUrls!!.add(photo)
                }

                //预留一个+号添加图片的地方
                if(mPhotoUrls!!.size < MAX_COUNT && mPhotoUrls!![mPhotoUrls!!.size - 1] != null) {
                    mPhotoUrls!!.add(PhotoEntity())
                }

                mPostDynamicAddPhotosAdapter!!.notifyDataSetChanged()
            } else if (requestCode == REQ_POST_DYNAMIC_PREVIEW_PHOTO) {
                if (intent != null) {
                    // Preview result: the extra lists the indexes of photos the user removed in
                    // the preview screen.
                    val removedPostions = IntentExtras.getExtra(intent, "mRemovedPostions", java.util.ArrayList::class.java) as java.util.ArrayList<Int>?
                    if (removedPostions != null && !removedPostions.isEmpty() && mPhotoUrls != null) {
                        // Entities are collected before any removal so that deleting one entry
                        // does not shift the indexes still to be read.
                        val waitforRemoveList = ArrayList<PhotoEntity>()
                        for (postion in removedPostions) {
                            waitforRemoveList.add(mPhotoUrls!![postion])
                        }
                        for (p in waitforRemoveList) {
                            mPhotoUrls!!.remove(p)
                        }

                        // After removal, the placeholder is re-added only if the last entry is a
                        // real photo, so an existing one is not doubled.
                        if(mPhotoUrls!!.size < MAX_COUNT && mPhotoUrls!![mPhotoUrls!!.size - 1] != null && !TextUtils.isEmpty(mPhotoUrls!![mPhotoUrls!!.size - 1].path)) {
                            mPhotoUrls!!.add(PhotoEntity())
                        }
                        mPostDynamicAddPhotosAdapter!!.clear()
                        mPostDynamicAddPhotosAdapter!!.notifyDataSetChanged()
                    }
                }
            }
        }
    }
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.single_item_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // post() runs first, and the item is still passed on to the superclass.
        if (item.itemId == R.id.btn_right) {
            post()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // The menu item is looked up and retitled each time the menu is prepared.
        btn_right = menu.findItem(R.id.btn_right)
        btn_right!!.title= "发表"
        return super.onPrepareOptionsMenu(menu)
    }

    fun post() {
        // Without the header text box there is no content to read, so nothing happens.
        if(edt_apd_dynamic == null) return

        val mSearchContent = edt_apd_dynamic!!.text.toString().trim()

        // A list of one entry is rejected like an empty one. When the list has room, the paths
        // above keep a placeholder after the real photos, so a single entry is normally just the
        // add button.
        if(!bTextOnly) {
            if(mPhotoUrls == null) {
                ToastUtils.showToastRes(R.string.auto_postdynamicactivity_toast_uitl_0e2641f2)
                return
            } else if(mPhotoUrls!!.isEmpty()){
                ToastUtils.showToastRes(R.string.auto_postdynamicactivity_toast_uitl_0e2641f2)
                return
            } else if (mPhotoUrls!!.size == 1) {
                ToastUtils.showToastRes(R.string.auto_postdynamicactivity_toast_uitl_0e2641f2)
                return
            }
        }

        // Draft mode: builds a local MomentsBean and returns it to the caller instead of
        // contacting the server.
        if(!bPost) {
            val info = ChatManager.Instance().getLocalFriendInfo(ChatManager.Instance().getUserId())
            val data = Intent()
            val momentsBean = MomentsBean()

            // Id -1 and send state 1 mark the bean as built locally rather than loaded from the
            // server.
            momentsBean.id = -1
            momentsBean.user_id = UserCache.getmUserID()
            momentsBean.accid = UserCache.getAccount()
            momentsBean.name = if(info != null) info.display_name else ""
            momentsBean.icon = if(info != null) info.avatar else ""
            momentsBean.content = mSearchContent
            momentsBean.create_time = TimeUtils.getNowString()
            momentsBean.setmSendState(1)

            val images = ArrayList<ImagesBean>()

            if(mPhotoUrls != null && !mPhotoUrls!!.isEmpty()) {
                for(ph in mPhotoUrls!!) {
                    // The placeholder has no path and is skipped.
                    if(ph != null && !TextUtils.isEmpty(ph.path)){
                        val options = BitmapFactory.Options()
                        // Decoding bounds only reads the image size without loading pixels. For an
                        // unreadable file the width and height stay at the Options defaults.
                        options.inJustDecodeBounds = true
                        BitmapFactory.decodeFile(ph.path, options)
                        val outHeight = options.outHeight
                        val outWidth = options.outWidth

                        val img = ImagesBean()
                        img.width = outWidth
                        img.height = outHeight
                        // Both thumbnail and url point at the local file, since nothing has been
                        // uploaded in this mode.
                        img.thumbnail = ph.path
                        img.url = ph.path

                        images.add(img)
                    }
                }
            }
            momentsBean.images = images

            data.putExtra("mMomentBean", momentsBean)
            setResult(Activity.RESULT_OK, data)
            finish()
            return
        }

        DialogMaker.showProgressDialog(this, R.string.auto_releasedynimicactivity_dialog_maker_27d8a2fa, true)
        // Publish mode: the progress dialog is dismissed on cancel, on failure, or when
        // postDynamic answers. Results are built in onSuccess from the returned entities.
        OssUploadUtils.uploadPhotoEntities(mPhotoUrls, object: ThreadUtils.SimpleTask<List<PhotoEntity>>() {
            override fun doInBackground(): List<PhotoEntity>? {
                return null
            }
            override fun onCancel() {
                super.onCancel()
                DialogMaker.dismissProgressDialog()
            }
            override fun onFail(t: Throwable?) {
                super.onFail(t)
                DialogMaker.dismissProgressDialog()
            }
            override fun onSuccess(result: List<PhotoEntity>?) {
                var  image_url: JsonArray? = null
                if (result != null && !result!!.isEmpty()) {
                    image_url = JsonArray()
                    var imageJson: JsonObject
                    var photo: PhotoEntity?
                    var i = 0
                    val len = result!!.size
                    while (i < len) {
                        photo = result!!.get(i)
                        // Only entities with an uploaded url are sent, each as an object with url,
                        // width and height.
                        if (photo != null && !TextUtils.isEmpty(photo.url)) {
                            imageJson = JsonObject()
                            imageJson.addProperty("url", photo.url)
                            imageJson.addProperty("width", photo.width)
                            imageJson.addProperty("height", photo.height)
                            image_url.add(imageJson)
                        }
                        i++
                    }
                }
                // With no usable uploads, an empty string is sent as the image field instead of a
                // JSON array.
                FriendsCircleApi.postDynamic(mSearchContent, if(image_url != null) image_url.toString() else "", object : NimAccountApi.ResultCallback<PostDynamicEntity> {
                    override fun onSuccess(result: PostDynamicEntity?) {
                        DialogMaker.dismissProgressDialog()
                        // The OK result carries no data here, unlike draft mode, which attaches
                        // the mMomentBean extra.
                        this@PostDynamicActivity.setResult(Activity.RESULT_OK)
                        this@PostDynamicActivity.finish()
                    }

                    override fun onFailed(errorCode: String, errorMsg: String) {
                        DialogMaker.dismissProgressDialog()
                        // On failure the screen stays open with the text and photos intact, so the
                        // user can try again.
                        ToastUtils.showToast(errorMsg)
                    }
                })
            }
        })
    }

    companion object {
        private val REQ_POST_DYNAMIC_SELECT_PHOTO = 4097

        private val REQ_POST_DYNAMIC_PREVIEW_PHOTO = 4098

        /**
         * Public getters expose the private codes, so a caller opening the picker or preview can
         * use the same values that onActivityResult checks.
         */
        val reqSelectPhoto: Int
            get() = REQ_POST_DYNAMIC_SELECT_PHOTO

        val reqPreviewPhoto: Int
            get() = REQ_POST_DYNAMIC_PREVIEW_PHOTO
    }
}
