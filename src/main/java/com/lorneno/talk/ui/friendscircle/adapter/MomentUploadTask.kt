/*
 * Callback for uploading a moment's images. On cancel or failure it sets mSendState to -1 and
 * shows a retry link that calls the adapter's sendMoment again. On success it builds the image
 * JSON and posts the moment, and PostMomentCallback finishes the send state. All results change
 * the bean and the given status view.
 */
package com.lorneno.talk.ui.friendscircle.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.widget.TextView
import com.blankj.utilcode.util.ThreadUtils
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.lorneno.talk.R
import com.lorneno.talk.ui.friendscircle.entity.MomentsBean
import com.lorneno.talk.ui.friendscircle.utils.FriendsCircleApi

class MomentUploadTask(private  val bean: MomentsBean, private  val view: TextView?, private val adapter: FriendCircleAdapter): ThreadUtils.SimpleTask<List<MomentsBean.ImagesBean>>() {
    override fun onCancel() {
        super.onCancel()
        // Without a view nothing changes, not even mSendState. The span index 5 skips 发送失败 and the
        // comma, so only 重新发送 is tappable.
        view?.let {
            bean.mSendState = -1
            it.movementMethod = LinkMovementMethod.getInstance()
            val mRetrySpan = SpannableString("发送失败，重新发送")
            mRetrySpan.setSpan(RetrySpanFromTask(adapter,bean,it),5,mRetrySpan.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            it.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_send_error_hint,0,0,0)
            it.text = mRetrySpan
        }
    }

    override fun onFail(e: Throwable?) {
        super.onFail(e)
        // Same result as a cancel, but with a RetrySpanFromError span on the link.
        view?.let {
            bean.mSendState = -1
            it.movementMethod = LinkMovementMethod.getInstance()
            val mRetrySpan = SpannableString("发送失败，重新发送")
            mRetrySpan.setSpan(RetrySpanFromError(adapter,bean,it),5,mRetrySpan.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            it.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_send_error_hint,0,0,0)
            it.text = mRetrySpan
        }
    }

    override fun doInBackground(): List<MomentsBean.ImagesBean>? {
        return null
    }

    override fun onSuccess(it: List<MomentsBean.ImagesBean>?) {
        // 组装JsonArray数组，发送到服务器
        val mJsonArray = if (it!=null&&it.isNotEmpty()) JsonArray().apply {
            val size = it.size
            for (i in 0 until size) {
                val mImagesBean = it[i]
                if (mImagesBean != null && !TextUtils.isEmpty(mImagesBean.url)) {
                    val mItem = JsonObject()
                    mItem.addProperty("url", mImagesBean.url)
                    mItem.addProperty("width", mImagesBean.width)
                    mItem.addProperty("height",mImagesBean.height)
                    this.add(mItem)
                }
            }
        } else null

        // A null or empty list sends an empty string as the image list. A non-empty list whose
        // entries all lack a url sends "[]".
        val mImageList = if (mJsonArray!=null) "$mJsonArray" else ""
        FriendsCircleApi.postDynamic(bean.content,mImageList, PostMomentCallback(bean,view,adapter))
    }

}
