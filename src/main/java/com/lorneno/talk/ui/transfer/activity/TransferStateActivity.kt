/*
 * Shows the status of a money transfer: an icon, a hint, the amount, up to two time lines and, for
 * the recipient of a pending transfer, a confirm button and a refund link. initPresenter reads the
 * message id, the transfer key and either the transfer details or a payment result from the
 * intent. It then renders the local pay-success screen, or renders the passed details, or asks
 * TransferApi for the details. Every reply goes through disposeState, which picks the icon, texts
 * and visibilities for the status code and returns the label that prefixes the second time line.
 * Confirming calls receiveTansfer and the refund link calls backTansfer, and each one re-renders
 * the screen from its reply.
 */
package com.lorneno.talk.ui.transfer.activity

import android.content.DialogInterface
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import com.selbelia.mpImSdk.DataBase.Entities.FriendBean
import com.selbelia.mpImSdk.Remote.ChatManager
import com.lorneno.common.base.BaseModel
import com.lorneno.common.base.BasePresenterKT
import com.lorneno.common.commonutils.ToastUtils
import com.lorneno.common.commonwidget.StatusBarUtils
import com.lorneno.common.flyn.StatusBarHelper
import com.lorneno.talk.R
import com.lorneno.talk.app.AppApplication
import com.lorneno.talk.base.BaseActivity
import com.lorneno.talk.databinding.ActivityTransferStateBinding
import com.lorneno.talk.databinding.LayoutGenericToolbarBinding
import com.lorneno.talk.ui.nim.NimAccountApi
import com.lorneno.talk.ui.transfer.entity.TransferStateEntity
import com.lorneno.talk.utils.DialogUtils
import com.netease.nim.uikit.UserCache
import com.netease.nim.uikit.common.ui.dialog.DialogMaker
import extras.IntentExtras
import transfer.TransferApi

class TransferStateActivity : BaseActivity<BasePresenterKT?, BaseModel?>() {
    /**
     * Assigned in initPresenter, and every render path reads it, so no view code may run before
     * that assignment.
     */
    private lateinit var binding: ActivityTransferStateBinding
    private lateinit var toolbarBinding: LayoutGenericToolbarBinding

