/*
 * Runs the login screen: password login from the two text fields, a switch-account list that logs
 * in with a stored phone and password, and WeChat login that starts when an AuthCodeHolder event
 * arrives on EventBus. The fields forResult and skipMain, read from the launch intent, decide
 * where every successful path ends. That can be a result code for the caller, a jump to
 * MainActivity, or both, and the screen then finishes. Login is allowed only after the
 * service-agreement dialog has been accepted once and the privacy checkbox has been ticked on this
 * visit. The checkbox is cleared again on every onResume.
 */
package com.lorneno.talk.ui.member.activity;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.lorneno.common.baseapp.ActivityStack;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityLoginBinding;
import com.lorneno.talk.greendao.Entity.UserItem;
import com.lorneno.talk.ui.cxim.adapter.SwitchAccountAdapter;
import com.lorneno.talk.ui.cxim.bean.AccountEntity;
import com.lorneno.talk.ui.main.activity.MainActivity;
import com.lorneno.talk.ui.member.model.LoginModel;
import com.lorneno.talk.ui.member.presenter.LoginPresenter;
import com.lorneno.talk.ui.nim.ApiUrls;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.nim.UserPrefs;
import com.lorneno.talk.ui.personal.presenter.PersonalPresenter;
import com.lorneno.talk.ui.wallet.bean.WxTokenBean;
import com.lorneno.talk.ui.wallet.walletutils.WalletApi;
import com.lorneno.talk.ui.x5.X5WebViewActivity;
import com.lorneno.talk.utils.UiUtils;
import com.lorneno.talk.widget.ClearEditText;
import com.lorneno.talk.widget.MyToolbar;
import com.luck.picture.lib.tools.ScreenUtils;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.config.AppConfig;

