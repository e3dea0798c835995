/*
 * Shows a toolbar and two payment-method images, bound through the generated view binding, and
 * reacts to taps on them in onClick. Tapping the alipay image marks it with the checked icon and
 * closes the screen, while tapping the wxpay image only switches its icon to checked.
 */
package com.lorneno.talk.ui.wallet.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActChooseAccountBinding;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.model.ToolBarOptions;

/**
 * 选择账户页面
 */

public class ChooseAccountActivity extends BaseActivity {

    private ImageView iv_alipay_choose,iv_wxpay_choose;
    private ActChooseAccountBinding binding;

    private MyToolbar mToolbar;
    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.act_choose_account;
    }

    @Override
    public void initView() {

        // Binds to rootView, which already holds the layout returned by getLayoutId, instead of
        // inflating a new one.
        binding = ActChooseAccountBinding.bind(rootView);
        mToolbar = binding.myToolbar;
        iv_alipay_choose = binding.ivAlipayChoose;
        iv_wxpay_choose = binding.ivWxpayChoose;
        setToolBar(mToolbar, new ToolBarOptions());

    }
    /**
     * Picks a branch by the tapped view's id; ids other than the two images do nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_alipay_choose:
                iv_alipay_choose.setImageResource(R.mipmap.icon_payment_checked);

                Intent intent = new Intent();

                finish();

                break;
            case R.id.iv_wxpay_choose:
                iv_wxpay_choose.setImageResource(R.mipmap.icon_payment_checked);
                break;
        }
    }
}
