/*
 * Starts a phone-number change from the current account. initView shows the stored phone masked.
 * onClickChangePhone calls PersonalPresenter.logout. Success opens ChangePhoneConfirmActivity.
 * Failure code "20002" offers a dialog whose positive button opens CxAuthenticationStateActivity,
 * passing KEY_REQ_AUTH and ChangePhoneConfirmActivity. Any other failure shows the error message
 * as a toast.
 */
package com.lorneno.talk.ui.personal.activity

import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import com.lorneno.common.base.BaseModel
import com.lorneno.common.base.BasePresenterKT
import com.lorneno.common.commonutils.ToastUtils
import com.lorneno.talk.R
import com.lorneno.talk.base.BaseActivity
import com.lorneno.talk.databinding.ActivityChangePhoneBinding
import com.lorneno.talk.databinding.LayoutGenericToolbarBinding
import com.lorneno.talk.ui.nim.NimAccountApi
import com.lorneno.talk.ui.nim.UserPrefs
import com.lorneno.talk.ui.personal.model.FoundResponse
import com.lorneno.talk.ui.personal.presenter.PersonalPresenter
import com.lorneno.talk.utils.DialogUtils
import com.netease.nim.uikit.common.ui.dialog.DialogMaker
import com.netease.nim.uikit.model.ToolBarOptions

class ChangePhoneActivity : BaseActivity<BasePresenterKT, BaseModel>() {

    private lateinit var binding: ActivityChangePhoneBinding
    private var toolbarBinding: LayoutGenericToolbarBinding? = null

    /**
     * Request code handed to CxAuthenticationStateActivity.startActivity when the user chooses to
     * authenticate.
     */
    val KEY_REQ_AUTH = 0x1001


    override fun getLayoutId(): Int {
        return R.layout.activity_change_phone
    }

    override fun initPresenter() {
    }

    override fun initView() {
        binding = ActivityChangePhoneBinding.bind(rootView)

        setToolBar(binding.layoutToolbar.mToolbar, ToolBarOptions());

        binding.layoutToolbar.txtTitle.setText(R.string.change_phone)

        val phone = UserPrefs.getPhone()
        // Keeps the first 3 and last 4 characters; "13812345678" becomes "138****5678". Numbers of
        // 5 characters or fewer, or an empty number, leave the label unchanged.
        if (!TextUtils.isEmpty(phone) && phone.length > 5) {
            val showPhone = phone.subSequence(0, 3).toString() +
                    "****" +
                    phone.subSequence(phone.length - 4, phone.length).toString()
            binding.txtAcpPhone.setText("当前手机号：$showPhone")
        }

    }

    fun onClickChangePhone(view: View) {
        DialogMaker.showProgressDialog(this, "")
        PersonalPresenter.logout(object : NimAccountApi.ResultCallback<FoundResponse?> {
            override fun onSuccess(response: FoundResponse?) {
                startActivity(ChangePhoneConfirmActivity::class.java)
            }

            override fun onFailed(code: String?, errorMsg: String?) {
                // 20002：未实名认证
                if (TextUtils.equals("20002", code)){
                    // Only the positive button has a listener here; the cancel text is passed as
                    // the negative label.
                    DialogUtils.showConfirmDialog(mContext, "提示","您还未实名认证，暂时无法更换手机号", "取消", "去认证",
                        DialogInterface.OnClickListener { dialog, _ ->

                            CxAuthenticationStateActivity.startActivity(this@ChangePhoneActivity, KEY_REQ_AUTH
                                ,false,ChangePhoneConfirmActivity::class.java)

                        })

                } else {
                    ToastUtils.showToast(errorMsg)
                }
            }

        })
    }
}
