/*
 * Collects a new phone number and a 6-digit verification code, then starts face verification for
 * the change. onClickGetCode validates the phone and requests a captcha. The shared timer starts
 * only after the server confirms the send. onClickCommitChangePhone validates the code, then the
 * phone, and calls PersonalPresenter.requestFaceVerify. A non-empty returned token opens
 * ChangePhonePhysicalAuthActivity with the token and phone. Both requests report failures as
 * toasts.
 */
package com.lorneno.talk.ui.personal.activity

import android.content.Intent
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.lorneno.common.base.BaseModel
import com.lorneno.common.base.BasePresenterKT
import com.lorneno.common.baseapp.ActivityStack
import com.lorneno.common.baseapp.BaseApplication
import com.lorneno.common.commonutils.ToastUtils
import com.lorneno.talk.R
import com.lorneno.talk.base.BaseActivity
import com.lorneno.talk.databinding.ActivityChangePhoneConfirmBinding
import com.lorneno.talk.ui.member.activity.ChangePhonePhysicalAuthActivity
import com.lorneno.talk.ui.nim.NimAccountApi
import com.lorneno.talk.ui.personal.presenter.PersonalPresenter
import com.netease.nim.uikit.common.ui.dialog.DialogMaker
import com.netease.nim.uikit.model.ToolBarOptions

class ChangePhoneConfirmActivity : BaseActivity<BasePresenterKT, BaseModel>() {
    private lateinit var binding: ActivityChangePhoneConfirmBinding


    override fun getLayoutId(): Int {
        return R.layout.activity_change_phone_confirm
    }

    override fun initPresenter() {
    }

    override fun initView() {
        binding = ActivityChangePhoneConfirmBinding.bind(rootView)
        setToolBar(binding.layoutToolbar.mToolbar, ToolBarOptions());
        binding.layoutToolbar.txtTitle.setText(R.string.change_phone)
    }

    fun onClickCommitChangePhone(view: View) {
        // The code is checked before the phone, so an empty code is reported even when the phone
        // is also invalid.
        var code : String = binding.edtAcpcCode.text.toString().trim()
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToastRes(R.string.NO_Captcha)
            return
        }
        if (code.length != 6) {
            ToastUtils.showToastRes(R.string.member_input_valid_verify_code)
            return
        }
        val phone: String = binding.edtAcpcPhone.text.toString().trim()
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToastRes(R.string.EMPTY_MOBILE)
            return
        }
        // Only the length is checked here; an 11-character entry is accepted whatever its
        // characters are.
        if (phone.length != 11) {
            ToastUtils.showToastRes(R.string.member_input_valid_phone)
            return
        }


        checkCode(phone,code)

    }


    fun onClickGetCode(view: View) {
        val phone: String = binding.edtAcpcPhone.text.toString().trim()
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToastRes(R.string.EMPTY_MOBILE)
            return
        }
        if (phone.length != 11) {
            ToastUtils.showToastRes(R.string.member_input_valid_phone)
            return
        }

        getCode(phone)
    }

    /**
     * Counts down 60000 ms in 1000 ms ticks, keeping the get-code button disabled and greyed. Each
     * tick shows the whole seconds left; 59500 ms gives "59秒后可重发" by integer division. onFinish
     * re-enables the button, restores its color and resets its text.
     */
    private var timer = object : CountDownTimer(60000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            if (binding.txtAcpcCode != null) {
                binding.txtAcpcCode.isEnabled = false
                binding.txtAcpcCode.setTextColor(
                    ContextCompat.getColor(
                        BaseApplication.getAppContext(),
                        R.color.bt_default
                    )
                )
                binding.txtAcpcCode.text = (millisUntilFinished / 1000).toString() + "秒后可重发"
            }
        }

        override fun onFinish() {
            if (binding.txtAcpcCode != null) {
                binding.txtAcpcCode.isEnabled = true
                binding.txtAcpcCode.setTextColor(
                    ContextCompat.getColor(
                        BaseApplication.getAppContext(),
                        R.color.bt_change
                    )
                )
                binding.txtAcpcCode.text = "获取验证码"
            }
        }
    }


    private fun getCode(mPhone: String) {
        NimAccountApi.sendPhoneCaptcha(
            this@ChangePhoneConfirmActivity,
            mPhone,
            "6",
            "",
            object :
                NimAccountApi.ResultCallback<Void?> {
                override fun onSuccess(v: Void?) {
                    // The countdown begins only after a confirmed send, so a failed request leaves
                    // the button usable at once.
                    timer?.start()
                }

                override fun onFailed(code: String, errorMsg: String) {
                    // Cancelling here stops any countdown still running from an earlier send.
                    timer?.cancel()
                    ToastUtils.showToast(errorMsg)
                }
            })

    }


    private fun checkCode(mPhone: String,mCode: String) {
        // The progress dialog is shown before the request.
        DialogMaker.showProgressDialog(this, "")
        PersonalPresenter.requestFaceVerify(mPhone,mCode, "1",
            object : NimAccountApi.ResultCallback<String?> {
                override fun onSuccess(s: String?) {
                    // An empty or null token does nothing further.
                    if (!TextUtils.isEmpty(s)) {
                        // The intent is built from the activity on top of ActivityStack rather
                        // than from this instance.
                        val intent = Intent(
                            ActivityStack.getInstance().currentActivity(),
                            ChangePhonePhysicalAuthActivity::class.java
                        )
                        intent.putExtra("mToken", s)
                        intent.putExtra("mPhone", mPhone)
                        startActivity(intent)
                    }
                }

                override fun onFailed(code: String?, errorMsg: String?) {
                    ToastUtils.showToast(errorMsg)
                }
            })

    }
}
