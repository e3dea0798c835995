/*
 * Collects a six-digit payment password twice, first as an entry and then as a confirmation, and
 * sends it to the wallet service once both match. A text watcher on the password view drives the
 * flow. During the first entry, six complete digits click the hidden button automatically; during
 * confirmation, they only enable the now-visible button. The throttled click handler keeps the
 * first password and compares the second one with it. With no "code" extra the password is set and
 * the wallet screen opens; with a code the code-based call is used and the screen just closes.
 */
package com.lorneno.talk.ui.wallet.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActSetPaypsdBinding;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.nim.UserPrefs;
import com.lorneno.talk.ui.wallet.walletutils.WalletApi;
import com.lorneno.talk.utils.UiUtils;
import com.lorneno.talk.widget.MyToolbar;
import com.lorneno.talk.widget.PayPsdInputView;
import com.netease.nim.uikit.model.ToolBarOptions;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class SetPayPsdActivity extends BaseActivity {

    private MyToolbar mToolbar;
    /**
     * True until the first six digits are taken; the click handler sets it false and nothing sets
     * it back, so after a mismatch only the confirmation is re-entered.
     */
    boolean isFirst = true;
    private Button bt_login;
    private TextView tv_cue;
    private PayPsdInputView ed_ppiv;
    private TextView tv_title;
    private boolean forget = false;
    /**
     * Intent extra: null or empty selects setPayPassword, otherwise it is sent to
     * setPaymentPassword.
     */
    private String code;

    private ActSetPaypsdBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.act_set_paypsd;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        binding = ActSetPaypsdBinding.bind(rootView);
        bt_login = rootView.findViewById(R.id.bt_login);
        mToolbar = binding.myToolbar;
        tv_cue = binding.tvCue;
        ed_ppiv = binding.edPpiv;
        tv_title = binding.tvTitle2;
        ToolBarOptions mToolBarOptions = new ToolBarOptions();
        setToolBar(mToolbar, mToolBarOptions);
        bt_login.setText(getString(R.string.wallet_ok));
        // Hidden for the first entry, which is submitted by performClick from the text watcher,
        // and shown once the confirmation step starts.
        bt_login.setVisibility(View.GONE);
        UiUtils.setEnabledButtonStyle(bt_login, false);

        Intent mIntent = getIntent();
        if (mIntent != null) {
            forget = mIntent.getBooleanExtra("forget", false);
            code = mIntent.getStringExtra("code");
            // These extras are only read when an intent is present; without one, forget stays
            // false and code stays null.
            tv_title.setText(getString(forget ? R.string.wallet_enter_new_pay_password : R.string.wallet_enter_pay_password));
            mToolbar.setTitle(getString(R.string.wallet_modify_pay_password));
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
                boolean canClick = !TextUtils.isEmpty(s);
                // Exactly six characters counts as complete; five or seven leaves the button
                // disabled or unclicked.
                boolean length = ed_ppiv.getText().toString().length() == 6;
                if (!canClick) {
                    tv_cue.setText("");
                }

                // In the first step a full entry submits at once through performClick, which
                // reaches the RxView click subscription below just like a tap.
                if (isFirst) {
                    if (canClick && length)
                        bt_login.performClick();
                } else {
                    UiUtils.setEnabledButtonStyle(bt_login, canClick && length);
                }
            }
        });

        // throttleFirst drops any further click within one second of the last one handled, so a
        // quick double tap is not taken as both entry and confirmation.
        mRxManager.add(RxView.clicks(bt_login).throttleFirst(1, TimeUnit.SECONDS).subscribe(
                new Action1<Void>() {

                    private String firstPassword;
                    private String confirmPassword;

                    @Override
                    public void call(Void aVoid) {
                        if (isFirst) {
                            tv_title.setText(getString(forget ? R.string.wallet_confirm_new_pay_password : R.string.wallet_confirm_pay_password));
                            firstPassword = ed_ppiv.getPasswordString();
                            // Clearing runs the text watcher while isFirst is still true, so the
                            // empty text neither submits nor restyles the button; isFirst is
                            // flipped only afterwards.
                            ed_ppiv.setText("");
                            if(bt_login!=null&&bt_login.getVisibility()==View.GONE) {
                                bt_login.setVisibility(View.VISIBLE);
                            }
                            isFirst = false;
                        } else {
                            confirmPassword = ed_ppiv.getPasswordString();
                            // firstPassword was stored by the first step before isFirst became
                            // false, so it is assigned by the time this branch runs.
                            if (firstPassword.equals(confirmPassword)) {
                                if (TextUtils.isEmpty(code)) {
                                    WalletApi.setPayPassword(UserPrefs.getAccount(), firstPassword, UserPrefs.getAccount(), UserPrefs.getToken(), new NimAccountApi.ResultCallback<Void>() {
                                        @Override
                                        public void onSuccess(Void response) {
                                            startActivity(WalletActivity.class);
                                            // Stored as the string "true" after a successful set,
                                            // before the screen closes.
                                            UserPrefs.setPayPasswordSet("true");
                                            finish();
                                        }

                                        @Override
                                        public void onFailed(String code, String errorMsg) {

                                        }
                                    });
                                } else {
                                    WalletApi.setPaymentPassword(UserPrefs.getAccount(), code, firstPassword, UserPrefs.getAccount(), UserPrefs.getToken(), new NimAccountApi.ResultCallback<Void>() {
                                        @Override
                                        public void onSuccess(Void param) {
                                            finish();
                                        }

                                        @Override
                                        public void onFailed(String code, String errorMessage) {

                                        }
                                    });

                                }

                            } else {
                                // Clearing first matters: the watcher blanks tv_cue on empty text,
                                // so the mismatch message has to be set after it.
                                ed_ppiv.setText("");
                                tv_cue.setText(getString(R.string.wallet_password_mismatch));
                                UiUtils.setEnabledButtonStyle(bt_login, false);
                            }
                        }
                    }
                }));
    }
}
