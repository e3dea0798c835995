/*
 * Asks for the code emailed to the address stored in UserPrefs. Once the server accepts that code,
 * it opens SetPayPsdActivity in forget mode with the server's reply and closes itself. initView
 * wires the views, sets a fixed hint and starts two Rx streams. One stream enables confirm only
 * for a six-character code, and the other handles the confirm and get-code taps. A successful send
 * starts a countdown on the get-code text.
 */
package com.lorneno.talk.ui.wallet.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActForgetPaypswBinding;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.nim.UserPrefs;
import com.lorneno.talk.utils.CountDownTimerUtils;
import com.lorneno.talk.utils.UiUtils;
import com.lorneno.talk.widget.ClearEditText;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.model.ToolBarOptions;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;
import rx.functions.Func1;

public class ForgetPayPswActivity extends BaseActivity {

    private ActForgetPaypswBinding binding;

    private TextView tv_getcode, tv_email_hint;
    private Button bt_login;
    private ClearEditText cet_code;
    private MyToolbar mToolbar;

    @Override
    public int getLayoutId() {
        return R.layout.act_forget_paypsw;
    }

    @Override
    public void initPresenter() {
    }


    @Override
    public void initView() {
        this.binding = ActForgetPaypswBinding.bind(rootView);
        bt_login = (Button) rootView.findViewById(R.id.bt_login);
        mToolbar = binding.myToolbar;
        tv_getcode = binding.tvGetCode;
        tv_email_hint = binding.tvEmailHint;
        cet_code = binding.cetCode;
        bt_login.setText(R.string.confirm_text);
        UiUtils.setButtonEnabled(ForgetPayPswActivity.this, bt_login, false);
        setToolBar(mToolbar, new ToolBarOptions());
        tv_email_hint.setText(R.string.auto_act_forget_paypsw_email_hint);
        monitorEdit();
        okOnClick();
    }

    private void monitorEdit() {
        // skip(1) discards the value textChanges emits on subscription, so confirm stays disabled
        // until the user edits the field; only a six-character code enables it.
        mRxManager.add(RxTextView.textChanges(cet_code)
                .skip(1).map(new Func1<CharSequence, Boolean>() {
                    @Override
                    public Boolean call(CharSequence charSequence) {
                        return !TextUtils.isEmpty(charSequence) && charSequence.toString().length() == 6;

                    }
                }).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean bb) {
                        UiUtils.setButtonEnabled(ForgetPayPswActivity.this, bt_login, bb);
                    }
                }));
    }

    private void okOnClick() {
        // Taps within one second of an accepted tap are dropped, so one press sends one check.
        mRxManager.add(RxView.clicks(bt_login).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                String email = UserPrefs.getEmail();
                String code = "";
                if (cet_code != null) {
                    code = cet_code.getText().toString();
                }
                // Only the typed code is tested for emptiness. An empty code gets a prompt toast
                // and sends no request, while the stored email is passed as it is.
                if (!TextUtils.isEmpty(code)) {
                    NimAccountApi.checkEmailCode(mContext, email, code, 3, new NimAccountApi.ResultCallback<String>() {

                        @Override
                        public void onSuccess(String param) {
                            // The returned string is forwarded as code with forget set to true.
                            // Finishing here takes this screen off the back stack, so leaving
                            // SetPayPsdActivity does not return to it.
                            startActivity(new Intent(mContext, SetPayPsdActivity.class).putExtra("forget", true).putExtra("code", param));
                            finish();
                        }
                        @Override
                        public void onFailed(String code, String error) {
                            ToastUtils.show(code + "：" + error);
                        }
                    });
                } else {
                    showShortToast(getString(R.string.please_enter_verification_code));
                }
            }
        }));
        mRxManager.add(RxView.clicks(tv_getcode).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                getCode();
            }
        }));
    }

    public void getCode() {
        // Only a finishing activity blocks the send; the email from UserPrefs is passed without
        // any check.
        if (isFinishing())
            return;

        NimAccountApi.sendEmailCode(this, UserPrefs.getEmail(), "3", new NimAccountApi.ResultCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                setCountDown();
            }

            @Override
            public void onFailed(String code, String error) {
                ToastUtils.show(code + "：" + error);
            }
        });

    }

    /**
     * Called only from a successful send; it starts a new CountDownTimerUtils on tv_getcode with a
     * 60000 ms total and a 1000 ms step.
     */
    public void setCountDown() {
        CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(tv_getcode, 60000, 1000, this);
        mCountDownTimerUtils.start();
    }
}
