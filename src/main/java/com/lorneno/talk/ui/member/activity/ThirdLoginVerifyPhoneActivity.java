/*
 * Verifies a phone number for an account that arrives with a third-party openid, then either logs
 * in or registers and logs in. initPresenter reads the intent extras first and closes the screen
 * when no openid came. initView then wires the image captcha, the SMS-code request and the
 * completion button, all sharing the enrolled flag, phone and openid fields. The image captcha is
 * fetched as soon as the screen opens, and its typed text is needed before an SMS code can be
 * requested. Completion runs either one login call or a chain of verify, register, first login and
 * profile fetch, where each step starts only inside the previous step's success callback, and
 * every successful branch ends in onLoginSuccess.
 */
package com.lorneno.talk.ui.member.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.lorneno.common.baseapp.ActivityStack;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityThirdLoginVerifyPhoneBinding;
import com.lorneno.talk.ui.main.activity.MainActivity;
import com.lorneno.talk.ui.member.bean.CaptchaResponse;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.personal.presenter.PersonalPresenter;
import com.lorneno.talk.ui.wallet.bean.WxUserMsgBean;
import com.lorneno.talk.ui.wallet.walletutils.WalletApi;
import com.lorneno.talk.utils.UiUtils;
import com.lorneno.talk.utils.CountDownTimerUtils;
import com.lorneno.talk.widget.ClearEditText;
import com.lorneno.talk.widget.ClearEditTextLayout;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.model.ToolBarOptions;

/**
 * 微信第三方登录手机号码验证界面
 *
 */
public class ThirdLoginVerifyPhoneActivity extends BaseActivity {
    private TextView title, tv_getcode, tv_cue;
    private LinearLayout activity_thrid_login_verify_phone, layout_third_login_password;
    private MyToolbar mToolbar;
    private AppBarLayout appBarLayout;
    private ClearEditTextLayout ced_code;
    private ImageView iv_phone, iv_password, img_captcha;
    private ClearEditText ed_password, cedt_captchat;
    private View view_line;
    private Button btn_complete_verify;
    private ActivityThirdLoginVerifyPhoneBinding binding;
    /* 倒计时工具类 */
    private CountDownTimerUtils mCountDownTimerUtils;
    /**
     * These four values come only from intent extras in initPresenter, and each stays null when
     * its extra is absent.
     */
    private String enrollState, mOpenid, phone, access_token;
    /**
     * Decides whether onLoginSuccess sets a result code and whether it also asks ActivityStack to
     * finish LoginActivity.
     */
    private boolean forResult = false;
    /**
     * Defaults to true, so MainActivity is started after success unless the caller passes
     * SKIP_MAIN as false.
     */
    private boolean skipMain = true;
    /**
     * Derived once from enrollState. It picks the login or register path, the SMS type sent by
     * getCode, and whether the password section is shown.
     */
    private boolean enrolled;

    @Override
    public int getLayoutId() {
        return R.layout.activity_third_login_verify_phone;
    }

    @Override
    public void initPresenter() {
        if (getIntent() != null) {
            if (getIntent().hasExtra("enrollState")) {
                enrollState = getIntent().getStringExtra("enrollState");
            }
            if (getIntent().hasExtra("openid")) {
                mOpenid = getIntent().getStringExtra("openid");
            }
            if (getIntent().hasExtra("access_token")) {
                access_token = getIntent().getStringExtra("access_token");
            }
            if (getIntent().hasExtra("phone")) {
                phone = getIntent().getStringExtra("phone");
            }
            if (getIntent().hasExtra("FOR_REUSLT")) {
                forResult = getIntent().getBooleanExtra("FOR_REUSLT", false);
            }
            if (getIntent().hasExtra("SKIP_MAIN")) {
                skipMain = getIntent().getBooleanExtra("SKIP_MAIN", true);
            }
            // enrolled is true only on an exact match with that string. A missing extra leaves
            // enrollState null and enrolled false, which selects the register path.
            enrolled = TextUtils.equals(enrollState, "21409");
        }
        // Neither path can work without an openid, so the screen is closed. finish() only requests
        // closing and does not stop the rest of this method.
        if (TextUtils.isEmpty(mOpenid)) {
            ToastUtils.showShort(getString(R.string.member_wechat_auth_info_failed));
            finish();
        }
    }

