/*
 * After a favorited item downloads, builds a message describing it as JSON and either sends it
 * into a chat or opens a screen for it. The type of the item at the captured position in the
 * activity's list decides the content type, the extra fields and which screen opens. When the
 * activity was reached from a chat, the message is appended to the passed list and sendMessage is
 * called for each list entry. Otherwise the picture, video or file screen starts with the message
 * and the local path. A failed download closes the dialog and shows a toast.
 */
package com.lorneno.talk.ui.personal.activity

import com.google.gson.JsonObject
import com.selbelia.mpImSdk.DataBase.Entities.QueryMessageBean
import com.selbelia.mpImSdk.Utils.BitmapUtils
import com.selbelia.mpImSdk.Utils.WeChatImageUtils
import com.lorneno.common.commonutils.ToastUtils
import com.lorneno.talk.R
import com.lorneno.talk.ui.cxim.activity.FileDownloadNewActivity
import com.lorneno.talk.ui.personal.model.FavoritesListEntity
import com.lorneno.talk.utils.FileDownloader
import com.netease.nim.uikit.common.ui.dialog.DialogMaker
import com.netease.nim.uikit.session.activity.WatchMessagePictureDetailActivity
import com.netease.nim.uikit.session.activity.WatchVideoDetailActivity
import java.io.File

class SendFileCallback(private val remotePath: String?, private val activity: FavoritesNewActivity, private val position: Int,
                       private val collectBean: FavoritesListEntity.ResultDataBean.CollectsBean?, private val messages: ArrayList<QueryMessageBean>?) :
        FileDownloader.DownloadListener {
    override fun onProgress(progress: Int) {
    }

    override fun onComplete(file: File?) {
        DialogMaker.dismissProgressDialog()

        // A fresh message is made per call, and only content_type and content are set on it here.
        val message = QueryMessageBean()
        val jsonObject = JsonObject()
        jsonObject.addProperty("remotePath", remotePath)
        jsonObject.addProperty("localPath", file?.absolutePath)

        // Collect type 2: picture, 3: file, 4: video
        when (activity.mData[position]?.type) {
            2 -> {
                // The decoded bitmap's dimensions are scaled, and a zero or negative side becomes
                // 200, so [0, 0] yields 200 by 200.
                val size = WeChatImageUtils.getImageSizeByOrgSizeToWeChat(BitmapUtils.fileToBitmap(file).width, BitmapUtils.fileToBitmap(file).height)
                var width = size[0]
                if (width <= 0) width = 200
                var height = size[1]
                if (height <= 0) height = 200
                jsonObject.addProperty("width", width)
                jsonObject.addProperty("height", height)
                jsonObject.addProperty("thumbUrl", collectBean?.thumbnail)
                message.content_type = 3
                message.content = jsonObject.toString()

                if (activity.fromChat) {
                    // If messages is null, nothing is added or sent, and no viewer opens either.
                    messages?.add(message)
                    if (messages != null) {
                        // Every entry, including any that were already in the list, is passed
                        // together with the full list. A list of three entries therefore makes
                        // three sendMessage calls.
                        for (index in 0 until messages.size) {
                            activity.sendMessage(messages[index], messages)
                        }
                    }
                } else {
                    WatchMessagePictureDetailActivity.start(activity, message, activity.mData[position], position, file?.absolutePath, true)
                }
            }
            4 -> {
                // The video's size comes from the downloaded file and uses the same scaling and
                // the same 200 fallback as pictures.
                val videoParam = WeChatImageUtils.getVideoParam(file?.path)
                val size = WeChatImageUtils.getImageSizeByOrgSizeToWeChat(videoParam.width, videoParam.height)
                var width = size[0]
                if (width <= 0) width = 200
                var height = size[1]
                if (height <= 0) height = 200
                jsonObject.addProperty("width", width)
                jsonObject.addProperty("height", height)
                jsonObject.addProperty("thumbVideoUrl", collectBean?.thumbnail)
                message.content_type = 6
                message.content = jsonObject.toString()

                if (activity.fromChat) {
                    messages?.add(message)
                    if (messages != null) {
                        for (index in 0 until messages.size) {
                            activity.sendMessage(messages[index], messages)
                        }
                    }
                } else {
                    WatchVideoDetailActivity.start(activity, message, activity.mData[position], file?.absolutePath, true)
                }
            }
            // Files carry only the two paths, with no size or thumbnail fields.
            3 -> {
                message.content_type = 5
                message.content = jsonObject.toString()

                if (activity.fromChat) {
                    messages?.add(message)
                    if (messages != null) {
                        for (index in 0 until messages.size) {
                            activity.sendMessage(messages[index], messages)
                        }
                    }
                } else {
                    // The file screen gets the message, the list item, the local path and the
                    // position.
                    FileDownloadNewActivity.start(activity, message, activity.mData[position], file?.absolutePath, position)
                }
            }
        }
    }

    override fun onFail() {
        DialogMaker.dismissProgressDialog()
        ToastUtils.showRes(R.string.auto_favoritesnewactivity_toast_uitl_1a5c5462)
    }
}
