/*
 * Lets the user send money to a chat contact and hand the payment to the WalletPay SDK.
 * initPresenter reads the recipient id from the intent, styles the SDK's widgets and loads the
 * transfer cap, and initView shows the contact and checks the amount on every edit. The remarks
 * popup writes its note into the remarks view, which onClickTransfer reads along with the amount
 * when calling TransferApi. A returned sign opens the wallet, whose listener closes the screen on
 * success-like statuses, while error code 4041 opens a dialog leading to PaySecurityWarnActivity.
 */
package com.lorneno.talk.ui.transfer.activity

import android.app.Dialog
import android.graphics.drawable.BitmapDrawable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.RadioGroup

import com.fenretix.sdk.wepay.interfaces.AuthType
import com.fenretix.sdk.wepay.interfaces.OnEvokeResultListenerAdapter
import com.fenretix.sdk.wepay.interfaces.Status
import com.fenretix.sdk.wepay.interfaces.ToolBarBackColorStyle
import com.fenretix.sdk.wepay.interfaces.WalletPay
import com.fenretix.sdk.wepay.platform.decoration.WidgetCate
import com.fenretix.sdk.wepay.platform.decoration.impl.WidgetDecorationImpl
import com.selbelia.mpImSdk.Remote.ChatManager
import com.lorneno.common.base.BaseModel
import com.lorneno.common.base.BasePresenterKT
import com.lorneno.common.commonutils.ImageLoader
import com.lorneno.common.commonutils.ToastUtils
import com.lorneno.talk.R
import com.lorneno.talk.app.AppApplication
import com.lorneno.talk.base.BaseActivity
import com.lorneno.talk.databinding.ActivityTransferBinding
import com.lorneno.talk.databinding.DialogRemovePayLimitBinding
import com.lorneno.talk.ui.nim.NimAccountApi
import com.lorneno.talk.ui.nim.UserPrefs
import com.lorneno.talk.utils.PopupBuilder
import com.lorneno.talk.utils.AmountUtils
import com.netease.nim.uikit.common.ui.dialog.DialogMaker
import com.netease.nim.uikit.model.ToolBarOptions

import app.config.AppConstants

import transfer.TransferApi

/**
 *    转账界面
 */
class TransferActivity : BaseActivity<BasePresenterKT, BaseModel>() {
    /**
     * Bound in initView and read later by the amount watcher, the click handlers and the limit
     * dialog.
     */
    private lateinit var binding: ActivityTransferBinding
    /**
     * Holds only the pay-limit dialog, so onDestroy can dismiss it if it is still showing.
     */
    private var dialog: Dialog? = null

    /**
     * mSessionID对方id
     * mNickName对方昵称
     * mMaxSum最大转账金额
     */
    var mSessionID = ""
    var mNickName = ""
    /**
     * Kept as a decimal string and compared through AmountUtils, both in the amount watcher and
     * when enabling the button.
     */
    var mMaxSum = "0.00"
    /**
     * Returned to BaseActivity through isOverridePendingTransition; it is public so other code can
     * change it.
     */
    var bisOverridePendingTransition = true
    override fun isOverridePendingTransition(): Boolean {
        return bisOverridePendingTransition
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_transfer
    }

    override fun initPresenter() {
        if (intent != null) {
            mSessionID = intent.getStringExtra("mSessionID").toString()
        }

        // Returns without finishing the activity, so the wallet styling and cap lookup are skipped
        // and mMaxSum stays "0.00".
        if (TextUtils.isEmpty(mSessionID)) {
            ToastUtils.showShort(R.string.auto_teaminfonewactivity_toast_uitl_f8712851)
            return
        }

        // WalletPay settings are set here, before any evoke call in onClickTransfer.
        WalletPay.setRandomKeyboard(false)
        WalletPay.setWidgetDecoration(
            arrayListOf(
                WidgetDecorationImpl(
                    WidgetCate.BUTTON,
                    "#556eb0",
                    "#FFFFFF"
                ),
                WidgetDecorationImpl(
                    WidgetCate.TITLE_BAR,
                    "#FFFFFF",
                    "#000000"
                )
            ))

        WalletPay.setToolBarBackImg(ToolBarBackColorStyle.BLACK)

        // Both the switch bean and its limitConfig are checked for null; if either is missing the
        // cap falls back to "0.00".
        mMaxSum = if (AppApplication.getmCXAppSwitchBean() != null
            && AppApplication.getmCXAppSwitchBean().limitConfig != null
        ) {
            AppApplication.getmCXAppSwitchBean().limitConfig.transferMoneyLimit
        } else {
            "0.00"
        }
    }

