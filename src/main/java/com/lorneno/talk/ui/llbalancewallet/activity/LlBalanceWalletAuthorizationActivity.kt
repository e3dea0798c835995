/*
 * Shows a screen where the user agrees to two payment agreements and then asks the server to bind
 * a wallet. initPresenter reads the KEY_TAG extra into bSkipWallet. initView builds the agreement
 * text with two tappable spans, each opening X5WebViewActivity with a title and url. onClickAuth
 * calls BalanceWalletApi.getMacBinding. On a non-empty account it stores the bind state and wallet
 * id in UserPrefs, opens BalanceWalletActivity only when bSkipWallet is true, then finishes. A
 * failure shows a confirm dialog and leaves the screen open.
 */
package com.lorneno.talk.ui.llbalancewallet.activity

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import com.lorneno.common.base.BaseModel
import com.lorneno.common.base.BasePresenterKT
import com.lorneno.talk.R
import com.lorneno.talk.app.AppApplication
import com.lorneno.talk.base.BaseActivity
import com.lorneno.talk.databinding.ActivityLlbalanceWalletAuthorizationBinding
import com.lorneno.talk.ui.balancewallet.activity.BalanceWalletActivity
import com.lorneno.talk.ui.balancewallet.api.BalanceWalletApi
import com.lorneno.talk.ui.nim.NimAccountApi
import com.lorneno.talk.ui.nim.UserPrefs
import com.lorneno.talk.ui.x5.X5WebViewActivity
import com.lorneno.talk.utils.DialogUtils
import com.netease.nim.uikit.common.ui.dialog.DialogMaker
import com.netease.nim.uikit.model.ToolBarOptions

class LlBalanceWalletAuthorizationActivity : BaseActivity<BasePresenterKT, BaseModel>() {

    /**
     * Extra name read in initPresenter; when the extra is absent, bSkipWallet defaults to true.
     */
    val KEY_TAG = "KEY_TAG"
    private lateinit var binding: ActivityLlbalanceWalletAuthorizationBinding

    /**
     * When true, a successful binding opens BalanceWalletActivity before this screen finishes;
     * when false, the screen only finishes.
     */
    var bSkipWallet = true

    override fun getLayoutId(): Int {
        return R.layout.activity_llbalance_wallet_authorization
    }

    override fun initPresenter() {
        bSkipWallet = intent.getBooleanExtra(KEY_TAG, true)
    }

    override fun initView() {
        binding = ActivityLlbalanceWalletAuthorizationBinding.bind(rootView)
        setToolBar(binding.mToolbar, ToolBarOptions())
        // Without LinkMovementMethod the ClickableSpan onClick callbacks never receive taps; the
        // transparent highlight removes the colored box shown while a span is pressed.
        binding.txtAgreement.movementMethod = LinkMovementMethod.getInstance()
        binding.txtAgreement.highlightColor = Color.TRANSPARENT
        val spansString = SpannableStringBuilder("同意《连连支付服务协议》与《连连支付隐私权政策》")
        spansString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@LlBalanceWalletAuthorizationActivity, X5WebViewActivity::class.java)
                intent.putExtra("title", "连连支付服务协议")
                intent.putExtra("url", "https://merchant.5upay.com/webox/agreement/serviceAgreement.html")
                startActivity(intent)
            }

            // Replaces the default link style with the primary color, no underline and no
            // background.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = AppApplication.getInstance().resources.getColor(R.color.colorPrimary)
                ds.bgColor = Color.TRANSPARENT
                ds.isUnderlineText = false
            }
        }, 2, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spansString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@LlBalanceWalletAuthorizationActivity, X5WebViewActivity::class.java)
                intent.putExtra("title", "连连支付隐私权政策")
                intent.putExtra("url", "https://merchant.5upay.com/webox/agreement/privacyPolicy.html")
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = AppApplication.getInstance().resources.getColor(R.color.colorPrimary)
                ds.bgColor = Color.TRANSPARENT
                ds.isUnderlineText = false
            }
        }, 13, spansString.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.txtAgreement.text = spansString
    }

    fun onClickAuth(view: View) {
        DialogMaker.showProgressDialog(this, R.string.loading_waiting, false)
        BalanceWalletApi.getMacBinding(object : NimAccountApi.ResultCallback<String> {
            override fun onSuccess(account: String) {
                // An empty account does nothing, so the activity stays open.
                if (!TextUtils.isEmpty(account)) {
                    // "1" is stored as the bind state along with the returned account as the
                    // wallet id.
                    UserPrefs.setSxyBindState("1");
                    UserPrefs.setSxyWalletId(account);
                    // 请求成功
                    if (bSkipWallet) {
                        val bundle = Bundle()
                        bundle.putString("sxyAccount", account);
                        startActivity(BalanceWalletActivity::class.java, bundle)
                    }
                    finish()
                }
            }

            override fun onFailed(code: String, errorMsg: String) {
                // 请求失败
                DialogUtils.showConfirmDialog(this@LlBalanceWalletAuthorizationActivity, "开通失败",
                    "请再次确认下个人信息是否有误，如手机号、姓名等信息", "", "确定",
                    DialogInterface.OnClickListener { dialog, _ ->
                        dialog?.dismiss()
                    })
            }
        })

    }

    /**
     * Closes the screen without making any request.
     */
    fun onClickUnAuth(view: View) {
        finish()
    }
}
