/*
 * Shows a list of security warnings parsed from a JSON extra before a red packet or transfer is
 * paid, and lets the user act on each one. initPresenter reads the intent extras and styles the
 * wallet SDK. initView then fills the list and attaches the item click. The dialogs call
 * sendSxyRedPacket or transferPay, which create an order, keep the chosen cause and remark in
 * mName/mRemark, and evoke the wallet. mOnEvokeResultListener then closes the earlier screens and
 * reports the cause through startPay. If order creation fails with code 20028, identity
 * verification opens, and a later "payResult" event retries with the stored values.
 */
package com.lorneno.talk.ui.transfer.activity

import android.app.Dialog
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fenretix.sdk.wepay.interfaces.AuthType
import com.fenretix.sdk.wepay.interfaces.OnEvokeResultListener
import com.fenretix.sdk.wepay.interfaces.OnEvokeResultListenerAdapter
import com.fenretix.sdk.wepay.interfaces.Status
import com.fenretix.sdk.wepay.interfaces.ToolBarBackColorStyle
import com.fenretix.sdk.wepay.interfaces.WalletPay
import com.fenretix.sdk.wepay.platform.decoration.WidgetCate
import com.fenretix.sdk.wepay.platform.decoration.impl.WidgetDecorationImpl
import com.google.gson.Gson
import com.lorneno.common.base.BaseModel
import com.lorneno.common.base.BasePresenterKT
import com.lorneno.common.baseapp.ActivityStack
import com.lorneno.common.commonutils.ToastUtils
import com.lorneno.talk.R
import com.lorneno.talk.base.BaseActivity
import com.lorneno.talk.databinding.ActivityPaySecurityWarnListBinding
import com.lorneno.talk.ui.balancewallet.api.BalanceWalletApi
import com.lorneno.talk.ui.member.activity.PhysicalAuthActivity
import com.lorneno.talk.ui.nim.NimAccountApi
import com.lorneno.talk.ui.nim.UserSession
import com.lorneno.talk.ui.transfer.adapter.TransferPayWarnListAdapter
import com.lorneno.talk.ui.transfer.entity.TransferPayWarnListEntity
import com.netease.nim.uikit.common.ui.dialog.DialogMaker
import com.netease.nim.uikit.model.ToolBarOptions
import app.config.AppConstants
import transfer.TransferApi
import java.util.Arrays
import java.util.concurrent.locks.ReentrantLock

/**
 * Uses the base presenter and model types directly, so all network work goes through the static
 * BalanceWalletApi and TransferApi calls below.
 */
class PaySecurityWarnListActivity : BaseActivity<BasePresenterKT, BaseModel>() {

    private val TAG = PaySecurityWarnListActivity::class.java.simpleName

    private lateinit var binding: ActivityPaySecurityWarnListBinding
    private var tipDialog: Dialog? = null
    private var attentionDialog: Dialog? = null
    private var otherDialog: Dialog? = null
    private var mTransferWarnListAdapter: TransferPayWarnListAdapter? = null
    /**
     * Backs the adapter directly, so it must be filled in place and then followed by
     * notifyDataSetChanged rather than replaced.
     */
    private val mResultDataBeanData: MutableList<TransferPayWarnListEntity.ResultDataBean> = ArrayList()