import app.event.AuthCodeHolder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import contract.login.LoginView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func2;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity<LoginPresenter, LoginModel> implements LoginView, View.OnClickListener {

    /**
     * Intent extra key under which startAction(Activity, boolean) stores the kick-out flag.
     */
    private static final String KICK_OUT = "KICK_OUT";

    /**
     * Sent back with setResult when forResult is true and a login succeeds. It is also the result
     * this screen expects from the phone-binding screen on REQUEST_THIRD_LOGIN before it treats
     * WeChat login as done.
     */
    public static final int RESULT_LOGIN_SUCCESS = 36864; //登录成功
    /**
     * Set by the toolbar back button and by onKeyDown, and only when skipMain is false.
     */
    public static final int RESULT_LOGIN_CANCEL = 36866; //登录取消
    /**
     * Request code used when handing an unbound WeChat openid to
     * ThirdLoginBindingPhoneNewActivity. onActivityResult matches on it.
     */
    public static final int REQUEST_THIRD_LOGIN = 36867; //三方登录，去绑定手机号码成功

    /**
     * Extra keys read in initPresenter. Callers must use these constants, because the key text
     * itself, spelling included, is what gets matched.
     */
    public static final String FOR_REUSLT = "FOR_REUSLT";
    public static final String SKIP_MAIN = "SKIP_MAIN";

    public static final String TAG = "LoginActivity";

    private TextView tv_wel;
    private ClearEditText ed_phone;
    private ClearEditText ed_password;
    private ToggleButton tbEye;
    private Button bt_login;
    private Button btn_change_server;
    private TextView tv_forget_password;
    private TextView tv_cue;
    private MyToolbar mToolbar;
    private ScrollView mScrollView;
    private LinearLayout mContent;
    private TextView tv_code_login;
    /**
     * The service-agreement dialog. It is kept in a field so onDestroy can dismiss it if it is
     * still showing.
     */
    private AlertDialog dialog;
    /**
     * The switch-account dialog, created anew on each showChangeAccountDialog call and dismissed
     * in onDestroy.
     */
    private Dialog accountDialog;
    /**
     * Created on first use by getApi and reused after that.
     */
    private IWXAPI api;
    private ActivityLoginBinding binding;
    private TextView tv_agree;
    private LinearLayout ll_privacy_container;
    private CheckBox checkbox;
    private TextView change_account;

    /**
     * 软件盘弹起后所占高度阀值
     */
    private int screenHeight = 0;
    /**
     * A quarter of the screen height. A drop in the ScrollView's bottom edge larger than this is
     * read as the soft keyboard opening.
     */
    private int keyHeight = 0;
    /**
     * Default false: a plain startAction launch returns no result.
     */
    private boolean forResult = false;//是否返回结果
    /**
     * Default true: with no SKIP_MAIN extra, a successful login opens MainActivity.
     */
    private boolean skipMain = true;//是否跳去首页
    //是否已同意服务协议和隐私政策
    private boolean bAgreeServiceAgreementAndPrivacyPolicy = false;
    /**
     * Per-visit checkbox state that the login paths check. onResume resets it to false.
     */
    private boolean bAgreeServiceAgreementAndPrivacyPolicyCheckBox = false;


    /**
     * Entries shown by the switch-account dialog. Each entry supplies the phone and password used
     * for login.
     */
    private List<AccountEntity> phones = new ArrayList<>();

    /**
     * 打开IM登录界面
     */
    public static void startAction(Activity activity) {
        // No extras are added, so forResult stays false and skipMain stays true.
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    /**
     * @param skipMain 是否跳到首页
     */
    public static void startForResult(Activity activity, boolean skipMain, int RequestCode) {
        // CLEAR_TOP with SINGLE_TOP means an existing LoginActivity in the task is brought forward
        // rather than stacking a second copy.
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(SKIP_MAIN, skipMain);
        intent.putExtra(FOR_REUSLT, true);
        activity.startActivityForResult(intent, RequestCode);
    }

    /**
     * Lazily creates the WeChat API handle with AppConfig.WX_APP_ID. Later calls return the same
     * instance.
     */
    public IWXAPI getApi() {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(this, AppConfig.WX_APP_ID, false);
        }
        return api;
    }

    /**
     * 微信获取token，在获取头像和昵称
     */
    private void getWXAvatarAndNickName(final String code) {
        DialogMaker.showProgressDialog(this, getString(R.string.loading_waiting), false);
        WalletApi.getWxToken(code, new NimAccountApi.ResultCallback<WxTokenBean>() {
            @Override
            public void onFailed(String code, String errorMsg) {
                ToastUtils.showToast(errorMsg);
            }

            @Override
            public void onSuccess(WxTokenBean wxTokenBean) {
                final String openid = wxTokenBean.getOpenid();
                final String access_token = wxTokenBean.getAccess_token();
                // Without an openid there is nothing to log in with, so the chain stops here and
                // does not call the second request.
                if (openid == null) {
                    return;
                }
                // Shows a second progress dialog titled with the login text while the openid login
                // request runs.
                DialogMaker.showProgressDialog(LoginActivity.this, getString(R.string.login), false);

                PersonalPresenter.loginWithWeChat(LoginActivity.this, openid, "0", new NimAccountApi.ResultCallback<Void>() {
                    @Override
                    public void onFailed(String code, String errorMsg) {
                        if (TextUtils.equals(code, "30001")) {
                            //微信服务器没绑定云信的openId：去填写手机号登录
                            getIntent().setClass(LoginActivity.this, com.lorneno.talk.ui.member.activity.ThirdLoginBindingPhoneNewActivity.class);
                            // The activity's own launch intent is retargeted, so its FOR_REUSLT
                            // and SKIP_MAIN extras go to the binding screen along with openid and
                            // access_token. The outcome returns through onActivityResult.
                            getIntent().putExtra("openid", openid);
                            getIntent().putExtra("access_token", access_token);
                            startActivityForResult(getIntent(), REQUEST_THIRD_LOGIN);
                        } else if (TextUtils.equals(code, "21408")) {
                            //账户被禁用
                            showHintDialog(getString(R.string.dialog_title_alert), errorMsg, getString(R.string.dialog_btn_cancel),
                                    null, getString(R.string.member_start_appeal), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // For WeChat the appeal lookup is keyed by the openid,
                                            // not by a phone or account name.
                                            queryAppealState(openid);
                                        }
                                    });
                        } else {
                            // Any other failure code only shows the server message as a toast.
                            ToastUtils.showToast(errorMsg);
                        }
                    }

                    @Override
                    public void onSuccess(Void aVoid) {
                        onLoginSuccess();
                    }
                });
            }
        });
    }

    /**
     * 多账户切换测试数据
     */
    private void initTestData() {
        phones.add(new AccountEntity("13800000001", "test_password", "test-x1"));
        phones.add(new AccountEntity("13800000002", "test_password", "test-x2"));
        phones.add(new AccountEntity("13800000003", "test_password", "test-l1"));
        phones.add(new AccountEntity("13800000004", "test_password", "test-l2"));
        phones.add(new AccountEntity("13800000005", "test_password", "zzzz(demo1)"));
        phones.add(new AccountEntity("13800000006", "test_password", "123(demo2)"));
        phones.add(new AccountEntity("13800000007", "test_password", "test-h1"));
        phones.add(new AccountEntity("13800000008", "test_password", "test-h2"));
    }


    @Override
    public void initPresenter() {
        // Reads the launch flags that initView, onLoginSuccess, onResume and onKeyDown consult
        // later. initView uses skipMain for the toolbar icon, so the flag must be set before that
        // runs.
        mPresenter.setVM(this, mModel);
        if (getIntent() != null) {
            // The hasExtra checks keep the field defaults when an extra is absent. For example,
            // startAction(Activity) leaves forResult false and skipMain true.
            if (getIntent().hasExtra(FOR_REUSLT)) {
                forResult = getIntent().getBooleanExtra(FOR_REUSLT, false);
            }
            if (getIntent().hasExtra(SKIP_MAIN)) {
                skipMain = getIntent().getBooleanExtra(SKIP_MAIN, true);
            }
        }
        // Cached from UserPrefs. When this is false, initView opens the agreement dialog.
        bAgreeServiceAgreementAndPrivacyPolicy = UserPrefs.isServiceAgreementState();
    }


    @Override
    @TargetApi(21)
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {

        // rootView comes from the base class, and the binding is attached to that already-inflated
        // view rather than inflating a new one.
        binding = ActivityLoginBinding.bind(rootView);

        tv_wel = binding.tvWel;
        ed_phone = binding.edPhone;
        ed_password = binding.edPassword;
        tbEye = binding.tbEye;
        bt_login = binding.btLogin;
        btn_change_server = binding.btnChangeServer;
        tv_forget_password = binding.tvForgetPassword;
        tv_cue = binding.tvCue;
        mToolbar = binding.myToolbar;
        mScrollView = binding.scrollview;
        mContent = binding.llContent;
        tv_code_login = binding.tvCodeLogin;
        tv_agree = binding.tvAgree;
        ll_privacy_container = binding.llPrivacyContainer;
        checkbox = binding.checkbox;
        change_account = binding.changeAccount;

        // Turns swipe-back off so the screen cannot be dismissed by a swipe gesture.
        setSwipeBackEnable(false);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // When skipMain is true no back icon is shown. The navigation listener below also ignores
        // clicks in that case.
        if (skipMain) {
            mToolbar.setNavigationIcon(null);
        } else {
            mToolbar.setNavigationIcon(R.mipmap.app_btn_back_dark);
        }

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!skipMain) {
                    // Tells a caller that used startForResult that the user backed out, then
                    // closes.
                    LoginActivity.this.setResult(RESULT_LOGIN_CANCEL);
                    LoginActivity.this.finish();
                }
            }
        });

        ed_phone.setHint(R.string.member_login_hint_phone_or_account);

        ed_password.setHint(R.string.member_login_hint_password);

        bt_login.setText(R.string.member_login_button);
        // Starts the button in its disabled look until the text stream below decides otherwise.
        UiUtils.setButtonBackground(this, bt_login, false);
        // Wires tbEye to switch ed_password between hidden and visible text.
        UiUtils.bindPasswordToggle(ed_password, tbEye);
        //启用/禁用登录按钮
        Observable<CharSequence> username = RxTextView.textChanges(ed_phone).skip(1);
        Observable<CharSequence> password = RxTextView.textChanges(ed_password);
        mRxManager.add(Observable.combineLatest(username, password, new Func2<CharSequence, CharSequence, Boolean>() {
            @Override
            public Boolean call(CharSequence mobile, CharSequence password) {
                boolean mobileFlag = false;
                // Both fields need more than five characters. "123456" with "abcdef" enables the
                // button, while "12345" with any password disables it.
                if (!TextUtils.isEmpty(mobile) && mobile.length() > 5) {
                    mobileFlag = true;
                } else {
                    mobileFlag = false;
                }
                boolean passwordFlag = !TextUtils.isEmpty(password) && password.length() > 5;
                if (tv_cue.getVisibility() == View.VISIBLE && password.length() >= 0) {
                    //开始输入密码就将提示隐藏
                    tv_cue.setVisibility(View.GONE);
                }
                return mobileFlag && passwordFlag;
            }
        }).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean enable) {
                // The boolean only changes the button's look through UiUtils. Clicks still reach
                // onClick either way.
                UiUtils.setButtonBackground(LoginActivity.this, bt_login, enable);
            }
        }));

        //获取屏幕高度
        screenHeight = this.getResources().getDisplayMetrics().heightPixels;
        //阀值设置为四分之一
        keyHeight = screenHeight / 4;
        // Returning true consumes every touch, so the ScrollView never scrolls by finger. The form
        // moves only through the keyboard animation below.
        mScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // The zero checks skip the first layout pass, where no earlier size exists. Example: on a
        // 2400 px screen keyHeight is 600. The bottom moving from 2400 to 1500 (a drop of 900)
        // counts as opening. A move back up by more than 600 counts as closing.
        mScrollView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
                    //软键盘弹起
                    tv_forget_password.setVisibility(View.INVISIBLE);
                    // The form overhangs the visible area by this much. With a content bottom of
                    // 1800 and a visible bottom of 1300, dist is 500 and the form slides up 500
                    // px. If dist is 0 or less, the form already fits and nothing moves.
                    int dist = mContent.getBottom() - bottom;
                    if (dist > 0) {
                        ObjectAnimator mAnimator = ObjectAnimator.ofFloat(mContent, "translationY", 0.0F, -dist);
                        mAnimator.setDuration(300);
                        mAnimator.setInterpolator(new LinearInterpolator());
                        mAnimator.start();
                        UiUtils.animateScaleAndRise(tv_wel, 0.6f, dist);
                    }

                } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
                    //软键盘关闭
                    tv_forget_password.setVisibility(View.VISIBLE);
                    // Measured against the height before the keyboard closed, so this matches the
                    // upward shift made on opening. The animation starts from the current
                    // translation and goes back to 0.
                    int dist = mContent.getBottom() - oldBottom;
                    if (dist > 0) {
                        ObjectAnimator mAnimator = ObjectAnimator.ofFloat(mContent, "translationY", mContent.getTranslationY(), 0);
                        mAnimator.setDuration(300);
                        mAnimator.setInterpolator(new LinearInterpolator());
                        mAnimator.start();
                        UiUtils.animateScaleBack(tv_wel, 0.6f);
                    }

                }
            }
        });

        //显示服务协议和隐私条款dialog
        if (!bAgreeServiceAgreementAndPrivacyPolicy) {
            // Shown only until the user accepts once. The accepted state is persisted by the
            // dialog's positive button.
            showServiceAgreementAndPrivacyPolicyDialog();
        }

        // All four click sources are handled by the single onClick switch below.
        bt_login.setOnClickListener(this);
        tv_forget_password.setOnClickListener(this);
        btn_change_server.setOnClickListener(this);
        tv_code_login.setOnClickListener(this);
        change_account.setOnClickListener(this);

        //设置服务协议和隐私条款点击事件
        SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder(getResources().getString(R.string.privacy_policy));
        // These spans use fixed character offsets (6–12, 13–21, 22–28) into
        // R.string.privacy_policy. Any rewording or translation of that string must keep the link
        // words at exactly these positions. setSpan throws IndexOutOfBoundsException if an end
        // passes the string length.
        mSpannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Opens the agreement page in X5WebViewActivity, passing the title and a page
                // under ApiUrls.WEB_BASE_URL as extras.
                Intent intent = new Intent(LoginActivity.this, X5WebViewActivity.class);
                intent.putExtra("title", getString(R.string.member_user_service_agreement_title));
                intent.putExtra("url", ApiUrls.WEB_BASE_URL + "EULA_en.html");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // The super call applies the default link color and underline. The lines after it
                // replace the color, clear the highlight background and remove the underline.
                super.updateDrawState(ds);
                //去掉下划线
                ds.setColor(getResources().getColor(R.color.defualt_color));
                ds.bgColor = 0;
                ds.setUnderlineText(false);
            }


        }, 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Second link, for the children's privacy page. Its offsets must stay clear of the first
        // span's.
        mSpannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(LoginActivity.this, X5WebViewActivity.class);
                intent.putExtra("title", getString(R.string.member_children_privacy_policy_title));
                intent.putExtra("url", ApiUrls.WEB_BASE_URL + "childrenprivacy.html");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                //去掉下划线
                ds.setColor(getResources().getColor(R.color.defualt_color));
                ds.bgColor = 0;
                ds.setUnderlineText(false);
            }
        }, 13, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Third link, for the privacy policy page.
        mSpannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(LoginActivity.this, X5WebViewActivity.class);
                intent.putExtra("title", getString(R.string.member_privacy_policy_title));
                intent.putExtra("url", ApiUrls.WEB_BASE_URL + "privacy_en.html");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                //去掉下划线
                ds.setColor(getResources().getColor(R.color.defualt_color));
                ds.bgColor = 0;
                ds.setUnderlineText(false);
            }
        }, 22, 28, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_agree.setText(mSpannableStringBuilder);
        // Without LinkMovementMethod the TextView does not pass taps to ClickableSpan, and the
        // links stay inert.
        tv_agree.setMovementMethod(LinkMovementMethod.getInstance());

        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The field is what the login paths check. The prefs copy records the same state
                // outside this screen.
                bAgreeServiceAgreementAndPrivacyPolicyCheckBox = isChecked;
                UserPrefs.setPrivacyCheckBoxState(bAgreeServiceAgreementAndPrivacyPolicyCheckBox);
            }
        });

        // Hidden regardless of the layout's setting, so showChangeAccountDialog runs only if this
        // view is made visible again.
        change_account.setVisibility(View.GONE);
    }


    /**
     * Common end of every successful login path: password, account switch, WeChat, and a
     * successful return from phone binding. The "loginSusess" event is posted through mRxManager,
     * so subscribers must use that exact key. setResult runs before finish so the caller receives
     * it. With both flags true the caller gets the result and MainActivity also opens.
     */
    private void onLoginSuccess() {
        mRxManager.post("loginSusess", "sucess");
        if (forResult) {
            //从外部进入需要结果回调
            setResult(RESULT_LOGIN_SUCCESS);
        }
        if (skipMain) {
            //跳到首页
            MainActivity.startAction(LoginActivity.this);
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful bind counts. A cancel or any other result leaves the user on this
        // screen.
        if (requestCode == REQUEST_THIRD_LOGIN && resultCode == RESULT_LOGIN_SUCCESS) {
            onLoginSuccess();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_login://登录
                // The network check comes before the agreement check, so an offline user sees only
                // the network toast.
                if (!NetworkUtil.isNetAvailable(this)) {
                    ToastUtils.showToast(getString(R.string.member_network_unavailable));
                    return;
                }
                // Without the checkbox ticked the request is never sent. Instead the screen shows
                // a custom toast 160 dp above the bottom, shakes the privacy row, vibrates for 500
                // ms and hides the keyboard.
                if (!bAgreeServiceAgreementAndPrivacyPolicyCheckBox) {
                    Toast toast = new Toast(this);
                    View toast_layout = View.inflate(this, R.layout.toast_privacy, null);
                    toast.setView(toast_layout);
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, ScreenUtils.dip2px(this, 160));
                    toast.show();
                    //添加抖动动画
                    Animation shakeAnim = android.view.animation.AnimationUtils.loadAnimation(this, R.anim.translate_privacy_shake);
                    // A repeat count of 2 plays the shake three times in total.
                    shakeAnim.setRepeatCount(2);
                    ll_privacy_container.startAnimation(shakeAnim);
                    Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
                    vibrator.vibrate(500);
                    UiUtils.hideKeyboard(this);
                    return;
                }
                // This progress dialog is cancelable (true), unlike the non-cancelable ones on the
                // WeChat path.
                DialogMaker.showProgressDialog(this, getString(R.string.login), true);
                UiUtils.hideKeyboard((Activity) mContext);
                // Captured once so an appeal started from the failure dialog uses the account that
                // was actually submitted, even if the field is edited later.
                final String mAccount = ed_phone.getText().toString();

                NimAccountApi.loginByPassword(this, mAccount, ed_password.getText().toString(), new NimAccountApi.ResultCallback<Void>() {
                    @Override
                    public void onFailed(String code, String errorMsg) {
                        DialogMaker.dismissProgressDialog();
                        // Code 21408 offers an appeal for the same account through
                        // queryAppealState.
                        if (TextUtils.equals(code, "21408")) {
                            //账户被禁用
                            showHintDialog(getString(R.string.dialog_title_alert), errorMsg, getString(R.string.dialog_btn_cancel),
                                    null, getString(R.string.member_start_appeal), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            queryAppealState(mAccount);
                                        }
                                    });
                        } else if (TextUtils.equals(code, "434")) {
                            // Code 434 opens the dialog that leads to LoginRegisterActivity.
                            showDialog();
                        } else {
                            // Other failures show the message inline in tv_cue and as a toast.
                            // tv_cue is hidden again by the text-change stream on the next edit.
                            tv_cue.setVisibility(View.VISIBLE);
                            tv_cue.setText(errorMsg);
                            ToastUtils.showToast(errorMsg);
                        }
                    }

                    @Override
                    public void onSuccess(Void aVoid) {
                        DialogMaker.dismissProgressDialog();
                        // onLoginSuccess only requests finish(). The views still exist at this
                        // point, so hiding tv_cue afterwards is still valid.
                        onLoginSuccess();
                        tv_cue.setVisibility(View.GONE);
                    }
                });
                break;

            case R.id.tv_forget_password://忘记密码

                startActivity(FindNewActivity.class);

                break;

            case R.id.change_account:
                showChangeAccountDialog();
                break;

            case R.id.tv_code_login://验证码登录

                // Clears the stored checkbox state before leaving for code login, so the box has
                // to be ticked again on that screen.
                UserPrefs.setPrivacyCheckBoxState(false);
                LoginEmailActivity.startAction(this);
                break;

            default:
                break;
        }
    }

    /**
     * Checks whether an appeal can be filed for the account, which is a typed account or phone, an
     * entry's phone, or a WeChat openid. On success it opens AppealActivity with the account under
     * the "kAccount" key. A "400" failure shows an OK-only hint dialog with empty negative text.
     * Any other failure shows a toast.
     */
    private void queryAppealState(final String mAccount) {
        DialogMaker.showProgressDialog(this, getString(R.string.loading_waiting), false);
        NimAccountApi.checkLoginAccount(mAccount, new NimAccountApi.ResultCallback<Void>() {
            @Override
            public void onFailed(String code, String errorMsg) {
                DialogMaker.dismissProgressDialog();
                if (TextUtils.equals("400", code)) {
                    showHintDialog(getString(R.string.dialog_title_alert), errorMsg, "",
                            null, getString(R.string.dialog_ok_button), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dismiss();
                                }
                            });
                } else {
                    ToastUtils.showToast(errorMsg);
                }
            }

            @Override
            public void onSuccess(Void param) {
                DialogMaker.dismissProgressDialog();
                Bundle bundle = new Bundle();
                bundle.putString("kAccount", mAccount);
                startActivity(AppealActivity.class, bundle);
            }
        });
    }

    /**
     * Neither this method nor setLoginRequestData below does any work here: password login calls
     * NimAccountApi directly.
     */
    @Override
    public void returnLoginData(UserItem bean) {

    }

    @Override
    public String setLoginRequestData() {
        return null;
    }

    @Override
    public void updateButton(Boolean enable) {
        UiUtils.setButtonBackground(this, bt_login, enable);
    }

    @Override
    public void updateCue(String cue) {
        tv_cue.setText(cue);
    }

    @Override
    public void showErrorTip(String msg) {
    }

    @Override
    public void showLoading(String title) {
    }

    @Override
    public void stopLoading() {
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The registration stays active until onDestroy, not just while resumed. So an
        // AuthCodeHolder posted while this screen is behind another one still reaches
        // onWXCodeEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Dismisses dialogs that are still showing. If the activity is destroyed while one is on
        // screen, Android reports a leaked window.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        if (accountDialog != null && accountDialog.isShowing()) {
            accountDialog.dismiss();
            accountDialog = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A screen opened with skipMain false reports a cancel and then lets the default key
        // handling run, which closes it on back. With skipMain true the event is consumed, so back
        // does not leave the screen.
        if (!skipMain) {
            //需要结果回调
            setResult(RESULT_LOGIN_CANCEL);
        } else {
            //直接跳到首页不需要处理结果
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        // Handles arriving while already logged in. It uses the same result and MainActivity
        // routing as onLoginSuccess but posts no event. There is no early return after finish()
        // because super.onResume must still be called, or Android throws.
        if (NimAccountApi.isLoggedIn() && !isFinishing() && NetworkUtil.isNetAvailable(this)) {
            //从外部进入需要结果回调
            if (forResult) {
                setResult(RESULT_LOGIN_SUCCESS);
            }
            if (skipMain) {
                // 已经登录过了，应该直接跳过登录界面，直接进入主界面
                MainActivity.startAction(this);
            }
            finish();
        }
        // Runs on every return to the screen, including coming back from the agreement web pages,
        // so the user must tick the privacy box again on each visit.
        bAgreeServiceAgreementAndPrivacyPolicyCheckBox = false;
        UserPrefs.setPrivacyCheckBoxState(bAgreeServiceAgreementAndPrivacyPolicyCheckBox);
        checkbox.setChecked(bAgreeServiceAgreementAndPrivacyPolicyCheckBox);
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXCodeEvent(AuthCodeHolder wxCodeEvent) {
        // Delivered on the main thread, so the progress dialogs and the activity starts in the
        // WeChat chain run on the UI thread.
        getWXAvatarAndNickName(wxCodeEvent.getCode());
    }

    public static void startAction(Activity activity, boolean kickOut) {
        Intent intent = new Intent(activity, LoginActivity.class);
        // Uses the same single-instance flags as startForResult, plus the KICK_OUT flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(KICK_OUT, kickOut);
        activity.startActivity(intent);
    }

    @Override
    public boolean isOverridePendingTransition() {
        return false;
    }

    private void showDialog() {
        // A fresh local dialog each time, using the CommonDialog style. Its only close path in
        // this code is the tap handler below.
        final Dialog dialog = new Dialog(this, R.style.CommonDialog);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog_no_pwd, null);
        dialog.setContentView(view);
        TextView tv_verify_code_login = view.findViewById(R.id.tv_verify_code_login);
        tv_verify_code_login.setOnClickListener(v -> {
            // Opens LoginRegisterActivity and then closes this dialog, leaving the login screen
            // underneath.
            LoginRegisterActivity.startAction(LoginActivity.this);

            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Builds a bottom-anchored list of the phones entries. Tapping an entry runs the same network
     * and checkbox checks as bt_login, then logs in with the entry's stored credentials.
     */
    private void showChangeAccountDialog() {
        accountDialog = new Dialog(this, R.style.CommonDialog);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog_switch_account, null);
        accountDialog.setContentView(view);
        RecyclerView accountList = (RecyclerView) view.findViewById(R.id.recyclerview_account);
        SwitchAccountAdapter adapter = new SwitchAccountAdapter();
        accountList.setLayoutManager(new LinearLayoutManager(this));
        accountList.setAdapter(adapter);
        adapter.setNewData(phones);
        // Both a back press and a touch outside close the list.
        accountDialog.setCancelable(true);
        accountDialog.setCanceledOnTouchOutside(true);
        accountDialog.show();
        // The window attributes are changed after show() and reapplied with setAttributes, so the
        // dialog spans the full width, wraps its height and sits at the bottom edge.
        Window window = accountDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);

        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            // Looked up from the adapter's current data by the tapped position, before any check
            // runs.
            AccountEntity accountEntity = adapter.getData().get(position);
            if (!NetworkUtil.isNetAvailable(this)) {
                ToastUtils.showToast(getString(R.string.member_network_unavailable));
                return;
            }
            if (!bAgreeServiceAgreementAndPrivacyPolicyCheckBox) {
                Toast toast = new Toast(this);
                View toast_layout = View.inflate(this, R.layout.toast_privacy, null);
                toast.setView(toast_layout);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, ScreenUtils.dip2px(this, 160));
                toast.show();
                //添加抖动动画
                Animation shakeAnim = android.view.animation.AnimationUtils.loadAnimation(this, R.anim.translate_privacy_shake);
                shakeAnim.setRepeatCount(2);
                ll_privacy_container.startAnimation(shakeAnim);
                Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
                vibrator.vibrate(500);
                UiUtils.hideKeyboard(this);
                return;
            }
            dismiss();
            DialogMaker.showProgressDialog(this, getString(R.string.login), true);
            UiUtils.hideKeyboard((Activity) mContext);

            // Failure handling matches the bt_login path, but an appeal here uses the entry's
            // phone.
            NimAccountApi.loginByPassword(this, accountEntity.getPhone(), accountEntity.getPwd(), new NimAccountApi.ResultCallback<Void>() {
                @Override
                public void onFailed(String code, String errorMsg) {
                    DialogMaker.dismissProgressDialog();
                    if (TextUtils.equals(code, "21408")) {
                        //账户被禁用
                        showHintDialog(getString(R.string.dialog_title_alert), errorMsg, getString(R.string.dialog_btn_cancel),
                                null, getString(R.string.member_start_appeal), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        queryAppealState(accountEntity.getPhone());
                                    }
                                });
                    } else if (TextUtils.equals(code, "434")) {
                        showDialog();
                    } else {
                        tv_cue.setVisibility(View.VISIBLE);
                        tv_cue.setText(errorMsg);
                        ToastUtils.showToast(errorMsg);
                    }
                }

                @Override
                public void onSuccess(Void aVoid) {
                    DialogMaker.dismissProgressDialog();
                    onLoginSuccess();
                    tv_cue.setVisibility(View.GONE);
                }
            });
        });
    }

    /**
     * Unlike the fixed offsets in initView, the link ranges here come from indexOf, so the text
     * may be translated as long as each name appears in it verbatim. A name that is missing gives
     * -1, and setSpan then throws IndexOutOfBoundsException.
     */
    private void showServiceAgreementAndPrivacyPolicyDialog() {
        String content = getString(R.string.member_service_privacy_dialog_content_with_children);
        SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder(content);
        String child = getString(R.string.member_user_service_agreement_name);
        String child2 = getString(R.string.member_children_privacy_policy_name);
        String child3 = getString(R.string.member_privacy_policy_name);
        int startIndex = content.indexOf(child);
        int startIndex2 = content.indexOf(child2);
        // The privacy-policy name is searched for only after the end of the children's-policy
        // name. This way a copy of it inside that longer name is skipped. Example: if child2
        // starts at 20 and is 8 long, the search begins at 28.
        int startIndex3 = content.indexOf(child3, startIndex2 + child2.length());
        mSpannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(LoginActivity.this, X5WebViewActivity.class);
                intent.putExtra("title", getString(R.string.member_user_service_agreement_title));
                intent.putExtra("url", ApiUrls.WEB_BASE_URL + "EULA_en.html");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                //去掉下划线
                ds.setColor(getResources().getColor(R.color.defualt_color));
                ds.bgColor = 0;
                ds.setUnderlineText(false);
            }


        }, startIndex, startIndex + child.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSpannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(LoginActivity.this, X5WebViewActivity.class);
                intent.putExtra("title", getString(R.string.member_children_privacy_policy_title));
                intent.putExtra("url", ApiUrls.WEB_BASE_URL + "childrenprivacy.html");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                //去掉下划线
                ds.setColor(getResources().getColor(R.color.defualt_color));
                ds.bgColor = 0;
                ds.setUnderlineText(false);
            }
        }, startIndex2, startIndex2 + child2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSpannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(LoginActivity.this, X5WebViewActivity.class);
                intent.putExtra("title", getString(R.string.member_privacy_policy_title));
                intent.putExtra("url", ApiUrls.WEB_BASE_URL + "privacy_en.html");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                //去掉下划线
                ds.setColor(getResources().getColor(R.color.defualt_color));
                ds.bgColor = 0;
                ds.setUnderlineText(false);
            }
        }, startIndex3, startIndex3 + child3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Not cancelable and not closed by outside touches, so only the two buttons end it.
        dialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.member_service_privacy_dialog_title))
                .setMessage(mSpannableStringBuilder)
                .setNegativeButton(getString(R.string.member_action_not_now), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining exits the app through ActivityStack and sends the task to the
                        // background. Nothing is persisted, so the dialog appears again on the
                        // next launch.
                        ActivityStack.getInstance().exitApp(LoginActivity.this, true);
                        moveTaskToBack(false);
                    }
                })
                .setPositiveButton(getString(R.string.member_action_agree), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Accepting sets the field and persists it, so later launches skip this
                        // dialog.
                        bAgreeServiceAgreementAndPrivacyPolicy = true;
                        UserPrefs.setServiceAgreementState(bAgreeServiceAgreementAndPrivacyPolicy);
                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        if (dialog != null)
            dialog.show();

        //通过反射取得消息TextView，使其中的链接可点击
        try {
            // Runs after show(), because AlertDialog builds its message view during show. The
            // private mAlert controller holds the message TextView in mMessageView. If either
            // field is missing, the exception is printed and the links stay as plain text.
            Field mAlert = AlertDialog.class.getDeclaredField("mAlert");
            mAlert.setAccessible(true);
            Object mAlertController = mAlert.get(dialog);
            Field mMessage = mAlertController.getClass().getDeclaredField("mMessageView");
            mMessage.setAccessible(true);
            TextView mMessageView = (TextView) mMessage.get(mAlertController);
            mMessageView.setMovementMethod(LinkMovementMethod.getInstance());
            mMessageView.setTextColor(getResources().getColor(R.color._86858a));
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        // getButton returns the buttons only after the dialog has been shown, so this recoloring
        // must come after show().
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.defualt_color));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color._86858a));
    }
}
