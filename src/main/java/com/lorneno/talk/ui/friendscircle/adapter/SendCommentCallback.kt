package com.lorneno.talk.ui.friendscircle.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lorneno.talk.ui.friendscircle.entity.MomentsBean
import com.lorneno.talk.ui.friendscircle.entity.sendCommentEntity
import com.lorneno.talk.ui.nim.NimAccountApi

/**
 * Appends the new reply to the moment and refreshes its reply list.
 */
class SendCommentCallback(private  val bean: MomentsBean, private val view: RecyclerView?) : NimAccountApi.ResultCallback<sendCommentEntity> {
    override fun onSuccess(entity: sendCommentEntity?) {
        if (entity!=null&&entity.resultData !=null){
            val mMomentReplay: MutableList<MomentsBean.RepliesBean> = bean.replies ?: arrayListOf()
            mMomentReplay.add(entity.resultData.reply)
            // Written back because a new list is created when replies was null.
            bean.replies = mMomentReplay
            view?.let {
                if (it.adapter != null) {
                    it.adapter!!.notifyDataSetChanged()
                    // Shown because the list was hidden while it had no replies.
                    it.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onFailed(code: String?, errorMsg: String?) {
    }

}
