/*
 * Screen where the user types the verification code sent to a phone number and then finishes a
 * login or registration flow chosen by a business-type extra. A 60-second countdown locks the
 * resend view, both on entry and after each successful slide check. Tapping the resend view opens
 * a dialog whose WebView hosts a slide check, and the page's JavaScript calls back through
 * slideJsInterface into the phone-captcha API. When PasswordView reports a full code,
 * passwordComplete branches on mBusiType into chains of NimAccountApi callbacks, and those chains
 * end in onLoginSuccess. onLoginSuccess optionally sets a result, opens MainActivity and closes
 * this screen. onDestroy cancels the timer and dismisses any open dialog.
 */
package com.lorneno.talk.ui.member.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorneno.common.baseapp.ActivityStack;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.bean.SlideBean;
import com.lorneno.talk.databinding.ActivityGetVerifyPhoneBinding;
import com.lorneno.talk.ui.main.activity.MainActivity;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.nim.UserInfoUpdater;
import com.lorneno.talk.ui.personal.constant.enums.UserInfoEnum;
import com.lorneno.talk.ui.personal.presenter.PersonalPresenter;
import com.lorneno.talk.ui.wallet.bean.WxUserMsgBean;
import com.lorneno.talk.ui.wallet.walletutils.WalletApi;
import com.lorneno.talk.widget.MyToolbar;
import com.lorneno.talk.widget.PasswordView;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.model.ToolBarOptions;

import java.util.HashMap;
import java.util.Map;

/**
 * Opened through startAction with phone, business type and code. Callers may add more extras under
 * the same intent, such as enroll state, openid, access token and the result and main-screen
 * flags, and initPresenter reads them all. It implements OnClickListener only for the resend view.
 */
