/*
 * Shows the wallet home screen: balance, shortcuts to wallet sub-screens and a fingerprint-payment
 * switch. initView binds the views, asks the server for the balance, shows the fingerprint row
 * only when UserPrefs reports fingerprint support, and sets the switch from the saved preference.
 * Flipping the switch hands off to FingerprintPaymentManager.Builder; its callback reports the
 * outcome and flips the switch back on error or cancel. onResume refreshes the balance from
 * UserPrefs after the first resume and re-syncs the switch unless a fingerprint flow is still in
 * progress. Every row click is routed through onClicks, which opens one activity per row id.
 */
package com.lorneno.talk.ui.wallet.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActWalletMainBinding;
import com.lorneno.talk.soter.SoterSupportCallback;
import com.lorneno.talk.soter.FingerprintPaymentManager;
import com.lorneno.talk.ui.nim.ApiUrls;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.nim.UserPrefs;
import com.lorneno.talk.ui.wallet.bean.WalletBalanceResponse;
import com.lorneno.talk.ui.wallet.walletutils.MoneyCalc;
import com.lorneno.talk.ui.wallet.walletutils.WalletApi;
import com.lorneno.talk.ui.x5.X5WebViewActivity;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.model.ToolBarOptions;

/**
 * 钱包的activity
 */
public class WalletActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener{

    //钱包明细
    private RelativeLayout rl_walletMessage;
    //充值记录
    private RelativeLayout rl_recharge_record;
    //忘记密码
    private RelativeLayout rl_forgetPsw;
    //修改密码
    private RelativeLayout rl_revampPsw;
    //我的账号
    private RelativeLayout rl_myAccount;
    //充值
    private RelativeLayout rl_top_up;
    //提现
    private RelativeLayout rl_withdraw_deposit;
    // 交易锁管理
    private RelativeLayout rl_balanceLock_manage;
    private TextView tv_money;
    private TextView title;
    private MyToolbar mToolbar;
    private ActWalletMainBinding binding;
    /**
     * Created lazily by getmBuilder and reused for every switch toggle.
     */
    private FingerprintPaymentManager.Builder mBuilder;
    private SwitchCompat switch_fingerprintPayment;
    private LinearLayout lin_fingerprintPayment;
    /**
     * False until the first onResume, so that first resume leaves the balance to the network
     * request started in initView.
     */
    private boolean opened = false;
    /**
     * Cached from UserPrefs in initView; onResume only re-syncs the switch when this is true.
     */
    private boolean isSupportSoter = false;
    /**
     * True while a fingerprint switch flow is running, so onResume does not overwrite the switch
     * state the user just chose.
     */
    private boolean isShowing = false;

    /**
     * Fetches the balance asynchronously; success shows the server value, failure falls back to
     * the balance cached in UserPrefs.
     */
    private void getBalance() {
        WalletApi.getBalance(new NimAccountApi.ResultCallback<WalletBalanceResponse>() {
            @Override
            public void onSuccess(WalletBalanceResponse walletBalanceResponse) {
                // A null response or missing result data leaves the current text as it is.
                if (walletBalanceResponse == null) return;
                if (walletBalanceResponse.getResultData() == null) return;
                // Stores the balance in MoneyCalc before showing it.
                MoneyCalc.setAmount(walletBalanceResponse.getResultData().getBalance());
                if (tv_money != null)
                    tv_money.setText(walletBalanceResponse.getResultData().getBalance());
            }

            @Override
            public void onFailed(String code, String errorMsg) {
                // On any error code the cached preference value is shown instead.
                if (tv_money != null)
                    tv_money.setText(UserPrefs.getBalance());
            }
        });
    }

    /**
     * Each wallet row shares this activity as its click listener, so onClicks must have a case for
     * every row registered here.
     */
    private void registerClickListeners(){
        if (rl_top_up != null)
            rl_top_up.setOnClickListener(this);
        if (rl_withdraw_deposit != null)
            rl_withdraw_deposit.setOnClickListener(this);
        if (rl_walletMessage != null)
            rl_walletMessage.setOnClickListener(this);
        if (rl_revampPsw != null)
            rl_revampPsw.setOnClickListener(this);
        if (rl_forgetPsw != null)
            rl_forgetPsw.setOnClickListener(this);
        if (rl_myAccount != null)
            rl_myAccount.setOnClickListener(this);
        if (rl_recharge_record != null)
            rl_recharge_record.setOnClickListener(this);
        if (rl_balanceLock_manage != null)
            rl_balanceLock_manage.setOnClickListener(this);
    }

    /**
     * Builds the builder on first use with this activity as its context; later calls return the
     * same instance.
     */
    public FingerprintPaymentManager.Builder getmBuilder() {
        if (mBuilder == null)
            mBuilder = new FingerprintPaymentManager.Builder(this);
        return mBuilder;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_wallet_main;
    }

