/*
 * Shows the result of a group lookup in a contact row. On success it puts the group name in the
 * text view and loads the group portrait into the head image. On failure it shows a toast with the
 * server message, or with a message looked up by error code when the server message is empty.
 */
package com.lorneno.talk.ui.personal.activity

import android.text.TextUtils
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.selbelia.mpImSdk.DataBase.Entities.GroupDB
import com.selbelia.mpImSdk.Remote.GetGroupInfoWithMemberTotalCallBack
import com.lorneno.common.commonutils.ToastUtils
import com.lorneno.talk.R
import com.lorneno.talk.app.AppApplication
import com.lorneno.talk.ui.cxim.adapter.SelectMemberNewAdapter
import com.lorneno.talk.utils.ErrorMessages
import com.netease.nim.uikit.common.ui.imageview.HeadImageView

class GroupInfoCallback(private val contact: TextView, private val head: HeadImageView, private val mContext: FavoritesNewActivity) : GetGroupInfoWithMemberTotalCallBack {
    override fun onFail(code: Int, message: String) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.show(message)
        } else {
            ToastUtils.show(ErrorMessages.getInstance(mContext).getErrorMessage(code))
        }
    }

    override fun onSuccess(group: GroupDB?, memberTotal: Int) {
        contact.text = group!!.name
        // Glide is bound to the application context, so this load follows the app's lifecycle
        // rather than the activity's. The default avatar is shown while loading and on error, and
        // the image is scaled to the adapter's square thumbnail size.
        Glide.with(AppApplication.getInstance()).asBitmap()
            .load(group.portrait)
            .apply(RequestOptions().centerCrop().placeholder(R.drawable.nim_avatar_default).error(R.drawable.nim_avatar_default)
                .override(SelectMemberNewAdapter.DEFAULT_AVATAR_THUMB_SIZE, SelectMemberNewAdapter.DEFAULT_AVATAR_THUMB_SIZE))
            .into(head)
    }
}
