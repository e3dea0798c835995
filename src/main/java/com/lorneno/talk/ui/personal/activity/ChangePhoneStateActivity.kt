/*
 * Displays a fixed change-phone status screen with a toolbar titled with the change_phone string;
 * its only action closes the screen.
 */
package com.lorneno.talk.ui.personal.activity

import android.view.View
import com.lorneno.common.base.BaseModel
import com.lorneno.common.base.BasePresenterKT
import com.lorneno.talk.R
import com.lorneno.talk.base.BaseActivity
import com.lorneno.talk.databinding.ActivityChangePhoneStateBinding
import com.netease.nim.uikit.model.ToolBarOptions

class ChangePhoneStateActivity : BaseActivity<BasePresenterKT, BaseModel>() {
    private lateinit var binding: ActivityChangePhoneStateBinding


    override fun getLayoutId(): Int {
        return R.layout.activity_change_phone_state
    }

    override fun initPresenter() {
    }

    override fun initView() {
        binding = ActivityChangePhoneStateBinding.bind(rootView)
        setToolBar(binding.layoutToolbar.mToolbar, ToolBarOptions());
        binding.layoutToolbar.txtTitle.setText(R.string.change_phone)
    }

    /**
     * Dismisses the status screen and returns to whatever is below it on the back stack.
     */
    fun onClickKnow(view: View) {
        finish()
    }
}