    override fun initView() {
        binding = ActivityTransferBinding.bind(rootView)

        setToolBar(binding.layoutToolbar.mToolbar, ToolBarOptions())
        binding.layoutToolbar.txtTitle.setText(R.string.transfer)

        // The alias is the shown name; it is empty when the contact is not in the local friend
        // store.
        val friendInfo = ChatManager.Instance().getLocalFriendInfo(mSessionID)
        mNickName = friendInfo?.alias ?: ""

        // 转账用户
        binding.txtAtNickename.text = mNickName
        ImageLoader.loadCircleAvatarFromUrl(
            AppApplication.getInstance(),
            binding.imgAtAvatar,
            ChatManager.Instance().getLocalFriendInfo(mSessionID).let { if (it != null) it.avatar else "" }
        )

        // 转账金额
        binding.edtAtAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Each change made to s here fires afterTextChanged again, so every rule runs again on
            // the corrected text.
            override fun afterTextChanged(s: Editable?) {
                val typed = s.toString()
                if (typed.indexOf(".") > 0) {
                    // Keeps at most two decimals. For "12.345" the dot is at 2 and 6-2-1=3 digits
                    // follow, so the range 5..6 is deleted, giving "12.34". A leading dot has
                    // index 0, so it is left to the next check.
                    if (typed.length - typed.indexOf(".") - 1 > 2) {
                        s?.delete(typed.indexOf(".") + 3, typed.indexOf(".") + 4)
                    }
                }

                if (!TextUtils.isEmpty(s.toString()) && s.toString().startsWith(".")) {
                    // Turns ".5" into "0.5".
                    s?.insert(0, "0")
                }

                // An empty field is compared as "0.00", so the AmountUtils checks always get a
                // number.
                var text = if (TextUtils.isEmpty(s.toString())) "0.00" else s.toString()

                // 最小转账金额
                if (!TextUtils.isEmpty(s.toString()) && AmountUtils.isLessThan(text, "0.01")
                    && !TextUtils.equals(s.toString(), "0") && !TextUtils.equals(s.toString(), ".")
                    && !TextUtils.equals(s.toString(), "0.") && !TextUtils.equals(
                        s.toString(),
                        "0.0"
                    )
                ) {
                    // The partial inputs "0", ".", "0." and "0.0" are left out so no toast appears
                    // while typing toward an amount such as "0.05"; "0.00" still triggers it.
                    ToastUtils.showShort(R.string.auto_transferactivity_toast_uitl_eea18fb4)
                } else if (AmountUtils.isGreaterThan(text, mMaxSum)) { // 最大转账金额
                    ToastUtils.showLong(
                        getString(
                            R.string.i18n_transfer_max_amount_yuan,
                            mMaxSum
                        )
                    )
                    // Drops the last typed character. With a cap of "200.00", typing "2001"
                    // becomes "200". text is recomputed so the button state uses the trimmed
                    // value.
                    s?.delete(s.length - 1, s.length)
                    text = if (!TextUtils.isEmpty(s.toString())) s.toString() else "0.00"
                }

                // 转账按钮是否可用
                binding.btnAtTransfer.isEnabled =
                    !TextUtils.isEmpty(s) && !AmountUtils.isLessThan(
                        text,
                        "0.01"
                    ) && !AmountUtils.isGreaterThan(text, mMaxSum)
            }
        })
    }

    /**
     * 添加备注
     */
    fun onClickAddTransferRemarks(view: View) {
        showDialog(view)
    }

    /**
     * 转账
     */
    fun onClickTransfer(view: View) {
        // A progress dialog is shown before the request.
        DialogMaker.showProgressDialog(this, "")
        val mAmount = binding.edtAtAmount.text.toString()
        val mTransferRemarks = binding.txtAtRemarks.text.toString()
        TransferApi.sendTransfer(mAmount, mSessionID, mTransferRemarks, "", object : NimAccountApi.ResultCallback<String> {
            override fun onSuccess(mSign: String) {
                // An empty sign does nothing, so the wallet is opened only with a sign returned by
                // the server.
                if (!TextUtils.isEmpty(mSign)) {
                    WalletPay.evoke(AppConstants.SXY_APP_ID, UserPrefs.getSxyWalletId(), mSign, AuthType.TRANSFER, mOnEvokeResultListener)
                }
            }

            override fun onFailed(errorCode: String?, errorMsg: String?) {
                // For code 4041, errorMsg is passed to the pay-limit dialog as reasonData, which
                // is then forwarded to PaySecurityWarnActivity.
                if (TextUtils.equals("4041", errorCode)) {
                    showDialog(errorMsg)
                } else {
                    ToastUtils.showLong(errorMsg)
                }
            }
        })
    }

    /**
     * Kept in a field so the same instance given to evoke can remove itself once a result arrives.
     */
    private val mOnEvokeResultListener = object : OnEvokeResultListenerAdapter() {
        override fun onTransferResult(status: Status?, reason: String?) {
            super.onTransferResult(status, reason)
            val result = status?.let { it }
            // SUCCESS, SEND and PROCESS close the screen. Any other status, including null, only
            // shows the reason when there is one.
            if (result == Status.SUCCESS || result == Status.SEND || result == Status.PROCESS) {
                finish()
            } else {
                if (!TextUtils.isEmpty(reason)) {
                    ToastUtils.showLong(reason)
                }
            }
            // Runs in both branches, so the listener handles only one transfer result.
            WalletPay.removeOnEvokeResultListener(this)
        }
    }

    /**
     * 添加转账备注弹窗
     */
    private fun showDialog(mView: View) {
        // The confirm button is wired through onRadioGroupChecked; cancelButton closes the popup
        // without touching the remarks.
        PopupBuilder.builder()
            .context(this)
            .layoutRes(R.layout.layout_transfer_remarks_popupwindow)
            .background(BitmapDrawable())
            .outsideTouchable(true)
            .focusable(true)
            .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .onRadioGroupChecked(
                R.id.btn_ltrp_confirm
            ) { window: PopupWindow, view: View, rg: RadioGroup, checkId: Int ->
                val text = view.findViewById<EditText>(R.id.edt_ltrp_remarks)!!.text
                // This text is what onClickTransfer sends as the transfer remarks.
                binding.txtAtRemarks.text = text
                binding.txtAtRemarks.visibility =
                    if (!TextUtils.isEmpty(text)) View.VISIBLE else View.GONE
                // The action label reads "modify" once a note exists and "add remarks" when it is
                // empty.
                binding.txtAtRemarksAction.text = getString(
                    if (!TextUtils.isEmpty(text))
                        R.string.i18n_common_modify
                    else R.string.i18n_transfer_add_remarks
                )

                window.dismiss()
            }
            .onShow {
            }
            .onDismiss {
            }
            .cancelButton(R.id.btn_ltrp_cancel)
            .animationStyle(5)
            .showAtLocation(
                mView, Gravity.CENTER, 0, 0
            )
    }

    /**
     * The String? parameter sets this overload apart from the View one, so showDialog(errorMsg) in
     * onFailed resolves here. Each call builds a new Dialog and replaces the field.
     */
    fun showDialog(reasonData: String?) {
        dialog = Dialog(this, R.style.CommonDialog)
        val binding = DialogRemovePayLimitBinding.inflate(LayoutInflater.from(this))
        dialog!!.setContentView(binding.root)
        dialog!!.setCancelable(true)
        dialog!!.setCanceledOnTouchOutside(true)
        binding.tvClose.setOnClickListener {
            dialog!!.dismiss()
        }

        binding.tvRemovePayLimit.setOnClickListener {
            // Passes the current amount, recipient, remarks and the server's reason text, so the
            // transfer can be carried on from that screen.
            PaySecurityWarnActivity.launchWithAmount(
                this,
                this@TransferActivity.binding.edtAtAmount.text.toString(),
                mSessionID,
                this@TransferActivity.binding.txtAtRemarks.text.toString(),
                reasonData,
                "2"
            )
            dialog!!.dismiss()
        }
        dialog!!.show()
        // The window size is set after show(), giving a width from the x857 dimension and a height
        // that wraps the content.
        dialog!!.window!!.let {
            val layoutParams = it.attributes
            layoutParams.width = resources.getDimension(R.dimen.x857).toInt()
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.attributes = layoutParams
            it.setGravity(Gravity.CENTER)
        }
    }

    override fun onDestroy() {
        if (dialog != null) {
            // Dismissing here keeps a dialog that is still showing from outliving its activity's
            // window.
            if (dialog!!.isShowing) {
                dialog!!.dismiss()
                dialog = null
            }
        }
        super.onDestroy()
    }
}
