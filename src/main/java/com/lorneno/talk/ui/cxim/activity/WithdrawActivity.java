/*
 * Shows a finished withdrawal's amount and account, both read as strings from the intent extras
 * "withdrawAmount" and "Account". It always hides the native ad container and closes when confirm
 * is tapped.
 */
package com.lorneno.talk.ui.cxim.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityWithdrawStatusBinding;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.model.ToolBarOptions;

public class WithdrawActivity extends BaseActivity {
    private ActivityWithdrawStatusBinding binding;
    private MyToolbar myToolbar;
    private Button confirm;
    private TextView tv_money;
    private TextView tv_alipay_account;
    private FrameLayout layout_native_ad;

    @Override
    public void initPresenter() {
        // Looks up confirm through rootView rather than the binding, so rootView must already be
        // inflated when initPresenter runs.
        rootView.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        binding = ActivityWithdrawStatusBinding.bind(rootView);
        confirm = binding.confirm;
        tv_money = binding.tvMoney;
        tv_alipay_account =binding.tvAlipayAccount;
        layout_native_ad = binding.layoutNativeAd;
        myToolbar = binding.myToolbar;
        setToolBar(myToolbar, new ToolBarOptions());
        // A missing extra leaves the text view empty, because getStringExtra then returns null.
        tv_money.setText(getIntent().getStringExtra("withdrawAmount"));
        tv_alipay_account.setText(getIntent().getStringExtra("Account"));
        layout_native_ad.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw_status;
    }
}
