/*
 * Runs the email login screen: a valid email enables the code button, and a click, after network
 * and agreement checks, asks the server to mail a code and opens the verification screen with that
 * address. The Google button signs out the cached account and launches the chooser.
 * onActivityResult passes the chooser's answer to handleGoogleSignInResult, which sends the
 * account id and token to the server and then either finishes login or opens a binding screen
 * whose success comes back the same way. The agreement checkbox gates both paths through a field
 * that the checkbox listener updates. Launch extras decide what success does and, on a first run,
 * start the chat SDKs.
 */
package com.lorneno.talk.ui.member.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.lorneno.common.commonutils.ToastUtils;
import com.selbelia.mpImSdk.Remote.ChatManager;
import com.netease.nim.uikit.NimUIKit;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityLoginEmailBinding;
import com.lorneno.talk.greendao.Entity.UserItem;
import com.lorneno.talk.ui.main.activity.MainActivity;
import com.lorneno.talk.ui.member.model.LoginModel;
import com.lorneno.talk.ui.member.presenter.LoginPresenter;
import com.lorneno.talk.ui.nim.ApiUrls;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.nim.UserPrefs;
import com.lorneno.talk.ui.personal.presenter.PersonalPresenter;
import com.lorneno.talk.ui.x5.X5WebViewActivity;
import com.lorneno.talk.utils.UiUtils;
import com.luck.picture.lib.tools.ScreenUtils;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;

import app.config.AppConfig;
import contract.login.LoginView;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 登录邮箱
 */