    /**
     * Blocks repeated red packet submissions: it is held from the sendRedPacket request until
     * either of its callbacks runs.
     */
    private val mLock = ReentrantLock()
    /**
     * Compared as text everywhere: "1" picks the red packet path in the dialogs and the payResult
     * handler, and any other value picks the transfer path.
     */
    private var type: String = ""  //类型  红包 1   转账 2
    private var amount: String = ""  //转账金额
    private var sessionId: String = ""  //会话id
    private var remarks: String? = ""  //转账备注
    private var pack_type: String? = ""  //红包类型
    private var crash: String? = ""  //红包金额
    private var count: String? = ""  //红包个数
    private var tid: String? = ""
    private var hint: String? = ""  //红包hint
    private var reasonData: String? = ""  //数据data
    /**
     * Together with mRemark, holds the cause and remark of the order in progress until startPay
     * reports them, or until a false payResult clears them.
     */
    private var mName: String = ""
    private var mRemark: String? = ""
    override fun initPresenter() {


        if (intent != null) {
            // toString() turns a missing extra into the text "null", which is not "2", so the red
            // packet extras are read in that case.
            type = intent.getStringExtra(PaySecurityWarnActivity.typeKey).toString()
            reasonData = intent.getStringExtra(PaySecurityWarnActivity.reasonDataKey)
            sessionId = intent.getStringExtra(PaySecurityWarnActivity.sessionIdKey).toString()

            if (TextUtils.equals(type, "2")) {
                amount = intent.getStringExtra(PaySecurityWarnActivity.amountKey).toString()
                remarks = intent.getStringExtra(PaySecurityWarnActivity.remarksKey)
            } else {
                pack_type = intent.getStringExtra(PaySecurityWarnActivity.packTypeKey)
                tid = intent.getStringExtra(PaySecurityWarnActivity.tidKey)
                crash = intent.getStringExtra(PaySecurityWarnActivity.crashKey)
                count = intent.getStringExtra(PaySecurityWarnActivity.countKey)
                hint = intent.getStringExtra(PaySecurityWarnActivity.hintKey)
            }
        }
        // Sets up the wallet SDK's keyboard, button and title bar colours, and back icon before
        // any evoke call from this screen.
        WalletPay.setRandomKeyboard(false)
        WalletPay.setWidgetDecoration(
            ArrayList(
                Arrays.asList(
                    WidgetDecorationImpl(WidgetCate.BUTTON, "#556eb0", "#FFFFFF"),
                    WidgetDecorationImpl(WidgetCate.TITLE_BAR, "#FFFFFF", "#000000")
                )
            )
        )
        WalletPay.setToolBarBackImg(ToolBarBackColorStyle.BLACK)
    }

    /**
     * Must run after initView creates the adapter, because it notifies it; an empty reasonData
     * leaves the list empty.
     */
    private fun initData() {
        if (!TextUtils.isEmpty(reasonData)) {
            val mTransferPayWarnListEntity =
                Gson().fromJson<TransferPayWarnListEntity>(reasonData, TransferPayWarnListEntity::class.java)
            // Each result entry becomes one row; its type field later decides which dialog a click
            // opens.
            mResultDataBeanData.addAll(mTransferPayWarnListEntity.resultData)
            mTransferWarnListAdapter!!.notifyDataSetChanged()
        }
    }

