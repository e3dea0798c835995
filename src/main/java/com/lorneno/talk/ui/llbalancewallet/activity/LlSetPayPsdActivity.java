/*
 * Collects a six-digit payment password twice and then submits it. The first full entry clicks the
 * confirm button automatically; that click stores the entry, clears the input and switches to the
 * confirmation step. The second entry is compared with the first on a manual tap. If they match,
 * the password is set through WalletApi.setPayPassword when no verification code came with the
 * intent, or reset through WalletApi.resetPayPassword with that code. The isFirst flag, shared by
 * the text watcher and the click handler, moves the screen between the two steps, and server
 * errors and mismatch messages appear in tv_cue.
 */
package com.lorneno.talk.ui.llbalancewallet.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityLlSetPayPsdBinding;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.nim.UserPrefs;
import com.lorneno.talk.ui.wallet.activity.WalletActivity;
import com.lorneno.talk.ui.wallet.walletutils.WalletApi;
import com.lorneno.talk.utils.UiUtils;
import com.lorneno.talk.widget.MyToolbar;
import com.lorneno.talk.widget.PayPsdInputView;
import com.netease.nim.uikit.model.ToolBarOptions;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 描述: LlSetPayPsdActivity
 */
public class LlSetPayPsdActivity extends BaseActivity {
    private MyToolbar mToolbar;
    private TextView tv_title;
    private Button bt_login;
    private PayPsdInputView ed_ppiv;
    private TextView tv_cue;

    /**
     * True only while the first entry is being typed. The click handler sets it to false once and
     * nothing sets it back.
     */
    boolean isFirst = true;
    private ActivityLlSetPayPsdBinding binding;
    /**
     * Only changes the step titles; the code extra decides which API is called.
     */
    private boolean forget = false;
    /**
     * A non-empty code selects the reset path instead of setting a new password.
     */
    private String code;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ll_set_pay_psd;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

        binding = ActivityLlSetPayPsdBinding.bind(rootView);
        bt_login = rootView.findViewById(R.id.bt_login);
        mToolbar = binding.myToolbar;
        tv_cue = binding.tvCue;
        ed_ppiv = binding.edPpiv;
        tv_title = binding.tvTitle2;
        setToolBar(mToolbar, new ToolBarOptions());
        bt_login.setText(R.string.wallet_confirm);
        //先隐藏
        bt_login.setVisibility(View.GONE);
        // The button starts hidden and disabled. It appears on the confirmation step and is
        // enabled only when six digits are entered.
        UiUtils.setEnabledButtonStyle(bt_login, false);

        if (getIntent() != null) {
            //是否是忘记密码来的
            forget = getIntent().getBooleanExtra("forget", false);
            //取得code
            code = getIntent().getStringExtra("code");
            //新密码是输入两次  忘记密码是重置 修改密码是新密码
            tv_title.setText(getString(forget ? R.string.common_password_enter_new : R.string.common_password_enter));
            // The toolbar title is the same for the forgot and normal flows; only tv_title
            // differs.
            mToolbar.setTitle(R.string.common_modify_payment_password);
        }


        ed_ppiv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean isNotEmpty = !TextUtils.isEmpty(s);
                // Both checks read the input. Submission needs exactly six characters.
                boolean isEnterSixBit = ed_ppiv.getText().toString().length() == 6;
                //输入为空时清除提示文字
                if (!isNotEmpty) {
                    tv_cue.setText("");
                }
                // On the first step, reaching six digits clicks the button by itself. On the
                // second step it only enables or disables the button.
                if (isFirst) {
                    if (isNotEmpty && isEnterSixBit) {
                        bt_login.performClick();
                    }
                } else {
                    UiUtils.setEnabledButtonStyle(bt_login, isNotEmpty && isEnterSixBit);
                }
            }
        });

        // Clicks within one second of a handled one are dropped, and the automatic performClick
        // goes through this same stream.
        mRxManager.add(RxView.clicks(bt_login).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {

            // These are fields of the subscriber, so the first entry survives between clicks until
            // the activity ends.
            private String firstPassword;
            private String secondPassword;

            @Override
            public void call(Void aVoid) {
                if (isFirst) {
                    tv_title.setText(getString(forget ? R.string.common_password_confirm_new : R.string.common_password_confirm));
                    firstPassword = ed_ppiv.getPasswordString();
                    // Clearing the input fires afterTextChanged with empty text while isFirst is
                    // still true. That only clears tv_cue and does not click again, because
                    // isFirst is set false on the line after.
                    ed_ppiv.setText("");
                    if (bt_login != null && bt_login.getVisibility() == View.GONE) {
                        bt_login.setVisibility(View.VISIBLE);
                    }
                    isFirst = false;
                } else {
                    secondPassword = ed_ppiv.getPasswordString();
                    // On a mismatch, isFirst stays false and firstPassword is kept, so the user
                    // retypes only the confirmation.
                    if (firstPassword.equals(secondPassword)) {
                        //两次密码相同的情况下 判断是否是忘记密码
                        if (TextUtils.isEmpty(code)) {
                            WalletApi.setPayPassword(UserPrefs.getUserId(), firstPassword, UserPrefs.getUserId(), UserPrefs.getUserToken()
                                    ,
                                    new NimAccountApi.ResultCallback<Void>() {

                                        @Override
                                        public void onSuccess(Void aVoid) {
                                            startActivity(WalletActivity.class);
                                            // Records locally, as the string "true", that a
                                            // payment password now exists.
                                            UserPrefs.setHasPayPassword("true");
                                            finish();
                                        }

                                        @Override
                                        public void onFailed(String code, String errorMsg) {
                                            tv_cue.setText(errorMsg);
                                        }
                                    });
                        } else {
                            // The reset call sends the code that came in the intent together with
                            // the new password.
                            WalletApi.resetPayPassword(UserPrefs.getUserId(), code,
                                    firstPassword, UserPrefs.getUserId(), UserPrefs.getUserToken(), new NimAccountApi.ResultCallback<Void>() {
                                        @Override
                                        public void onSuccess(Void aVoid) {
                                            //设置密码成功
                                            finish();
                                        }

                                        @Override
                                        public void onFailed(String code, String errorMsg) {
                                            tv_cue.setText(errorMsg);
                                        }
                                    });
                        }
                    } else {
                        // The input is cleared before the message is set. Clearing fires the
                        // watcher, which empties tv_cue, so the reverse order would wipe the
                        // mismatch text.
                        ed_ppiv.setText("");
                        tv_cue.setText(R.string.common_passwords_inconsistent);
                        UiUtils.setEnabledButtonStyle(bt_login, false);
                    }
                }
            }
        }));
    }
}
