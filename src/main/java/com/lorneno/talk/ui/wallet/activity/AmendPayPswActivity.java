/*
 * Walks the user through changing a six-digit payment password on one PayPsdInputView, in three
 * stages: check the old password with the server, enter a new one, then confirm it. The flags
 * isFirst and isSecond record the stage, and the text-change subscriber branches on them. Between
 * stages the field is cleared by posting the "PAYPSWET" event on mRxManager, which the handler set
 * up in initView answers by emptying the input. The hidden button appears after a matching
 * confirmation, and tapping it sends the old and new passwords to WalletApi.changePayPassword,
 * closing the screen on success.
 */
package com.lorneno.talk.ui.wallet.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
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
import rx.functions.Func1;

/**
 * 修改支付密码当前页面
 */
public class AmendPayPswActivity extends BaseActivity {
    private ActSetPaypsdBinding binding;
    private Button bt_login;
    private MyToolbar mToolbar;
    private PayPsdInputView ed_ppiv;
    private TextView tv_cue,tv_title,title;
    /**
     * passwordString1 keeps the old password sent for checking in stage one, and passwordString2
     * keeps the new password from stage two. The button's click handler reads both.
     */
    private String passwordString1,passwordString2;
    @Override
    public int getLayoutId() {
        return R.layout.act_set_paypsd;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Both true means the old password is being entered, isFirst false means the new one, and both
     * false means the confirmation. The flags only ever go from true to false, so the stages never
     * go back.
     */
    boolean isFirst = true, isSecond = true;    // 第一次第二次输入
    @Override
    public void initView() {
        binding = ActSetPaypsdBinding.bind(rootView);
        // The button is found by id on rootView, while the other views come from the binding.
        bt_login = rootView.findViewById(R.id.bt_login);
        mToolbar = binding.myToolbar;
        tv_cue = binding.tvCue;
        ed_ppiv = binding.edPpiv;
        tv_title = binding.tvTitle2;
        title = binding.title;

        title.setText(getString(R.string.wallet_modify_pay_password));

        // Each stage change posts this event to empty the field. The resulting empty text fails
        // the six-digit check in the map step, so clearing never runs any stage logic.
        mRxManager.on("PAYPSWET", new Action1<Object>() {
            @Override
            public void call(Object s) {
                getPasswordInputView().setText("");
            }
        });

        //标题栏
        ToolBarOptions options = new ToolBarOptions();
        setToolBar(mToolbar, options);

        // The button stays gone until a matching confirmation. The map step sets it INVISIBLE
        // whenever the input is shorter than six digits.
        bt_login.setVisibility(View.GONE);

        tv_title.setText(getString(R.string.wallet_enter_original_pay_password));

        mRxManager.add(RxTextView
                .textChanges(ed_ppiv)
                .skip(1)
                .map(new Func1<CharSequence, Boolean>() {
                    @Override
                    public Boolean call(CharSequence psw) {
                        boolean flag = !TextUtils.isEmpty(psw);
                        // The length is read from the widget, not from psw. For example, five
                        // digits give false, which hides the button and clears the cue, so an
                        // earlier error goes away as soon as the user edits.
                        boolean isPsw = getPasswordInputView().getText().toString().length() == 6;
                        if (!isPsw) {
                            getLoginButton().setVisibility(View.INVISIBLE);
                            getCueTextView().setText("");
                        }
                        return isPsw && flag;
                    }
                })
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            String passwordString = "";
                            if (isFirst) { // 1
                                passwordString1 = getPasswordInputView() != null ? getPasswordInputView().getPasswordString() : "";

                                String account = UserPrefs.getAccount();
                                String token = UserPrefs.getToken();
                                // Without an account or token it returns silently and stays in
                                // stage one, so retyping six digits tries again.
                                if (TextUtils.isEmpty(account) || TextUtils.isEmpty(token)) {
                                    return;
                                }
                                WalletApi.verifyPayPassword(account, passwordString1,
                                        account, token,
                                        new NimAccountApi.ResultCallback<Void>() {
                                            @Override
                                            public void onSuccess(Void aVoid) {
                                                // Only a server success moves to stage two. The
                                                // title changes and the event clears the field for
                                                // the new password.
                                                isFirst = false;
                                                if (getTitleTextView() != null) {
                                                    getTitleTextView().setText(getString(R.string.wallet_enter_new_pay_password_simple));
                                                }
                                                mRxManager.post("PAYPSWET","");
                                            }

                                            @Override
                                            public void onFailed(String code, String msg) {
                                                if (getCueTextView() != null) {
                                                    getCueTextView().setText(
                                                            getString(R.string.wallet_pay_password_incorrect, msg)
                                                    );
                                                }
                                            }
                                        });
                            } else if (isSecond) { // 2
                                passwordString2 = getPasswordInputView() != null ? getPasswordInputView().getPasswordString() : "";
                                // A new password equal to the old one is rejected with the cue
                                // shown, and the flow stays in stage two.
                                if (passwordString1.equals(passwordString2)) {
                                    if (getCueTextView() != null) {
                                        getCueTextView().setText(
                                                getString(R.string.wallet_password_same_as_old)
                                        );
                                    }
                                } else {
                                    // An accepted new password clears the field and moves to the
                                    // confirmation stage by setting isSecond to false.
                                    mRxManager.post("PAYPSWET","");
                                    isSecond = false;
                                    if (getTitleTextView() != null) {
                                        getTitleTextView().setText(getString(R.string.wallet_confirm_new_pay_password_simple));
                                    }
                                }
                            } else { // 3
                                // Stage three compares the confirmation against passwordString2,
                                // the new password from stage two.
                                passwordString = getPasswordInputView().getPasswordString();
                                if (!passwordString2.equals(passwordString)) {
                                    if (getCueTextView() != null) {
                                        getCueTextView().setText(
                                                getString(R.string.wallet_password_mismatch)
                                        );
                                    }

                                } else {
                                    // The button becomes visible only on a match. After a mismatch
                                    // it keeps whatever visibility it had before.
                                    if (getLoginButton() != null) {
                                        getLoginButton().setVisibility(View.VISIBLE);
                                    }
                                }
                                // This runs after both a match and a mismatch. aBoolean is always
                                // true here, so the enabled style is applied each time.
                                if (getLoginButton() != null) {
                                    UiUtils.setEnabledButtonStyle(getLoginButton(),aBoolean);
                                    getLoginButton().setText(getString(R.string.wallet_confirm));
                                }
                            }
                        }
                    }
                }));

        mRxManager.add(RxView
                .clicks(bt_login)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The account goes in as the first and fourth arguments, as in the verify
                        // call. onFailed is empty, so a failed change leaves the screen open with
                        // no message.
                        WalletApi.changePayPassword(UserPrefs.getAccount(), passwordString1, passwordString2,
                                UserPrefs.getAccount(), UserPrefs.getToken(),
                                new NimAccountApi.ResultCallback<Void>() {
                                    @Override
                                    public void onSuccess(Void aVoid) {
                                        // Finishing is the only result of success. Nothing else on
                                        // this screen is updated.
                                        finish();
                                    }

                                    @Override
                                    public void onFailed(String code, String err) {
                                    }
                                });
                    }
                }));
    }
    /**
     * The getters return the fields as they are; callers above check them for null before use.
     */
    private Button getLoginButton() {
        return bt_login;
    }
    private PayPsdInputView getPasswordInputView() {
        return ed_ppiv;
    }
    private TextView getTitleTextView() {
        return tv_title;
    }
    private TextView getCueTextView() {
        return tv_cue;
    }
}
