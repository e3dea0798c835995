/*
 * Verifies an emailed code and uses it to log in or register, then leaves for the main screen.
 * Launch extras read in initPresenter choose the flow: mBusiType decides in passwordComplete which
 * NimAccountApi or PersonalPresenter call runs once the full code is typed. A 60-second
 * CountDownTimer keeps the resend label unclickable until it runs out, and onClick restarts it
 * after a new code is sent. Every successful branch ends in onLoginSuccess, which posts a login
 * event, closes this screen and, unless forResult is set, also closes LoginActivity. Failures
 * dismiss the progress dialog and show a toast, the error label or an appeal dialog.
 */
package com.lorneno.talk.ui.member.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lorneno.common.baseapp.ActivityStack;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityGetVerifyEmailBinding;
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
 * 获取邮箱验证码
 */
public class GetVerifyEmailActivity extends BaseActivity {
    public static final String TAG = "GetVerifyEmailActivity";
    private MyToolbar mToolbar;
    private TextView tv_get_code_time;
    private TextView tv_email;
    private PasswordView passwordView;
    private TextView tv_code_error;

    private ActivityGetVerifyEmailBinding binding;

    /**
     * Counts down from 60000 ms in 1000 ms steps; it is started in initView, restarted after a
     * resend in onClick, and cancelled in onLoginSuccess and onDestroy.
     */
    private CountDownTimer timer;

    /**
     * Launch extras; each stays null (or 0 for mBusiType) when its extra is absent, because
     * initPresenter only assigns when hasExtra is true.
     */
    private String mEmail;
    private int mBusiType;
    private String mCaptcha;
    private String mEnrollState;
    private String mOpenid;
    private String access_token;

    /**
     * True only when the enrollState extra equals "21409"; it is logged in initPresenter but no
     * branch in this class reads it.
     */
    private boolean enrolled;
    private boolean forResult = false;
    private boolean skipMain = true;

    // 登陆成功
    private void onLoginSuccess() {
        // The event is posted before finish() so listeners on mRxManager hear of the login while
        // this screen still exists.
        mRxManager.post("loginSusess", "sucess");
        DialogMaker.dismissProgressDialog();
        // setResult must run before finish() for the caller started for a result to receive 36864.
        if (forResult) {
            setResult(36864);
        }
        if (skipMain) {
            MainActivity.startAction(this);
        }
        if (null != timer) {
            timer.cancel();
        }

        // When started for a result the login screen is left alive so the caller gets control
        // back; otherwise it is removed from the ActivityStack along with this screen.
        if (!forResult) {
            ActivityStack.getInstance().finishActivity(LoginActivity.class);
        }

        finish();
    }

    // 查询申诉状态
    private void queryAppealState(String email) {
        // A success from checkLoginAccount shows the start-appeal string; a failure shows the
        // server message. No state on this screen changes either way.
        NimAccountApi.checkLoginAccount(email, new NimAccountApi.ResultCallback<Void>() {
            @Override
            public void onFailed(String code, String errorMsg) {
                ToastUtils.showText(errorMsg);
            }

            @Override
            public void onSuccess(Void param) {
                ToastUtils.showRes(R.string.member_start_appeal);
            }
        });
    }


