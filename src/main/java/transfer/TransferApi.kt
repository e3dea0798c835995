/*
 * Sends wallet transfer and payment requests and turns their replies into callback results. Each
 * public request method starts from the same user-identity query string built by buildBaseParams,
 * appends its own fields, encrypts the whole string with RequestEncryptor and posts it to one
 * ApiUrls endpoint through the shared HTTP client. The reply goes to one private parser, which
 * closes the progress dialog, decrypts and parses the JSON and then calls onSuccess or onFailed.
 * The object also keeps lazily filled caches of the user's id, account, token and app version,
 * which only the getters and clearCache read or write.
 */
package transfer

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.lorneno.common.baseapp.BaseApplication
import com.lorneno.talk.R
import com.lorneno.talk.ui.nim.ApiUrls
import com.lorneno.talk.ui.nim.NimAccountApi
import com.lorneno.talk.ui.nim.UserPrefs
import com.lorneno.talk.ui.personal.presenter.PersonalPresenter
import com.lorneno.talk.ui.transfer.entity.TransferStateEntity
import com.lorneno.talk.ui.wallet.walletutils.WalletApi
import com.netease.nim.uikit.common.http.NimHttpClient
import com.netease.nim.uikit.common.ui.dialog.DialogMaker
import app.config.RequestEncryptor
import java.net.URLEncoder

object TransferApi {
    // ==================== Cached user info ====================
    private var cachedUserId: String? = null
    /**
     * Like cachedUserId, these fields are read only by their own getter and are never used when a
     * request body is built.
     */
    private var cachedAccid: String? = null
    private var cachedUserToken: String? = null
    private var cachedAppVersion: String? = null

    /**
     * Get account ID for transfer (from local cache)
     */
    fun getAccid(): String? {
        // TextUtils.isEmpty counts both null and "" as empty, so an empty stored account is looked
        // up again on every call instead of being cached.
        if (TextUtils.isEmpty(cachedAccid)) {
            cachedAccid = UserPrefs.getAccount()
        }
        return cachedAccid
    }

    /**
     * Same as [getAccid]
     */
    fun getAccountId(): String? = getAccid()

    /**
     * Get app version for transfer API
     */
    fun getAppVersion(): String? {
        // clearCache never resets this field, so once a version has been cached it stays for the
        // life of the process.
        if (TextUtils.isEmpty(cachedAppVersion)) {
            cachedAppVersion = PersonalPresenter.getAppVersion(BaseApplication.getAppContext())
        }
        return cachedAppVersion
    }

    /**
     * Get user ID for transfer API
     */
    fun getUserId(): String? {
        if (TextUtils.isEmpty(cachedUserId)) {
            cachedUserId = UserPrefs.getId()
        }
        return cachedUserId
    }

    /**
     * Get user token for transfer API
     */
    fun getUserToken(): String? {
        if (TextUtils.isEmpty(cachedUserToken)) {
            cachedUserToken = UserPrefs.getToken()
        }
        return cachedUserToken
    }

    /**
     * Clear cached user ID, account ID and user token
     */
    fun clearCache() {
        // Only these three fields are cleared; the next getter call reloads each one from
        // UserPrefs.
        cachedUserId = null
        cachedAccid = null
        cachedUserToken = null
    }

    // ==================== Helper methods ====================
    /**
     * Build common base params for transfer request
     */
    fun buildBaseParams(): StringBuilder {
        // Reads UserPrefs and the app version fresh on each call instead of using the caches, and
        // URL-encodes every value. For example, with id "42", account "a b", version "1.0" and
        // token "t" it yields
        // cxuserid=42&id=42&accid=a+b&kik_username=a+b&current_version=1.0&kik_usertoken=t. The id
        // and the account are each sent under two keys.
        return StringBuilder()
            .append("cxuserid").append("=").append(URLEncoder.encode(UserPrefs.getId()))
            .append("&").append("id").append("=").append(URLEncoder.encode(UserPrefs.getId()))
            .append("&").append("accid").append("=").append(URLEncoder.encode(UserPrefs.getAccount()))
            .append("&").append("kik_username").append("=").append(URLEncoder.encode(UserPrefs.getAccount()))
            .append("&").append("current_version").append("=").append(URLEncoder.encode(PersonalPresenter.getAppVersion(BaseApplication.getAppContext())))
            .append("&").append("kik_usertoken").append("=").append(URLEncoder.encode(UserPrefs.getToken()))
    }

