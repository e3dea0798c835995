/*
 * Runs the phone-number login and registration screen. It formats and checks the typed number,
 * asks the server whether the number needs a slider check, and then requests an SMS code, either
 * directly or with the slider result that the embedded WebView passes back through a JavaScript
 * bridge. Google and WeChat sign-in run beside it, and each one ends in onLoginSuccess, in a phone
 * or email binding screen started for result, or in an appeal prompt chosen by the server's error
 * code. A privacy checkbox gates every code request and the Google login, and onResume clears it
 * each time the screen returns. When the screen is started after a kick-out, it shows the cause
 * and wipes the locally stored session data.
 */
package com.lorneno.talk.ui.member.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.gson.Gson;
import com.selbelia.mpImSdk.Remote.ChatManager;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.lorneno.common.baseapp.ActivityStack;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.LanguageManager;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.bean.SlideBean;
import com.lorneno.talk.databinding.ActivityLoginRegisterBinding;
import com.lorneno.talk.greendao.Entity.UserItem;
import com.lorneno.talk.helper.ParamCache;
import com.lorneno.talk.soter.net.RemoteSupportSoterCheck;
import com.lorneno.talk.ui.WebViewActivity;
import com.lorneno.talk.ui.main.activity.MainActivity;
import com.lorneno.talk.ui.member.bean.CaptchaResponse;
import com.lorneno.talk.ui.member.model.LoginModel;
import com.lorneno.talk.ui.member.presenter.LoginPresenter;
import com.lorneno.talk.ui.nim.ApiUrls;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.nim.UserPrefs;
import com.lorneno.talk.ui.personal.presenter.PersonalPresenter;
import com.lorneno.talk.ui.wallet.bean.WxTokenBean;
import com.lorneno.talk.ui.wallet.walletutils.WalletApi;
import com.lorneno.talk.ui.x5.X5WebViewActivity;
import com.lorneno.talk.utils.DeviceIdUtil;
import com.lorneno.talk.utils.SpUtils;
import com.lorneno.talk.utils.UiUtils;
import com.luck.picture.lib.tools.ScreenUtils;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.UserCache;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.soter.wrapper.wrap_callback.SoterProcessCallback;
import com.tencent.soter.wrapper.wrap_callback.SoterProcessNoExtResult;

import app.config.AppConfig;
import app.config.AppConstants;

import contract.login.LoginView;

import app.event.AuthCodeHolder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Single activity that owns the login UI. Every request goes straight through NimAccountApi,
 * PersonalPresenter or WalletApi callbacks that carry out the screen's reactions themselves, and
 * the presenter-facing LoginView callbacks are left empty.
 */