    @Override
    public void initView() {
        // rootView must already be inflated from getLayoutId's layout before this bind.
        binding = ActWalletMainBinding.bind(rootView);
        rl_walletMessage = binding.rlWalletMessage;
        rl_recharge_record = binding.rlRechargeRecord;
        rl_forgetPsw = binding.rlForgetPsw;
        rl_revampPsw = binding.rlRevampPsw;
        rl_myAccount = binding.rlMyAccount;
        rl_top_up = binding.rlTopUp;
        rl_withdraw_deposit = binding.rlWithdrawDeposit;
        rl_balanceLock_manage = binding.rlBalanceLockManage;
        tv_money = binding.tvMoney;
        title = binding.title;
        mToolbar = binding.mToolbar;
        switch_fingerprintPayment = binding.switchFingerprintPayment;
        lin_fingerprintPayment = binding.linFingerprintPayment;
        ToolBarOptions options = new ToolBarOptions();
        setToolBar(mToolbar, options);
        // Runs before the fingerprint setup; the balance arrives later through the callback.
        getBalance();
        isSupportSoter = UserPrefs.isSoterSupported();
        if (lin_fingerprintPayment != null)
            lin_fingerprintPayment.setVisibility(isSupportSoter ? View.VISIBLE : View.GONE);
        if (switch_fingerprintPayment != null){
            // The saved state is set before the listener is attached, so this initial setChecked
            // does not start a fingerprint flow.
            switch_fingerprintPayment.setChecked(UserPrefs.isFingerprintPaymentSwitch());
            switch_fingerprintPayment.setOnCheckedChangeListener(this);
        }
        registerClickListeners();
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
        // Set before the request so that an onResume during the fingerprint dialog keeps the
        // switch as it is.
        isShowing = true;
        getmBuilder().switchFingerprint(new SoterSupportCallback() {
            @Override
            public void onError(int errCode, String errMsg) {
                isShowing = false;
                ToastUtils.showToast(getString(isChecked ? R.string.wallet_open_failed : R.string.wallet_close_failed, errMsg));
                // Detaching the listener around toggle stops the revert from calling this method
                // again and starting a second flow.
                if (switch_fingerprintPayment != null) {
                    switch_fingerprintPayment.setOnCheckedChangeListener(null);
                    switch_fingerprintPayment.toggle();
                    switch_fingerprintPayment.setOnCheckedChangeListener(WalletActivity.this);
                }
            }

            @Override
            public void onSupportChecked(boolean mSwitch) {
                // mSwitch, not isChecked, decides which success message is shown.
                isShowing = false;
                ToastUtils.showToast(getString(mSwitch ? R.string.wallet_open_success : R.string.wallet_close_success));
            }

            @Override
            public void onCancel() {
                // A cancel reverts the switch the same way as an error, but shows no toast.
                isShowing = false;
                if (switch_fingerprintPayment != null) {
                    switch_fingerprintPayment.setOnCheckedChangeListener(null);
                    switch_fingerprintPayment.toggle();
                    switch_fingerprintPayment.setOnCheckedChangeListener(WalletActivity.this);
                }
            }
        }, isChecked);
    }

    @Override
    public void onClick(View v) {
        onClicks(v);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onClicks(View view){
        switch (view.getId()){
            //提现
            case R.id.rl_withdraw_deposit:
                startActivity(new Intent(this, WithdrawDepositActivity.class));
                break;
            //充值
            case R.id.rl_top_up:
                startActivity(new Intent(this, RechargeActivity.class));
                break;
            //钱包明细
            case R.id.rl_walletMessage:
                startActivity(new Intent(this, WalletDetailsActivity.class));
                break;
            //充值记录
            case R.id.rl_recharge_record:
                // The recharge-record row opens a web page, passing the title and the URL built
                // from ApiUrls.RECHARGE_BASE_URL plus "record" as extras.
                Intent intent = new Intent(this, X5WebViewActivity.class);
                intent.putExtra("title", getString(R.string.wallet_recharge_center));
                intent.putExtra("url", ApiUrls.RECHARGE_BASE_URL + "record");
                startActivity(intent);
                break;
            // 修改密码
            case R.id.rl_revampPsw:
                startActivity(new Intent(this, AmendPayPswActivity.class));
                break;
            // 忘记密码
            case R.id.rl_forgetPsw:
                startActivity(new Intent(this, ForgetPayPswActivity.class));
                break;
            //我的账号
            case R.id.rl_myAccount:
                startActivity(new Intent(this, WithdrawDepositAccountActivity.class));
                break;
            // 交易锁管理
            case R.id.rl_balanceLock_manage:
                startActivity(new Intent(this, BalanceLockManangeActivity.class));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Later resumes, such as returning from a recharge or withdrawal screen, show the cached
        // balance, and only if it is non-empty.
        if (opened) {
            String balanceStr = UserPrefs.getBalance();
            if (tv_money != null && !TextUtils.isEmpty(balanceStr))
                tv_money.setText(balanceStr);
        } else {
            // Sets opened to true on the first resume only.
            opened = !opened;
        }
        // Re-reads the preference, since a sub-screen may have changed it, but only when
        // fingerprint is supported and no flow is running.
        if (isSupportSoter && !isShowing && switch_fingerprintPayment != null) {
            // The listener is detached so the programmatic setChecked does not trigger
            // onCheckedChanged.
            switch_fingerprintPayment.setOnCheckedChangeListener(null);
            switch_fingerprintPayment.setChecked(UserPrefs.isFingerprintPaymentSwitch());
            switch_fingerprintPayment.setOnCheckedChangeListener(this);
        }
    }
}
