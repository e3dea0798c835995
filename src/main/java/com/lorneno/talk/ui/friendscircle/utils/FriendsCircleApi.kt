/*
 * Builds, encrypts and sends the app's friends-circle requests for moments, likes, comments,
 * reports and friend links, and turns the encrypted replies into entity objects delivered to a
 * NimAccountApi.ResultCallback. Each public request method starts from buildBaseParams, which
 * fills the shared identity fields from lazily cached user data. The method then appends its own
 * "&name=value" pairs, logs the body with the token masked, encrypts the whole string with
 * RequestEncryptor and hands it to NimHttpClient. The private on...Response handlers run when a
 * request completes: they close the progress dialog, decrypt and parse the body, and report
 * success or failure from the server's code field. The cached identity lives in the singleton's
 * fields and is reloaded only when a field is null or empty, which clearCache forces for three of
 * them.
 */
package com.lorneno.talk.ui.friendscircle.utils

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.lorneno.common.baseapp.BaseApplication
import com.lorneno.common.commonutils.LogUtils
import com.lorneno.talk.ui.friendscircle.entity.CommentPaginationEntity
import com.lorneno.talk.ui.friendscircle.entity.FirendCircleLikeUnlikeEntity
import com.lorneno.talk.ui.friendscircle.entity.FriendsCircleDetailsEntity
import com.lorneno.talk.ui.friendscircle.entity.FriendsCircleListEntity
import com.lorneno.talk.ui.friendscircle.entity.OssTokenEntity
import com.lorneno.talk.ui.friendscircle.entity.PostDynamicEntity
import com.lorneno.talk.ui.friendscircle.entity.sendCommentEntity
import com.lorneno.talk.ui.nim.ApiUrls
import com.lorneno.talk.ui.nim.NimAccountApi
import com.lorneno.talk.ui.nim.UserPrefs
import com.lorneno.talk.ui.personal.presenter.PersonalPresenter
import com.netease.nim.uikit.common.http.NimHttpClient
import com.netease.nim.uikit.common.ui.dialog.DialogMaker
import app.config.RequestEncryptor
import java.net.URLEncoder

/**
 * A Kotlin object, so one instance and its cached fields serve every caller in the process; no
 * field here holds per-request state.
 */
object FriendsCircleApi {
    
    /**
     * Cached values read by buildBaseParams through the getters below; a null or empty value makes
     * the getter reload from UserPrefs on its next call, so each stays null until first used.
     */
    private var cxUserId: String? = null
    
    private var accid: String? = null
    
    private var userToken: String? = null
    
    /**
     * Cached like the fields above but filled from PersonalPresenter.getAppVersion, and clearCache
     * does not reset it, so once non-empty it keeps its value for the life of the process.
     */
    private var appVersion: String? = null
    
    /**
     * 清除缓存的用户id、accid和token
     */
    fun clearCache() {
        // Only these three are emptied; the next buildBaseParams call then reads id, account and
        // token again from UserPrefs, so values saved there after this call are picked up by the
        // next request.
        cxUserId = null
        accid = null
        userToken = null
    }
    