    /**
     * Parse response to ResultCallback [TransferStateEntity]
     */
    private fun parseTransferState(
        callback: NimAccountApi.ResultCallback<TransferStateEntity>,
        response: String?, responseCode: Int, exception: Throwable?
    ) {
        // The dialog is dismissed before parsing, so it closes whether the reply succeeds, fails
        // or throws.
        DialogMaker.dismissProgressDialog()
        try {
            // Any exception from decrypting or parsing, including a reply that yields no object,
            // falls into the catch and is reported as code "-1".
            val obj = JSON.parseObject(NimAccountApi.decryptResponse(response))
            val resultCode = obj.getString("code")
            val resultMsg = obj.getString("msg")
            if (NimAccountApi.isSuccessCode(resultCode)) {
                // The whole reply object, code and msg included, is serialised again and mapped
                // onto TransferStateEntity by Gson.
                callback.onSuccess(Gson().fromJson(obj.toJSONString(), TransferStateEntity::class.java))
            } else {
                callback.onFailed(resultCode, resultMsg)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // "-1" is the local code for a reply that could not be read, so a caller can tell it
            // apart from a code sent by the server.
            callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.team_presenter_data_exception))
        }
    }

    /**
     * Parse response to ResultCallback [Void]
     */
    private fun parseVoidResult(
        callback: NimAccountApi.ResultCallback<Void>,
        response: String?, responseCode: Int, exception: Throwable?
    ) {
        DialogMaker.dismissProgressDialog()
        try {
            val obj = JSON.parseObject(NimAccountApi.decryptResponse(response))
            val resultCode = obj.getString("code")
            val resultMsg = obj.getString("msg")
            if (NimAccountApi.isSuccessCode(resultCode)) {
                // A success here carries no payload, so the callback always receives null.
                callback.onSuccess(null)
            } else {
                callback.onFailed(resultCode, resultMsg)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.team_presenter_data_exception))
        }
    }

    /**
     * Parse response to ResultCallback [TransferStateEntity] without checking the result code
     */
    private fun parseTransferDetail(
        callback: NimAccountApi.ResultCallback<TransferStateEntity>,
        response: String?, responseCode: Int, exception: Throwable?
    ) {
        DialogMaker.dismissProgressDialog()
        try {
            val obj = JSON.parseObject(NimAccountApi.decryptResponse(response))
            val resultCode = obj.getString("code")
            val resultMsg = obj.getString("msg")
            // Every reply that parses is passed to onSuccess, even one whose code is not a success
            // code; resultCode and resultMsg are read but not used.
            callback.onSuccess(Gson().fromJson(obj.toJSONString(), TransferStateEntity::class.java))
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.team_presenter_data_exception))
        }
    }

    /**
     * Parse response to ResultCallback [TransferStateEntity] for the state update
     */
    private fun parseMessageTransferState(
        callback: NimAccountApi.ResultCallback<TransferStateEntity>,
        response: String?, responseCode: Int, exception: Throwable?
    ) {
        DialogMaker.dismissProgressDialog()
        try {
            val obj = JSON.parseObject(NimAccountApi.decryptResponse(response))
            val resultCode = obj.getString("code")
            val resultMsg = obj.getString("msg")
            if (NimAccountApi.isSuccessCode(resultCode)) {
                callback.onSuccess(Gson().fromJson(obj.toJSONString(), TransferStateEntity::class.java))
            } else {
                callback.onFailed(resultCode, resultMsg)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.team_presenter_data_exception))
        }
    }

    /**
     * Parse response to ResultCallback [String] with resultData extraction
     */
    private fun parseResultData(
        callback: NimAccountApi.ResultCallback<String>,
        response: String?, responseCode: Int, exception: Throwable?
    ) {
        DialogMaker.dismissProgressDialog()
        try {
            val obj = JSON.parseObject(NimAccountApi.decryptResponse(response))
            val resultCode = obj.getString("code")
            val resultMsg = obj.getString("msg")
            if (NimAccountApi.isSuccessCode(resultCode)) {
                // Only the resultData string is passed on; when that key is missing, the value
                // handed to onSuccess may be null.
                callback.onSuccess(obj.getString("resultData"))
            } else {
                // For code "4041" the caller gets the whole reply JSON as the message instead of
                // msg, so it can read any extra fields that reply carries.
                if (TextUtils.equals(resultCode, "4041")) {
                    callback.onFailed(resultCode, obj.toString())
                } else {
                    callback.onFailed(resultCode, resultMsg)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onFailed("-1", BaseApplication.getAppContext().getString(R.string.team_presenter_data_exception))
        }
    }

    /**
     * Request transfer State
     * @param transferinfo The transferinfo value of transfer message
     * @param msgid msgid (optional)
     * @param callback The result callback
     */
    fun getTransferState(transferinfo: String, msgid: String, callback: NimAccountApi.ResultCallback<TransferStateEntity>) {
        val body = buildBaseParams()
        body.append("&").append("transferinfo").append("=").append(URLEncoder.encode(transferinfo))
        // msgid is appended only when it is non-empty, so an empty string sends the same body as
        // no msgid at all.
        if (!TextUtils.isEmpty(msgid)) {
            body.append("&").append("msgid").append("=").append(URLEncoder.encode(msgid))
        }
        // If encryption throws, the error is only printed and the request is still sent with a
        // null body.
        var encryptBody: String? = null
        try {
            encryptBody = RequestEncryptor.encrypt(body.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The lambda adapts the client's three-argument callback to parseTransferState, which owns
        // the dialog and the callback from here on.
        NimHttpClient.getInstance().execute(ApiUrls.GET_TRANSFER_STATE, encryptBody) { response, responseCode, exception -> parseTransferState(callback, response, responseCode, exception) }
    }

    /**
     * Update transfer State
     * @param transferinfo The transferinfo value of transfer message
     * @param msgid msgid (optional)
     * @param callback The result callback
     */
    fun updateTransferState(transferinfo: String, msgid: String, callback: NimAccountApi.ResultCallback<TransferStateEntity>) {
        val body = buildBaseParams()
        body.append("&").append("transferinfo").append("=").append(URLEncoder.encode(transferinfo))
        if (!TextUtils.isEmpty(msgid)) {
            body.append("&").append("msgid").append("=").append(URLEncoder.encode(msgid))
        }
        var encryptBody: String? = null
        try {
            encryptBody = RequestEncryptor.encrypt(body.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Builds the same body as getTransferState but posts to the update endpoint and parses the
        // reply with parseMessageTransferState.
        NimHttpClient.getInstance().execute(ApiUrls.UPDATE_TRANSFER_STATE, encryptBody) { response, responseCode, exception -> parseMessageTransferState(callback, response, responseCode, exception) }
    }

    /**
     * Send transfer
     * @param money The transfer amount
     * @param to_accid to_accid
     * @param content The transfer remark content (optional)
     * @param tempConfirm temp_confirm (optional)
     * @param callback The result callback (returns resultData)
     */
    fun sendTransfer(money: String, to_accid: String, content: String?, tempConfirm: String?, callback: NimAccountApi.ResultCallback<String>) {
        val body = buildBaseParams()
        // money is appended as given, without URL encoding, unlike the other fields.
        body.append("&").append("money").append("=").append(money)
        body.append("&").append("to_accid").append("=").append(URLEncoder.encode(to_accid))
        // variate joins the current time in milliseconds with the string returned by
        // WalletApi.randomDigits(6), so two sends within the same millisecond still get different
        // values unless that string repeats.
        body.append("&").append("variate").append("=").append(URLEncoder.encode("" + System.currentTimeMillis() + WalletApi.randomDigits(6)))
        if (!TextUtils.isEmpty(content)) {
            body.append("&").append("content").append("=").append(URLEncoder.encode(content))
        }
        if (!TextUtils.isEmpty(tempConfirm)) {
            // Both optional fields are left out when they are null or empty.
            body.append("&").append("temp_confirm").append("=").append(URLEncoder.encode(tempConfirm))
        }
        var encryptBody: String? = null
        try {
            encryptBody = RequestEncryptor.encrypt(body.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        NimHttpClient.getInstance().execute(ApiUrls.SEND_TRANSFER, encryptBody) { response, responseCode, exception -> parseResultData(callback, response, responseCode, exception) }
    }

    /**
     * Request payment
     * @param toAccid The recipient account ID
     * @param fee The payment amount
     * @param paymentType The payment type
     * @param cause The payment cause (optional)
     * @param remark The payment remark (optional)
     * @param callback The result callback
     */
    fun requestPayment(toAccid: String?, fee: String?, paymentType: Int, cause: String?, remark: String?, callback: NimAccountApi.ResultCallback<Void>) {
        val body = buildBaseParams()
        // toAccid is nullable and is encoded without a null check; fee and paymentType are
        // appended raw.
        body.append("&").append("toaccid").append("=").append(URLEncoder.encode(toAccid))
        body.append("&").append("fee").append("=").append(fee)
        body.append("&").append("payment_type").append("=").append(paymentType)
        if (!TextUtils.isEmpty(cause)) {
            body.append("&").append("cause").append("=").append(URLEncoder.encode(cause))
        }
        if (!TextUtils.isEmpty(remark)) {
            body.append("&").append("remark").append("=").append(URLEncoder.encode(remark))
        }
        var encryptedBody: String? = null
        try {
            encryptedBody = RequestEncryptor.encrypt(body.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The reply carries no data for the caller, so parseVoidResult reports only success or the
        // server's code and msg.
        NimHttpClient.getInstance().execute(ApiUrls.REQUEST_PAYMENT, encryptedBody) { response, responseCode, exception -> parseVoidResult(callback, response, responseCode, exception) }
    }

    /**
     * Query transfer details by transferinfo
     * @param transferinfo The transferinfo value of transfer message
     * @param callback The result callback (returns the transfer details)
     */
    fun queryTransferInfo(transferinfo: String, callback: NimAccountApi.ResultCallback<TransferStateEntity>) {
        val body = buildBaseParams()
        // Unlike getTransferState, no msgid is sent; the lookup is by transferinfo alone.
        body.append("&").append("transferinfo").append("=").append(URLEncoder.encode(transferinfo))
        var encryptBody: String? = null
        try {
            encryptBody = RequestEncryptor.encrypt(body.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // parseTransferDetail does not check the result code, so a server-side failure with a
        // readable body still reaches onSuccess.
        NimHttpClient.getInstance().execute(ApiUrls.QUERY_TRANSFER_INFO, encryptBody) { response, responseCode, exception -> parseTransferDetail(callback, response, responseCode, exception) }
    }
}
