/*
 * Asks the user to accept the wallet terms and then binds a wallet account to the current user.
 * Two launch extras decide what happens afterwards. When opened from the web screen, it reports a
 * boolean under KEY_OPEN_SXY_TAG: false for toolbar back, system back or decline, and true after a
 * successful binding. Otherwise a successful binding may open BalanceWalletActivity. Two tappable
 * spans in the agreement text open the terms pages in the in-app web view.
 */
package com.lorneno.talk.ui.balancewallet.activity

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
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
import com.lorneno.talk.databinding.ActivityBalanceWalletAuthorizationBinding
import com.lorneno.talk.ui.balancewallet.api.BalanceWalletApi
import com.lorneno.talk.ui.nim.NimAccountApi
import com.lorneno.talk.ui.nim.UserSession
import com.lorneno.talk.ui.x5.X5WebViewActivity
import com.lorneno.talk.utils.DialogUtils
import com.netease.nim.uikit.common.ui.dialog.DialogMaker
import com.netease.nim.uikit.model.ToolBarOptions

class BalanceWalletAuthorizationActivity : BaseActivity<BasePresenterKT, BaseModel>() {

    private lateinit var binding: ActivityBalanceWalletAuthorizationBinding

    /**
     * Launch-extra key. When the extra is absent, bSkipWallet stays true, so a successful binding
     * opens the wallet screen.
     */
    val KEY_TAG = "KEY_TAG"
    var bSkipWallet = true

    var fromX5Web = false

    override fun getLayoutId(): Int = R.layout.activity_balance_wallet_authorization

    override fun initPresenter() {
        bSkipWallet = intent!!.getBooleanExtra(KEY_TAG, true)
        fromX5Web = intent!!.getBooleanExtra("fromX5Web", false)
    }

    override fun initView() {
        binding = ActivityBalanceWalletAuthorizationBinding.bind(rootView)

        // In the web case the swipe gesture is off, so the user leaves through handlers that set
        // the result.
        getSwipeBackLayout().setEnableGesture(!fromX5Web)
        setToolBar(binding.mToolbar, ToolBarOptions(), View.OnClickListener {
            if (fromX5Web) {
                val mIntent = Intent()
                mIntent.putExtra(KEY_OPEN_SXY_TAG, false)
                setResult(Activity.RESULT_OK, mIntent)
            }
            finish()
        })

        // LinkMovementMethod lets the ClickableSpans receive taps, and the transparent highlight
        // hides the press colour.
        binding.txtAgreement.movementMethod = LinkMovementMethod.getInstance()
        binding.txtAgreement.setHighlightColor(Color.TRANSPARENT)
        var spannableString =
            SpannableStringBuilder(getString(R.string.wallet_shouxinyi_agreement_text))
        var privacyPolicyText = getString(R.string.wallet_shouxinyi_privacy_policy)
        var userAgreement = getString(R.string.wallet_shouxinyi_user_agreement)
        // This span runs from the agreement title's length plus two characters before the end up
        // to the end, so the text must end with that title plus two characters. For example, a
        // 40-character text and a 6-character title give span 32..40. Flag 33 is
        // SPAN_EXCLUSIVE_EXCLUSIVE.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@BalanceWalletAuthorizationActivity, X5WebViewActivity::class.java)
                intent.putExtra("title", userAgreement)
                intent.putExtra("url", "https://merchant.5upay.com/webox/agreement/serviceAgreement.html")
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = AppApplication.getInstance().getResources()
                    .getColor(R.color.colorPrimary)//设置超链接文字颜色
                ds.bgColor = Color.TRANSPARENT
                ds.isUnderlineText = false//设置超链接是否显示下划线
            }
        }, spannableString.length - userAgreement.length - 2, spannableString.length, 33)
        // Fixed offsets, 25 to 14 characters before the end, match the title only while the text
        // keeps that exact layout; for example, length 40 gives span 15..26.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@BalanceWalletAuthorizationActivity, X5WebViewActivity::class.java)
                intent.putExtra("title", privacyPolicyText)
                intent.putExtra("url", "https://merchant.5upay.com/webox/agreement/privacyPolicy.html")
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = AppApplication.getInstance().getResources()
                    .getColor(R.color.colorPrimary)//设置超链接文字颜色
                ds.bgColor = Color.TRANSPARENT
                ds.isUnderlineText = false//设置超链接是否显示下划线
            }
        }, spannableString.length - 25, spannableString.length - 14, 33)
        binding.txtAgreement.setText(spannableString)
    }

    /**
     * 返回监听
     */
    override fun onBackPressed() {
        if (fromX5Web) {
            val mIntent = Intent()
            mIntent.putExtra(KEY_OPEN_SXY_TAG, false)
            setResult(Activity.RESULT_OK, mIntent)
        }

        finish()

        super.onBackPressed()
    }

    fun onClickAuth(view: View) {
        DialogMaker.showProgressDialog(this, R.string.loading_waiting, false)
        // Only a non-empty account counts as success: it stores bind state "1" and the wallet id
        // before navigating. An empty account leaves the screen open with no message.
        BalanceWalletApi.getMacBinding(object : NimAccountApi.ResultCallback<String> {
            override fun onSuccess(account: String) {
                if (!TextUtils.isEmpty(account)) {
                    UserSession.setSxyBindState("1")
                    UserSession.setSxyWalletId(account)

                    // The web case wins: the caller gets true and no wallet screen opens.
                    // Otherwise the wallet opens only when bSkipWallet is true.
                    if (fromX5Web) {
                        val mIntent = Intent()
                        mIntent.putExtra(KEY_OPEN_SXY_TAG, true)
                        setResult(Activity.RESULT_OK, mIntent)
                    } else if (bSkipWallet) {
                        var bundle: Bundle = Bundle()
                        bundle.putString("sxyAccount", account)
                        startActivity(BalanceWalletActivity::class.java, bundle)
                    }
                    finish()
                }
            }

            // The dialog's only listener dismisses it, so the user can tap authorize again.
            override fun onFailed(code: String, errorMsg: String) {
                DialogUtils.showConfirmDialog(
                    this@BalanceWalletAuthorizationActivity,
                    getString(R.string.wallet_activation_failed),
                    getString(R.string.wallet_activation_failed_tip),
                    "",
                    getString(R.string.wallet_confirm),
                    DismissClickListener()
                )
            }
        })
    }

    class DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface?, i: Int) {
            di?.dismiss()
        }

    }

    /**
     * Declining acts like back: it reports false in the web case, then finishes.
     */
    fun onClickUnAuth(view: View) {
        if (fromX5Web) {
            val mIntent = Intent()
            mIntent.putExtra(KEY_OPEN_SXY_TAG, false)
            setResult(Activity.RESULT_OK, mIntent)
        }

        finish()
    }

    companion object {
        /**
         * Result key read by the caller: true after a binding, false when the user leaves without
         * one.
         */
        val KEY_OPEN_SXY_TAG = "KEY_OPEN_SXY_TAG"
    }
}