    /**
     * 获取指定用户的朋友圈列表
     */
    fun getFriendsCircleOf(toAccid: String?, callback: NimAccountApi.ResultCallback<FriendsCircleListEntity>) {
        // Base fields first, then the target account; the resulting body is the same as the one
        // getFriendsCircleByAccid builds, and only the endpoint and response handler differ.
        val builder = buildBaseParams()
        builder.append("&").append("to_accid").append("=").append(URLEncoder.encode(toAccid))
        // Logged before encryption, so the log shows the plain key=value body with only the token
        // value masked, e.g. "kik_usertoken=abc&to_accid=u2" logs as
        // "kik_usertoken=***&to_accid=u2".
        LogUtils.logFormatted("body:${redactToken(builder)}")
        
        var params: String? = null
        // If encryption throws, the trace is printed and params stays null; the request is still
        // sent, and the Kotlin string template then puts the text null after the '?'.
        try {
            params = RequestEncryptor.encrypt(builder.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val urlPre = ApiUrls.friendsCircleOfUrl
        // The encrypted string becomes the whole query string, without a parameter name, so the
        // plain fields never appear in the URL.
        val url = "$urlPre?$params"
        NimHttpClient.getInstance().execute(
            url
        ) { response, code, error ->
            onFriendsCircleOfResponse(
                callback, response, code, error
            )
        }
    }
    
    /**
     * 获取朋友圈列表
     */
    fun getFriendsCircleList(page: Int, callback: NimAccountApi.ResultCallback<FriendsCircleListEntity>) {
        val builder = buildBaseParams()
        // A negative page leaves the page field out altogether, e.g. page = -1 sends only the five
        // base fields; 0 and above are sent as given, so page 0 is a real value here.
        if (page >= 0) {
            builder.append("&").append("page").append("=").append(page)
        }
        LogUtils.logFormatted("body:${redactToken(builder)}")
        
        var params: String? = null
        try {
            params = RequestEncryptor.encrypt(builder.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val urlPre = ApiUrls.friendsCircleListUrl
        val url = "$urlPre?$params"
        // Only the endpoint is logged, not the full URL, so the encrypted query does not reach the
        // log.
        LogUtils.logFormatted("url:$urlPre")
        NimHttpClient.getInstance()
            .execute(url) { response, code, error ->
                onFriendsCircleListResponse(callback, response, code, error)
            }
    }
    
    /**
     * 发表朋友圈
     */
    fun postDynamic(content: String?, images: String, callback: NimAccountApi.ResultCallback<PostDynamicEntity>) {
        val builder = buildBaseParams()
        // Content and images are each optional: TextUtils.isEmpty treats null and "" alike, so
        // with both empty the request carries only the base identity fields.
        if (!TextUtils.isEmpty(content)) {
            builder.append("&").append("content").append("=").append(URLEncoder.encode(content))
        }
        if (!TextUtils.isEmpty(images)) {
            builder.append("&").append("images").append("=").append(URLEncoder.encode(images))
        }
        LogUtils.logFormatted("body:${redactToken(builder)}")
        
        var params: String? = null
        try {
            params = RequestEncryptor.encrypt(builder.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val urlPre = ApiUrls.postDynamicUrl
        // Unlike the read calls, the encrypted string is passed to execute as a separate argument
        // instead of being appended after '?' to the URL; sendComment is the only other method
        // here that does this.
        NimHttpClient.getInstance().execute(
            urlPre, params
        ) { response, code, error ->
            onPostDynamicResponse(
                callback, response, code, error
            )
        }
    }
    
    /**
     * 获取OSS token
     */
    fun getOssToken(callback: NimAccountApi.ResultCallback<OssTokenEntity>) {
        // No extra fields are added: the request carries only the base identity fields, and each
        // call asks the server again because the reply is not cached here.
        val builder = buildBaseParams()
        LogUtils.logFormatted("body:${redactToken(builder)}")
        
        var params: String? = null
        try {
            params = RequestEncryptor.encrypt(builder.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val urlPre = ApiUrls.ossTokenUrl
        val url = "$urlPre?$params"
        LogUtils.logFormatted("url:$urlPre")
        NimHttpClient.getInstance()
            .execute(url) { response, code, error -> onOssTokenResponse(callback, response, code, error) }
    }
    
    /**
     * 对朋友圈点赞
     */
    fun likeMoment(moment_id: String, callback: NimAccountApi.ResultCallback<FirendCircleLikeUnlikeEntity>) {
        val builder = buildBaseParams()
        // Identifies the moment by moment_id; deleteMoment and deleteLike instead send their
        // identifier under the key id.
        builder.append("&").append("moment_id").append("=").append(URLEncoder.encode(moment_id))
        LogUtils.logFormatted("body:${redactToken(builder)}")
        
        var params: String? = null
        try {
            params = RequestEncryptor.encrypt(builder.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val urlPre = ApiUrls.likeMomentUrl
        val url = "$urlPre?$params"
        NimHttpClient.getInstance().execute(
            url
        ) { response, code, error -> onLikeMomentResponse(callback, response, code, error) }
    }
    
    /**
     * 获取指定用户的朋友圈
     */
    fun getFriendsCircleByAccid(accid: String, callback: NimAccountApi.ResultCallback<FriendsCircleListEntity>) {
        val builder = buildBaseParams()
        builder.append("&").append("to_accid").append("=").append(URLEncoder.encode(accid))
        LogUtils.logFormatted("body:${redactToken(builder)}")
        
        var params: String? = null
        try {
            params = RequestEncryptor.encrypt(builder.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Same body as getFriendsCircleOf but a different endpoint constant and handler; the two
        // handlers also parse identically.
        val urlPre = ApiUrls.friendsCircleByAccidUrl
        val url = "$urlPre?$params"
        NimHttpClient.getInstance().execute(
            url
        ) { response, code, error ->
            onFriendsCircleByAccidResponse(
                callback, response, code, error
            )
        }
    }
    
    /**
     * 获取朋友圈详情
     */
    fun getMomentDetails(moment_id: String, callback: NimAccountApi.ResultCallback<FriendsCircleDetailsEntity>) {
        // Same moment_id body as likeMoment; its reply goes through onMomentDetailsResponse, which
        // also strips an empty images key before parsing.
        val builder = buildBaseParams()
        builder.append("&").append("moment_id").append("=").append(URLEncoder.encode(moment_id))
        LogUtils.logFormatted("body:${redactToken(builder)}")
        
        var params: String? = null
        try {
            params = RequestEncryptor.encrypt(builder.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val urlPre = ApiUrls.momentDetailsUrl
        val url = "$urlPre?$params"
        NimHttpClient.getInstance().execute(
            url
        ) { response, code, error ->
            onMomentDetailsResponse(
                callback, response, code, error
            )
        }
    }
    
    /**
     * 举报朋友圈
     */
    fun reportMoment(moment_id: String, reasons: String, content: String, callback: NimAccountApi.ResultCallback<Boolean>) {
        val builder = buildBaseParams()
        builder.append("&").append("moment_id").append("=").append(URLEncoder.encode(moment_id))
        // All three fields are always appended, even when empty, so an empty reasons string
        // reaches the server as "reasons=" rather than being dropped.
        builder.append("&").append("reasons").append("=").append(URLEncoder.encode(reasons))
        builder.append("&").append("content").append("=").append(URLEncoder.encode(content))
        LogUtils.logFormatted("body:${redactToken(builder)}")
        
        var params: String? = null
        try {
            params = RequestEncryptor.encrypt(builder.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val urlPre = ApiUrls.reportMomentUrl
        val url = "$urlPre?$params"
        NimHttpClient.getInstance().execute(
            url
        ) { response, code, error ->
            onReportMomentResponse(
                callback, response, code, error
            )
        }
    }
    
    /**
     * 朋友圈评论
     */
    fun sendComment(content: String?, momentId: String?, toUser: String?, callback: NimAccountApi.ResultCallback<sendCommentEntity>) {
        val builder = buildBaseParams()
        // content and moment_id are always sent; only to_user depends on its value.
        builder.append("&").append("content").append("=").append(URLEncoder.encode(content))
        builder.append("&").append("moment_id").append("=").append(URLEncoder.encode(momentId))
        // With a null or empty toUser no to_user key is sent at all, e.g. toUser = "" gives
        // "...&content=hi&moment_id=5" and nothing after it.
        if (!TextUtils.isEmpty(toUser)) {
            builder.append("&").append("to_user").append("=").append(URLEncoder.encode(toUser))
        }
        LogUtils.logFormatted("body:${redactToken(builder)}")
        
        var params: String? = null
        try {
            params = RequestEncryptor.encrypt(builder.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val urlPre = ApiUrls.sendCommentUrl
        // Sent the same way as postDynamic, with the encrypted string as a separate argument
        // rather than in the URL.
        NimHttpClient.getInstance().execute(
            urlPre, params
        ) { response, code, error ->
            onSendCommentResponse(
                callback, response, code, error
            )
        }
    }
    
    /**
     * 获取评论分页
     */
    fun getCommentPage(moment_id: String, page: Int, callback: NimAccountApi.ResultCallback<CommentPaginationEntity>) {//评论分页
        val builder = buildBaseParams()
        builder.append("&").append("moment_id").append("=").append(URLEncoder.encode(moment_id))
        // page is always appended here, including negative values, unlike getFriendsCircleList,
        // which drops negatives.
        builder.append("&").append("page").append("=").append(page)
        LogUtils.logFormatted("body:${redactToken(builder)}")
        
        var params: String? = null
        try {
            params = RequestEncryptor.encrypt(builder.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val urlPre = ApiUrls.commentPageUrl
        val url = "$urlPre?$params"
        NimHttpClient.getInstance().execute(
            url
        ) { response, code, error ->
            onCommentPageResponse(
                callback, response, code, error
            )
        }
    }
    
    /**
     * 添加为朋友
     */
    fun addFriend(otherAccid: String?, callback: NimAccountApi.ResultCallback<Boolean>) {
        // other_accid is the only extra field; removeFriend builds the identical body and differs
        // only in endpoint and handler.
        val builder = buildBaseParams()
        builder.append("&").append("other_accid").append("=").append(URLEncoder.encode(otherAccid))
        LogUtils.logFormatted("body:${redactToken(builder)}")
        
        var params: String? = null
        try {
            params = RequestEncryptor.encrypt(builder.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val urlPre = ApiUrls.addFriendUrl
        val url = "$urlPre?$params"
        NimHttpClient.getInstance().execute(
            url
        ) { response, code, error -> onAddFriendResponse(callback, response, code, error) }
    }
    
    /**
     * 移除为朋友
     */
    fun removeFriend(otherAccid: String?, callback: NimAccountApi.ResultCallback<Boolean>) {
        val builder = buildBaseParams()
        builder.append("&").append("other_accid").append("=").append(URLEncoder.encode(otherAccid))
        LogUtils.logFormatted("body:${redactToken(builder)}")
        
        var params: String? = null
        try {
            params = RequestEncryptor.encrypt(builder.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val urlPre = ApiUrls.removeFriendUrl
        val url = "$urlPre?$params"
        NimHttpClient.getInstance().execute(
            url
        ) { response, code, error -> onRemoveFriendResponse(callback, response, code, error) }
    }
    
    /**
     * 删除朋友圈
     */
    fun deleteMoment(moment_id: String, callback: NimAccountApi.ResultCallback<Boolean>) {
        val builder = buildBaseParams()
        // The moment's identifier goes under the key id, not moment_id as in likeMoment and
        // getMomentDetails.
        builder.append("&").append("id").append("=").append(URLEncoder.encode(moment_id))
        LogUtils.logFormatted("body:${redactToken(builder)}")
        
        var params: String? = null
        try {
            params = RequestEncryptor.encrypt(builder.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val urlPre = ApiUrls.deleteMomentUrl
        val url = "$urlPre?$params"
        NimHttpClient.getInstance().execute(
            url
        ) { response, code, error -> onDeleteMomentResponse(callback, response, code, error) }
    }
    
    /**
     * 删除点赞
     */
    fun deleteLike(likeId: String, callback: NimAccountApi.ResultCallback<FirendCircleLikeUnlikeEntity>) {
        val builder = buildBaseParams()
        // The parameter is a like identifier, sent under id; its reply is parsed into the same
        // entity type as likeMoment's.
        builder.append("&").append("id").append("=").append(URLEncoder.encode(likeId))
        LogUtils.logFormatted("body:${redactToken(builder)}")
        
        var params: String? = null
        try {
            params = RequestEncryptor.encrypt(builder.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val urlPre = ApiUrls.deleteLikeUrl
        val url = "$urlPre?$params"
        NimHttpClient.getInstance().execute(
            url
        ) { response, code, error -> onDeleteLikeResponse(callback, response, code, error) }
    }
    
    /**
     * 删除评论
     */
    fun deleteComment(id: String?, callback: NimAccountApi.ResultCallback<Boolean>) {
        val builder = buildBaseParams()
        builder.append("&").append("id").append("=").append(URLEncoder.encode(id))
        LogUtils.logFormatted("body:${redactToken(builder)}")
        
        var params: String? = null
        try {
            params = RequestEncryptor.encrypt(builder.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val urlPre = ApiUrls.deleteCommentUrl
        val url = "$urlPre?$params"
        NimHttpClient.getInstance().execute(
            url
        ) { response, code, error -> onDeleteCommentResponse(callback, response, code, error) }
    }
    
    //通用基础参数
    fun buildBaseParams(): StringBuilder {
        // The fields come in a fixed order with no leading or trailing '&', so callers append each
        // extra field as "&name=value". Example:
        // "cxuserid=7&accid=u1&kik_username=u1&current_version=v&kik_usertoken=t", then "&page=2"
        // from getFriendsCircleList.
        val result = StringBuilder()
        // Each getter used here loads its value from UserPrefs, or from PersonalPresenter for the
        // version, only when the cached field is null or empty, so building params is also what
        // first fills the cache.
        result.append("cxuserid").append("=").append(URLEncoder.encode(getCxUserId())).append("&")
        result.append("accid").append("=").append(URLEncoder.encode(getAccid())).append("&")
        // kik_username is filled from getUsername, which returns the accid, so it always repeats
        // the accid value.
        result.append("kik_username").append("=").append(URLEncoder.encode(getUsername())).append("&")
        result.append("current_version").append("=").append(URLEncoder.encode(getAppVersion())).append("&")
        // The token is the last base field, so with no extra fields redactToken's [^&]* runs to
        // the end of the string; with extra fields it stops at the '&' before them.
        result.append("kik_usertoken").append("=").append(URLEncoder.encode(getUserToken()))
        return result
    }
    
    // 日志中隐藏用户token
    private fun redactToken(body: CharSequence): String =
        Regex("(kik_usertoken=)[^&]*").replace(body, "\$1***")
    
    /**
     * Http请求回调处理
     */
    
    private fun onFriendsCircleByAccidResponse(callback: NimAccountApi.ResultCallback<FriendsCircleListEntity>, response: String?, code: Int, exception: Throwable?) {
        // The progress dialog is closed before the body is looked at, and every handler in this
        // object does the same, so it closes whether the request succeeded or not.
        DialogMaker.dismissProgressDialog()
        try {
            // The reply is expected to be encrypted; decryptResponse from NimAccountApi turns it
            // back into JSON text, which fastjson parses to read the code and msg fields.
            val body = NimAccountApi.decryptResponse(response)
            val requestJson = JSON.parseObject(body)
            val respCode = requestJson.getString("code")
            val respMsg = requestJson.getString("msg")
            // Whether a code counts as success is decided by NimAccountApi.isSuccessCode; any
            // other code is passed to onFailed together with the server's own msg.
            if (NimAccountApi.isSuccessCode(respCode)) {
                // The whole reply object, including code and msg, is serialized again and handed
                // to Gson, so the entity is mapped from the full response rather than from one
                // sub-object.
                val result = requestJson.toJSONString()
                callback.onSuccess(Gson().fromJson(result, FriendsCircleListEntity::class.java))
            } else {
                callback.onFailed(respCode, respMsg)
            }
        } catch (e: Exception) {
            // Any exception from decryption, parsing or Gson mapping ends here and is reported as
            // code "-1" with a fixed message; because onSuccess is called inside the try, an
            // exception thrown by the callback's onSuccess also lands here and is followed by
            // onFailed.
            e.printStackTrace()
            callback.onFailed("-1", "数据异常！")
        }
    }
    
    /**
     * Same flow as onFriendsCircleByAccidResponse, with the full reply mapped onto
     * CommentPaginationEntity.
     */
    private fun onCommentPageResponse(callback: NimAccountApi.ResultCallback<CommentPaginationEntity>, response: String?, code: Int, exception: Throwable?) {
        DialogMaker.dismissProgressDialog()
        try {
            val body = NimAccountApi.decryptResponse(response)
            val requestJson = JSON.parseObject(body)
            val respCode = requestJson.getString("code")
            val respMsg = requestJson.getString("msg")
            if (NimAccountApi.isSuccessCode(respCode)) {
                val result = requestJson.toJSONString()
                callback.onSuccess(Gson().fromJson(result, CommentPaginationEntity::class.java))
            } else {
                callback.onFailed(respCode, respMsg)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onFailed("-1", "数据异常！")
        }
    }
    
    private fun onFriendsCircleListResponse(callback: NimAccountApi.ResultCallback<FriendsCircleListEntity>, response: String?, code: Int, exception: Throwable?) {
        DialogMaker.dismissProgressDialog()
        try {
            // Removes the literal text "images":, before parsing, i.e. an images key with no
            // value, which fastjson could not parse; e.g. {"id":1,"images":,"msg":"ok"} becomes
            // {"id":1,"msg":"ok"}. The match is exact, so a space after the colon would keep the
            // key in place.
            val replace = Regex("\"images\":,").replace(NimAccountApi.decryptResponse(response), "")
            val requestJson = JSON.parseObject(replace)
            val respCode = requestJson.getString("code")
            val respMsg = requestJson.getString("msg")
            if (NimAccountApi.isSuccessCode(respCode)) {
                val json = requestJson.toJSONString()
                callback.onSuccess(Gson().fromJson(json, FriendsCircleListEntity::class.java))
            } else {
                callback.onFailed(respCode, respMsg)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onFailed("-1", "数据异常！")
        }
    }
    
    private fun onFriendsCircleOfResponse(callback: NimAccountApi.ResultCallback<FriendsCircleListEntity>, response: String?, code: Int, exception: Throwable?) {
        DialogMaker.dismissProgressDialog()
        try {
            val body = NimAccountApi.decryptResponse(response)
            val requestJson = JSON.parseObject(body)
            val respCode = requestJson.getString("code")
            val respMsg = requestJson.getString("msg")
            if (NimAccountApi.isSuccessCode(respCode)) {
                val json = requestJson.toJSONString()
                // Mapped into the same entity as the list and by-account handlers, but without the
                // images clean-up done in onFriendsCircleListResponse.
                callback.onSuccess(Gson().fromJson(json, FriendsCircleListEntity::class.java));
            } else {
                callback.onFailed(respCode, respMsg);
            }
        } catch (e: Exception) {
            e.printStackTrace();
            callback.onFailed("-1", "数据异常！");
        }
    }
    
    private fun onDeleteCommentResponse(callback: NimAccountApi.ResultCallback<Boolean>, response: String?, code: Int, exception: Throwable?) {
        DialogMaker.dismissProgressDialog()
        try {
            val body = NimAccountApi.decryptResponse(response)
            val requestJson = JSON.parseObject(body)
            val respCode = requestJson.getString("code")
            val respMsg = requestJson.getString("msg")
            
            // Boolean replies carry no entity: success is reported as true, and the rest of the
            // body is not mapped.
            if (NimAccountApi.isSuccessCode(respCode)) {
                callback.onSuccess(true)
            } else {
                callback.onFailed(respCode, respMsg)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onFailed("-1", "数据异常！")
        }
    }
    
    /**
     * Same decode-and-map path as the other entity handlers; PostDynamicEntity gets whatever of
     * its fields Gson finds in the full reply.
     */
    private fun onPostDynamicResponse(callback: NimAccountApi.ResultCallback<PostDynamicEntity>, response: String?, code: Int, exception: Throwable?) {
        DialogMaker.dismissProgressDialog()
        try {
            val body = NimAccountApi.decryptResponse(response)
            val requestJson = JSON.parseObject(body)
            val respCode = requestJson.getString("code")
            val respMsg = requestJson.getString("msg")
            if (NimAccountApi.isSuccessCode(respCode)) {
                val json = requestJson.toJSONString()
                callback.onSuccess(Gson().fromJson(json, PostDynamicEntity::class.java))
            } else {
                callback.onFailed(respCode, respMsg)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onFailed("-1", "数据异常！")
        }
        
    }
    
    private fun onSendCommentResponse(callback: NimAccountApi.ResultCallback<sendCommentEntity>, response: String?, code: Int, exception: Throwable?) {
        DialogMaker.dismissProgressDialog()
        try {
            val body = NimAccountApi.decryptResponse(response)
            val requestJson = JSON.parseObject(body)
            val respCode = requestJson.getString("code")
            val respMsg = requestJson.getString("msg")
            if (NimAccountApi.isSuccessCode(respCode)) {
                val json = requestJson.toJSONString()
                callback.onSuccess(Gson().fromJson(json, sendCommentEntity::class.java))
            } else {
                callback.onFailed(respCode, respMsg)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onFailed("-1", "数据异常！")
        }
        
    }
    
    /**
     * The OSS token entity is built from the full reply in the same way and is not stored in this
     * object, so each getOssToken call sends a new request.
     */
    private fun onOssTokenResponse(callback: NimAccountApi.ResultCallback<OssTokenEntity>, response: String?, code: Int, exception: Throwable?) {
        DialogMaker.dismissProgressDialog()
        try {
            val body = NimAccountApi.decryptResponse(response)
            val requestJson = JSON.parseObject(body)
            val respCode = requestJson.getString("code")
            val respMsg = requestJson.getString("msg")
            
            if (NimAccountApi.isSuccessCode(respCode)) {
                val json = requestJson.toJSONString()
                callback.onSuccess(Gson().fromJson(json, OssTokenEntity::class.java))
            } else {
                callback.onFailed(respCode, respMsg)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onFailed("-1", "数据异常！")
        }
        
    }
    
    private fun onLikeMomentResponse(callback: NimAccountApi.ResultCallback<FirendCircleLikeUnlikeEntity>, response: String?, code: Int, exception: Throwable?) {
        DialogMaker.dismissProgressDialog()
        try {
            val body = NimAccountApi.decryptResponse(response)
            val requestJson = JSON.parseObject(body)
            val respCode = requestJson.getString("code")
            val respMsg = requestJson.getString("msg")
            
            if (NimAccountApi.isSuccessCode(respCode)) {
                val json = requestJson.toJSONString()
                callback.onSuccess(Gson().fromJson(json, FirendCircleLikeUnlikeEntity::class.java))
            } else {
                callback.onFailed(respCode, respMsg)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onFailed("-1", "数据异常！")
        }
    }
    
    /**
     * Same Boolean handling as onDeleteCommentResponse; a success code is all that reportMoment's
     * caller receives.
     */
    private fun onReportMomentResponse(callback: NimAccountApi.ResultCallback<Boolean>, response: String?, code: Int, exception: Throwable?) {
        DialogMaker.dismissProgressDialog()
        try {
            val body = NimAccountApi.decryptResponse(response)
            val requestJson = JSON.parseObject(body)
            val respCode = requestJson.getString("code")
            val respMsg = requestJson.getString("msg")
            
            if (NimAccountApi.isSuccessCode(respCode)) {
                callback.onSuccess(true)
            } else {
                callback.onFailed(respCode, respMsg)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onFailed("-1", "数据异常！")
        }
    }
    
    private fun onMomentDetailsResponse(callback: NimAccountApi.ResultCallback<FriendsCircleDetailsEntity>, response: String?, code: Int, exception: Throwable?) {
        DialogMaker.dismissProgressDialog()
        try {
            val body = NimAccountApi.decryptResponse(response)
            // Applies the same images clean-up as onFriendsCircleListResponse before parsing; the
            // other handlers parse the decrypted body as it is.
            val requestJson = JSON.parseObject(Regex("\"images\":,").replace(body, ""))
            val respCode = requestJson.getString("code")
            val respMsg = requestJson.getString("msg")
            
            if (NimAccountApi.isSuccessCode(respCode)) {
                val json = requestJson.toJSONString()
                callback.onSuccess(Gson().fromJson(json, FriendsCircleDetailsEntity::class.java))
            } else {
                callback.onFailed(respCode, respMsg)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onFailed("-1", "数据异常！")
        }
    }
    
    private fun onAddFriendResponse(callback: NimAccountApi.ResultCallback<Boolean>, response: String?, code: Int, exception: Throwable?) {
        DialogMaker.dismissProgressDialog()
        try {
            val body = NimAccountApi.decryptResponse(response)
            val requestJson = JSON.parseObject(body)
            val respCode = requestJson.getString("code")
            val respMsg = requestJson.getString("msg")
            
            if (NimAccountApi.isSuccessCode(respCode)) {
                callback.onSuccess(true)
            } else {
                callback.onFailed(respCode, respMsg)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onFailed("-1", "数据异常！")
        }
    }
    
    private fun onRemoveFriendResponse(callback: NimAccountApi.ResultCallback<Boolean>, response: String?, code: Int, exception: Throwable?) {
        DialogMaker.dismissProgressDialog()
        try {
            val body = NimAccountApi.decryptResponse(response)
            val requestJson = JSON.parseObject(body)
            val respCode = requestJson.getString("code")
            val respMsg = requestJson.getString("msg")
            
            if (NimAccountApi.isSuccessCode(respCode)) {
                callback.onSuccess(true)
            } else {
                callback.onFailed(respCode, respMsg)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onFailed("-1", "数据异常！")
        }
    }
    
    private fun onDeleteMomentResponse(callback: NimAccountApi.ResultCallback<Boolean>, response: String?, code: Int, exception: Throwable?) {
        DialogMaker.dismissProgressDialog()
        try {
            val body = NimAccountApi.decryptResponse(response)
            val requestJson = JSON.parseObject(body)
            val respCode = requestJson.getString("code")
            val respMsg = requestJson.getString("msg")
            
            if (NimAccountApi.isSuccessCode(respCode)) {
                callback.onSuccess(true)
            } else {
                callback.onFailed(respCode, respMsg)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onFailed("-1", "数据异常！")
        }
    }
    
    /**
     * Parsed into the same entity as onLikeMomentResponse, so like and delete-like replies share
     * one type.
     */
    private fun onDeleteLikeResponse(callback: NimAccountApi.ResultCallback<FirendCircleLikeUnlikeEntity>, response: String?, code: Int, exception: Throwable?) {
        DialogMaker.dismissProgressDialog()
        try {
            val body = NimAccountApi.decryptResponse(response)
            val requestJson = JSON.parseObject(body)
            val respCode = requestJson.getString("code")
            val respMsg = requestJson.getString("msg")
            
            if (NimAccountApi.isSuccessCode(respCode)) {
                val json = requestJson.toJSONString()
                callback.onSuccess(Gson().fromJson(json, FirendCircleLikeUnlikeEntity::class.java))
            } else {
                callback.onFailed(respCode, respMsg)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onFailed("-1", "数据异常！")
        }
    }
    
    /**
     * Reloads from UserPrefs whenever the cache is null or empty, so an empty stored id is read
     * again on every call instead of being kept.
     */
    fun getCxUserId(): String? {
        if (TextUtils.isEmpty(cxUserId)) {
            cxUserId = UserPrefs.getId()
        }
        return cxUserId
    }
    
    /**
     * Cached like getCxUserId; the value feeds both the accid and kik_username fields.
     */
    fun getAccid(): String? {
        if (TextUtils.isEmpty(accid)) {
            accid = UserPrefs.getAccount()
        }
        return accid
    }
    
    /**
     * Returns the accid itself; there is no separate user-name lookup.
     */
    fun getUsername(): String? = getAccid()
    
    /**
     * The token is kept in memory after the first non-empty read; clearCache is how to force a new
     * read from UserPrefs.
     */
    fun getUserToken(): String? {
        if (TextUtils.isEmpty(userToken)) {
            userToken = UserPrefs.getToken()
        }
        return userToken
    }
    
    /**
     * Reads the version through PersonalPresenter with the application context from
     * BaseApplication; since clearCache leaves appVersion alone, a non-empty value is never read
     * again.
     */
    fun getAppVersion(): String? {
        if (TextUtils.isEmpty(appVersion)) {
            appVersion = PersonalPresenter.getAppVersion(BaseApplication.getAppContext())
        }
        return appVersion
    }
    
}