    private fun initListener() {
        // Item types map to dialogs: 0 opens the attention dialog and -1 the reason input dialog,
        // each carrying the row name as the cause. Type 1 opens the tip dialog that abandons the
        // payment. Any other type does nothing.
        mTransferWarnListAdapter!!.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            when (mResultDataBeanData[position].type) {
                0 -> {
                    showAttentionDialog(mResultDataBeanData[position].name)
                }
                1 -> {
                    showTipDialog()
                }
                -1 -> {
                    showOtherDialog(mResultDataBeanData[position].name)
                }
            }
        })
    }

    override fun getLayoutId(): Int = R.layout.activity_pay_security_warn_list

    override fun initView() {
        binding = ActivityPaySecurityWarnListBinding.bind(rootView)
        setToolBar(binding.layoutToolbar.mToolbar, ToolBarOptions())
        binding.layoutToolbar.txtTitle.setText(R.string.security_tip_title)
        mTransferWarnListAdapter = TransferPayWarnListAdapter(R.layout.item_transfer_pay_warn_list, mResultDataBeanData)
        binding.recyclerview.layoutManager = LinearLayoutManager(this@PaySecurityWarnListActivity)
        binding.recyclerview.adapter = mTransferWarnListAdapter

        // Called after the adapter is attached, because both initData and initListener use it
        // through non-null assertions.
        initData()
        initListener()
        // Retries the pending order with the cause and remark stored before identity verification.
        // On false, the stored values are cleared, so a later report would carry empty text.
        mRxManager.on("payResult") { b: Boolean ->
            if (b) {
                if (TextUtils.equals(type,"1")){
                    sendSxyRedPacket(mName,mRemark)
                }else{
                    transferPay(mName,mRemark)
                }
            }else{
                mName=""
                mRemark=""
            }
          }
    }

    // 展示提示弹框
    fun showAttentionDialog(name: String) {
        // Each call builds a new Dialog and overwrites the field, so only the latest instance is
        // referenced.
        attentionDialog = Dialog(this, R.style.CommonDialog)
        val view: View = LayoutInflater.from(this).inflate(R.layout.dialog_pay_attention, null)
        attentionDialog!!.setContentView(view)
        attentionDialog!!.setCancelable(true)
        attentionDialog!!.setCanceledOnTouchOutside(true)
        view.findViewById<View>(R.id.tv_close)!!.setOnClickListener {
            attentionDialog!!.dismiss()
        }
        // Proceeds with an empty remark, using the row name as the cause, then closes the dialog
        // while the request is still in flight.
        view.findViewById<View>(R.id.tv_remove_pay_limit)!!.setOnClickListener {


            if (TextUtils.equals(type,"1")){
                sendSxyRedPacket(name,"")
            }else{
                transferPay(name,"")
            }
            attentionDialog!!.dismiss()

        }
        attentionDialog!!.show()
        val window = attentionDialog!!.window
        val lp: WindowManager.LayoutParams = window!!.attributes
        // getDimension returns pixels as a float and toInt truncates, so 857.6 px becomes 857 px.
        lp.width = resources.getDimension(R.dimen.x857).toInt()
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = lp
        window.setGravity(Gravity.CENTER)
    }
    // 展示提示弹框
    fun showOtherDialog(name: String) {
        otherDialog = Dialog(this, R.style.CommonDialog)
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_pay_other_reason, null)
        otherDialog!!.setContentView(view)
        otherDialog!!.setCancelable(true)
        otherDialog!!.setCanceledOnTouchOutside(true)
        view.findViewById<View>(R.id.tv_cancel_pay)!!.setOnClickListener { otherDialog!!.dismiss() }
        view.findViewById<View>(R.id.tv_confim_pay)!!.setOnClickListener {
            val input =
                view.findViewById<EditText>(R.id.et_reason)!!.text.toString()
            // A non-empty typed reason becomes the remark, and the row name stays the cause.
            if (!TextUtils.isEmpty(input)) {



                if (TextUtils.equals(type,"1")){
                    sendSxyRedPacket(name,input)
                }else{
                    transferPay(name,input)
                }

            }else{
                ToastUtils.showShortRes(R.string.auto_paysecuritywarnlistactivity_toast_uitl_dce66903)
            }
            // Runs in both branches, so an empty reason closes the dialog right after the toast.
            otherDialog!!.dismiss()
        }
        otherDialog!!.show()
        val window = otherDialog!!.window
        val lp = window!!.attributes
        lp.width = resources.getDimension(R.dimen.x857).toInt()
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = lp
        window.setGravity(Gravity.CENTER)
    }

    // 展示提示弹框
    fun showTipDialog() {
        tipDialog = Dialog(this, R.style.CommonDialog)
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_pay_tip, null)
        tipDialog!!.setContentView(view)
        tipDialog!!.setCancelable(true)
        tipDialog!!.setCanceledOnTouchOutside(true)
        // Abandons the payment: it finishes the warning screen, and the transfer screen too for
        // type "2", then this screen.
        view.findViewById<View>(R.id.tv_know)!!.setOnClickListener {
            ActivityStack.getInstance().finishActivity(PaySecurityWarnActivity::class.java)
            if (TextUtils.equals(type,"2")){
                ActivityStack.getInstance().finishActivity(TransferActivity::class.java)
            }
            finish()
            tipDialog!!.dismiss()
        }
        tipDialog!!.show()
        val window = tipDialog!!.window
        val lp = window!!.attributes
        lp.width = resources.getDimension(R.dimen.x857).toInt()
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = lp
        window.setGravity(Gravity.CENTER)
    }

    /**
     * 发送红包
     *
     * @param name   原因
     * @param remark 备注
     */
    private fun sendSxyRedPacket(name:String,remark:String?) {

        //防止数据提交过快
        if (mLock != null && mLock.isLocked) {
            return
        }
        mLock?.lock()
        // The progress dialog is not cancelable, so the user cannot back out while the order is
        // being created.
        DialogMaker.showProgressDialog(this@PaySecurityWarnListActivity, "", false)
        // Sends the red packet fields read from the intent with the literal "1". The cause and
        // remark are not part of this request and are only kept for startPay.
        BalanceWalletApi.sendRedPacket(
            pack_type, crash, count, tid, sessionId, hint, "1",
            object : NimAccountApi.ResultCallback<String> {
                override fun onSuccess(redPacketOrderNo: String?) {

                    if (mLock != null && mLock!!.isLocked) {
                        mLock!!.unlock()
                    }

                    // An empty order number skips the wallet, leaving mName and mRemark unchanged.
                    if (!TextUtils.isEmpty(redPacketOrderNo)) {
                        mName=name
                        mRemark=remark
                        WalletPay.evoke(
                            AppConstants.SXY_APP_ID,
                            UserSession.getSxyWalletId(),
                            redPacketOrderNo,
                            AuthType.REDPACKET,
                            mOnEvokeResultListener
                        )
                    }
                }

                override fun onFailed(code: String, errorMsg: String) {

                    if (mLock != null && mLock!!.isLocked) {
                        mLock!!.unlock()
                    }
                    // Keeps the cause and remark so the payResult handler can resend them after
                    // verification.
                    if (TextUtils.equals("20028", code)) { //身份认证
                        mName=name
                        mRemark=remark
                        PhysicalAuthActivity.start(this@PaySecurityWarnListActivity, true)
                    } else {
                        ToastUtils.showShort(errorMsg)
                    }
                }
            })
    }
    /**
     * 上报支付原因
     *
     * @param cause  原因
     * @param remark 备注
     */
    fun startPay(cause: String?, remark: String?) {
        // Reports the cause and remark to the server after a successful payment, and closes this
        // screen on success.
        DialogMaker.showProgressDialog(this, "")
        TransferApi.requestPayment(
            sessionId, if (TextUtils.equals(type, "1")) crash else amount, Integer.parseInt(
                type
            ), cause, remark,
            object : NimAccountApi.ResultCallback<Void> {
                override fun onSuccess(aVoid: Void?) {
                    finish()
                }

                override fun onFailed(code: String?, errorMsg: String?) {
                    ToastUtils.showShort(errorMsg)
                }
            })
    }
     /**
     * 转账事件
     *
     * @param content 原因
     * @param remark  备注
     */
    fun transferPay(content:String,remark:String?) {
        DialogMaker.showProgressDialog(this, "")
        // Sends the transfer amount, session and the intent's transfer remark with "1". The remark
        // parameter is only stored for the later report, not sent here.
        TransferApi.sendTransfer(amount, sessionId, remarks, "1", object : NimAccountApi.ResultCallback<String> {
            override fun onSuccess(orderNo: String) {

                // Only a non-empty order number evokes the wallet with AuthType.TRANSFER; the
                // listener below receives the outcome.
                if (!TextUtils.isEmpty(orderNo)) {
                    mName=content
                    mRemark=remark
                    WalletPay.evoke(
                        AppConstants.SXY_APP_ID,
                        UserSession.getSxyWalletId(),
                        orderNo,
                        AuthType.TRANSFER,
                        mOnEvokeResultListener
                    )
                }
            }

            override fun onFailed(code: String?, errorMsg: String?) {
                // As in sendSxyRedPacket, code 20028 stores the values and starts
                // PhysicalAuthActivity instead of showing an error.
                if (TextUtils.equals("20028", code)) { //身份认证
                    mName=content
                    mRemark=remark
                    PhysicalAuthActivity.start(this@PaySecurityWarnListActivity, true)
                } else {
                    ToastUtils.showShort(errorMsg)
                }
            }
        })
    }
        /**
     * 支付回调通知
     */
    private val mOnEvokeResultListener: OnEvokeResultListener = object : OnEvokeResultListenerAdapter() {
        // Fires for wallets evoked with AuthType.REDPACKET; SUCCESS, SEND and PROCESS all count as
        // paid.
        override fun onRedPacketResult(status: Status?, message: String?) {
            super.onRedPacketResult(status, message)
            when (status) {
                Status.SUCCESS, Status.SEND, Status.PROCESS -> {
                    // Closes the warning screen behind this one; this screen itself closes only
                    // when startPay succeeds.
                    ActivityStack.getInstance().finishActivity(PaySecurityWarnActivity::class.java)
                     //支付成功后上报原因和备注
                    startPay(mName,mRemark)
                }
                else -> if (!TextUtils.isEmpty(message)) {
                    ToastUtils.showShort(message)
                }
            }
            // The listener removes itself after every result, whether paid or not.
            WalletPay.removeOnEvokeResultListener(this)
        }

        // Same flow for transfers, but it also closes TransferActivity, because the transfer
        // screen sits below both warning screens.
        override fun onTransferResult(status: Status?, message: String?) {
            super.onTransferResult(status, message)
            when (status) {
                Status.SUCCESS, Status.SEND, Status.PROCESS -> {
                    ActivityStack.getInstance().finishActivity(PaySecurityWarnActivity::class.java)
                    ActivityStack.getInstance().finishActivity(TransferActivity::class.java)
                    // 上报原因和备注
                    startPay(mName,mRemark)
                }
                else -> if (!TextUtils.isEmpty(message)) {
                    // A failed or cancelled status with no message shows nothing and leaves this
                    // screen open for another choice.
                    ToastUtils.showShort(message)
                }
            }
            WalletPay.removeOnEvokeResultListener(this)
        }

    }
}