    @Override
    public void initView() {
        // Some views come from the generated binding and others from findViewById on rootView.
        // Every findViewById result is null-checked below before use.
        binding = ActivityThirdLoginVerifyPhoneBinding.bind(rootView);
        title = binding.title;
        mToolbar = binding.mToolbar;
        appBarLayout = binding.appBarLayout;
        iv_phone = rootView.findViewById(R.id.iv_phone);
        tv_getcode = rootView.findViewById(R.id.tv_getcode);
        view_line = rootView.findViewById(R.id.view_line);
        ced_code = rootView.findViewById(R.id.ced_code);
        iv_password = rootView.findViewById(R.id.iv_password);
        ed_password = rootView.findViewById(R.id.ed_password);
        tv_cue = rootView.findViewById(R.id.tv_cue);
        btn_complete_verify = (Button) rootView.findViewById(R.id.btn_complete_verify);
        activity_thrid_login_verify_phone = binding.activityThridLoginVerifyPhone;
        layout_third_login_password = rootView.findViewById(R.id.layout_third_login_password);
        cedt_captchat = rootView.findViewById(R.id.cedt_captchat);
        img_captcha = rootView.findViewById(R.id.img_captcha);
        setToolBar(mToolbar, new ToolBarOptions());
        // Enrolled accounts log in with the SMS code alone, so the password input is hidden for
        // them.
        if (null != layout_third_login_password) {
            layout_third_login_password.setVisibility(enrolled ? View.GONE : View.VISIBLE);
        }

        // 60000 ms total with 1000 ms ticks gives a countdown of sixty one-second steps on
        // tv_getcode. getCode starts it only after the SMS request succeeds.
        mCountDownTimerUtils = new CountDownTimerUtils(tv_getcode, 60000L, 1000L, this);
        if (null != tv_getcode) {
            tv_getcode.setTextColor(0xff04c655);
            tv_getcode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The captcha text is trimmed and must be non-blank before an SMS code is
                    // requested, because it is sent to the server together with the phone.
                    if (null == cedt_captchat || TextUtils.isEmpty(cedt_captchat.getText().toString().trim())) {
                        ToastUtils.showShort(getString(R.string.member_input_valid_captcha));
                        return;
                    }
                    getCode(cedt_captchat.getText().toString().trim());
                }
            });
        }
        if (null != btn_complete_verify) {
            btn_complete_verify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ced_code == null) {
                        ToastUtils.showShort(getString(R.string.member_get_verify_code_failed_retry));
                        return;
                    }
                    final String mCode = ced_code.getText();
                    if (TextUtils.isEmpty(mCode)) {
                        ToastUtils.showShort(getString(R.string.member_input_verify_code));
                        return;
                    }
                    // Codes shorter than four characters are rejected, so "123" fails and "1234"
                    // passes. This matches the length > 3 check in the code watcher below.
                    if (mCode.length() < 4) {
                        ToastUtils.showShort(getString(R.string.member_input_valid_verify_code));
                        return;
                    }
                    // Enrolled accounts log in directly with openid, phone and code, and the
                    // password is never read. No progress dialog is opened on this path.
                    if (enrolled) {
                        PersonalPresenter.loginWithWeChatPhone(ThirdLoginVerifyPhoneActivity.this, mOpenid, phone, mCode, "0", new NimAccountApi.ResultCallback<Void>() {
                            @Override
                            public void onFailed(String code, String errorMsg) {
                                ToastUtils.showShort(errorMsg);
                            }

                            @Override
                            public void onSuccess(Void data) {
                                onLoginSuccess();
                            }
                        });
                        return;
                    }
                    // From here on only the register path runs, which also needs a password of at
                    // least six characters.
                    if (ed_password == null) {
                        ToastUtils.showShort(getString(R.string.member_get_password_failed_retry));
                        return;
                    }
                    final String pass = ed_password.getText().toString();
                    if (TextUtils.isEmpty(pass)) {
                        ToastUtils.showShort(getString(R.string.member_input_password));
                        return;
                    }
                    // A password of "12345" is rejected and "123456" passes, the same bound as the
                    // length > 5 checks in the watchers.
                    if (pass.length() < 6) {
                        ToastUtils.showShort(getString(R.string.member_input_valid_password));
                        return;
                    }
                    // The dialog is opened once here. Every failure branch below dismisses it, and
                    // every success branch reaches onLoginSuccess, which also dismisses it.
                    DialogMaker.showProgressDialog(ThirdLoginVerifyPhoneActivity.this, getString(R.string.loading_waiting), true);
                    NimAccountApi.verifySmsCode(ThirdLoginVerifyPhoneActivity.this, phone, mCode, 0, new NimAccountApi.ResultCallback<String>() {
                        @Override
                        public void onFailed(String code, String errorMsg) {
                            DialogMaker.dismissProgressDialog();
                            ToastUtils.showShort(errorMsg);
                        }

                        @Override
                        public void onSuccess(String msgid) {
                            // An empty msgid is treated as a failure even inside the success
                            // callback, because registerAccount needs it.
                            if (TextUtils.isEmpty(msgid)) {
                                DialogMaker.dismissProgressDialog();
                                ToastUtils.showShort(getString(R.string.member_verify_failed_retry));
                                return;
                            }
                            //注册
                            NimAccountApi.registerAccount(ThirdLoginVerifyPhoneActivity.this, phone, mCode, pass, phone, msgid, mOpenid, new NimAccountApi.ResultCallback<Void>() {
                                @Override
                                public void onFailed(String code, String errorMsg) {
                                    DialogMaker.dismissProgressDialog();
                                    ToastUtils.showShort(errorMsg);
                                }

                                @Override
                                public void onSuccess(Void param) {
                                    //注册成功后自动登录
                                    NimAccountApi.loginFirstTime(ThirdLoginVerifyPhoneActivity.this, phone, pass, new NimAccountApi.ResultCallback<Void>() {
                                        // Registration has already succeeded at this point, so
                                        // when the automatic login fails the user is sent to
                                        // LoginActivity and this screen closes.
                                        @Override
                                        public void onFailed(String code, String errorMsg) {
                                            DialogMaker.dismissProgressDialog();
                                            ToastUtils.showShort(getString(R.string.member_register_success_auto_login_failed));
                                            startActivity(LoginActivity.class);
                                            finish();
                                        }

                                        @Override
                                        public void onSuccess(Void param) {
                                            //注册成功后获取微信用户信息
                                            if (TextUtils.isEmpty(mOpenid) || TextUtils.isEmpty(access_token)) {
                                                // The profile request needs both the openid and the
                                                // access token. If either is missing, the flow still
                                                // finishes as a login success and only shows a
                                                // notice.
                                                ToastUtils.showShort(getString(R.string.member_register_success_profile_update_failed));
                                                onLoginSuccess();
                                                return;
                                            }
                                            // Whether this request succeeds, fails or returns null
                                            // data, each outcome calls onLoginSuccess, so the
                                            // profile step never blocks entry.
                                            WalletApi.getWxUserInfo(access_token, mOpenid, new NimAccountApi.ResultCallback<WxUserMsgBean>() {
                                                @Override
                                                public void onFailed(String code, String errorMsg) {
                                                    ToastUtils.showShort(getString(R.string.member_register_success_profile_update_failed_with_reason, errorMsg));
                                                    onLoginSuccess();
                                                }

                                                @Override
                                                public void onSuccess(WxUserMsgBean data) {
                                                    if (data == null) {
                                                        ToastUtils.showShort(getString(R.string.member_register_success_profile_update_failed));
                                                        onLoginSuccess();
                                                        return;
                                                    }
                                                    // The head image URL and nickname are read from the
                                                    // response, and onLoginSuccess follows in either
                                                    // case.
                                                    String mHead = data.getHeadimgurl();
                                                    String mName = data.getNickname();
                                                    onLoginSuccess();
                                                }
                                            });
                                        }
                                    });
                                }
                            });
                        }
                    });
                }
            });
        }
        if (null != ced_code) {
            ced_code.setmTextHint(getString(R.string.member_input_verify_code));
            ced_code.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence s, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (null != btn_complete_verify) {
                        // hasCode needs at least four characters, so "123" gives false and "1234"
                        // gives true.
                        boolean hasCode = !(TextUtils.isEmpty(s) || s.length() <= 3);
                        boolean hasPass = false;
                        // Enrolled accounts skip the password check. Otherwise the trimmed
                        // password must be longer than five characters, so "  abc12 " trims to
                        // five characters and fails.
                        if (enrolled || (!enrolled && null != ed_password
                                && !TextUtils.isEmpty(ed_password.getText().toString().trim())
                                && ed_password.getText().toString().trim().length() > 5)) {
                            hasPass = true;
                        }
                        // The button's look is updated from both conditions together, so typing a
                        // valid code alone does not highlight it on the register path.
                        UiUtils.setButtonBackground(ThirdLoginVerifyPhoneActivity.this, btn_complete_verify, hasCode && hasPass);
                    }
                }
            });
        }
        if (null != ed_password) {
            ed_password.setHint(getString(R.string.member_set_login_password));
            ed_password.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (null != btn_complete_verify) {
                        // This watcher checks the untrimmed password length and sets the enabled
                        // state directly. It also requires a code of four or more characters, and
                        // the click handler still re-checks both inputs.
                        boolean nextable = !(TextUtils.isEmpty(s) || s.length() <= 5);
                        btn_complete_verify.setEnabled(nextable && null != ced_code
                                && !TextUtils.isEmpty(ced_code.getText())
                                && ced_code.getText().length() > 3);
                    }
                }
            });
        }
        if (null != img_captcha) {
            img_captcha.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getCaptcha();
                }
            });
            // Simulating a click runs getCaptcha at once, so a captcha image is requested as the
            // screen opens. Tapping the image later fetches a fresh one.
            img_captcha.performClick();
        }


    }

    /**
     * Shared by every successful branch. It closes the progress dialog, reports to the caller,
     * resets the timer, and closes this screen and possibly LoginActivity.
     */
    private void onLoginSuccess() {
        DialogMaker.dismissProgressDialog();
        if (forResult) {
            // The result is only set when the caller asked for one. It is set before finish() so
            // the caller can receive it.
            setResult(36864);
        }
        // With both forResult and skipMain true, MainActivity is started and the result code is
        // still set.
        if (skipMain) {
            MainActivity.startAction(ThirdLoginVerifyPhoneActivity.this);
        }
        if (null != mCountDownTimerUtils) {
            mCountDownTimerUtils.reset();
        }
        // When nothing waits for a result, LoginActivity is asked to finish too, so going back
        // does not return to the login screen.
        if (!forResult) {
            ActivityStack.getInstance().finishActivity(LoginActivity.class);
        }
        finish();
    }

    private void getCode(String mCaptcha) {
        // The type argument is "7" for enrolled accounts and "0" otherwise, and the captcha text
        // typed by the user goes with the phone.
        NimAccountApi.sendPhoneCaptcha(ThirdLoginVerifyPhoneActivity.this, phone, enrolled ? "7" : "0", mCaptcha, new NimAccountApi.ResultCallback<Void>() {
            @Override
            public void onFailed(String code, String errorMsg) {
                // Resetting on failure lets the user request again at once. The countdown starts
                // only in onSuccess, so it does not run while the request is pending.
                mCountDownTimerUtils.reset();
                ToastUtils.showShort(errorMsg);
            }

            @Override
            public void onSuccess(Void data) {
                mCountDownTimerUtils.start();
            }
        });
    }

    private void getCaptcha() {
        // Requests an image captcha for the current phone. Failures only show a toast and leave
        // the previous image in place.
        NimAccountApi.getImageCaptcha(ThirdLoginVerifyPhoneActivity.this, phone, new NimAccountApi.ResultCallback<CaptchaResponse>() {
            @Override
            public void onFailed(String code, String errorMsg) {
                ToastUtils.showShort(errorMsg);
            }

            @Override
            public void onSuccess(CaptchaResponse data) {
                // A null response is ignored without a message, so the image stays unchanged.
                if (data == null) {
                    return;
                }
                // The response's result data is treated as an image location, and Glide loads it
                // into img_captcha.
                String url = data.getResultData();
                Glide.with(ThirdLoginVerifyPhoneActivity.this)
                        .load(url)
                        .into(img_captcha);

            }
        });
    }
}
