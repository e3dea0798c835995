/*
 * Handles the answer to posting a comment on a moment. On success the server's reply is added to
 * the bean's replies, and the replies list is refreshed and shown.
 */
package com.lorneno.talk.ui.friendscircle.adapter

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lorneno.common.commonutils.ToastUtils
import com.lorneno.talk.app.AppApplication
import com.lorneno.talk.ui.friendscircle.entity.MomentsBean
import com.lorneno.talk.ui.friendscircle.entity.sendCommentEntity
import com.lorneno.talk.ui.nim.NimAccountApi
import com.lorneno.talk.utils.ErrorMessages

class SendCommentCallback(private  val bean: MomentsBean, private val view: RecyclerView?) : NimAccountApi.ResultCallback<sendCommentEntity> {
    override fun onSuccess(entity: sendCommentEntity?) {
        if (entity!=null&&entity.resultData !=null){
            // A null replies list is replaced by a new list assigned back to the bean, so the
            // reply is kept either way.
            val mMomentReplay: MutableList<MomentsBean.RepliesBean> = bean.replies ?: arrayListOf()
            mMomentReplay.add(entity.resultData.reply)
            bean.replies = mMomentReplay
            view?.let {
                // The list is refreshed and made visible only when it has an adapter; otherwise
                // only the bean changes.
                if (it.adapter != null) {
                    it.adapter!!.notifyDataSetChanged()
                    it.visibility = View.VISIBLE
                }
            }
        }
    }

    // The input was already cleared, so a failure is shown to the user.
    override fun onFailed(code: String?, errorMsg: String?) {
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtils.show(errorMsg)
        } else {
            // With no message, a numeric code is looked up in ErrorMessages. A null or non-numeric
            // code shows nothing.
            code?.toIntOrNull()?.let { ToastUtils.show(ErrorMessages.getInstance(AppApplication.getInstance()).getErrorMessage(it)) }
        }
    }

}
