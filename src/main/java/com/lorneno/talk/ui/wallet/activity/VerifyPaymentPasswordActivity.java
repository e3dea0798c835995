/*
 * When the pay password entry is finished, sends it with the signed-in account and token to
 * WalletApi.verifyPayPassword. On success it closes with the password; on failure the screen stays
 * open for another try.
 */
package com.lorneno.talk.ui.wallet.activity;

import android.app.Activity;
import android.content.Intent;

import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityVerifyPaymentPasswordBinding;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.nim.UserPrefs;
import com.lorneno.talk.ui.wallet.walletutils.WalletApi;
import com.lorneno.talk.widget.PayPsdInputView;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.model.ToolBarOptions;

/**
 * Asks for the pay password before a sensitive wallet action (e.g. removing a bank card) and
 * checks it with the server; RESULT_OK (with the password as "PayPassword") means it was right.
 */
public class VerifyPaymentPasswordActivity extends BaseActivity {

    private ActivityVerifyPaymentPasswordBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.activity_verify_payment_password;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        binding = ActivityVerifyPaymentPasswordBinding.bind(rootView);
        setToolBar(binding.myToolbar, new ToolBarOptions());
        binding.title.setText(R.string.wallet_verify_pay_password_title);
        binding.txtVerifyAction.setText(R.string.wallet_verify_pay_password_title);
        binding.txtVerifyActionHint.setText(R.string.wallet_verify_pay_password_hint);
        // The cue line stays empty until a failed check writes the server's message into it.
        binding.tvCue.setText("");
        // Each finished entry reported by onInputFinished starts one server check.
        binding.edPpiv.setComparePassword("", new PayPsdInputView.OnPasswordInputListener() {
            @Override
            public void onInputFinished(String password) {
                verify(password);
            }
        });
    }

    private void verify(final String password) {
        DialogMaker.showProgressDialog(this, getString(R.string.loading_waiting), false);
        String accid = UserPrefs.getAccount();
        // The signed-in account is passed as both the first and the third argument.
        WalletApi.verifyPayPassword(accid, password, accid, UserPrefs.getToken(), new NimAccountApi.ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                setResult(Activity.RESULT_OK, new Intent().putExtra("PayPassword", password));
                finish();
            }

            @Override
            public void onFailed(String code, String errorMsg) {
                // Clearing the entry lets the user type the password again without leaving the
                // screen.
                binding.edPpiv.setText("");
                binding.tvCue.setText(errorMsg);
            }
        });
    }
}