public class GetVerifyPhoneActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "GetVerifyPhoneActivity";

    /**
     * Page loaded into the slide-check WebView. isCaptchaUrl also takes its host as the only host
     * that WebView may navigate to.
     */
    private static final String CAPTCHA_URL = "https://captcha.example/verification/index.html";

    private MyToolbar mToolbar;
    private ActivityGetVerifyPhoneBinding binding;

    private TextView tv_get_code_time, tv_phone_num, tv_code_error;

    private String mPhoneNum;
    private PasswordView passwordView;

    /**
     * Chooses the branch in passwordComplete, which handles only 7, 9 and 10. The field stays 0
     * when the busitype extra is absent.
     */
    private int mBusiType; //业务类型

    /**
     * Replaced by a new WebView on each showCaptchaDialog call. The JavaScript callback reloads it
     * after a failed check.
     */
    private WebView webView;

    /**
     * Holds the latest captcha dialog so the JavaScript success path can dismiss it and onDestroy
     * can close it.
     */
    private Dialog dialog;

    //倒计时
    private CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        // Runs once a second for 60 seconds. time_left is in milliseconds, so dividing by 1000
        // gives the whole seconds shown; for example, 59400 ms displays 59. The resend view stays
        // disabled while ticks arrive.
        @Override
        public void onTick(long time_left) {
            if (tv_get_code_time != null) {
                tv_get_code_time.setEnabled(false);
                tv_get_code_time.setText(getString(R.string.member_retry_get_code_after_seconds, (time_left / 1000)));
            }
        }

        // Re-enables the resend view so the user can open the slide check again through onClick.
        @Override
        public void onFinish() {
            if (tv_get_code_time != null) {
                tv_get_code_time.setEnabled(true);
                tv_get_code_time.setText(getString(R.string.member_get_verify_code));
            }
        }
    };

    //其他
    private String mCaptcha; //验证码
    /**
     * Raw enroll-state extra. In business type 9, an empty value leads to plain phone
     * registration, and any other value leads to the openid-linked branch.
     */
    private String mEnrollState;
    private String mOpenid;
    private String access_token;
    /**
     * True only when mEnrollState equals the string 21409. It gates the type 7 login, and when
     * false it allows the type 9 linked registration.
     */
    private boolean enrolled;
    /**
     * When true, onLoginSuccess sets result 36864 and leaves LoginActivity in place for the
     * waiting caller.
     */
    private boolean forResult = false;
    /**
     * Defaults to true, so MainActivity opens after login unless the caller passes SKIP_MAIN as
     * false.
     */
    private boolean skipMain = true;

    //==============================================================================================
    public class slideJsInterface {
        /**
         * Exposed to the page as slideInterface.getSlideData. The page passes a JSON string, and
         * Gson maps it onto SlideBean. If Gson yields null, as it does for empty input, no
         * verification request is made.
         */
        @JavascriptInterface
        public void getSlideData(final String string) {
            SlideBean slideBean = new Gson().fromJson(string, SlideBean.class);
            if (slideBean != null) {
                final String scene = slideBean.getScene();
                final String sessionId = slideBean.getSessionId();
                final String sig = slideBean.getSig();
                // The scene, session id, sig and token are sent to verifyPhoneCaptcha together
                // with the phone number and business type.
                String token = slideBean.getToken();
                // 手机号验证
                NimAccountApi.verifyPhoneCaptcha(mPhoneNum, mBusiType, sessionId, sig, token,
                        scene, new NimAccountApi.ResultCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        // On success, the countdown restarts and blocks the resend view for
                        // another 60 seconds. The dialog closes, focus returns to the code entry,
                        // and any earlier code error is hidden.
                        if (timer != null) {
                            //验证成功启动倒计时
                            timer.start();
                        }
                        //取消弹框
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        passwordView.requestFocus();

                        if (tv_code_error.getVisibility() == View.VISIBLE) {
                            tv_code_error.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onFailed(String code, String errorMsg) {
                        // On failure, the countdown is stopped and the page is reloaded, so the
                        // still-open dialog shows a fresh slide challenge.
                        if (!TextUtils.isEmpty(errorMsg)){
                            ToastUtils.showToast(errorMsg);
                        }
                        //停止倒计时
                        if (timer != null) {
                            timer.cancel();
                        }
                        //刷新页面
                        if (webView != null) {
                            webView.reload();
                        }
                    }
                });
            }
        }
    }

    /**
     * Builds a new cancelable dialog on each tap of the resend view and replaces the dialog and
     * webView fields. The WebView fits the page to its width and skips the cache, so every opening
     * fetches the page again. JavaScript is enabled and slideJsInterface is registered before
     * CAPTCHA_URL loads.
     */
    private void showCaptchaDialog() {
        dialog = new Dialog(this, R.style.CommonDialog);
        View viewload = LayoutInflater.from(this).inflate(R.layout.dialog_captcha, null);
        dialog.setContentView(viewload);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        webView = viewload.findViewById(R.id.webView);

        //自适应屏幕
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // 不缓存
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 当需要从一个网页跳到另一个网页时，我们希望目标网页仍然在当前WebView中显示
        webView.setWebViewClient(new WebViewClient() {
            // Returning true cancels the WebView's own handling of every navigation. URLs that
            // pass isCaptchaUrl are then loaded explicitly in this same view, and all others are
            // dropped instead of being handed to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isCaptchaUrl(url)) {
                    view.loadUrl(url);
                }
                return true;
            };
        });
        //允许JavaScript 执行
        webView.getSettings().setJavaScriptEnabled(true);
        // Registered before loadUrl, because an injected interface becomes visible to pages from
        // the next load onward.
        webView.addJavascriptInterface(new slideJsInterface(), "slideInterface");
        webView.loadUrl(CAPTCHA_URL);

        // After the dialog is shown, its window is resized to the x856 by y347 dimension values,
        // converted from float pixels by truncation, and centred.
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = (int) (getResources().getDimension(R.dimen.x856));
        attributes.height = (int) (getResources().getDimension(R.dimen.y347));
        window.setAttributes(attributes);
        window.setGravity(Gravity.CENTER);
    }

    /**
     * Accepts a URL only when its scheme is https in any letter case and its host matches
     * CAPTCHA_URL's host ignoring case. Path, port and query are not compared. A null URL, or one
     * with no host such as a relative link, is rejected. For example, an http link to the same
     * host fails the scheme test.
     */
    private static boolean isCaptchaUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        Uri base = Uri.parse(CAPTCHA_URL);
        return "https".equalsIgnoreCase(uri.getScheme())
                && uri.getHost() != null
                && uri.getHost().equalsIgnoreCase(base.getHost());
    }

    //==============================================================================================
    private void onLoginSuccess() {
        // Shared end of the login and registration chains. It posts loginSusess through mRxManager
        // and closes the progress dialog. When forResult is set, it then records result code 36864
        // for the caller.
        mRxManager.post("loginSusess", "sucess");
        DialogMaker.dismissProgressDialog();
        if (forResult){
            setResult(36864);
        }
        // Opened before this activity finishes, so the user lands on the main screen instead of
        // returning to the previous one.
        if (skipMain){
            // 跳转到主页面
            MainActivity.startAction(this);
        }
        // Cancelled here so no further ticks touch the closing screen. onDestroy cancels it again.
        if (timer != null) { timer.cancel(); }
        // LoginActivity is closed through ActivityStack only when no caller waits for a result.
        if (!forResult){
            // 关闭登录页面
            ActivityStack.getInstance().finishActivity(LoginActivity.class);
        }
        finish();
    }

    /**
     * Shows a progress dialog with false as its last argument, whereas passwordComplete passes
     * true, and then checks mAccount with checkLoginAccount. On success, it opens AppealActivity
     * with the account under the key kAccount. A failure code of "400" shows an alert with a
     * single OK button that calls the activity's dismiss(). Any other failure shows the message as
     * a toast.
     */
    private void queryAppealState(final String mAccount) {
        // 显示等待对话框
        DialogMaker.showProgressDialog(this, getString(R.string.loading_waiting), false);
        NimAccountApi.checkLoginAccount(mAccount, new NimAccountApi.ResultCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                DialogMaker.dismissProgressDialog();
                Bundle bundle = new Bundle();
                bundle.putString("kAccount", mAccount);
                startActivity(AppealActivity.class, bundle);
            }

            @Override
            public void onFailed(String code, String errorMsg) {
                DialogMaker.dismissProgressDialog();
                if (TextUtils.equals("400", code)) {
                    showHintDialog(getString(R.string.dialog_title_alert), errorMsg, "", null, getString(R.string.dialog_ok_button), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dismiss();
                        }
                    });
                } else { ToastUtils.showMessage(errorMsg); }
            }
        });
    }

    //==============================================================================================
    /**
     * @param context
     * @param phone1 手机号
     * @param busiType 验证条码业务
     * @param captcha 验证码
     */
    public static void startAction(Activity context, String phone1,
                                   int busiType, String captcha) {
        // Stores the three arguments under phoneNum, busitype and captcha, which initPresenter
        // reads back. The fade animation is applied right after startActivity.
        Intent intent = new Intent(context, GetVerifyPhoneActivity.class);
        intent.putExtra("phoneNum", phone1);
        intent.putExtra("busitype", busiType);
        intent.putExtra("captcha", captcha);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Reads each extra only when it is present, so missing ones keep their field defaults:
     * forResult false, skipMain true, mBusiType 0 and the strings null. For example, enrollState
     * "21409" sets enrolled to true, while a null or any other state leaves it false, because
     * TextUtils.equals handles null.
     */
    @Override
    public void initPresenter() {
        if (getIntent() != null){
            if (getIntent().hasExtra("phoneNum")){
                mPhoneNum = getIntent().getStringExtra("phoneNum");
            }
            if (getIntent().hasExtra("busitype")) {
                mBusiType = getIntent().getIntExtra("busitype", -1);
            }
            if (getIntent().hasExtra("captcha")) {
                mCaptcha = getIntent().getStringExtra("captcha");
            }
            if (getIntent().hasExtra("enrollState")) {
                mEnrollState = getIntent().getStringExtra("enrollState");
            }
            if (getIntent().hasExtra("openid")) {
                mOpenid = getIntent().getStringExtra("openid");
            }
            if (getIntent().hasExtra("access_token")) {
                access_token = getIntent().getStringExtra("access_token");
            }
            if (getIntent().hasExtra("FOR_REUSLT")) {
                forResult = getIntent().getBooleanExtra("FOR_REUSLT", false);
            }
            if (getIntent().hasExtra("SKIP_MAIN")) {
                skipMain = getIntent().getBooleanExtra("SKIP_MAIN", true);
            }
            enrolled = TextUtils.equals(mEnrollState, "21409");
        }
    }

    /**
     * Binds views from rootView and starts the countdown at once, so the resend view is disabled
     * on entry.
     */
    @Override
    public void initView() {
        binding = ActivityGetVerifyPhoneBinding.bind(rootView);
        mToolbar = binding.mToolbar;
        tv_get_code_time = binding.tvGetCodeTime;
        tv_phone_num = binding.tvPhoneNum;
        passwordView = binding.passwordView;
        tv_code_error = binding.tvCodeError;

        setToolBar(mToolbar,
                new ToolBarOptions()
        );

        if (timer != null){
            timer.start();
        }

        // Inserts mPhoneNum into the "code sent to" string. A null number is formatted as whatever
        // String.format prints for null.
        tv_phone_num.setText(getString(R.string.member_verify_code_sent_to, mPhoneNum));

        passwordView.setPasswordListener(new PasswordView.PasswordListener() {
            @Override
            public void keyEnterPress(String password, boolean isComplete) {
                // An incomplete code only triggers a toast. Codes are submitted only through
                // passwordComplete.
                if (!isComplete) {
                    ToastUtils.showToast(getString(R.string.member_verify_code_invalid_retry));
                }
            }

            /**
             * 密码内容改变
             */
            @Override
            public void passwordChange(String changeText) {
                // Any edit hides the error text that the type 10 failure path displays.
                if (tv_code_error.getVisibility() == View.VISIBLE) {
                    tv_code_error.setVisibility(View.GONE);
                }
            }

            // Receives the full code as result and shows a cancelable progress dialog before
            // dispatching on mBusiType. Each branch sends result to a different API.
            @Override
            public void passwordComplete(String result) {
                DialogMaker.showProgressDialog(GetVerifyPhoneActivity.this, getString(R.string.loading_waiting), true);
                switch (mBusiType){
                    // Type 7 acts only when enrolled is true. It logs in with openid, phone and
                    // code, passing "0" as the fifth argument. Failure code 21408 offers an appeal
                    // through queryAppealState(mPhoneNum), and other failures show a toast.
                    case 7:
                        if (enrolled){
                            PersonalPresenter.loginWithWeChatPhone(GetVerifyPhoneActivity.this, mOpenid, mPhoneNum, result, "0", new NimAccountApi.ResultCallback<Void>() {
                                @Override
                                public void onSuccess(Void param) {
                                    onLoginSuccess();
                                }

                                @Override
                                public void onFailed(String code, String errorMsg) {
                                    if (TextUtils.equals(code, "21408")) {
                                        showHintDialog(getString(R.string.dialog_title_alert),
                                                errorMsg,
                                                getString(R.string.dialog_btn_cancel),
                                                null,
                                                getString(R.string.member_start_appeal),
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        queryAppealState(mPhoneNum);
                                                    }
                                                }
                                        );
                                    } else { ToastUtils.showToast(errorMsg); }
                                }
                            });
                        }
                        break;
                    // Type 10 works in two steps. sendPhoneMessage turns phone, type and code into
                    // a msgid, and loginWithPhoneCode then uses that msgid to log in. If the first
                    // step fails, the message appears in tv_code_error and as a toast. If the
                    // second step fails with code 21408, an appeal is offered.
                    case 10:
                        NimAccountApi.sendPhoneMessage(mPhoneNum, mBusiType, result ,new NimAccountApi.ResultCallback<String>() {
                            @Override
                            public void onSuccess(String msgid) {
                                NimAccountApi.loginWithPhoneCode(GetVerifyPhoneActivity.this, mPhoneNum, msgid,new NimAccountApi.ResultCallback<Void>() {
                                    @Override
                                    public void onSuccess(Void param) {
                                        DialogMaker.dismissProgressDialog();
                                        onLoginSuccess();
                                    }

                                    @Override
                                    public void onFailed(String code, String errorMsg) {
                                        DialogMaker.dismissProgressDialog();
                                        if (TextUtils.equals(code, "21408")) {
                                            showHintDialog(getString(R.string.dialog_title_alert),
                                                    errorMsg,
                                                    getString(R.string.dialog_btn_cancel),
                                                    null,
                                                    getString(R.string.member_start_appeal),
                                                    new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            queryAppealState(mPhoneNum);
                                                        }
                                                    }
                                            );
                                        } else {
                                            ToastUtils.showToast(errorMsg);
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onFailed(String code, String errorMsg) {
                                DialogMaker.dismissProgressDialog();
                                tv_code_error.setVisibility(View.VISIBLE);
                                tv_code_error.setText(errorMsg);
                                ToastUtils.showToast(errorMsg);
                            }
                        });
                    break;
                    // Type 9 with an empty enroll state registers with an empty openid. It then
                    // calls loginWithPhonePassword with the returned msgid, 1 and an empty string.
                    // With a non-empty state, only the not-enrolled case registers, passing
                    // mOpenid.
                    case 9:
                        if (TextUtils.isEmpty(mEnrollState)){
                            //正常流程
                            NimAccountApi.registerPhoneAccount(GetVerifyPhoneActivity.this, mPhoneNum, result, "", new NimAccountApi.ResultCallback<String>() {
                                @Override
                                public void onSuccess(String msgid) {
                                    NimAccountApi.loginWithPhonePassword(GetVerifyPhoneActivity.this, mPhoneNum, msgid, 1, "", new NimAccountApi.ResultCallback<Void>() {
                                        @Override
                                        public void onSuccess(Void param) {
                                            onLoginSuccess();
                                        }

                                        @Override
                                        public void onFailed(String code, String errorMsg) {
                                            DialogMaker.dismissProgressDialog();
                                            ToastUtils.showToast(errorMsg);
                                        }

                                    });

                                }

                                @Override
                                public void onFailed(String code, String errorMsg) {
                                    DialogMaker.dismissProgressDialog();
                                    ToastUtils.showToast(errorMsg);
                                }
                            });
                        }else {
                            //微信相关
                            if (!enrolled) {
                                //注册
                                NimAccountApi.registerPhoneAccount(GetVerifyPhoneActivity.this, mPhoneNum, result, mOpenid, new NimAccountApi.ResultCallback<String>() {
                                    @Override
                                    public void onSuccess(String msgid) {
                                        NimAccountApi.loginWithPhonePassword(GetVerifyPhoneActivity.this, mPhoneNum, msgid, 1, "", new NimAccountApi.ResultCallback<Void>() {
                                            @Override
                                            public void onSuccess(Void param) {
                                                //查询微信用户信息并更新个人信息
                                                if (TextUtils.isEmpty(mOpenid) || TextUtils.isEmpty(access_token)){
                                                    ToastUtils.showToast(getString(R.string.member_register_success_profile_update_failed));
                                                    onLoginSuccess();
                                                }else {
                                                    WalletApi.getWxUserInfo(access_token, mOpenid, new NimAccountApi.ResultCallback<WxUserMsgBean>() {
                                                        @Override
                                                        public void onSuccess(WxUserMsgBean wxUserMsgBean) {
                                                            if (wxUserMsgBean == null) {
                                                                ToastUtils.showToast(getString(R.string.member_register_success_profile_update_failed));
                                                                onLoginSuccess();
                                                            } else {
                                                                String headimgurl = wxUserMsgBean.getHeadimgurl();           //用户头像
                                                                String nickname = wxUserMsgBean.getNickname();           //呢称
                                                                // Only a non-empty avatar URL and a non-empty
                                                                // nickname go into the map. If both are empty,
                                                                // updateUserInfos still runs with an empty map.
                                                                Map<UserInfoEnum, Object> userInfoMap = new HashMap<>();
                                                                //信息列表加入头像
                                                                if (!TextUtils.isEmpty(headimgurl)) {
                                                                    userInfoMap.put(UserInfoEnum.icon, headimgurl);
                                                                }
                                                                //信息列表加入呢称
                                                                if (!TextUtils.isEmpty(nickname)) {
                                                                    userInfoMap.put(UserInfoEnum.name, nickname);
                                                                }
                                                                //发送更新个人信息请求
                                                                UserInfoUpdater.updateUserInfos(userInfoMap, new NimAccountApi.ResultCallback<Void>() {
                                                                    @Override
                                                                    public void onSuccess(Void param) {
                                                                        onLoginSuccess();
                                                                    }

                                                                    @Override
                                                                    public void onFailed(String code, String errorMsg) {
                                                                        ToastUtils.showToast(getString(R.string.member_register_success_profile_update_failed));
                                                                        onLoginSuccess();
                                                                    }
                                                                });
                                                            }
                                                        }

                                                        @Override
                                                        public void onFailed(String code, String errorMsg) {
                                                            ToastUtils.showToast(getString(R.string.member_register_success_profile_update_failed_with_reason, errorMsg));
                                                            onLoginSuccess();
                                                        }
                                                    });}

                                            }

                                            @Override
                                            public void onFailed(String code, String errorMsg) {
                                                DialogMaker.dismissProgressDialog();
                                                // Even when auto-login fails after a successful
                                                // registration, a toast is shown and onLoginSuccess
                                                // still runs, so this screen closes.
                                                ToastUtils.showToast(getString(R.string.member_register_success_auto_login_failed));
                                                onLoginSuccess();
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFailed(String code, String errorMsg) {
                                        DialogMaker.dismissProgressDialog();
                                    }
                                });
                            }
                        }
                    break;
                }

            }
        });

        // The resend view is the only view routed to onClick.
        tv_get_code_time.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_get_verify_phone;
    }

    /**
     * Only the resend view is matched, and it opens a new slide-check dialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_get_code_time:
                showCaptchaDialog();
                break;
        }
    }

    /**
     * Returns false from the BaseActivity override. The fade transition comes from startAction.
     */
    @Override
    public boolean isOverridePendingTransition() {
        return false;
    }

    /**
     * Cancels the countdown so ticks stop after destruction. It also dismisses the captcha dialog
     * if it is showing, so its window does not outlive the activity, and clears the reference.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        if(dialog != null) {
            if(dialog.isShowing()){
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
