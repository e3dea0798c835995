/*
 * Opens a favorited item once its download finishes. It closes the progress dialog and moves the
 * download to its intended saved path. The item's type then picks a picture viewer, a video viewer
 * or the activity's generic file opener. A failed download only closes the dialog and shows a
 * toast.
 */
package com.lorneno.talk.ui.personal.activity

import com.selbelia.mpImSdk.DataBase.Entities.QueryMessageBean
import com.lorneno.common.commonutils.ToastUtils
import com.lorneno.talk.R
import com.lorneno.talk.ui.personal.model.FavoritesListEntity
import com.lorneno.talk.utils.FileDownloader
import com.netease.nim.uikit.common.ui.dialog.DialogMaker
import com.netease.nim.uikit.session.activity.WatchMessagePictureDetailActivity
import com.netease.nim.uikit.session.activity.WatchVideoDetailActivity
import java.io.File

class FileOpenCallback(private val savedFile: File, private val activity: FavoritesNewActivity, private val position: Int,
                       private val messages: List<QueryMessageBean>) :
        FileDownloader.DownloadListener {
    override fun onProgress(progress: Int) {
    }

    override fun onComplete(file: File?) {
        DialogMaker.dismissProgressDialog()
        // After the rename the file is read at its saved path.
        val opened = if (file != null && file.renameTo(savedFile)) savedFile else file
        // The type is read from the activity's current list, at the position given when this
        // callback was built.
        val type = activity.mData[position]?.type
        when (type) {
            2 -> {
                // messages must hold at least one entry, because both viewers are given its first
                // element.
                WatchMessagePictureDetailActivity.start(activity, messages[0], activity.mData[position], position, opened?.absolutePath, true)
            }
            4 -> {
                WatchVideoDetailActivity.start(activity, messages[0], activity.mData[position], opened?.absolutePath, true)
            }
            else -> activity.openFile(activity, opened)
        }
    }

    override fun onFail() {
        DialogMaker.dismissProgressDialog()
        ToastUtils.showRes(R.string.auto_favoritesnewactivity_toast_uitl_1a5c5462)
    }
}