    /**
     * Message id sent with the refund and confirm requests; it stays empty when the intent lacks
     * it.
     */
    var mMsgID: String = ""
    /**
     * Transfer key used by all three TransferApi calls; when it is empty, queryOrderState returns
     * without a request.
     */
    var mTransferinfo: String = ""
    /**
     * Details passed in by the caller; when they and their resultData are present, no query is
     * made.
     */
    var mTransferStateEntity: TransferStateEntity? = null
    var bPaySuccess = false
    /**
     * mAmount and mNickName are only shown on the pay-success screen (status "0").
     */
    var mAmount: String = ""
    var mNickName: String = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_transfer_state
    }

    /**
     * 退还转账
     */
    private fun backTansfer() {
        DialogMaker.showProgressDialog(this@TransferStateActivity, "", false)
        // Refund request with the transfer key and message id. Its reply is rendered like a query
        // reply, except that line two always uses endtime, even for status 40003.
        TransferApi.getTransferState(mTransferinfo, mMsgID, object : NimAccountApi.ResultCallback<TransferStateEntity> {
            override fun onSuccess(result: TransferStateEntity?) {
                if (result != null && result.resultData != null) {
                    // disposeState must run before the date lines are set, because it returns the
                    // label that prefixes endtime below.
                    val sDate: String = disposeState(result.resultData.status,  result.resultData.recaccid)
                    binding.edtAtAmount.setText(result.resultData.money.toPlainString())
                    binding.txtAtsDateOne.setText(
                        if (!TextUtils.isEmpty(result.resultData.transfertime)) getString(R.string.transfer_time_label) + result.resultData.transfertime else ""
                    )
                    binding.txtAtsDateTwo.setText(
                        if (!TextUtils.isEmpty(result.resultData.endtime))  sDate + result.resultData.endtime else ""
                    )
                }
            }
            // A failed refund leaves the screen unchanged and shows no message.
            override fun onFailed(code: String?, error: String?) {}
        })
    }

    /**
     * Maps a status code to an icon, a hint text and view visibilities, and returns the prefix for
     * the second time line. That prefix is the refund-time label for 40003 and 40005, and the
     * receive-time label for 40001, 40002, 40004, "0" and any unknown code. bSelf is true when the
     * signed-in account is the recipient, and bInfo supplies the friend alias used in hints.
     */
    private fun disposeState (mState: String,  mRecaccid: String): String {
        var sDate = getString(R.string.transfer_receive_time_label)
        val bSelf = TextUtils.equals(mRecaccid, UserCache.getAccount())
        val bInfo: FriendBean? = ChatManager.Instance().getLocalFriendInfo(mRecaccid)
        // A code that matches no branch changes no views, so whatever was shown before stays on
        // screen.
        when (mState) {
            "40001" -> {
                sDate = getString(R.string.transfer_receive_time_label)
                binding.imgAtsState.setImageResource(R.mipmap.icon_transfer_wating)
                // bInfo is null when the recipient is not in the local friend list; the alias is
                // then left empty here and below.
                binding.txtAtsStateHint.setText(getString(R.string.transfer_waiting_confirm, bInfo?.alias ?: ""))
                // Only the recipient gets the confirm action, and its click re-renders the screen
                // through receiveTansfer.
                if (bSelf) {
                    binding.btnAtsReceivePayment.text = getString(R.string.transfer_confirm_receive)
                    binding.btnAtsReceivePayment.setOnClickListener { receiveTansfer() }

                    val ss = SpannableString(getString(R.string.transfer_auto_refund_hint))
                    val span: ClickableSpan = object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            // The refund only starts after the confirm dialog's positive button,
                            // which calls backTansfer.
                            DialogUtils.showConfirmDialog(mContext, getString(R.string.wallet_tip), getString(R.string.transfer_refund_confirm, bInfo?.alias ?: ""), getString(R.string.wallet_cancel), getString(R.string.transfer_refund_action)){ dialog: DialogInterface?, which: Int ->
                                backTansfer()
                            }
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            // Link colour is the app's primary colour, with no underline or
                            // highlight background, so it reads as coloured text.
                            ds.color = AppApplication.getInstance().resources.getColor(R.color.colorPrimary)
                            ds.bgColor = Color.TRANSPARENT
                            ds.setUnderlineText(false)
                        }
                    }
                    // Only the last four characters of the string act as the link. A localized
                    // string shorter than four characters would make setSpan throw.
                    ss.setSpan(span, ss.length - 4, ss.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    binding.txtAtsRefundAction.text = ss
                    // Without LinkMovementMethod the TextView would not pass touches to the
                    // ClickableSpan.
                    binding.txtAtsRefundAction.movementMethod = LinkMovementMethod.getInstance()
                }

                binding.txtAtsStateHint.visibility = View.VISIBLE
                // Example for 40001: the recipient sees the confirm button and refund link with no
                // refund hint, while anyone else sees only the refund hint.
                binding.txtAtsRefundHint.visibility = if (bSelf) View.GONE else View.VISIBLE
                binding.btnAtsReceivePayment.visibility = if (bSelf) View.VISIBLE else View.GONE
                binding.txtAtsState.visibility = View.GONE
                binding.txtAtsRefundAction.visibility = if (bSelf) View.VISIBLE else View.GONE
                binding.txtAtsDateOne.visibility = View.VISIBLE
                binding.txtAtsDateTwo.visibility = View.VISIBLE
            }

            "40002" -> {
                sDate = getString(R.string.transfer_receive_time_label)
                binding.imgAtsState.setImageResource(R.mipmap.icon_transfer_success)
                // The alias is filled in only for the recipient; others get the same string with
                // an empty argument.
                binding.txtAtsStateHint.setText(
                    if (bSelf) getString(R.string.transfer_received, bInfo?.alias ?: "") else getString(R.string.transfer_received, "")
                )

                binding.txtAtsStateHint.visibility = View.VISIBLE
                binding.txtAtsRefundHint.visibility = View.GONE
                binding.btnAtsReceivePayment.visibility = View.GONE
                binding.txtAtsState.visibility = View.GONE
                binding.txtAtsRefundAction.visibility = View.GONE
                binding.txtAtsDateOne.visibility = View.VISIBLE
                binding.txtAtsDateTwo.visibility = View.VISIBLE
            }

            "40003" -> {
                sDate = getString(R.string.transfer_refund_time_label)
                binding.imgAtsState.setImageResource(R.mipmap.icon_transfer_back)
                binding.txtAtsStateHint.setText(getString(R.string.transfer_self_refunded))

                binding.txtAtsStateHint.visibility = View.VISIBLE
                binding.txtAtsRefundHint.visibility = View.GONE
                binding.btnAtsReceivePayment.visibility = View.GONE
                binding.txtAtsState.visibility = View.GONE
                binding.txtAtsRefundAction.visibility = View.GONE
                binding.txtAtsDateOne.visibility = View.VISIBLE
                binding.txtAtsDateTwo.visibility = View.VISIBLE
            }

            "40004" -> {}

            "40005" -> {
                sDate = getString(R.string.transfer_refund_time_label)
                binding.imgAtsState.setImageResource(R.mipmap.icon_transfer_back)
                // The recipient sees the alias before the refunded text, while others see the
                // refunded text alone.
                binding.txtAtsStateHint.setText((if (bSelf) (bInfo?.alias ?: "") else "") + getString(R.string.transfer_self_refunded))

                binding.txtAtsStateHint.visibility = View.VISIBLE
                binding.txtAtsRefundHint.visibility = View.GONE
                binding.btnAtsReceivePayment.visibility = View.GONE
                binding.txtAtsState.visibility = View.GONE
                binding.txtAtsRefundAction.visibility = View.GONE
                binding.txtAtsDateOne.visibility = View.VISIBLE
                binding.txtAtsDateTwo.visibility = View.VISIBLE
            }

            "0" -> {
                // "0" is a local result after paying, not a server reply. The amount and name come
                // from the intent, the button closes the screen, and both time lines are hidden.
                binding.imgAtsState.setImageResource(R.mipmap.icon_transfer_success)
                binding.txtAtsState.text = getString(R.string.wallet_pay_success)
                binding.txtAtsStateHint.text = getString(R.string.transfer_waiting_confirm, mNickName)
                binding.edtAtAmount.setText(mAmount)
                binding.btnAtsReceivePayment.text = getString(R.string.wallet_done)
                binding.btnAtsReceivePayment.setOnClickListener { finish() }

                binding.imgAtsState.visibility = View.VISIBLE
                binding.txtAtsState.visibility = View.VISIBLE
                binding.txtAtsStateHint.visibility = View.VISIBLE
                binding.btnAtsReceivePayment.visibility = View.VISIBLE
                binding.txtAtsRefundHint.visibility = View.GONE
                binding.txtAtsRefundAction.visibility = View.GONE
                binding.txtAtsDateOne.visibility = View.GONE
                binding.txtAtsDateTwo.visibility = View.GONE
            }
        }
        return sDate
    }

    private fun queryOrderState() {
        // An empty key means nothing to query, so neither the dialog nor a request is started.
        if(TextUtils.isEmpty(mTransferinfo)) return
        DialogMaker.showProgressDialog(this@TransferStateActivity, "", false)
        TransferApi.queryTransferInfo(mTransferinfo, object : NimAccountApi.ResultCallback<TransferStateEntity> {
            override fun onSuccess(result: TransferStateEntity?) {
                if (result != null && result.resultData != null) {
                    val sDate: String = disposeState(result.resultData.status,  result.resultData.recaccid)
                    binding.edtAtAmount.setText(result.resultData.money.toPlainString())
                    binding.txtAtsDateOne.setText(
                        if (!TextUtils.isEmpty(result.resultData.transfertime)) getString(R.string.transfer_time_label) + result.resultData.transfertime else ""
                    )
                    // For 40003 the second line uses expiretime, for every other code it uses
                    // endtime. For example, 40003 with an empty expiretime leaves line two blank
                    // even when endtime is set.
                    binding.txtAtsDateTwo.setText(
                        if (!TextUtils.isEmpty(if (TextUtils.equals("40003", result.resultData.status)) result.resultData.expiretime else result.resultData.endtime)) sDate + (if (TextUtils.equals("40003", result.resultData.status)) result.resultData.expiretime else result.resultData.endtime) else ""
                    )
                }
            }
            // A failed query leaves the layout as it was inflated and shows no message.
            override fun onFailed(code: String?, error: String?) {}
        })
    }

    /**
     * 更新转账状态
     */
    private fun receiveTansfer() {
        DialogMaker.showProgressDialog(this@TransferStateActivity, "", false)
        // Confirm-receive request with the same key and message id; the status in its reply
        // decides the new layout.
        TransferApi.updateTransferState(mTransferinfo, mMsgID,  object : NimAccountApi.ResultCallback<TransferStateEntity> {
            override fun onSuccess(result: TransferStateEntity?) {
                if (result != null && result.resultData != null) {
                    val sDate: String = disposeState(result.resultData.status,  result.resultData.recaccid)
                    binding.edtAtAmount.setText(result.resultData.money.toPlainString())
                    binding.txtAtsDateOne.setText(
                        if (!TextUtils.isEmpty(result.resultData.transfertime)) getString(R.string.transfer_time_label) + result.resultData.transfertime else ""
                    )
                    binding.txtAtsDateTwo.setText(
                        if (!TextUtils.isEmpty(result.resultData.endtime)) sDate + result.resultData.endtime else ""
                    )
                }
            }
            override fun onFailed(code: String?, error: String?) {
                // Only this request reports failure, using the error text passed to the callback.
                ToastUtils.showToast(error)
            }
        })
    }

    override fun initPresenter() {
        // BaseActivity runs initPresenter before initView, and the state below is drawn at once.
        binding = ActivityTransferStateBinding.bind(rootView)
        if (intent != null) {
            // hasExtra guards against missing keys, but a key that is present with a null value
            // still becomes the string "null" through toString().
            mMsgID = if (intent.hasExtra("mMsgID")) intent.getStringExtra("mMsgID").toString() else ""
            mTransferinfo = if (intent.hasExtra("transferInfo")) intent.getStringExtra("transferInfo").toString() else ""
            mTransferStateEntity = if (intent.hasExtra("transferDetails")) IntentExtras.getExtra(intent, "transferDetails", TransferStateEntity::class.java) else null

            bPaySuccess = intent.getBooleanExtra("bPaySuccess", false)
            mAmount = if (intent.hasExtra("mAmount")) intent.getStringExtra("mAmount").toString() else ""
            mNickName = if (intent.hasExtra("mNickName")) intent.getStringExtra("mNickName").toString() else ""
        }

        // A pay-success result takes priority over any details also passed in the intent.
        if(bPaySuccess) {
            disposeState("0", "")
        } else {
            // Passed details spare a network call. They are rendered like queryOrderState's reply,
            // including the 40003 expiretime rule.
            if (mTransferStateEntity != null && mTransferStateEntity!!.resultData != null) {
                val sDate: String = disposeState(mTransferStateEntity!!.resultData.status, mTransferStateEntity!!.resultData.recaccid)
                binding.edtAtAmount.setText(mTransferStateEntity!!.resultData!!.money.toPlainString())
                binding.txtAtsDateOne.setText(if(!TextUtils.isEmpty(mTransferStateEntity!!.resultData!!.transfertime)) getString(R.string.transfer_time_label) + mTransferStateEntity!!.resultData!!.transfertime else "")
                binding.txtAtsDateTwo.setText(if(!TextUtils.isEmpty(if (TextUtils.equals("40003", mTransferStateEntity!!.resultData!!.status)) mTransferStateEntity!!.resultData!!.expiretime else mTransferStateEntity!!.resultData!!.endtime)) sDate + (if (TextUtils.equals("40003", mTransferStateEntity!!.resultData!!.status)) mTransferStateEntity!!.resultData!!.expiretime else mTransferStateEntity!!.resultData!!.endtime) else "")
            } else {
                // With no usable details, the state is fetched by the transfer key, if there is
                // one.
                queryOrderState()
            }
        }
    }

    override fun initView() {
        // -0x1 is the ARGB int 0xFFFFFFFF, opaque white, and it is paired with light mode on the
        // status bar.
        StatusBarUtils.setStatusBarColor(this, -0x1)
        StatusBarHelper.setLightMode(this, true)
        binding.imgAtsBack.setOnClickListener{
            finish()
        }
    }
}