    /**
     * @param busiType 账号管理业务类型
     */
    public static void startAction(Activity activity, String email, int busiType, String captcha) {
        // Only email, busitype and captcha are set here, so launches through this method leave
        // mEnrollState, mOpenid and access_token null, and busiType 19 then skips the WeChat
        // profile fetch.
        Intent intent = new Intent(activity, GetVerifyEmailActivity.class);
        intent.putExtra("email", email);
        intent.putExtra("busitype", busiType);
        intent.putExtra("captcha", captcha);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void initPresenter() {
        // Reads each extra only if present, so a launch without busitype leaves mBusiType at 0
        // rather than the -1 fallback, and passwordComplete then takes the default branch.
        if (null != getIntent()) {
            if (getIntent().hasExtra("email")) {
                mEmail = getIntent().getStringExtra("email");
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
            // TextUtils.equals treats two nulls as equal, but a null mEnrollState against "21409"
            // gives false.
            enrolled = TextUtils.equals(mEnrollState, "21409");
            new StringBuilder().append("initPresenter: mEmail:").append(mEmail).append(" mBusiType:").append(mBusiType)
                    .append("mCaptcha:").append(mCaptcha).append(" mEnrollState:").append(mEnrollState)
                    .append(" mOpenid:").append(mOpenid).append(" access_token:").append(access_token)
                    .append(" enrolled:").append(enrolled).append(" forResult:").append(forResult)
                    .append(" skipMain:").append(skipMain);
        }
    }

    @Override
    public void initView() {
        // Binds the already inflated rootView instead of inflating again, so the views come from
        // the layout named in getLayoutId.
        binding = ActivityGetVerifyEmailBinding.bind(super.rootView);
        mToolbar = binding.mToolbar;
        tv_get_code_time = binding.tvGetCodeTime;
        tv_email = binding.tvEmail;
        passwordView = binding.passwordView;
        tv_code_error = binding.tvCodeError;

        ToolBarOptions options = new ToolBarOptions();
        setToolBar(mToolbar, options);
        // The timer starts as soon as the view is built, assuming the code was already requested
        // before this screen opened, so the resend label starts out unclickable.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onFinish() {
                tv_get_code_time.setText(R.string.member_get_verify_code);
                tv_get_code_time.setClickable(true);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, e.g. 42500 ms left shows "42s"; setClickable(false)
                // is repeated on each tick so the label cannot be tapped during the countdown.
                tv_get_code_time.setText(millisUntilFinished / 1000 + "s");
                tv_get_code_time.setClickable(false);
            }
        }.start();

        // The label gets the fixed resource string; mEmail is not inserted into it here.
        String emailTemp = getString(R.string.member_verify_email_code_sent_placeholder);
        tv_email.setText(emailTemp);

        passwordView.setPasswordListener(new PasswordView.PasswordListener() {
            @Override
            public void passwordChange(String changeText) {
                // Any edit after a failed verification hides the error text set in the 13/16
                // failure branch, so a stale message does not linger.
                if (tv_code_error.getVisibility() == View.VISIBLE) {
                    tv_code_error.setVisibility(View.GONE);
                }
            }

            @Override
            public void passwordComplete(final String result) { // 输入完成回调
                // The progress dialog opened here has to be closed by whichever callback ends the
                // chain; each failure path dismisses it, and onLoginSuccess dismisses it on
                // success.
                DialogMaker.showProgressDialog(GetVerifyEmailActivity.this, getString(R.string.loading_waiting), true);
                // mBusiType here is the launch value, not the remapped value onClick used when
                // requesting a code, so 17 and 19 keep their own flows even though their codes
                // were sent as type 13.
                switch (mBusiType) {
                    case 13:
                    case 16:
                        // The typed code is sent with the email and business type; on success the
                        // server returns a msgid, and that msgid, not the code, is what the email
                        // login takes.
                        NimAccountApi.sendEmailMessage(mEmail, mBusiType, result, new NimAccountApi.ResultCallback<String>() {
                            @Override
                            public void onFailed(String code, String errorMsg) {
                                DialogMaker.dismissProgressDialog();
                                tv_code_error.setVisibility(View.VISIBLE);
                                tv_code_error.setText(errorMsg);
                                ToastUtils.showText(errorMsg);
                            }

                            // A login result of "9001" leads to registration and a second login;
                            // "21408" opens the appeal dialog; any other error only toasts.
                            @Override
                            public void onSuccess(String msgid) {
                                // 邮箱登陆
                                NimAccountApi.loginWithEmailMsgId(GetVerifyEmailActivity.this, mEmail, msgid, 1, "", new NimAccountApi.ResultCallback<Void>() {
                                    @Override
                                    public void onFailed(String code, String errorMsg) {
                                        // On "9001" the progress dialog stays open while
                                        // registerByEmail runs with the typed code and an empty
                                        // openid, then the msgid it returns is used for a second
                                        // loginWithEmailMsgId call.
                                        if (TextUtils.equals(code, "9001")) {
                                            NimAccountApi.registerByEmail(GetVerifyEmailActivity.this, mEmail, result, "", new NimAccountApi.ResultCallback<String>() {
                                                @Override
                                                public void onFailed(String code, String errorMsg) {
                                                    DialogMaker.dismissProgressDialog();
                                                    ToastUtils.showText(errorMsg);
                                                }

                                                @Override
                                                public void onSuccess(String msgid) {
                                                    // 邮箱登陆
                                                    NimAccountApi.loginWithEmailMsgId(GetVerifyEmailActivity.this, mEmail, msgid, 1, "", new NimAccountApi.ResultCallback<Void>() {
                                                        @Override
                                                        public void onFailed(String code, String errorMsg) {
                                                            DialogMaker.dismissProgressDialog();
                                                            ToastUtils.showText(errorMsg);
                                                        }

                                                        @Override
                                                        public void onSuccess(Void param) {
                                                            onLoginSuccess();
                                                        }
                                                    });
                                                }
                                            });
                                        } else {
                                            // Both remaining error branches end the request here,
                                            // so the dialog is closed before either the hint
                                            // dialog or the toast appears.
                                            DialogMaker.dismissProgressDialog();
                                            if (TextUtils.equals(code, "21408")) {
                                                // The cancel button gets a null listener and only
                                                // closes the dialog; the appeal button runs
                                                // queryAppealState for the same email.
                                                showHintDialog(getString(R.string.dialog_title_alert),
                                                        errorMsg,
                                                        getString(R.string.dialog_btn_cancel),
                                                        null,
                                                        getString(R.string.member_start_appeal),
                                                        new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                queryAppealState(mEmail);
                                                            }
                                                        });
                                            } else {
                                                ToastUtils.showText(errorMsg);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onSuccess(Void param) {
                                        // onLoginSuccess dismisses the progress dialog too, so
                                        // this first dismissal is repeated there.
                                        DialogMaker.dismissProgressDialog();
                                        onLoginSuccess();
                                    }
                                });
                            }
                        });
                        break;
                    case 17:
                        // Busitype 17 checks the typed code with the openid from the launch extras
                        // and the fixed "0" argument; there is no retry through registration here,
                        // unlike the 13/16 branch.
                        PersonalPresenter.loginWithWeChatEmail(GetVerifyEmailActivity.this, mOpenid, mEmail, result, "0", new NimAccountApi.ResultCallback<Void>() {
                            @Override
                            public void onFailed(String code, String errorMsg) {
                                DialogMaker.dismissProgressDialog();
                                // The same "21408" appeal dialog as the email login branch; other
                                // failures only toast.
                                if (TextUtils.equals(code, "21408")) {
                                    showHintDialog(getString(R.string.dialog_title_alert),
                                            errorMsg,
                                            getString(R.string.dialog_btn_cancel),
                                            null,
                                            getString(R.string.member_start_appeal),
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    queryAppealState(mEmail);
                                                }
                                            });
                                } else {
                                    ToastUtils.showText(errorMsg);
                                }
                            }

                            @Override
                            public void onSuccess(Void param) {
                                onLoginSuccess();
                            }
                        });
                        break;
                    // Registers with the openid attached, logs in with the returned msgid, then
                    // tries to copy the WeChat avatar and nickname onto the new profile; every
                    // outcome after the login succeeds still ends in onLoginSuccess.
                    case 19:
                        // 微信注册邮箱
                        NimAccountApi.registerByEmail(GetVerifyEmailActivity.this, mEmail, result, mOpenid, new NimAccountApi.ResultCallback<String>() {
                            @Override
                            public void onFailed(String code, String errorMsg) {
                                DialogMaker.dismissProgressDialog();
                                ToastUtils.showText(errorMsg);
                            }

                            @Override
                            public void onSuccess(String msgid) {
                                // 邮箱登陆
                                NimAccountApi.loginWithEmailMsgId(GetVerifyEmailActivity.this, mEmail, msgid, 1, "", new NimAccountApi.ResultCallback<Void>() {
                                    @Override
                                    public void onFailed(String code, String errorMsg) {
                                        DialogMaker.dismissProgressDialog();
                                        ToastUtils.showText(errorMsg);
                                    }

                                    @Override
                                    public void onSuccess(Void param) {
                                        // 请求微信用户信息
                                        if (!TextUtils.isEmpty(mOpenid) && !TextUtils.isEmpty(access_token)) {
                                            // The profile is fetched only when both openid and
                                            // access_token came in the extras; a failure here
                                            // toasts but still completes the login, because the
                                            // account already exists.
                                            WalletApi.getWxUserInfo(access_token, mOpenid, new NimAccountApi.ResultCallback<WxUserMsgBean>() {
                                                @Override
                                                public void onFailed(String code, String errorMsg) {
                                                    ToastUtils.showText(errorMsg);
                                                    onLoginSuccess();
                                                }

                                                @Override
                                                public void onSuccess(WxUserMsgBean wxUserMsgBean) {
                                                    // A null bean means there is nothing to copy; the
                                                    // user is told the profile update failed and the
                                                    // login still completes.
                                                    if (wxUserMsgBean == null) {
                                                        ToastUtils.showText(getString(R.string.member_register_success_profile_update_failed));
                                                        onLoginSuccess();
                                                        return;
                                                    }

                                                    String avatar = wxUserMsgBean.getHeadimgurl();
                                                    String nickName = wxUserMsgBean.getNickname();
                                                    // Only non-empty values go into the map, e.g. a
                                                    // nickname with no avatar URL yields a single
                                                    // UserInfoEnum.name entry, so blank fields never
                                                    // overwrite the profile.
                                                    Map<UserInfoEnum, Object> userInfo = new HashMap<>();
                                                    if (!TextUtils.isEmpty(avatar)) {
                                                        userInfo.put(UserInfoEnum.icon, avatar);
                                                    }

                                                    if (!TextUtils.isEmpty(nickName)) {
                                                        userInfo.put(UserInfoEnum.name, nickName);
                                                    }

                                                    // An empty map skips the update call entirely;
                                                    // either result of updateUserInfos ends in
                                                    // onLoginSuccess, with a failure toast first.
                                                    if (!userInfo.isEmpty()) {
                                                        // 更新用户信息
                                                        UserInfoUpdater.updateUserInfos(userInfo, new NimAccountApi.ResultCallback<Void>() {
                                                            @Override
                                                            public void onFailed(String code, String errorMsg) {
                                                                ToastUtils.showText(getString(R.string.member_register_success_profile_update_failed));
                                                                onLoginSuccess();
                                                            }

                                                            @Override
                                                            public void onSuccess(Void aVoid) {
                                                                onLoginSuccess();
                                                            }
                                                        });
                                                    } else {
                                                        onLoginSuccess();
                                                    }
                                                }
                                            });

                                        } else {
                                            // Without openid or access_token the registration is
                                            // complete, so the login finishes at once.
                                            onLoginSuccess();
                                        }

                                    }
                                });
                            }
                        });
                        break;
                    default:
                        // Any other busitype, including 0 from a launch without the extra, closes
                        // the dialog and asks the user to retry without calling the server.
                        DialogMaker.dismissProgressDialog();
                        ToastUtils.showText(getString(R.string.member_verify_code_invalid_retry));
                        break;
                }
            }

            @Override
            public void keyEnterPress(String password, boolean isComplete) {

            }
        });


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_get_verify_email;
    }

    /**
     * Only the resend label is handled; it can only be tapped once the timer has finished and made
     * it clickable again.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.tv_get_code_time) {
            // 发送邮箱获取验证码
            if (TextUtils.isEmpty(mEmail)) {
                ToastUtils.showRes(R.string.EMPTY_EMAIL);
                return;
            }

            // Busitypes 17 and 19 request their codes as type 13, while passwordComplete still
            // branches on the original value.
            int busiType = mBusiType;
            if (mBusiType == 17 || mBusiType == 19) {
                busiType = 13;
            }
            // mCaptcha from the launch extras goes along with the request; a failure leaves the
            // label clickable so the user can tap again.
            NimAccountApi.requestEmailCode(mEmail, busiType, mCaptcha, new NimAccountApi.ResultCallback<Void>() {
                @Override
                public void onFailed(String code, String errorMsg) {
                    ToastUtils.showText(errorMsg);
                }

                @Override
                public void onSuccess(Void aVoid) {
                    // The countdown restarts only after the server accepts the request, so a
                    // failed send does not lock the label for 60 seconds.
                    timer.start();
                    ToastUtils.showRes(R.string.auto_thirdloginbindingphonenewactivity_toast_uitl_4cfbab74);
                }
            });
        }
    }

    /**
     * onDestroy dismisses this dialog if it is showing and then drops the reference.
     */
    private Dialog dialog;

    /**
     * Returns false to BaseActivity's hook; startAction applies its own fade transition when
     * launching this screen.
     */
    @Override
    public boolean isOverridePendingTransition() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling stops onTick and onFinish from writing to the label after the screen is
        // destroyed.
        if (null != timer) {
            timer.cancel();
        }

        // A showing dialog is dismissed before the reference is cleared so it is not left attached
        // to a finished activity's window.
        if (null != dialog) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }

            dialog = null;
        }
    }
}
