/*
 * Shows the user's wallet balance and sends each button to a wallet action. The balance is fetched
 * once through BalanceWalletApi and stored in BalanceManager, and the refresh event later redraws
 * it from BalanceManager. The bank-card and security actions first fetch a business-info string
 * from the server. Their callbacks then style WalletPay, register a result listener and call
 * WalletPay.evoke, and the listener removes itself once a non-cancel status arrives. Recharge,
 * withdraw and bill open their own screens, help opens a web page, and delete clears the stored
 * certificate after confirmation.
 */
package com.lorneno.talk.ui.balancewallet.activity

import android.content.Intent
import android.view.View
import com.fenretix.sdk.wepay.interfaces.AuthType
import com.fenretix.sdk.wepay.interfaces.OnEvokeResultListenerAdapter
import com.fenretix.sdk.wepay.interfaces.Status
import com.fenretix.sdk.wepay.interfaces.ToolBarBackColorStyle
import com.fenretix.sdk.wepay.interfaces.WalletPay
import com.fenretix.sdk.wepay.platform.decoration.WidgetCate
import com.fenretix.sdk.wepay.platform.decoration.impl.WidgetDecorationImpl
import com.lorneno.common.base.BaseModel
import com.lorneno.common.base.BasePresenterKT
import com.lorneno.common.commonutils.ToastUtils
import com.lorneno.talk.R
import com.lorneno.talk.base.BaseActivity
import com.lorneno.talk.databinding.ActivityBalanceWalletBinding
import com.lorneno.talk.ui.balancewallet.api.BalanceWalletApi
import com.lorneno.talk.ui.balancewallet.bean.BwBalanceResponse
import com.lorneno.talk.ui.balancewallet.manage.BalanceManager
import com.lorneno.talk.ui.nim.ApiUrls
import com.lorneno.talk.ui.nim.NimAccountApi
import com.lorneno.talk.ui.nim.UserSession
import com.lorneno.talk.ui.x5.X5WebViewActivity
import com.lorneno.talk.utils.DialogUtils
import com.netease.nim.uikit.common.ui.dialog.DialogMaker
import com.netease.nim.uikit.model.ToolBarOptions
import app.config.AppConstants
import android.text.TextUtils
import rx.functions.Action1

class BalanceWalletActivity : BaseActivity<BasePresenterKT, BaseModel>() {

    private lateinit var binding: ActivityBalanceWalletBinding

    override fun getLayoutId(): Int = R.layout.activity_balance_wallet

    override fun initPresenter() {
        queryBalance()
    }

    override fun initView() {
        binding = ActivityBalanceWalletBinding.bind(rootView)
        setToolBar(binding.mToolbar, ToolBarOptions())
        init()
    }

    /**
     * Shows a blocking progress dialog, then asks the server for the card-list business info,
     * which AccessCardListCallback hands to WalletPay.
     */
    fun onClickBankCards(view: View) {
        DialogMaker.showProgressDialog(this, R.string.loading_waiting, false)
        BalanceWalletApi.getBusinessInfo("ACCESS_CARDlIST", AccessCardListCallback())
    }

    fun onClickBill(view: View) {
        startActivity(BalanceWalletBillActivity::class.java)
    }

    fun onClickDelete(view: View) {
        DialogUtils.showTwoButtonDialog(this,
            getString(R.string.wallet_tip),
            getString(R.string.wallet_clear_digital_certificate_confirm),
            getString(R.string.wallet_cancel),
            getString(R.string.wallet_clear), { dialog, i -> },
            { dialog, i ->
                WalletPay.setRandomKeyboard(false)
                // Runs only for the second (clear) button; the first button's handler is empty, so
                // cancelling just closes the dialog.
                var delResult =
                    WalletPay.deleteCert(AppConstants.SXY_APP_ID, UserSession.getSxyWalletId())
                var bSuc = false
                // A missing "delResult" entry leaves bSuc false, so the failure toast shows;
                // otherwise the value is cast to Boolean and picks the toast.
                var deleted = delResult.get("delResult")
                if (deleted != null) {
                    bSuc = deleted as Boolean
                }
                if (bSuc) {
                    ToastUtils.showToastRes(R.string.auto_bottomfavoritesnewdialogfragment_toast_uitl_0007d170)
                } else {
                    ToastUtils.showToastRes(R.string.auto_llbalancewalletactivity_toast_uitl_acf0664a)
                }
            })
    }

    fun onClickHelp(view: View) {
        val intent = Intent(this, X5WebViewActivity::class.java)
        intent.putExtra("title", getString(R.string.wallet_help_center))
        intent.putExtra("url", ApiUrls.webBaseUrl + "/#/list?id=13")
        startActivity(intent)
    }

    fun onClickRecharge(view: View) {
        startActivity(BalanceRechargeActivity::class.java)
    }

    fun onClickSecuritySettings(view: View) {
        DialogMaker.showProgressDialog(this, R.string.loading_waiting, false)
        BalanceWalletApi.getBusinessInfo("ACCESS_SAFETY", SecuritySettingsCallback())
    }

    fun onClickWithdraw(view: View) {
        startActivity(BalanceWithdrawActivity::class.java)
    }

