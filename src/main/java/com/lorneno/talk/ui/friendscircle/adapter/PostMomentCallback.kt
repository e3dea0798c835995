/*
 * Handles the server's answer to posting a moment. A response with no result data is treated like
 * a failure: mSendState becomes -1 and a retry link appears. On success the bean takes the
 * server's moment id and state 0, so later binds hide its status line. The moment is then saved to
 * the local greendao table.
 */
package com.lorneno.talk.ui.friendscircle.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import com.lorneno.talk.R
import com.lorneno.talk.app.AppApplication
import com.lorneno.talk.greendao.Entity.FriendCircleListDatabaseEntity
import com.lorneno.talk.ui.friendscircle.entity.MomentsBean
import com.lorneno.talk.ui.friendscircle.entity.PostDynamicEntity
import com.lorneno.talk.ui.nim.NimAccountApi

class PostMomentCallback(private val bean: MomentsBean, private val view: TextView?, private val adapter: FriendCircleAdapter): NimAccountApi.ResultCallback<PostDynamicEntity> {
    override fun onSuccess(entity: PostDynamicEntity?) {
        if (entity==null||entity.resultData ==null){
            view?.let {
                bean.mSendState = -1
                it.movementMethod = LinkMovementMethod.getInstance()
                val mRetrySpan = SpannableString("发送失败，重新发送")
                mRetrySpan.setSpan(RetrySpanFromSuccess(adapter,bean, it),5,mRetrySpan.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                it.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_send_error_hint,0,0,0)
                it.text = mRetrySpan
            }
        }else{
            // State 0 makes FriendCircleAdapter hide the status line on later binds. The new id
            // replaces the local one so later like, delete and comment calls use the server's id.
            bean.mSendState = 0
            bean.id = entity.resultData.moment_id
            view?.let {
                it.visibility  = View.GONE
            }
            // 存储库
            val entity = FriendCircleListDatabaseEntity()
            // insertOrReplace overwrites any stored row with the same key. mFullData keeps the
            // whole bean as Gson JSON, alongside the separate columns.
            entity.setMoment_id("${bean.id}")
                    .setIcon(bean.icon)
                    .setName(bean.name)
                    .setAccid(bean.accid)
                    .setUser_id(bean.user_id)
                    .setContent(bean.content)
                    .setCreate_time(bean.create_time)
                    .setLikeid(bean.likeid)
                    .setLikenum(bean.likenum)
                    .setLink(bean.link)
                    .setLink_type(bean.link_type)
                    .setReplynum(bean.replynum)
                    .setmYear(bean.mYear)
                    .setStatus(bean.status)
                    .setmFullData(Gson().toJson(bean))
            AppApplication.getDaoSession().friendCircleListDao.insertOrReplace(entity)
        }
    }

    /**
     * Same retry link as an empty success response, but it uses RetrySpanFromFailure; a tap calls
     * sendMoment with the same bean and view.
     */
    override fun onFailed(code: String, errorMsg: String) {
       view?.let {
           bean.mSendState = -1
           it.movementMethod = LinkMovementMethod.getInstance()
           val mRetrySpan = SpannableString("发送失败，重新发送")
           mRetrySpan.setSpan(RetrySpanFromFailure(adapter,bean, it),5,mRetrySpan.length,
                   Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
           it.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_send_error_hint,0,0,0)
           it.text = mRetrySpan
       }
    }
}