public class LoginEmailActivity extends BaseActivity<LoginPresenter, LoginModel> implements LoginView, View.OnClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_email;
    }

    public static final String TAG = "LoginEmailActivity";
    /**
     * Request code under which the chooser's result returns to onActivityResult and is parsed by
     * handleGoogleSignInResult.
     */
    private static final int REQUEST_GOOGLE_LOGIN = 1001;
    /**
     * Request code shared by both binding screens; only a LoginActivity.RESULT_LOGIN_SUCCESS
     * result under it completes login here.
     */
    private static final int REQUEST_THIRD_LOGIN = 1002;

    private ImageView btn_google_login;
    private TextView tv_phone_login;
    private EditText et_email;
    private TextView tv_error;
    private TextView tv_normal;
    private Button bt_get_code;
    private TextView tv_agree;
    private CheckBox checkbox;

    /**
     * Extra key that startForResult sets to true; initPresenter copies it into forResult.
     */
    public static final String FOR_REUSLT = "FOR_REUSLT";
    /**
     * Extra key under which startForResult stores its showMainAfterLogin argument; initPresenter
     * copies it into skipMain, so true means the main screen is started after login.
     */
    public static final String SKIP_MAIN = "SKIP_MAIN";


    /**
     * Defaults apply when an extra is absent: no result is set, and the main screen is started
     * after login.
     */
    private boolean forResult = false;
    private boolean skipMain = true;
    /**
     * Mirrors the checkbox and starts false; in this class only the checkbox listener changes it,
     * and UserPrefs is written but never read back here, so both login paths stay blocked until
     * the box is ticked.
     */
    private boolean bAgreeServiceAgreementAndPrivacyPolicyCheckBox = false;
    private Handler mHandler = new Handler();
    private GoogleSignInClient mGoogleSignInClient;
    /**
     * Google account id from the last accepted sign-in, read by the failure callback when it opens
     * a binding screen.
     */
    private String mGoogleOpenId;
    private ActivityLoginEmailBinding binding;


    /**
     * Returns true when the agreement box is ticked. Otherwise it shows a custom toast from
     * toast_privacy, placed 160 dp above the bottom centre, and returns false, so callers stop
     * before any network call.
     */
    private boolean ensurePrivacyChecked() {
        if (bAgreeServiceAgreementAndPrivacyPolicyCheckBox) {
            return true;
        }
        Toast toast = new Toast(this);
        View view = View.inflate(this, R.layout.toast_privacy, null);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, ScreenUtils.dip2px(this, 160));
        toast.show();
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.translate_privacy_shake);
        shake.setRepeatCount(2);
        toast.show();
        return false;
    }

    /**
     * Entry point for the Google button. It requires agreement, then a non-empty server client id
     * string. The client is built lazily if initView did not build it, and login ends with a
     * failure toast if no client exists even after that retry.
     */
    private void handleGoogleQuickLogin() {
        if (!ensurePrivacyChecked()) {
            return;
        }

        String googleClientId = getString(R.string.google_server_client_id);
        if (TextUtils.isEmpty(googleClientId)) {
            ToastUtils.showToast(getString(R.string.member_google_client_id_missing));
            return;
        }
        if (mGoogleSignInClient == null) {
            initGoogleSignIn();
        }
        if (mGoogleSignInClient == null) {
            ToastUtils.showToast(getString(R.string.member_google_login_failed));
            return;
        }

        // 先清除上次账号状态，再拉起授权选择页
        mGoogleSignInClient.signOut().addOnCompleteListener(task ->
                startActivityForResult(mGoogleSignInClient.getSignInIntent(), REQUEST_GOOGLE_LOGIN));
    }

    /**
     * Parses the chooser result, where getResult throws ApiException for a failed or cancelled
     * sign-in, caught below. An account lacking either the id token or the id counts as a failure,
     * because the server call sends both.
     */
    private void handleGoogleSignInResult(Intent data) {
        try {
            GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data)
                    .getResult(ApiException.class);
            if (account == null || TextUtils.isEmpty(account.getIdToken())
                    || TextUtils.isEmpty(account.getId())) {
                ToastUtils.showToast(getString(R.string.member_google_login_failed));
                return;
            }
            // Kept in the field as well as locally, because the anonymous failure callback reads
            // mGoogleOpenId when it opens a binding screen.
            mGoogleOpenId = account.getId();
            String idToken = account.getIdToken();
            String googleOpenId = account.getId();

            // 调用 loginWithGoogle 接口
            PersonalPresenter.loginWithGoogle(this, googleOpenId, idToken, "0", new NimAccountApi.ResultCallback<Void>() {
                @Override
                public void onSuccess(Void param) {
                    onLoginSuccess();
                }

                @Override
                public void onFailed(String code, String errorMsg) {
                    // Two server codes lead to binding instead of an error: 30001 opens the
                    // phone-binding screen and 30006 the email-binding screen. Each gets the
                    // Google id as openid and REQUEST_THIRD_LOGIN, so its success also ends this
                    // login; every other code shows the server message.
                    if (TextUtils.equals(code, "30001")) {
                        Intent intent = new Intent(LoginEmailActivity.this, ThirdLoginBindingPhoneNewActivity.class);
                        intent.putExtra("openid", mGoogleOpenId);
                        startActivityForResult(intent, REQUEST_THIRD_LOGIN);
                    }else if(TextUtils.equals(code, "30006")){
                        Intent intent = new Intent(LoginEmailActivity.this, ThirdLoginBindingEmailNewActivity.class);
                        intent.putExtra("openid", mGoogleOpenId);
                        startActivityForResult(intent, REQUEST_THIRD_LOGIN);
                    }
                    else {
                        ToastUtils.showToast(errorMsg);
                    }
                }
            });

        } catch (ApiException e) {
            // Status 12501 gets the cancelled message; any other status gets the generic failure
            // message.
            if (e.getStatusCode() == 12501) {
                ToastUtils.showToast(getString(R.string.member_google_login_cancelled));
                return;
            }
            ToastUtils.showToast(getString(R.string.member_google_login_failed));
        }
    }

    /**
     * Builds a client that requests the email and an id token for the server client id; that token
     * is what handleGoogleSignInResult forwards. With an empty id the field stays null, which
     * handleGoogleQuickLogin checks.
     */
    private void initGoogleSignIn() {
        String googleClientId = getString(R.string.google_server_client_id);
        if (TextUtils.isEmpty(googleClientId)) {
            return;
        }
        GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(googleClientId)
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, signInOptions);
    }

    @Override
    public boolean isOverridePendingTransition() {
        return false;
    }

    private boolean isValidEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            return false;
        }
        return android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Turns the two keywords inside the agreement sentence into links that open the web page
     * screen with a title and a page under ApiUrls.WEB_BASE_URL. Each keyword is located with
     * indexOf, so only its first occurrence is linked, and a keyword missing from a translated
     * sentence (index -1) leaves that part as plain text.
     */
    private void setupPrivacyText() {
        final String agreementText = getString(R.string.member_agree_user_and_privacy);
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(agreementText);

        final String userAgreementKeyword = getString(R.string.member_user_agreement_keyword);
        final int userAgreementStart = agreementText.indexOf(userAgreementKeyword);
        if (userAgreementStart >= 0) {
            final int userAgreementEnd = userAgreementStart + userAgreementKeyword.length();
            spannableBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(LoginEmailActivity.this, X5WebViewActivity.class);
                    intent.putExtra("title", getString(R.string.member_user_service_agreement_title));
                    intent.putExtra("url", ApiUrls.WEB_BASE_URL + "EULA_en.html");
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Link text takes the app colour with no underline and a transparent
                    // background.
                    ds.setColor(getResources().getColor(R.color.defualt_color));
                    ds.bgColor = Color.TRANSPARENT;
                    ds.setUnderlineText(false);
                }
            }, userAgreementStart, userAgreementEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        final String privacyKeyword = getString(R.string.member_privacy_keyword);
        final int privacyStart = agreementText.indexOf(privacyKeyword);
        if (privacyStart >= 0) {
            final int privacyEnd = privacyStart + privacyKeyword.length();
            spannableBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(LoginEmailActivity.this, X5WebViewActivity.class);
                    intent.putExtra("title", getString(R.string.member_privacy_policy_title));
                    intent.putExtra("url", ApiUrls.WEB_BASE_URL + "privacy_en.html");
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.defualt_color));
                    ds.bgColor = Color.TRANSPARENT;
                    ds.setUnderlineText(false);
                }
            }, privacyStart, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        tv_agree.setText(spannableBuilder);
        // LinkMovementMethod is what lets the ClickableSpans receive taps; without it the text
        // would only be styled.
        tv_agree.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Opens the screen for a result with FOR_REUSLT forced true and the argument stored under
     * SKIP_MAIN. CLEAR_TOP together with SINGLE_TOP reuses an existing instance in the task and
     * clears the activities above it.
     */
    public static void startForResult(Activity activity, boolean showMainAfterLogin, int requestCode) {
        Intent intent = new Intent(activity, LoginEmailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(SKIP_MAIN, showMainAfterLogin);
        intent.putExtra(FOR_REUSLT, true);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same flag pair as startForResult but with no extras, so the defaults apply: no result is set
     * and the main screen opens after login.
     */
    public static void startAction(Activity activity, boolean kickout, String msg) {
        Intent intent = new Intent(activity, LoginEmailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    /**
     * Plain launch without flags or extras, so a new instance stacks on any existing one and the
     * defaults apply.
     */
    public static void startAction(Activity activity) {
        Intent intent = new Intent(activity, LoginEmailActivity.class);
        activity.startActivity(intent);
    }


    /**
     * Binds the presenter to this view and model, then reads the launch extras. Each flag is
     * overwritten only when its extra exists, so the field defaults hold otherwise.
     */
    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);

        if (getIntent() != null) {
            if (getIntent().hasExtra(FOR_REUSLT)) {
                forResult = getIntent().getBooleanExtra(FOR_REUSLT, false);
            }
            if (getIntent().hasExtra(SKIP_MAIN)) {
                skipMain = getIntent().getBooleanExtra(SKIP_MAIN, true);
            }
            // Set when the agreement was just accepted: AppApplication starts the IM SDK and the
            // UI kit only for an accepted agreement, so they start here.
            if (getIntent().getBooleanExtra("firstTime", false)) {
                NimUIKit.init(this);
                ChatManager.init(getApplication(), AppConfig.CHAT_WS_URL_ALT, AppConfig.CHAT_HTTP_URL_ALT,
                        System.getProperty("talk.oss.endpoint", "https://cn-hongkong.oss.aliyuncs.com"), AppConfig.CHAT_BUCKET_ALT,
                        "kitalkim", AppConfig.CHAT_ENCRYPT_KEY_ALT);
            }

        }
    }

    /**
     * Binds the views from rootView, sends the three clickable views to onClick, and sets the code
     * button to its false background state until the watcher reports a valid email.
     */
    @Override
    public void initView() {
        setSwipeBackEnable(false);
        binding = ActivityLoginEmailBinding.bind(rootView);
        et_email = binding.etEmail;
        tv_normal = binding.tvNormal;
        tv_error = binding.tvError;
        bt_get_code = binding.btGetCode;
        tv_phone_login = binding.tvPhoneLogin;
        tv_agree = binding.tvAgree;
        checkbox = binding.checkbox;
        btn_google_login = binding.btnGoogleLogin;

        bt_get_code.setOnClickListener(this);
        tv_phone_login.setOnClickListener(this);
        btn_google_login.setOnClickListener(this);

        et_email.setHint(getString(R.string.member_input_email));
        UiUtils.setButtonBackground(this, bt_get_code, false);

        // 跳过输入框的初始文本
        rx.Observable<CharSequence> c_Email = RxTextView.textChanges(et_email).skip(1);

        // Every text change updates the hint pair: the error line shows only for non-empty text
        // that fails validation, so clearing the field brings back the normal line. The mapped
        // boolean is true only for a valid email and picks the button background, so the
        // subscriber's emailEmpty parameter is true exactly when the address is valid. The
        // subscription is held by mRxManager.
        mRxManager.add(c_Email.map(new Func1<CharSequence, Boolean>() {
            @Override
            public Boolean call(CharSequence email) {
                if (email.length() > 0 && !isValidEmail(email.toString())) {
                    tv_error.setVisibility(View.VISIBLE);
                    tv_normal.setVisibility(View.GONE);
                } else {
                    tv_error.setVisibility(View.GONE);
                    tv_normal.setVisibility(View.VISIBLE);
                }
                return !TextUtils.isEmpty(email) && isValidEmail(email.toString());
            }
        }).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean emailEmpty) {
                if (emailEmpty) {
                    UiUtils.setButtonBackground(LoginEmailActivity.this, bt_get_code, true);
                } else {
                    UiUtils.setButtonBackground(LoginEmailActivity.this, bt_get_code, false);
                }
            }
        }));

        setupPrivacyText();
        // Each toggle updates the gate field read by ensurePrivacyChecked and stores the state in
        // UserPrefs.
        checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            bAgreeServiceAgreementAndPrivacyPolicyCheckBox = isChecked;
            UserPrefs.setPrivacyCheckBoxState(bAgreeServiceAgreementAndPrivacyPolicyCheckBox);
        });

        // Builds the Google client up front; handleGoogleQuickLogin retries the build if the
        // client is still null.
        initGoogleSignIn();
    }

    @Override
    public void returnLoginData(UserItem userItem) {


    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void updateCue(String error_msg) {


    }

    @Override
    public void updateButton(Boolean emailEmpty) {
    }

    @Override
    public String setLoginRequestData() {
        return null;
    }

    /**
     * The flags act independently. forResult sets LoginActivity.RESULT_LOGIN_SUCCESS for the
     * caller, skipMain (true by default) starts MainActivity, and the screen always finishes.
     */
    private void onLoginSuccess() {
        if (forResult) {
            setResult(LoginActivity.RESULT_LOGIN_SUCCESS);
        }
        if (skipMain) {
            MainActivity.startAction(this);
        }
        finish();
    }

    /**
     * The Google chooser's result comes back under REQUEST_GOOGLE_LOGIN; a binding screen counts
     * only when it returns RESULT_LOGIN_SUCCESS under REQUEST_THIRD_LOGIN.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chooser result is parsed whatever its result code, because a cancelled or failed
        // chooser surfaces as an ApiException inside handleGoogleSignInResult.
        if (requestCode == REQUEST_GOOGLE_LOGIN) {
            handleGoogleSignInResult(data);
        } else if (requestCode == REQUEST_THIRD_LOGIN && resultCode == LoginActivity.RESULT_LOGIN_SUCCESS) {
            onLoginSuccess();
        }
    }


    /**
     * Dispatches by view id. The code button checks the network first, then agreement, then an
     * empty and then an invalid email, and each check stops with its own toast. The text is
     * trimmed first, so surrounding spaces do not fail validation.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bt_get_code) {
            if (!NetworkUtil.isNetAvailable(this)) {
                ToastUtils.showToast(getString(R.string.member_network_unavailable));
                return;
            }
            if (!ensurePrivacyChecked()) {
                return;
            }
            String email = et_email.getText().toString().trim();
            if (TextUtils.isEmpty(email)) {
                ToastUtils.showToast(getString(R.string.EMPTY_EMAIL));
                return;
            }
            if (!isValidEmail(email)) {
                ToastUtils.showToast(getString(R.string.member_input_valid_email));
                return;
            }
            // Asks the server to send a code using type 13 and an empty extra string. The
            // verification screen opens only on success and receives the same email, 13 and empty
            // string. This screen stays open underneath it.
            NimAccountApi.requestEmailCode(email, 13, "", new NimAccountApi.ResultCallback<Void>() {
                @Override
                public void onSuccess(Void param) {
                    GetVerifyEmailActivity.startAction(LoginEmailActivity.this, email, 13, "");
                }

                @Override
                public void onFailed(String code, String errorMsg) {
                    ToastUtils.showToast(errorMsg);
                }
            });
        } else if (id == R.id.tv_phone_login) {
            // Switches to phone login and finishes this screen, so Back does not return here.
            LoginActivity.startAction(this);
            finish();
        } else if (id == R.id.btn_google_login) {
            handleGoogleQuickLogin();
        }
    }
}