    /**
     * Sets WalletPay's look before any SDK screen opens: random keyboard off, button and title-bar
     * colour pairs, and a black back icon. Both evoke callbacks repeat this setup, so a style
     * change must be made in all three places.
     */
    fun init() {
        WalletPay.setRandomKeyboard(false)
        val widgetDecorations = java.util.ArrayList<WidgetDecorationImpl>(
            java.util.Arrays.asList(
                WidgetDecorationImpl(WidgetCate.BUTTON, "#556eb0", "#FFFFFF"),
                WidgetDecorationImpl(WidgetCate.TITLE_BAR, "#FFFFFF", "#000000")
            )
        )
        WalletPay.setWidgetDecoration(widgetDecorations)
        WalletPay.setToolBarBackImg(ToolBarBackColorStyle.BLACK)

        // Redraws the amount from BalanceManager rather than the network whenever the refresh
        // event is posted on mRxManager; the event payload is ignored.
        mRxManager.on("EVENT_REFRESH_SXY_BALABCE", Action1<Any?> {
            binding.tvMoney.text = BalanceManager.getBalance().toPlainString()
        })
    }

    fun queryBalance() {
        // On success, the label and BalanceManager get the same plain (non-scientific) string, so
        // later refresh events show the same value. A failure is ignored and the label is left
        // unchanged.
        BalanceWalletApi.getBalance(object : NimAccountApi.ResultCallback<BwBalanceResponse> {
            override fun onSuccess(response: BwBalanceResponse?) {
                binding.tvMoney.text = response!!.resultData!!.balance!!.toPlainString()
                BalanceManager.setBalance(response!!.resultData!!.balance!!.toPlainString())
            }

            override fun onFailed(code: String?, errorMsg: String?) {
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * On success it restyles WalletPay and registers the result listener before calling evoke, so
     * the listener is in place when the card-list flow reports back. On failure it only toasts the
     * server message.
     */
    class AccessCardListCallback : NimAccountApi.ResultCallback<String> {
        override fun onSuccess(businessInfo: String) {
            WalletPay.setRandomKeyboard(false)
            val widgetDecorations = java.util.ArrayList<WidgetDecorationImpl>(
                java.util.Arrays.asList(
                    WidgetDecorationImpl(WidgetCate.BUTTON, "#556eb0", "#FFFFFF"),
                    WidgetDecorationImpl(WidgetCate.TITLE_BAR, "#FFFFFF", "#000000")
                )
            )
            WalletPay.setWidgetDecoration(widgetDecorations)
            WalletPay.setToolBarBackImg(ToolBarBackColorStyle.BLACK)
            WalletPay.addOnEvokeResultListener(AccessCardListResultListener())
            WalletPay.evoke(
                AppConstants.SXY_APP_ID,
                UserSession.getSxyWalletId(),
                businessInfo,
                AuthType.ACCESS_CARDlIST
            )
        }

        override fun onFailed(code: String, errorMsg: String) {
            ToastUtils.showToast(errorMsg)
        }
    }

    class AccessCardListResultListener : OnEvokeResultListenerAdapter() {
        override fun onAccessCardListResult(status: Status?, value: String?) {
            super.onAccessCardListResult(status, value)
            // A CANCEL status leaves the listener registered. Any other status ends the flow: a
            // non-empty value is toasted unless the status is SUCCESS or PROCESS, and the listener
            // then removes itself.
            if (Status.CANCEL != status) {
                if (Status.SUCCESS != status && Status.PROCESS != status && !TextUtils.isEmpty(value)) {
                    ToastUtils.showToast(value)
                }
                WalletPay.removeOnEvokeResultListener(this)
            }
        }
    }

    /**
     * Same flow as AccessCardListCallback, but it evokes ACCESS_SAFETY and registers
     * SecuritySettingsResultListener.
     */
    class SecuritySettingsCallback : NimAccountApi.ResultCallback<String> {
        override fun onSuccess(businessInfo: String) {
            WalletPay.setRandomKeyboard(false)
            val widgetDecorations = java.util.ArrayList<WidgetDecorationImpl>(
                java.util.Arrays.asList(
                    WidgetDecorationImpl(WidgetCate.BUTTON, "#556eb0", "#FFFFFF"),
                    WidgetDecorationImpl(WidgetCate.TITLE_BAR, "#FFFFFF", "#000000")
                )
            )
            WalletPay.setWidgetDecoration(widgetDecorations)
            WalletPay.setToolBarBackImg(ToolBarBackColorStyle.BLACK)
            WalletPay.addOnEvokeResultListener(SecuritySettingsResultListener())
            WalletPay.evoke(
                AppConstants.SXY_APP_ID,
                UserSession.getSxyWalletId(),
                businessInfo,
                AuthType.ACCESS_SAFETY
            )
        }

        override fun onFailed(code: String, errorMsg: String) {
            ToastUtils.showToast(errorMsg)
        }
    }

    class SecuritySettingsResultListener : OnEvokeResultListenerAdapter() {
        /**
         * Same status handling as AccessCardListResultListener, except that it does not call the
         * adapter's super method first.
         */
        override fun onAccessSafetyResult(status: Status?, value: String?) {
            if (Status.CANCEL != status) {
                if (Status.SUCCESS != status && Status.PROCESS != status && !TextUtils.isEmpty(value)) {
                    ToastUtils.showToast(value)
                }
                WalletPay.removeOnEvokeResultListener(this)
            }
        }
    }
}