public class LoginRegisterActivity extends BaseActivity<LoginPresenter, LoginModel> implements
        LoginView, View.OnClickListener {

    public static final String TAG = LoginRegisterActivity.class.getSimpleName();
    /**
     * Result codes this screen sets for its caller, plus the request code for the binding screens.
     * onActivityResult treats a REQUEST_THIRD_LOGIN result equal to RESULT_LOGIN_SUCCESS as a
     * finished login, so the binding screens must return exactly that value.
     */
    public static final int RESULT_LOGIN_SUCCESS = 0x9000;
    public static final int RESULT_LOGIN_CANCEL = 0x9002;
    public static final int REQUEST_THIRD_LOGIN = 0x9003;
    /**
     * Intent extra keys read by onParseIntent. startAction(Activity, boolean, String) writes them,
     * so both sides must use these constants.
     */
    private static final String KICK_OUT = "KICK_OUT";
    private static final String CAUSE = "CAUSE";
    private static final int REQ_READ_PHONE_STATE = 0x9001;
    /**
     * Request code for the Google account chooser. onActivityResult checks it first and passes the
     * result to handleGoogleSignInResult whatever the result code is.
     */
    private static final int REQUEST_GOOGLE_LOGIN = 0x9004;
    /**
     * Page that hosts the slider check. Its host is also the only host that isSlideVerifyUrl lets
     * the WebView navigate to.
     */
    private static final String SLIDE_VERIFY_URL = "https://help.example/verification/index.html";
    /**
     * Set only when the agreement dialog's agree button is pressed, and then saved to UserPrefs.
     * The login actions check the checkbox flag below, not this one.
     */
    private boolean bAgreeServiceAgreementAndPrivacyPolicy = false;
    /**
     * Mirrors the on-screen privacy checkbox. ensurePrivacyChecked reads it and the checkbox
     * listener writes it. onResume forces it back to false, so consent must be given again each
     * time the screen is shown.
     */
    private boolean bAgreeServiceAgreementAndPrivacyPolicyCheckBox = false;
    /*----------------------------宿主Activity相应代码--------------------------*/
    public static final String FOR_REUSLT = "FOR_REUSLT";
    /**
     * True when the screen was started through startForResult; onLoginSuccess then also reports
     * RESULT_LOGIN_SUCCESS to the caller.
     */
    private boolean forResult = false;

    /*---------------------------独立启动Activity相应代码----------------------------*/
    public static final String SKIP_MAIN = "SKIP_MAIN";
    /**
     * Defaults to true, so a plain launch opens MainActivity after login. When false, the back key
     * also reports RESULT_LOGIN_CANCEL; when true, onKeyDown consumes every key.
     */
    private boolean skipMain = true;
    /**
     * Agreement dialog, kept in a field so onDestroy can dismiss it if it is still on screen.
     */
    private AlertDialog dialog;
    /**
     * Created lazily by getApi. initSdk and the agreement dialog build their own separate
     * instances.
     */
    private IWXAPI api;
    private ActivityLoginRegisterBinding binding;
    /**
     * Google account id from the last sign-in. It is kept in a field because the login failure
     * callback and the appeal dialog read it after handleGoogleSignInResult has returned.
     */
    private String mGoogleOpenId;
    private GoogleSignInClient mGoogleSignInClient;
    /**
     * Slider result delivered by slideJsInterface. A non-null value is what lets the get-code
     * button send verifyPhoneCaptcha. It is cleared after each attempt, so each slider result is
     * used once.
     */
    private SlideBean mSlideBean;
    /**
     * Created during construction on the main thread, so the delayed WebView updates posted here
     * run on the UI thread.
     */
    private Handler mHandler = new Handler();
    private android.widget.EditText et_phone;
    private android.widget.EditText et_verify_code;
    private android.widget.TextView tv_normal;
    private android.widget.TextView tv_error;
    private android.widget.TextView tv_del_account;
    private android.widget.ImageView img_captcha;
    private android.widget.Button bt_get_code;
    private android.widget.ImageView btn_google_login;
    private android.widget.TextView tv_account_login;
    private android.widget.TextView tv_agree;
    private WebView webView;
    private LinearLayout ll_privacy_container;
    private CheckBox checkbox;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_register;
    }

    @Override
    public boolean isOverridePendingTransition() {
        return false;
    }

    /**
     * True when the text holds any character from U+4E00 to U+9FA5, the common CJK ideograph
     * block. matches must match the whole string, which is why the pattern has a leading and
     * trailing .*; null gives false.
     */
    private boolean containsChinese(String text) {
        return text != null && text.matches(".*[\\u4e00-\\u9fa5].*");
    }

    /**
     * Returns true at once when the checkbox is ticked. Otherwise it gives feedback instead of
     * acting: a custom toast 160 dp above the bottom edge, a shake of the checkbox row and a 500
     * ms vibration. It then returns false so callers stop.
     */
    private boolean ensurePrivacyChecked() {
        if (this.bAgreeServiceAgreementAndPrivacyPolicyCheckBox) {
            return true;
        }
        Toast toast = new Toast(this);
        View view = View.inflate(this, R.layout.toast_privacy, null);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, ScreenUtils.dip2px(this, 160));
        toast.show();
        Animation shakeAnim = AnimationUtils.loadAnimation(this, R.anim.translate_privacy_shake);
        // A repeat count of 2 plays the shake three times in all.
        shakeAnim.setRepeatCount(2);
        this.ll_privacy_container.startAnimation(shakeAnim);
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(500);
        return false;
    }

    /**
     * Fetches the app switches and stores the raw response JSON in UserPrefs. A failure is
     * ignored, which leaves whatever value was stored before.
     */
    private void getAppSwitch() {
        PersonalPresenter.getVersionInfo(new NimAccountApi.ResultCallback<String>() {
            @Override
            public void onSuccess(String responseJson) {
                UserPrefs.setCxAppSwitch(responseJson);
            }

            @Override
            public void onFailed(String code, String errorMsg) {
            }
        });
    }

    /**
     * Requests an image captcha for the given number, whose spaces the caller has already removed,
     * and shows it in img_captcha. A null response leaves the previous image in place.
     */
    private void getCaptcha(String phone) {
        NimAccountApi.sendPhoneCaptcha(this, phone, new NimAccountApi.ResultCallback<CaptchaResponse>() {

            @Override
            public void onFailed(String code, String errorMsg) {
                ToastUtils.showToast(errorMsg);
            }

            @Override
            public void onSuccess(CaptchaResponse mCaptchaResponse) {
                if (mCaptchaResponse == null) {
                    return;
                }
                // The response's result data is handed to Glide as the image source for the
                // captcha view.
                Glide.with(LoginRegisterActivity.this).load(mCaptchaResponse.getResultData()).into(img_captcha);
            }
        });
    }

    /**
     * Two-step WeChat login. The auth code from the WeChat callback is exchanged for an openid and
     * access token, and the openid is then used to log in. Server code 30001 sends the user to
     * bind a phone number, 21408 offers an appeal, and any other failure is shown as a toast.
     */
    private void getWXAvatarAndNickName(final String code) {
        //这里需要将获取到的code发给自己的服务器，来获取accessToken
        DialogMaker.showProgressDialog(this, getString(R.string.loading_waiting), false);
        WalletApi.getWxToken(code, new NimAccountApi.ResultCallback<WxTokenBean>() {
            @Override
            public void onSuccess(final WxTokenBean wxTokenBean) {
                final String openid = wxTokenBean.getOpenid();
                final String access_token = wxTokenBean.getAccess_token();
                // Without an openid there is nothing to log in with, so the flow stops here
                // without a message.
                if (openid == null) {
                    return;
                }
                DialogMaker.showProgressDialog(LoginRegisterActivity.this, getString(R.string.login), false);
                // The same "0" argument is passed by the Google login path below.
                PersonalPresenter.loginWithWeChat(LoginRegisterActivity.this, openid, "0", new NimAccountApi.ResultCallback<Void>() {
                    @Override
                    public void onSuccess(Void v) {
                        onLoginSuccess();
                    }

                    @Override
                    public void onFailed(String code, String errorMsg) {
                        if (TextUtils.equals(code, "30001")) {
                            // Reuses this activity's own launch intent, retargeted to the phone
                            // binding screen, so any extras it already carried travel along with
                            // openid and access_token. The binding screen's success result returns
                            // through onActivityResult under REQUEST_THIRD_LOGIN.
                            getIntent().setClass(LoginRegisterActivity.this, ThirdLoginBindingPhoneNewActivity.class);
                            getIntent().putExtra("openid", openid);
                            getIntent().putExtra("access_token", access_token);
                            startActivityForResult(getIntent(), REQUEST_THIRD_LOGIN);
                        } else {
                            if (TextUtils.equals(code, "21408")) {
                                // The cancel button has no listener. Only the appeal button acts,
                                // and it starts queryAppealState with the WeChat openid as the
                                // account.
                                showHintDialog(getString(R.string.dialog_title_alert),
                                        errorMsg,
                                        getString(R.string.dialog_btn_cancel),
                                        null,
                                        getString(R.string.member_start_appeal),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                queryAppealState(openid);
                                            }
                                        }
                                );
                            } else {
                                ToastUtils.showToast(errorMsg);
                            }
                        }
                    }
                });
            }

            // The token exchange itself failed, so no login was attempted.
            @Override
            public void onFailed(String code, String errorMsg) {
                ToastUtils.showToast(errorMsg);
            }
        });
    }

    /**
     * Starts Google sign-in only after the privacy checkbox is ticked and a server client id is
     * configured. The client is created lazily here if initGoogleSignIn could not build it in
     * initView.
     */
    private void handleGoogleQuickLogin() {
        if (!ensurePrivacyChecked()) {
            return;
        }
        // initGoogleSignIn returns without a client when this string is empty; checking it here
        // gives a clearer message than the generic failure below.
        if (TextUtils.isEmpty(getString(R.string.google_server_client_id))) {
            ToastUtils.showToast(getString(R.string.member_google_client_id_missing));
            return;
        }
        if (this.mGoogleSignInClient == null) {
            initGoogleSignIn();
        }
        GoogleSignInClient googleSignInClient = this.mGoogleSignInClient;
        if (googleSignInClient == null) {
            ToastUtils.showToast(getString(R.string.member_google_login_failed));
            return;
        }
        // Signing out first clears the cached account, so the chooser is shown again instead of
        // silently reusing the last account. The sign-in intent is launched only once sign-out
        // completes, whether it succeeded or failed.
        googleSignInClient.signOut().addOnCompleteListener(task -> startActivityForResult(mGoogleSignInClient.getSignInIntent(), REQUEST_GOOGLE_LOGIN));
    }

    /**
     * Reads the account from the chooser's result intent; getResult throws ApiException for SDK
     * failures, which the catch turns into a toast. A usable account needs both an id token and an
     * id. The id becomes the openid sent to the server together with the token.
     */
    private void handleGoogleSignInResult(@Nullable Intent data) {
        try {
            GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
            if (account == null || TextUtils.isEmpty(account.getIdToken()) || TextUtils.isEmpty(account.getId())) {
                ToastUtils.showToast(getString(R.string.member_google_login_failed));
                return;
            }
            this.mGoogleOpenId = account.getId();
            DialogMaker.showProgressDialog(this, getString(R.string.login), false);
            PersonalPresenter.loginWithGoogle(this, this.mGoogleOpenId, account.getIdToken(), "0", new NimAccountApi.ResultCallback<Void>() {
                @Override
                public void onSuccess(Void res) {
                    onLoginSuccess();
                }

                @Override
                public void onFailed(String code, String errorMsg) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Google login api failed, code=");
                    sb.append(code);
                    sb.append(", errorMsg=");
                    sb.append(errorMsg);
                    // Branches on the server's code. 30001 leads to phone binding and 30006 to
                    // email binding, both started for REQUEST_THIRD_LOGIN with the Google id as
                    // openid. 21408 offers an appeal, and anything else becomes a toast.
                    if (TextUtils.equals(code, "30001")) {
                        Intent i = new Intent(LoginRegisterActivity.this, ThirdLoginBindingPhoneNewActivity.class);
                        i.putExtra("openid", mGoogleOpenId);
                        startActivityForResult(i, REQUEST_THIRD_LOGIN);
                    } else if (TextUtils.equals(code, "30006")) {
                        Intent emailIntent = new Intent(LoginRegisterActivity.this, ThirdLoginBindingEmailNewActivity.class);
                        emailIntent.putExtra("openid", mGoogleOpenId);
                        startActivityForResult(emailIntent, REQUEST_THIRD_LOGIN);
                    } else if (TextUtils.equals(code, "21408")) {
                        showHintDialog(getString(R.string.dialog_title_alert),
                                errorMsg,
                                getString(R.string.dialog_btn_cancel),
                                null,
                                getString(R.string.member_start_appeal),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        queryAppealState(mGoogleOpenId);
                                    }
                                }
                        );
                    } else {
                        ToastUtils.showToast(errorMsg);
                    }
                }
            });
        } catch (ApiException exception) {
            StringBuilder sb = new StringBuilder();
            sb.append("Google sign-in sdk failed, statusCode=");
            sb.append(exception.getStatusCode());
            sb.append(", statusMessage=");
            sb.append(exception.getStatusMessage());
            // 12501 is the Google Sign-In status for a sign-in the user cancelled, so it gets a
            // cancel message instead of the failure message.
            if (exception.getStatusCode() == 12501) {
                ToastUtils.showToast(getString(R.string.member_google_login_cancelled));
            } else {
                ToastUtils.showToast(getString(R.string.member_google_login_failed));
            }
        }
    }

    /**
     * Builds a client that requests the email and an id token for the server client id. With an
     * empty id the field stays null, and handleGoogleQuickLogin reports that to the user.
     */
    private void initGoogleSignIn() {
        String clientId = getString(R.string.google_server_client_id);
        if (TextUtils.isEmpty(clientId)) {
            return;
        }
        this.mGoogleSignInClient = GoogleSignIn.getClient(this, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().requestIdToken(clientId).build());
    }

    /**
     * Runs when the launch intent carries firstTime. It restores the cached account when both
     * account and token are stored and sets up the UI kit only in the main process. It then starts
     * the chat SDK, fetches the app switches, checks biometric support and registers the WeChat
     * app id. The agreement dialog's agree button runs the same sequence.
     */
    private void initSdk() {
        // 若已经登录，开始初始化SDK
        String account = UserPrefs.getAccount();
        String token = UserPrefs.getToken();
        // Both values must be present; an account without a token is not restored.
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
            UserCache.setAccount(account);
        }
        // inMainProcess may block while it resolves the process name; see getProcessName.
        if (inMainProcess()) {
            // init uikit
            NimUIKit.init(this);
            NimUIKit.setLocalizedContext(LanguageManager.getLocalizedContext(this));
        }
        //初始化IM SDK
        ChatManager.init(getApplication(), AppConfig.CHAT_WS_URL_ALT, AppConfig.CHAT_HTTP_URL_ALT, System.getProperty("talk.oss.endpoint", "https://cn-hongkong.oss.aliyuncs.com"), AppConfig.CHAT_BUCKET_ALT, "kitalkim", AppConfig.CHAT_ENCRYPT_KEY_ALT);
        // 获取应用开关
        getAppSwitch();
        // 生物认证接口
        initSoterSupport();
        // 微信
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, null);
        iwxapi.registerApp(AppConstants.WX_APP_ID);
    }

    /**
     * Sets up the slider page: a wide viewport scaled to fit, no cache so each load fetches the
     * page again, and JavaScript turned on. The bridge object is registered as "slideInterface"
     * before the first load, so the page can call it.
     */
    private void initWebView() {
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Returning true always cancels the original navigation. Only https URLs on the
                // slider page's host are reloaded in this WebView; every other link is dropped.
                if (isSlideVerifyUrl(url)) {
                    webView.loadUrl(url);
                }
                return true;
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new slideJsInterface(), "slideInterface");

        webView.loadUrl(SLIDE_VERIFY_URL);
    }

    /**
     * Parses both URLs and compares scheme and host without regard to case. An empty URL, another
     * scheme or another host gives false. For example, an https URL on the slider host with a
     * different path passes, while the same URL over http does not.
     */
    private static boolean isSlideVerifyUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri target = Uri.parse(url);
        String host = Uri.parse(SLIDE_VERIFY_URL).getHost();
        return "https".equalsIgnoreCase(target.getScheme()) && host != null && host.equalsIgnoreCase(target.getHost());
    }

    /**
     * Tests only that the context is an Activity whose simple class name contains className and
     * which is neither finishing nor destroyed; resume state and window focus are not checked. A
     * null context or an empty name gives false.
     */
    public static boolean isForeground(Context context, String className) {
        boolean foreground = false;
        if (context == null || TextUtils.isEmpty(className)) {
            return false;
        }
        if (!(context instanceof Activity)) {
            return false;
        }
        Activity activity = (Activity) context;
        if (activity.getClass().getSimpleName().contains(className) && !activity.isFinishing() && !activity.isDestroyed()) {
            foreground = true;
        }
        return foreground;
    }

    /**
     * Common end of every successful login. It reports success if the caller asked for a result,
     * opens the main screen unless told not to, then closes this screen. With
     * startForResult(activity, false, code) only the result is set.
     */
    private void onLoginSuccess() {
        if (forResult) {
            setResult(RESULT_LOGIN_SUCCESS);
        }
        if (skipMain) {
            MainActivity.startAction(this);
        }
        finish();
    }

    /**
     * Reads the launch intent; firstTime triggers initSdk. A kick-out shows a dialog that cannot
     * be dismissed by touching outside it, then clears the stored session at once while the dialog
     * is still up. The user is therefore already logged out whichever button they press.
     */
    private void onParseIntent() {
        if (getIntent().getBooleanExtra("firstTime", false)) {
            initSdk();
        }
        if (getIntent().getBooleanExtra(KICK_OUT, false)) {
            // The cause text is shown only if it suits the current language; see
            // resolveKickoutCause.
            String causeText = resolveKickoutCause(getIntent().getStringExtra(CAUSE));

            AlertDialog alertDialog = new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.kickout_notify))
                    .setMessage(causeText)
                    .setPositiveButton(getString(R.string.member_action_relogin), new DialogInterface.OnClickListener() {
                        // The relogin button does nothing beyond the dialog closing itself, which
                        // leaves the user on this login screen.
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }

                    })
                    .setNegativeButton(getString(R.string.member_action_exit), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Exit closes the app's activity stack, moves the task to the back and
                            // finishes every activity.
                            ActivityStack.getInstance().exitApp(LoginRegisterActivity.this, true);
                            moveTaskToBack(false);
                            com.blankj.utilcode.util.ActivityUtils.finishAllActivities();
                        }
                    }).create();
            if (alertDialog != null) {
                alertDialog.setCanceledOnTouchOutside(false);
            }
            if (alertDialog != null) {
                alertDialog.show();

                // Local state wiped on kick-out: post and notification counters, the cached user
                // list, the checkbox state, the account login, the message-preview setting, cached
                // params, the chat connection and the whole "config" preferences file. The
                // first-request flags are then set to false.
                SpUtils.putInt(this, "user_post_count", 0);
                SpUtils.putList(this, "fen_shen_user_info", new ArrayList<>());
                SpUtils.putInt(this, "like_notify", 0);
                SpUtils.putInt(this, "comment_notify", 0);
                UserPrefs.setPrivacyCheckBoxState(false);
                NimAccountApi.logout();
                SpUtils.putBoolean(LoginRegisterActivity.this, "key_msg_preview", false);

                ParamCache.getInstance().clearParams();
                ChatManager.Instance().disconnect();
                SharedPreferences sp = getSharedPreferences("config", Context.MODE_PRIVATE);
                sp.edit().clear().apply();
                UserPrefs.setFirstRequestContact(false);
                UserPrefs.setFirstRequestTeamGroup(false);
                UserPrefs.setFirstRequestTribeGroup(false);

            }
            // Reaches the dialog's internal message view by reflection to recolour and resize it.
            // The field names are framework internals, so if they are not found the exception is
            // caught and the dialog keeps its default styling.
            try {
                Field field = AlertDialog.class.getDeclaredField("mAlert");
                field.setAccessible(true);

                //获得mAlert对象
                Object alert = field.get(alertDialog);
                field = alert.getClass().getDeclaredField("mMessageView");
                field.setAccessible(true);

                //获得mMessageView对象
                TextView mMessageViewTextView = (TextView) field.get(alert);
                mMessageViewTextView.setTextColor(getResources().getColor(R.color._86858a));
                mMessageViewTextView.setTextSize(14);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }

            // getButton returns null until the dialog has been shown, which is why the buttons are
            // styled only after show().
            if (alertDialog != null && alertDialog.getButton(Dialog.BUTTON_POSITIVE) != null) {
                alertDialog.getButton(Dialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.defualt_color));
            }

            if (alertDialog != null && alertDialog.getButton(Dialog.BUTTON_NEGATIVE) != null) {
                alertDialog.getButton(Dialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color._86858a));
            }
        }
    }

    /**
     * Asks the server whether the account may appeal. On success it opens AppealActivity with the
     * account under "kAccount". Code 400 shows the server's message in a dialog with only an OK
     * button, and other failures show a long toast. Both paths close the progress dialog first.
     */
    private void queryAppealState(final String mAccount) {
        DialogMaker.showProgressDialog(LoginRegisterActivity.this, getString(R.string.loading_waiting), false);

        NimAccountApi.checkLoginAccount(mAccount, new NimAccountApi.ResultCallback<Void>() {

            @Override
            public void onSuccess(Void v) {
                DialogMaker.dismissProgressDialog();

                Bundle bundle = new Bundle();
                bundle.putString("kAccount", mAccount);
                startActivity(AppealActivity.class, bundle);
            }

            @Override
            public void onFailed(String code, String errorMsg) {
                DialogMaker.dismissProgressDialog();

                if (TextUtils.equals("400", code)) {
                    showHintDialog(getString(R.string.dialog_title_alert),
                            errorMsg,
                            "",
                            null,
                            getString(R.string.dialog_ok_button),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dismiss();
                                }
                            }
                    );
                } else {
                    ToastUtils.showLongToast(errorMsg);
                }

            }
        });
    }

    /**
     * Picks the kick-out message. An empty cause gives the generic tip. Otherwise the cause is
     * shown as it is when the locale language is unknown or Chinese, or when the cause has no
     * Chinese characters. Example: with language "en" and a cause containing CJK ideographs, the
     * generic localized tip is shown instead; with "zh" the same cause is shown unchanged.
     */
    private String resolveKickoutCause(String cause) {
        if (TextUtils.isEmpty(cause)) {
            return getString(R.string.login_im_error_tips);
        }
        Locale locale = getResources().getConfiguration().locale;
        String lang = locale != null ? locale.getLanguage() : "";
        if (TextUtils.isEmpty(lang) || lang.startsWith("zh") || !containsChinese(cause)) {
            return cause;
        }
        return getString(R.string.login_im_error_tips);
    }

    /**
     * Builds the terms-and-privacy dialog. The agreement and policy names are found in the dialog
     * text with indexOf and made clickable, and each opens its page in WebViewActivity. Both names
     * must occur in the text, because a missing name gives -1 and an invalid span range. The
     * dialog cannot be cancelled, so the user must either agree or leave.
     */
    private void showServiceAgreementAndPrivacyPolicyDialog() {
        String mDialogMessage = getString(R.string.member_service_privacy_dialog_content);
        SpannableStringBuilder style = new SpannableStringBuilder(mDialogMessage);

        String mUserServiceAgreementName = getString(R.string.member_user_service_agreement_name);
        String mPrivacyPolicyName = getString(R.string.member_privacy_policy_name);
        int mUserServiceAgreementPosition = mDialogMessage.indexOf(mUserServiceAgreementName);
        int mPrivacyPolicyPosition = mDialogMessage.indexOf(mPrivacyPolicyName);

        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginRegisterActivity.this, WebViewActivity.class);
                intent.putExtra("title", getString(R.string.member_user_service_agreement_title));
                intent.putExtra("url", ApiUrls.BASE_URL + "EULA_en.html");
                startActivity(intent);

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.defualt_color));
                ds.bgColor = 0;
                ds.setUnderlineText(false);
            }
        }, mUserServiceAgreementPosition, mUserServiceAgreementPosition + mUserServiceAgreementName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        Object spannable = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginRegisterActivity.this, WebViewActivity.class);
                intent.putExtra("title", getString(R.string.member_privacy_policy_title));
                intent.putExtra("url", ApiUrls.BASE_URL + "privacy_en.html");
                startActivity(intent);

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.defualt_color));
                ds.bgColor = 0;
                ds.setUnderlineText(false);
            }
        };
        style.setSpan((ClickableSpan) spannable, mPrivacyPolicyPosition, mPrivacyPolicyPosition + mPrivacyPolicyName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Disagree exits the app. Agree stores the device id, records consent, runs the same
        // initialisation as initSdk and then loads the slider page again.
        dialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.member_service_privacy_dialog_title))
                .setMessage(style)
                .setNegativeButton(getString(R.string.member_action_disagree), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        ActivityStack.getInstance().exitApp(LoginRegisterActivity.this, true);
                        moveTaskToBack(false);
                    }
                }).setPositiveButton(getString(R.string.member_action_agree), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The device id is stored under "android_imei_oaid" via DeviceIdUtil, and
                        // only after the user has agreed.
                        SpUtils.putString(LoginRegisterActivity.this,"android_imei_oaid",DeviceIdUtil.getDeviceId(LoginRegisterActivity.this));
                        bAgreeServiceAgreementAndPrivacyPolicy = true;
                        UserPrefs.setServiceAgreementState(bAgreeServiceAgreementAndPrivacyPolicy);

                        // 若已经登录，开始初始化SDK
                        String account = UserPrefs.getAccount();
                        String token = UserPrefs.getToken();
                        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
                            UserCache.setAccount(account);
                        }
                        if (inMainProcess()) {
                            // init uikit
                            NimUIKit.init(LoginRegisterActivity.this);
                            NimUIKit.setLocalizedContext(LanguageManager.getLocalizedContext(LoginRegisterActivity.this));
                        }
                        //初始化IM SDK
                        ChatManager.init(getApplication(), AppConfig.CHAT_WS_URL_ALT, AppConfig.CHAT_HTTP_URL_ALT, System.getProperty("talk.oss.endpoint", "https://cn-hongkong.oss.aliyuncs.com"), AppConfig.CHAT_BUCKET_ALT, "kitalkim", AppConfig.CHAT_ENCRYPT_KEY_ALT);
                        // 获取应用开关
                        getAppSwitch();
                        // 生物认证接口
                        initSoterSupport();
                        // 微信
                        IWXAPI iwxapi = WXAPIFactory.createWXAPI(LoginRegisterActivity.this, null);
                        iwxapi.registerApp(AppConstants.WX_APP_ID);

                        //首次进入WebView
                        initWebView();
                    }
                }).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        if (dialog != null) {
            dialog.show();
        }
        // LinkMovementMethod is what makes the ClickableSpans in the message respond to taps.
        TextView mDialogTV = dialog.findViewById(android.R.id.message);
        mDialogTV.setMovementMethod(LinkMovementMethod.getInstance());

        // The reflection block sets the same movement method on the internal message view and
        // recolours its text. If the internal fields are not found, the exception is caught and
        // printed.
        try {
            Field field = AlertDialog.class.getDeclaredField("mAlert");
            field.setAccessible(true);

            //获得mAlert对象
            Object alert = field.get(dialog);
            field = alert.getClass().getDeclaredField("mMessageView");
            field.setAccessible(true);

            //获得mMessageView对象
            TextView mMessageViewTextView = (TextView) field.get(alert);
            mMessageViewTextView.setMovementMethod(LinkMovementMethod.getInstance());
            mMessageViewTextView.setTextColor(getResources().getColor(R.color._86858a));
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        // Button colours are set after show(), once getButton no longer returns null.
        dialog.getButton(Dialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.defualt_color));
        dialog.getButton(Dialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color._86858a));
    }



    /**
     * Plain launch with default extras, so the main screen opens after login and no result is set.
     */
    public static void startAction(Activity activity) {
        Intent intent = new Intent(activity, LoginRegisterActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Launch used after a kick-out. CLEAR_TOP with SINGLE_TOP clears any activities above an
     * existing instance of this screen instead of stacking a new one. The extras make
     * onParseIntent show the cause dialog and wipe the session.
     */
    public static void startAction(Activity activity, boolean isKickOut, String cause) {
        Intent intent = new Intent(activity, LoginRegisterActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(KICK_OUT, isKickOut);
        intent.putExtra(CAUSE, cause);
        activity.startActivity(intent);
    }

    /*----------------------------宿主调用Activity相应代码--------------------------*/
    public static void startForResult(Activity activity, boolean skipMain, int RequestCode) {
        // Launch for a caller that wants the outcome. FOR_REUSLT makes onLoginSuccess set
        // RESULT_LOGIN_SUCCESS, and skipMain decides whether the main screen opens as well. The
        // caller receives the result under its own RequestCode.
        Intent intent = new Intent(activity, LoginRegisterActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(SKIP_MAIN, skipMain);
        intent.putExtra(FOR_REUSLT, true);
        activity.startActivityForResult(intent, RequestCode);
    }

    /**
     * The LoginView callbacks are all empty and setLoginRequestData returns null, because this
     * screen does not send login through the presenter.
     */
    @Override
    public void updateCue(String phone) {

    }

    @Override
    public void updateButton(Boolean isAccount) {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public String setLoginRequestData() {
        return null;
    }

    @Override
    public void returnLoginData(UserItem bean) {

    }

    /**
     * Creates a WeChat API object for the configured app id with signature checking off on the
     * first call, and returns the same object on later calls.
     */
    public IWXAPI getApi(){
        if(api==null){
            api = WXAPIFactory.createWXAPI(this,AppConstants.WX_APP_ID,false);
        }
        return api;
    }

    /**
     * 获取当前进程的名字
     *
     * @param context 上下文
     * @return 进程名字
     */
    public String getProcessName(final Context context) {
        // Finds this process in the running-process list by pid. If it is not listed, the loop
        // sleeps 100 ms and tries again with no limit, so the calling thread waits until a name is
        // found.
        String processName = null;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        while (true) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == android.os.Process.myPid()) {
                    processName = info.processName;
                    break;
                }
            }
            if (!TextUtils.isEmpty(processName)) {
                return processName;
            }
            // take a rest and again
            try {
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 准则：保证在主进程初始化
     *
     * @return true 主进程  false 其他进程
     */
    public boolean inMainProcess() {

        // On Android the default process is named after the package, so equal names mean this is
        // the main process; other processes declared by the app have different names.
        String packageName = getPackageName();
        String processName = getProcessName(this);

        return TextUtils.equals(packageName, processName);
    }

    /*----------------------------公共初始化代码--------------------------*/
    @Override
    public void initPresenter() {
        // Reads the launch extras before anything else uses them. hasExtra keeps the field
        // defaults, forResult false and skipMain true, when an extra is absent.
        mPresenter.setVM(this, mModel);
        if (getIntent() != null) {
            if (getIntent().hasExtra(FOR_REUSLT)) {
                forResult = getIntent().getBooleanExtra(FOR_REUSLT, false);
            }
            if (getIntent().hasExtra(SKIP_MAIN)) {
                skipMain = getIntent().getBooleanExtra(SKIP_MAIN, true);
            }
        }
        // 微信登录
        mRxManager.on("CODE", new Action1<String>() {
            @Override
            public void call(String code) {
                // WeChat auth codes arrive as "CODE" events. If this activity is still alive, the
                // code is exchanged here; otherwise it is forwarded on EventBus as an
                // AuthCodeHolder for another subscriber.
                if (isForeground(LoginRegisterActivity.this, "LoginRegisterActivity")) {
                    getWXAvatarAndNickName(code);
                }else {
                    AuthCodeHolder authCodeHolder = new AuthCodeHolder();
                    authCodeHolder.setCode(code);
                    EventBus.getDefault().post(authCodeHolder);
                }
            }
        });

        // Another screen that reports a finished login closes this one too.
        mRxManager.on("loginSusess", s -> {
            finish();
        });
    }

    /**
     * 检查调用生物认证接口
     */
    public void initSoterSupport() {
        // Initialises the biometric SDK for scene 1 with a network checker for server-side
        // support; the result arrives in mGetIsSupportCallback.
        com.tencent.soter.wrapper.wrap_task.InitializeParam stc = new com.tencent.soter.wrapper.wrap_task.InitializeParam.InitializeParamBuilder()
                .setGetSupportNetWrapper(new RemoteSupportSoterCheck())
                .setScenes(1)
                .build();
        com.tencent.soter.wrapper.SoterWrapperApi.init(getApplicationContext(), mGetIsSupportCallback, stc);//获取是否支持
    }

    /**
     * Saves biometric support to UserPrefs. It stores true only when initialisation returned error
     * code 0 and the SDK reports support; any other outcome stores false.
     */
    private SoterProcessCallback<SoterProcessNoExtResult> mGetIsSupportCallback = new SoterProcessCallback<SoterProcessNoExtResult>() {
        @Override
        public void onResult(@NonNull SoterProcessNoExtResult result) {
            if (result != null && result.errCode == 0 && com.tencent.soter.wrapper.SoterWrapperApi.isSupportSoter()) {
                UserPrefs.setSoterSupported(com.tencent.soter.wrapper.SoterWrapperApi.isSupportSoter());
            } else {
                UserPrefs.setSoterSupported(false);
            }
        }
    };

    @Override
    public void initView() {
        // Binds the layout and wires the phone field's two Rx pipelines, the agreement links, the
        // checkbox and the click listeners. It then prepares Google sign-in, handles the launch
        // intent and loads the slider page, in that order.
        ActivityLoginRegisterBinding bind = ActivityLoginRegisterBinding.bind(rootView);
        binding = bind;
        et_phone = bind.etPhone;
        et_verify_code = binding.etVerifyCode;
        tv_normal = binding.tvNormal;
        tv_error = binding.tvError;
        tv_del_account = binding.tvDelAccount;
        img_captcha = binding.imgCaptcha;
        bt_get_code = binding.btGetCode;
        btn_google_login = binding.btnGoogleLogin;
        tv_account_login = binding.tvAccountLogin;
        tv_agree = binding.tvAgree;
        webView = binding.webView;
        ll_privacy_container = binding.llPrivacyContainer;
        checkbox = binding.checkbox;
        setSwipeBackEnable(false);
        et_phone.setHint(getString(R.string.member_input_phone_number));
        // The get-code button starts disabled. It is enabled only by a valid number that needs no
        // slider, or by a slider result.
        UiUtils.setButtonBackground(this, bt_get_code, false);

        // skip(1) drops the value textChanges emits at subscription, so validation runs only on
        // real edits.
        Observable<CharSequence> phone = RxTextView.textChanges(et_phone).skip(1);
        mRxManager.add(
                phone
                        .map(new Func1<CharSequence, Boolean>() {

                            @Override
                            public Boolean call(CharSequence phone) {

                                // A non-empty number that does not start with 1 shows the error
                                // text. The check runs on the formatted text, whose first
                                // character is still the first digit.
                                if (!phone.toString().startsWith("1") && phone.toString().length() > 0) {
                                    tv_error.setVisibility(View.VISIBLE);
                                    tv_normal.setVisibility(View.GONE);
                                } else {
                                    tv_error.setVisibility(View.GONE);
                                    tv_normal.setVisibility(View.VISIBLE);

                                }
                                // Any number shorter than the full formatted length hides the
                                // slider and clears the code field. It also moves the button back
                                // to its upper position and hides the delete-account notice.
                                if (phone.toString().length() < 13) {
                                    if (webView.getVisibility() == View.VISIBLE) {
                                        webView.setVisibility(View.GONE);
                                        et_verify_code.setText("");
                                        UiUtils.setConstraintLayoutParams(R.id.app_bar_layout, R.id.cl_root,
                                                getResources().getDimension(R.dimen.x69),
                                                getResources().getDimension(R.dimen.y845),
                                                getResources().getDimension(R.dimen.x69),
                                                0, bt_get_code, getResources().getDimension(R.dimen.x943),
                                                getResources().getDimension(R.dimen.y117));
                                    }
                                    tv_del_account.setVisibility(View.GONE);
                                }
                                // Emits true only for a full number with the error text hidden. 13
                                // characters means 11 digits plus the two spaces the formatter
                                // inserts, as in "138 1234 5678".
                                return !TextUtils.isEmpty(phone) && phone.length() == 13 && tv_error.getVisibility() == View.GONE;
                            }
                        }).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            // For a full number the server decides the next step, with spaces
                            // removed from the number. With result "9081" no slider is shown and
                            // the button is enabled at once. Any other result shows the slider and
                            // keeps the button disabled until slideJsInterface supplies a result.
                            NimAccountApi.checkAccount(et_phone.getText().toString().replaceAll(" ", ""),
                                    new NimAccountApi.ResultCallback<String>() {
                                        @Override
                                        public void onSuccess(String result) {
                                            if (result.equals("9081")) {
                                                if (webView.getVisibility() == View.VISIBLE) {
                                                    webView.setVisibility(View.GONE);
                                                    UiUtils.setConstraintLayoutParams(R.id.app_bar_layout, R.id.cl_root,
                                                            getResources().getDimension(R.dimen.x69),
                                                            getResources().getDimension(R.dimen.y845),
                                                            getResources().getDimension(R.dimen.x69),
                                                            0, bt_get_code, getResources().getDimension(R.dimen.x943),
                                                            getResources().getDimension(R.dimen.y117));
                                                }
                                                UiUtils.setButtonBackground(LoginRegisterActivity.this, bt_get_code, aBoolean);
                                            } else {
                                                webView.setVisibility(View.VISIBLE);
                                                // While the slider is visible, the button layout
                                                // uses y1021 in place of the y845 used when it is
                                                // hidden.
                                                UiUtils.setConstraintLayoutParams(R.id.app_bar_layout, R.id.cl_root,
                                                        getResources().getDimension(R.dimen.x69),
                                                        getResources().getDimension(R.dimen.y1021),
                                                        getResources().getDimension(R.dimen.x69),
                                                        0, bt_get_code, getResources().getDimension(R.dimen.x943),
                                                        getResources().getDimension(R.dimen.y117));
                                                UiUtils.setButtonBackground(LoginRegisterActivity.this, bt_get_code, false);
                                                // 重新加载滑块，延迟后再显示Webview
                                                webView.setVisibility(View.GONE);
                                                // The slider is hidden, reset through the page's
                                                // relash function and shown again 300 ms later, so
                                                // the user sees the reset slider instead of its
                                                // previous state.
                                                webView.loadUrl("javascript:relash()");
                                                mHandler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        webView.setVisibility(View.VISIBLE);
                                                    }
                                                }, 300);

                                            }
                                        }

                                        @Override
                                        public void onFailed(String code, String errorMsg) {
                                            ToastUtils.showToast(errorMsg);

                                            // Code 21413 also reveals the delete-account notice,
                                            // which is hidden again once the number is shortened.
                                            if (code.equals("21413")) {
                                                tv_del_account.setVisibility(View.VISIBLE);
                                            }
                                        }

                                    });
                        } else {
                            // For an invalid number aBoolean is false here, so the button is
                            // disabled.
                            UiUtils.setButtonBackground(LoginRegisterActivity.this, bt_get_code, aBoolean);
                        }
                    }
                }));

        // 手机号按 3-4-4 插入空格并修正光标位置
        mRxManager.add(
                RxTextView.textChangeEvents(et_phone).
                        subscribe(new Action1<TextViewTextChangeEvent>() {
                            @Override
                            public void call(TextViewTextChangeEvent event) {
                                int rstart = event.start();
                                int rBefore = event.before();
                                // Empty text needs no formatting and would give no character to
                                // check below.
                                if (event.text() == null || event.text().length() == 0) {
                                    return;
                                }
                                // Rebuilds the text with a space forced at positions 3 and 8,
                                // giving the 3-4-4 layout. Example: typing 1381 yields "138 1",
                                // because when the builder reaches 4 characters and the last one
                                // is not a space, a space is inserted before it. Text whose spaces
                                // are already in place passes through unchanged, so the setText
                                // below triggers one more event that ends without changes.
                                StringBuilder tempUrl = new StringBuilder();
                                for (int i = 0; i < event.text().length(); i++) {
                                    tempUrl.append(event.text().charAt(i));
                                    if (tempUrl.length() == 4 || tempUrl.length() == 9) {
                                        if (tempUrl.charAt(tempUrl.length() - 1) != ' ') {
                                            tempUrl.insert(tempUrl.length() - 1, ' ');
                                        }
                                    }
                                }

                                if (!tempUrl.toString().equals(event.text().toString())) {
                                    // Works out the cursor position after the rewrite; start is
                                    // where the edit began and before is how many characters were
                                    // removed. Example: typing the fourth digit at start 3 with
                                    // before 0 puts a space at index 3, so index becomes 3+1+1 =
                                    // 5, just after the new digit. Deleting one character next to
                                    // a moved space steps the cursor back instead.
                                    int index = rstart + 1;
                                    if (tempUrl.charAt(rstart) == ' ') {
                                        if (rBefore == 0) {
                                            index++;
                                        } else {
                                            index--;
                                        }
                                    } else {
                                        if (rBefore == 1) {
                                            index--;
                                        }
                                    }
                                    et_phone.setText(tempUrl.toString());
                                    et_phone.setSelection(index);
                                }
                            }
                        })
        );

        //协议部分
        SpannableStringBuilder string = new SpannableStringBuilder(getResources().getString(R.string.privacy_policy));
        // The three links use fixed character ranges 6–12, 13–21 and 22–28 of the privacy_policy
        // string, so every translation of that string must put the link words at exactly those
        // positions. The first link opens the service agreement in WebViewActivity. The other two
        // open the children's privacy policy and the privacy policy in X5WebViewActivity.
        string.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginRegisterActivity.this, WebViewActivity.class);
                intent.putExtra("title", getString(R.string.member_user_service_agreement_title));
                String baseUrl = ApiUrls.BASE_URL;
                intent.putExtra("url", baseUrl + "EULA_en.html");
                StringBuilder sb = new StringBuilder();
                sb.append("onClick: jump to ");
                sb.append(baseUrl);
                sb.append("EULA_en.html");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.defualt_color));
                ds.bgColor = 0;
                ds.setUnderlineText(false);
            }
        }, 6, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        string.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginRegisterActivity.this, X5WebViewActivity.class);
                intent.putExtra("title", getString(R.string.member_children_privacy_policy_title));
                intent.putExtra("url", ApiUrls.BASE_URL + "childrenprivacy.html");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.defualt_color));
                ds.bgColor = 0;
                ds.setUnderlineText(false);
            }
        }, 13, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        string.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginRegisterActivity.this, X5WebViewActivity.class);
                intent.putExtra("title", getString(R.string.member_privacy_policy_title));
                intent.putExtra("url", ApiUrls.BASE_URL + "privacy_en.html");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.defualt_color));
                ds.bgColor = 0;
                ds.setUnderlineText(false);
            }
        }, 22, 28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_agree.setText(string);
        //开始响应点击事件
        tv_agree.setMovementMethod(LinkMovementMethod.getInstance());
        // The checkbox is the consent that ensurePrivacyChecked enforces, and each change is also
        // saved to UserPrefs.
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                bAgreeServiceAgreementAndPrivacyPolicyCheckBox = isChecked;
                UserPrefs.setPrivacyCheckBoxState(bAgreeServiceAgreementAndPrivacyPolicyCheckBox);
            }
        });

        bt_get_code.setOnClickListener(this);
        btn_google_login.setOnClickListener(this);
        img_captcha.setOnClickListener(this);
        tv_account_login.setOnClickListener(this);

        // Tried once here, so the first Google button press can usually skip creating the client.
        initGoogleSignIn();

        // Handles the firstTime and kick-out extras once each time the activity is created.
        onParseIntent();

        // Loads the slider page now, so it is ready when the account check shows it.
        initWebView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Google results are handled whatever the result code is, because the sign-in SDK reports
        // cancellation through the intent itself.
        if (requestCode == REQUEST_GOOGLE_LOGIN) {
            handleGoogleSignInResult(data);
            return;
        }
        // Binding screens report success with RESULT_LOGIN_SUCCESS; any other result leaves the
        // user on this screen.
        if (requestCode == REQUEST_THIRD_LOGIN && resultCode == RESULT_LOGIN_SUCCESS) {
            onLoginSuccess();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_get_code:
                // 检查网络
                if (!NetworkUtil.isNetAvailable(this)) {
                    ToastUtils.showToast(getString(R.string.member_network_unavailable));
                    return;
                }
                if (!ensurePrivacyChecked()) {
                    return;
                }
                // 未显示滑块验证，直接获取验证码
                if (webView.getVisibility() == View.GONE) {
                    // With the slider hidden, the code is sent directly with type 10 and an empty
                    // extra argument. GetVerifyPhoneActivity then opens with the same number and
                    // type.
                    NimAccountApi.sendVerifyCode(et_phone.getText().toString().replaceAll(" ", ""),
                            10, "", new NimAccountApi.ResultCallback<Void>() {
                                @Override
                                public void onSuccess(Void result) {
                                    GetVerifyPhoneActivity.startAction(LoginRegisterActivity.this, et_phone.getText().toString().replaceAll(" ", ""), 10, "");
                                }

                                @Override
                                public void onFailed(String code, String errorMsg) {
                                    ToastUtils.showToast(errorMsg);
                                }
                            });
                    return;
                }
                // 显示滑块验证，点击获取验证码
                if (mSlideBean != null) {
                    // With the slider shown, its scene, session id, signature and token go with
                    // the number to verifyPhoneCaptcha using type 9. Without a slider result, the
                    // user is told to finish the slider first.
                    String scene = mSlideBean.getScene();
                    String sessionId = mSlideBean.getSessionId();
                    String sig = mSlideBean.getSig();
                    String token = mSlideBean.getToken();
                    NimAccountApi.verifyPhoneCaptcha(et_phone.getText().toString().replaceAll(" ", ""), 9, sessionId, sig, token, scene, new NimAccountApi.ResultCallback<Void>() {
                        @Override
                        public void onSuccess(Void result) {
                            GetVerifyPhoneActivity.startAction(LoginRegisterActivity.this, et_phone.getText().toString().replaceAll(" ", ""), 9, "");
                            if (et_verify_code.getVisibility() == View.VISIBLE) {
                                et_verify_code.setText("");
                            }
                            // The slider result is single-use. It is cleared and the button
                            // disabled after success or failure, so another request needs a new
                            // slide.
                            mSlideBean = null;
                            UiUtils.setButtonBackground(LoginRegisterActivity.this, bt_get_code, false);
                        }

                        @Override
                        public void onFailed(String code, String errorMsg) {
                            ToastUtils.showToast(errorMsg);
                            mSlideBean = null;
                            UiUtils.setButtonBackground(LoginRegisterActivity.this, bt_get_code, false);
                            // After a failure the slider is reset and shown again after 300 ms,
                            // the same pattern the account check uses.
                            webView.setVisibility(View.GONE);
                            webView.loadUrl("javascript:relash()");
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    webView.setVisibility(View.VISIBLE);
                                }
                            }, 300);
                        }
                    });
                } else {
                    ToastUtils.showToast(getString(R.string.member_slide_verify_first));
                }

                break;
            case R.id.btn_google_login:
                handleGoogleQuickLogin();
                break;
            case R.id.img_captcha:
                // The captcha image needs a number of exactly 11 digits once spaces are removed.
                // The first check only gives a separate message for an empty field.
                String phone = et_phone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(getString(R.string.member_phone_cannot_be_empty));
                    return;
                }
                if (TextUtils.isEmpty(phone) || et_phone.getText().toString().replaceAll(" ", "").length() != 11) {
                    ToastUtils.showToast(getString(R.string.member_input_valid_phone));
                    return;
                }
                getCaptcha(phone.replaceAll(" ", ""));
                break;
            // Switching to account login clears the entered code and the stored checkbox state
            // before opening LoginActivity.
            case R.id.tv_account_login:
                et_verify_code.setText("");
                UserPrefs.setPrivacyCheckBoxState(false);
                LoginActivity.startAction(LoginRegisterActivity.this);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing when the activity is destroyed would leak its window.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When skipMain is false, the caller receives RESULT_LOGIN_CANCEL and keys behave
        // normally, so back closes the screen. Otherwise every key press is consumed and back does
        // nothing.
        if (!skipMain) {
            setResult(RESULT_LOGIN_CANCEL);
            return super.onKeyDown(keyCode, event);
        } else {
            return true;
        }
    }

    /*----------------------------用于刷新页面，获取验证码相关-------------------*/
    @Override
    protected void onResume() {
        // Each return to this screen resets consent to unticked, loads a fresh slider and disables
        // the button, so consent given before the pause is not reused.
        bAgreeServiceAgreementAndPrivacyPolicyCheckBox = false;
        UserPrefs.setPrivacyCheckBoxState(bAgreeServiceAgreementAndPrivacyPolicyCheckBox);
        checkbox.setChecked(bAgreeServiceAgreementAndPrivacyPolicyCheckBox);
        webView.loadUrl("javascript:relash()");
        UiUtils.setButtonBackground(this, bt_get_code, false);
        super.onResume();
    }

    public class slideJsInterface {
        @JavascriptInterface
        public void getSlideData(String slideData) {
            StringBuilder sb = new StringBuilder();
            sb.append("getSlideData: ");
            sb.append(slideData);
            Gson gson = new Gson();
            mSlideBean = gson.fromJson(slideData, SlideBean.class);
            if (mSlideBean != null) {
                LoginRegisterActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UiUtils.setButtonBackground(LoginRegisterActivity.this, bt_get_code, true);
                    }
                });

            }
        }
    }

}
