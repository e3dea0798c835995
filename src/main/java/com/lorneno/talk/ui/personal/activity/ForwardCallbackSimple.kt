/*
 * Prepares one downloaded favorite as an outgoing message and, once the message count reaches the
 * number of selected items, opens the session chooser. It differs from the two-activity variant
 * only in using one activity both to start the chooser and to clear the selection. The file is
 * moved to fileRef's path, and a JSON content string with paths and per-type fields is stored on
 * messageRef's message, which is appended to the shared messages list.
 */
package com.lorneno.talk.ui.personal.activity

import com.google.gson.JsonObject
import com.selbelia.mpImSdk.DataBase.Entities.QueryMessageBean
import com.selbelia.mpImSdk.Utils.BitmapUtils
import com.selbelia.mpImSdk.Utils.WeChatImageUtils
import com.lorneno.common.commonutils.ToastUtils
import com.lorneno.talk.R
import com.lorneno.talk.ui.cxim.activity.ChooseSessionNewActivity
import com.lorneno.talk.ui.personal.model.FavoritesListEntity
import com.lorneno.talk.utils.FileDownloader
import kotlin.jvm.internal.Ref
import java.io.File

class ForwardCallbackSimple(private val fileRef: Ref.ObjectRef<File?>, private val collectBean: FavoritesListEntity.ResultDataBean.CollectsBean?,
                            private val messageRef: Ref.ObjectRef<QueryMessageBean>, private val messages: ArrayList<QueryMessageBean>,
                            private val collects: ArrayList<FavoritesListEntity.ResultDataBean.CollectsBean?>, private val activity: FavoritesNewActivity):
        FileDownloader.DownloadListener {
    override fun onProgress(progress: Int) {
    }

    override fun onComplete(file: File?) {
        // From here on the code uses fileRef's path; the downloaded file's original path is not
        // used again.
        file?.renameTo(fileRef.element)

        val jsonObject = JsonObject()
        jsonObject.addProperty("remotePath", collectBean?.fileurl)
        jsonObject.addProperty("localPath", fileRef.element?.absolutePath)

        // Types 2, 3 and 4 set content type 3, 5 or 6. An unmatched type leaves content_type
        // untouched and the JSON holds only remotePath and localPath.
        when (collectBean?.type) {
            2 -> {
                messageRef.element.content_type = 3
                // A non-positive scaled width or height is replaced with 200. For example, [320,
                // 0] becomes 320 by 200.
                val size = WeChatImageUtils.getImageSizeByOrgSizeToWeChat(BitmapUtils.fileToBitmap(fileRef.element).width, BitmapUtils.fileToBitmap(fileRef.element).height)
                var width = size[0]
                if (width <= 0) width = 200
                var height = size[1]
                if (height <= 0) height = 200
                jsonObject.addProperty("width", width)
                jsonObject.addProperty("height", height)
                jsonObject.addProperty("thumbUrl", collectBean?.thumbnail)
            }
            3 -> {
                messageRef.element.content_type = 5
                jsonObject.addProperty("fileName", collectBean?.filename)
                jsonObject.addProperty("fileSize", collectBean?.filesize)
            }
            4 -> {
                messageRef.element.content_type = 6
                // The video's width and height are read from the file at fileRef's path, then
                // scaled like an image.
                val videoParam = WeChatImageUtils.getVideoParam(fileRef.element?.path)
                val size = WeChatImageUtils.getImageSizeByOrgSizeToWeChat(videoParam.width, videoParam.height)
                var width = size[0]
                if (width <= 0) width = 200
                var height = size[1]
                if (height <= 0) height = 200
                jsonObject.addProperty("width", width)
                jsonObject.addProperty("height", height)
                jsonObject.addProperty("thumbVideoUrl", collectBean?.thumbnail)
            }
        }

        messageRef.element.content = jsonObject.toString()
        // The list grows by one message per completed download, in completion order.
        messages.add(messageRef.element)

        // Open the session chooser once every selected item has been prepared
        if (messages.size == collects.size) {
            // The chooser receives the whole list, and the selection is cleared before
            // multi-select is left.
            ChooseSessionNewActivity.startAction(activity, messages, true)
            activity.mSelectedData.clear()
            activity.runOnUiThread {
                exitMultiSelect(activity)
            }
        }
    }

    companion object {
        private fun exitMultiSelect(outside: FavoritesNewActivity) {
            outside.mulitSelected(false)
        }
    }

    override fun onFail() {
        ToastUtils.showRes(R.string.auto_favoritesnewactivity_toast_uitl_1a5c5462)
    }
}
