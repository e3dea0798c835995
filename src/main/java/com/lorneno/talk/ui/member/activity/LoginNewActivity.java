/*
 * Hosts the login screen: two fragments share one container, and switchPosition decides which one
 * is visible. The activity itself handles agreement consent, WeChat sign-in and login results that
 * arrive over EventBus. Launch extras decide whether a successful login returns
 * RESULT_LOGIN_SUCCESS to the caller, opens the main screen, or both; onLoginSuccess and the
 * logged-in check in onResume apply the same rule. A WeChat auth code is exchanged for a token and
 * then for an openid login, and failures can lead to phone binding or to an appeal check through
 * queryAppealState. Layout changes of the scroll view are watched so the form slides up while the
 * soft keyboard is open.
 */
package com.lorneno.talk.ui.member.activity;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorneno.common.baseapp.ActivityStack;
import com.lorneno.common.commonutils.ImageLoader;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityLoginNewBinding;
import com.lorneno.talk.greendao.Entity.UserItem;
import com.lorneno.talk.ui.main.activity.MainActivity;
import com.lorneno.talk.ui.member.fragment.LoginFragment;
import com.lorneno.talk.ui.member.fragment.LoginRegisterFragment;
import com.lorneno.talk.ui.member.model.LoginModel;
import com.lorneno.talk.ui.member.presenter.LoginPresenter;
import com.lorneno.talk.ui.nim.ApiUrls;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.nim.UserPrefs;
import com.lorneno.talk.ui.personal.presenter.PersonalPresenter;
import com.lorneno.talk.ui.wallet.bean.WxTokenBean;
import com.lorneno.talk.ui.wallet.walletutils.WalletApi;
import com.lorneno.talk.ui.x5.X5WebViewActivity;
import com.lorneno.talk.utils.SpUtils;
import com.lorneno.talk.utils.UiUtils;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.config.AppConfig;
import contract.login.LoginView;
import app.event.AuthCodeHolder;
import app.event.SmsResponse;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginNewActivity extends BaseActivity<LoginPresenter, LoginModel> implements LoginView{

    public static final String TAG = "LoginNewActivity";
    private static final String KICK_OUT = "KICK_OUT";
    public static final String SKIP_MAIN = "SKIP_MAIN";
    public static final String FOR_REUSLT = "FOR_REUSLT";

    /**
     * Result codes sent back to callers of startForResult; the cancel code is set only when
     * skipMain is false.
     */
    public static final int RESULT_LOGIN_SUCCESS = 0x9000;
    public static final int RESULT_LOGIN_CANCEL = 0x9002;
    private static final int REQ_READ_PHONE_STATE = 0x9001;
    /**
     * Request code used when the phone-binding screen is opened, and matched again in
     * onActivityResult.
     */
    public static final int REQUEST_THIRD_LOGIN = 0x9003;

    private LoginRegisterFragment mLoginRegisterFragment;
    private LoginFragment mLoginFragment;

    private MyToolbar mToolbar;
    private ScrollView mScrollView;
    private ImageView mLogo;
    private TextView tv_wel, tv_agree;

    private RelativeLayout rl_logo;

    private LinearLayout lin_third_login;
    private ImageView img_wx_login;

    private int screenHeight = 0;//屏幕高度
    private int keyHeight = 0; //软件盘弹起后所占高度阀值
    private boolean forResult = false;// 是否需要返回结果
    private boolean skipMain = true;// 登录成功后是否跳转至主页，默认跳转至主页

    private IWXAPI api;

    private FrameLayout fl_content;
    private ActivityLoginNewBinding binding;
    /**
     * Starts false, is loaded from UserPrefs in initPresenter, and becomes true only when the user
     * taps agree in the consent dialog; while false, initView shows that dialog.
     */
    private boolean bAgreeServiceAgreementAndPrivacyPolicy = false;

    /**
     * Kept as a field so onDestroy can dismiss the consent dialog if it is still showing.
     */
    private AlertDialog dialog;

    public static void startAction(Activity activity) {
        Intent intent = new Intent(activity, LoginNewActivity.class);
        activity.startActivity(intent);
    }

    public static void startAction(Activity activity, boolean kickOut) {
        Intent intent = new Intent(activity, LoginNewActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, an existing instance of this screen is brought forward
        // and the activities above it are cleared, instead of a second login screen being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(KICK_OUT, kickOut);
        activity.startActivity(intent);
    }

    public static void startForResult(Activity activity, boolean skipMain, int RequestCode) {
        Intent intent = new Intent(activity, LoginNewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(SKIP_MAIN, skipMain);
        intent.putExtra(FOR_REUSLT, true);
        // FOR_REUSLT is always true on this path, so each success branch calls setResult before
        // finishing.
        activity.startActivityForResult(intent, RequestCode);
    }

    public IWXAPI getApi() {
        // Created lazily on first use and then cached for the life of the activity.
        if (api == null) {
            api = WXAPIFactory.createWXAPI(this, AppConfig.WX_APP_ID, false);
        }
        return api;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);

        // Each extra is read only when present, so a plain startAction keeps the defaults: no
        // result is returned (forResult false) and success opens the main screen (skipMain true).
        if (getIntent() != null) {
            if (getIntent().hasExtra(FOR_REUSLT)) {
                forResult = getIntent().getBooleanExtra(FOR_REUSLT, false);
            }
            if (getIntent().hasExtra(SKIP_MAIN)) {
                skipMain = getIntent().getBooleanExtra(SKIP_MAIN, true);
            }
        }

        bAgreeServiceAgreementAndPrivacyPolicy = UserPrefs.isServiceAgreementState();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both fragments are added to the same container in one transaction; the switchPosition
        // call that follows hides one of them, so only the register fragment is visible at first.
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        mLoginRegisterFragment = new LoginRegisterFragment();
        mLoginFragment = new LoginFragment();
        transaction.add(R.id.fl_content, mLoginRegisterFragment);
        transaction.add(R.id.fl_content, mLoginFragment);
        transaction.commitAllowingStateLoss();

        switchPosition(0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public int getLayoutId() {
        return R.layout.activity_login_new;
    }

    @Override
    public void initView() {

        binding = ActivityLoginNewBinding.bind(rootView);

        tv_wel = binding.tvWel;
        mToolbar = binding.myToolbar;
        mScrollView = binding.scrollview;
        mLogo = binding.ivLogo;
        rl_logo = binding.rlLogo;
        img_wx_login = binding.imgWxLogin;
        lin_third_login = binding.linThirdLogin;
        tv_agree = binding.tvAgree;
        fl_content = binding.flContent;

        setSwipeBackEnable(false);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // When success leads to the main screen, there is nothing to go back to, so the back arrow
        // is removed; the click handler below also does nothing in that mode.
        if (skipMain) {
            mToolbar.setNavigationIcon(null);
        } else {
            mToolbar.setNavigationIcon(R.mipmap.app_btn_back_dark);
        }

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!skipMain) {
                    // The cancel code is set before finish so the caller of startForResult
                    // receives it.
                    setResult(RESULT_LOGIN_CANCEL);
                    finish();
                }
            }
        });

        screenHeight = this.getResources().getDisplayMetrics().heightPixels; //获取屏幕高度
        keyHeight = screenHeight / 4;//阀值设置为屏幕高度的1/4

        // Returning true consumes every touch, so the user cannot scroll this view by hand; it
        // moves only through the keyboard animations below.
        mScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        mScrollView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // A drop in the view's bottom larger than a quarter of the screen counts as the
                // keyboard opening. For example, with a 2000 px screen keyHeight is 500, and a
                // bottom that falls from 1800 to 1000 (a change of 800) triggers this branch. A
                // zero old or new bottom, as on the first layout pass, is ignored.
                if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
                    lin_third_login.setVisibility(View.GONE);
                    // How far the content container reaches below the new visible bottom. If the
                    // container ends at 1400 and bottom is now 1000, dist is 400, and the form
                    // slides up by 400 px over 300 ms while the logo and welcome text shrink to
                    // 0.6 and rise by the same distance.
                    int dist = fl_content.getBottom() - bottom;
                    if (dist > 0) {
                        ObjectAnimator mAnimator = ObjectAnimator.ofFloat(fl_content, "translationY", 0.0f, -dist);
                        mAnimator.setDuration(300);
                        mAnimator.setInterpolator(new LinearInterpolator());
                        mAnimator.start();
                        UiUtils.animateScaleAndRise(rl_logo, 0.6f, (float) dist);

                        UiUtils.animateScaleAndRise(tv_wel, 0.6f, (float) dist);

                    }
                } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
                    lin_third_login.setVisibility(View.VISIBLE);
                    // dist is measured against the old bottom, the one from while the keyboard was
                    // open, so it is positive only if the form had actually been pushed up; the
                    // animation then runs from the current translation back to 0.
                    int dist = fl_content.getBottom() - oldBottom;
                    if (dist > 0) {
                        ObjectAnimator mAnimator = ObjectAnimator.ofFloat(fl_content, "translationY", fl_content.getTranslationY(), 0);
                        mAnimator.setDuration(300);
                        mAnimator.setInterpolator(new LinearInterpolator());
                        mAnimator.start();

                        UiUtils.animateScaleBack(rl_logo, 0.6f);
                        UiUtils.animateScaleBack(tv_wel, 0.6f);
                    }
                }
            }
        });

        if (!bAgreeServiceAgreementAndPrivacyPolicy) {
            showServiceAgreementAndPrivacyPolicyDialog();
        }

        // LinkMovementMethod is needed so that taps on the TextView reach the ClickableSpans;
        // without it the links do not respond.
        tv_agree.setText(buildLoginAgreementSpannable());
        tv_agree.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Fills the login agreement template with three policy titles and makes each one a link to a
     * web page. The child-privacy title and the general privacy title both open privacy.html.
     */
    private SpannableStringBuilder buildLoginAgreementSpannable() {

        final String agreementKey = getString(R.string.member_user_service_agreement_title);
        final String privacyPolicyKey = getString(R.string.member_privacy_policy_title);
        final String childPrivacyPolicyKey = getString(R.string.member_children_privacy_policy_title);
        String data = getString(R.string.member_login_agree_template, agreementKey, childPrivacyPolicyKey, privacyPolicyKey);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(data);
        setPolicyClickableSpan(spannableStringBuilder,
                data,
                agreementKey,
                getString(R.string.member_user_service_agreement_title),
                ApiUrls.BASE_URL + "EULA.html");
        setPolicyClickableSpan(spannableStringBuilder,
                data,
                childPrivacyPolicyKey,
                getString(R.string.member_children_privacy_policy_title),
                ApiUrls.BASE_URL + "privacy.html");
        setPolicyClickableSpan(spannableStringBuilder,
                data,
                privacyPolicyKey,
                getString(R.string.member_privacy_policy_title),
                ApiUrls.BASE_URL + "privacy.html");


        return spannableStringBuilder;
    }
    /**
     * Builds the consent dialog message from the agreement title, the privacy title and the
     * agree-button label. Only the two titles become links.
     */
    private SpannableStringBuilder buildServiceAgreementDialogSpannable() {
        final String agreementKey = getString(R.string.member_user_service_agreement_title);
        final String privacyPolicyKey = getString(R.string.member_privacy_policy_title);
        String data = getString(R.string.member_login_privacy_dialog_message, agreementKey, privacyPolicyKey, getString(R.string.member_login_privacy_dialog_agree_button));
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(data);

        setPolicyClickableSpan(spannableStringBuilder,
                data,
                agreementKey,
                getString(R.string.member_user_service_agreement_title),
                ApiUrls.BASE_URL + "EULA.html");
        setPolicyClickableSpan(spannableStringBuilder,
                data,
                privacyPolicyKey,
                getString(R.string.member_privacy_policy_title),
                ApiUrls.BASE_URL + "privacy.html");

        return spannableStringBuilder;
    }

    private void setPolicyClickableSpan(SpannableStringBuilder stringBuilder, String siteInfoString, String clickableText, final String title, final String url) {
        // Only the first occurrence of clickableText is linked. If the title is not found in the
        // formatted text, no span is added. For example, a title found at index 6 with length 8
        // gives a span from 6 to 14, exclusive at both ends.
        int start = siteInfoString.indexOf(clickableText);
        if (start < 0) return;
        int end = start + clickableText.length();
        stringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Each span captures its own title and url, so the web view screen opens with the
                // page that belongs to the tapped text.
                Intent intent = new Intent(LoginNewActivity.this, X5WebViewActivity.class);
                intent.putExtra("title",title);
                intent.putExtra("url",url);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.defualt_color));
                // A zero background colour removes the highlight behind a tapped link, and the
                // link text keeps the app colour without an underline.
                ds.bgColor = 0;//设置文本点击效果下的背景颜色
                ds.setUnderlineText(false);
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Offers a switch to verification-code login; it is shown when an SmsResponse event reports
     * the NOPWD status.
     */
    private void showDialog() {
        Dialog mDialog = new Dialog(this, R.style.CommonDialog);
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_no_pwd, null);

        mDialog.setContentView(inflate);

        TextView tvVerifyCodeLogin = inflate.findViewById(R.id.tv_verify_code_login);
        // Opens the code-login screen before dismissing this dialog, which the lambda captures
        // from the enclosing method.
        tvVerifyCodeLogin.setOnClickListener(v -> {
            LoginRegisterActivity.startAction(this);
            mDialog.dismiss();
        });

        mDialog.show();
    }

    /**
     * Builds and shows the consent dialog. Because the dialog cannot be cancelled, the user must
     * tap one of its two buttons; disagreeing marks the app for exit and sends the task to the
     * background.
     */
    private void showServiceAgreementAndPrivacyPolicyDialog() {
        SpannableStringBuilder spannableStringBuilder = buildServiceAgreementDialogSpannable();

        dialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.member_login_privacy_dialog_title))
                .setMessage(spannableStringBuilder)
                .setNegativeButton(getString(R.string.member_login_privacy_dialog_cancel_button), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //退出整个App
                        ActivityStack.getInstance().setAppExit(LoginNewActivity.this, Boolean.TRUE);
                        moveTaskToBack(false);
                    }
                })
                .setPositiveButton(getString(R.string.member_login_privacy_dialog_agree_button), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        bAgreeServiceAgreementAndPrivacyPolicy = true;
                        // The choice is saved, so a later launch reads true in initPresenter and
                        // skips this dialog.
                        UserPrefs.setServiceAgreementState(bAgreeServiceAgreementAndPrivacyPolicy);
                    }
                })
                .create();
        // Neither an outside tap nor the back key closes the dialog, so no third outcome needs
        // handling.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        if (dialog != null) {
            dialog.show();
        }

        //   超链接点击事件必须要设置，否则点击无效
        try {
            // The message TextView is reached through the private mAlert and mMessageView fields,
            // after show() has built the views. If either field is missing, the exception is
            // printed and the message links stay inert, but the dialog still works.
            Field field = AlertDialog.class.getDeclaredField("mAlert");
            field.setAccessible(true);
            // 获得mAlert变量的值
            Object alert = field.get(dialog);
            Field field1 = alert.getClass().getDeclaredField("mMessageView");
            field1.setAccessible(true);
            //  获得mMessage变量的值
            TextView mMessage = (TextView) field1.get(alert);
            mMessage.setMovementMethod(LinkMovementMethod.getInstance());
            mMessage.setTextColor(getResources().getColor(R.color._86858a));
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        // getButton returns the buttons only once the dialog has been created, which show() has
        // done above; that is why the buttons are coloured last.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.defualt_color));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color._86858a));
    }

    /**
     * Type 1 shows the login fragment and hides the register fragment, and type 0 does the
     * reverse. Any other value commits an empty transaction, so visibility does not change.
     */
    public void switchPosition(int type) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = null;
        transaction = manager.beginTransaction();
        switch (type) {
            case 1:
                if (mLoginFragment != null) {
                    transaction.show(mLoginFragment);
                }
                if (mLoginRegisterFragment != null) {
                    transaction.hide(mLoginRegisterFragment);
                }
                break;
            case 0:
                if (mLoginRegisterFragment != null) {
                    transaction.show(mLoginRegisterFragment);
                }
                if (mLoginFragment != null) {
                    transaction.hide(mLoginFragment);
                }
                break;
        }
        if (transaction != null) {
            // The transaction is committed allowing state loss, so calling this after the state
            // has been saved does not throw.
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * These LoginView callbacks are empty in this activity, and setLoginRequestData supplies null.
     */
    @Override
    public void updateButton(Boolean enable) {

    }

    @Override
    public void updateCue(String resp) {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public String setLoginRequestData() {
        return null;
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a success result from the phone-binding screen is acted on; any other request or
        // result code leaves the screen as it is.
        switch (requestCode) {
            case REQUEST_THIRD_LOGIN:
                switch (resultCode) {
                    case LoginNewActivity.RESULT_LOGIN_SUCCESS:
                        //登录成功
                        onLoginSuccess();
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        // The saved avatar URL is loaded again on every resume, so the logo shows the latest
        // stored head_url.
        ImageLoader.loadCircleAvatar(LoginNewActivity.this, mLogo, SpUtils.getString(LoginNewActivity.this, "head_url"));

        // 已经登录过了，应该直接进入到主界面
        if (NimAccountApi.isLoggedIn() && !isFinishing() && NetworkUtil.isNetAvailable(this)) {
            //设置结果
            if (forResult) {
                setResult(RESULT_LOGIN_SUCCESS);
            }
            //跳转至主页
            if (skipMain) {
                MainActivity.startAction(this);
            }
            finish();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        // The consent dialog is dismissed so that its window does not outlive the activity.
        if (dialog != null && dialog.isShowing()){
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the caller expects a result, any key first records the cancel result and then gets
        // default handling, which for back finishes the screen. Otherwise every key is consumed.
        if (!skipMain) {
            setResult(RESULT_LOGIN_CANCEL);
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    public void returnLoginData(UserItem login_bean) {

    }

    @Override
    public boolean isOverridePendingTransition() {
        return false;
    }

    /**
     * Delivered on the main thread, so the progress dialog and network calls started here run from
     * the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXCodeEvent(AuthCodeHolder authCodeHolder) {
        getWXAvatarAndNickName(authCodeHolder.getCode());
    }

    private void getWXAvatarAndNickName(String code) {
        DialogMaker.showProgressDialog(this, getString(R.string.member_common_loading), false);
        // The two network steps are chained: the auth code is exchanged for a token, and only on
        // success is the openid used for login. A missing openid stops the flow with no message.
        WalletApi.getWxToken(code, new NimAccountApi.ResultCallback<WxTokenBean>() {
            @Override
            public void onFailed(String code, String base) {
                ToastUtils.showToast(base);
            }

            @Override
            public void onSuccess(WxTokenBean bean) {
                String openid = bean.getOpenid();
                String access_token = bean.getAccess_token();
                if (openid == null){
                    return;
                }

                DialogMaker.showProgressDialog(LoginNewActivity.this, getString(R.string.member_login_progress), false);

                // The "0" argument is passed to loginWithWeChat as written.
                PersonalPresenter.loginWithWeChat(LoginNewActivity.this,openid, "0", new NimAccountApi.ResultCallback<Void>() {
                    @Override
                    public void onFailed(String code, String base) {
                        // Code 30001 reuses this activity's own launch intent, retargeted to the
                        // binding screen. FOR_REUSLT and SKIP_MAIN therefore travel along with
                        // openid and access_token, and a success result returns through
                        // onActivityResult.
                        if (TextUtils.equals(code,"30001")){
                            getIntent().setClass(LoginNewActivity.this,ThirdLoginBindingPhoneNewActivity.class);
                            getIntent().putExtra("openid",openid);
                            getIntent().putExtra("access_token", access_token);
                            startActivityForResult(getIntent(), REQUEST_THIRD_LOGIN);
                        } else if (TextUtils.equals(code, "21408")) {
                            showHintDialog(getString(R.string.dialog_title_alert), base, getString(R.string.dialog_btn_cancel), null, getString(R.string.member_login_start_appeal), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    queryAppealState(openid);
                                }
                            });
                        } else{
                            ToastUtils.showToast(base);
                        }
                    }

                    @Override
                    public void onSuccess(Void param) {
                        onLoginSuccess();
                    }
                });
            }

        });
    }

    /**
     * The result is set before finish so it is delivered to the caller. With the defaults,
     * forResult false and skipMain true, this opens the main screen and returns nothing.
     */
    private void onLoginSuccess(){
        //设置结果
        if (forResult) {
            setResult(RESULT_LOGIN_SUCCESS);
        }
        //跳转至主页
        if (skipMain) {
            MainActivity.startAction(LoginNewActivity.this);
        }
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStatusEvent(SmsResponse smsResponse) {
        // Three statuses are handled, compared by exact string: SUCESS finishes the login, APPEAL
        // offers an appeal for the event's phone, and NOPWD opens the code-login dialog. Any other
        // status is ignored.
        String status = smsResponse.getStatus();
        if ("SUCESS".equals((status))) {
            onLoginSuccess();
        } else if ("APPEAL".equals((status))) {
            showHintDialog(getString(R.string.dialog_title_alert), smsResponse.getErrMsg(), getString(R.string.dialog_btn_cancel), null, getString(R.string.member_login_start_appeal), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    queryAppealState(smsResponse.getPhone());
                }
            });
        } else if ("NOPWD".equals(status)) {
            showDialog();
        }
    }

    /**
     * The progress dialog is dismissed in both callbacks before anything else is shown. Code 400
     * displays the server message in a dialog with an empty negative label; any other failure
     * shows an error toast.
     */
    private void queryAppealState(final String mAccount){

        DialogMaker.showProgressDialog(this, getString(R.string.member_common_loading), false);

        NimAccountApi.checkLoginAccount(mAccount, new NimAccountApi.ResultCallback<Void>() {
            @Override
            public void onFailed(String code, String error) {
                DialogMaker.dismissProgressDialog();
                if (TextUtils.equals("400", code)) {
                    showHintDialog(getString(R.string.dialog_title_alert), error, "", null, getString(R.string.dialog_btn_confim), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dismiss();
                        }
                    });
                } else {
                    ToastUtils.showErrorToast(error);
                }
            }

            @Override
            public void onSuccess(Void param) {
                DialogMaker.dismissProgressDialog();
                // The account is passed to the appeal screen under the key kAccount.
                Bundle bundle = new Bundle();
                bundle.putString("kAccount", mAccount);
                startActivity(AppealActivity.class,bundle);
            }
        });
    }
}
