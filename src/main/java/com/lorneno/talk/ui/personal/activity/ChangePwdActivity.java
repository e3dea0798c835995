/*
 * Resets the password of the account whose phone number is stored in UserPrefs, using an SMS
 * verification code. On opening, a 60-second countdown starts and locks the resend label, while an
 * Rx stream over the code and password fields updates the submit button's look as the input
 * becomes valid. Submitting first checks the code with NimAccountApi.sendPhoneMessage, then passes
 * that call's result string to resetPassword along with the new password, and the activity
 * finishes on success. A resend restarts the countdown only if the send succeeds, and onDestroy
 * cancels the timer.
 */
package com.lorneno.talk.ui.personal.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.content.ContextCompat;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.lorneno.common.baseapp.BaseApplication;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityChangePwdBinding;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.nim.UserPrefs;
import com.lorneno.talk.utils.UiUtils;
import com.lorneno.talk.widget.ClearEditText;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.model.ToolBarOptions;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func2;

/**
 * desc：  密码修改
 */


public class ChangePwdActivity extends BaseActivity {


    private ActivityChangePwdBinding binding;
    private MyToolbar mToolbar;
    private TextView tv_phone_num;
    private EditText et_msg_code;
    public static final String TAG = "ChangePwdActivity";
    private TextView tv_get_phone_code;
    private ClearEditText et_password;
    private ToggleButton tbEye;
    private Button bt_change_password;

    /**
     * Counts down 60 000 ms in 1 000 ms ticks. Each tick shows the whole seconds left, for example
     * 45 800 ms / 1000 = 45, while keeping the label disabled; onFinish enables it again and
     * restores its text and color. Both callbacks touch the view only once it has been bound.
     */
    private CountDownTimer timer = new CountDownTimer(1000 * 60, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (tv_get_phone_code != null) {
                tv_get_phone_code.setEnabled(false);
                tv_get_phone_code.setTextColor(ContextCompat.getColor(BaseApplication.getAppContext(),
                        R.color.bt_default));
                tv_get_phone_code.setText(millisUntilFinished / 1000 + "秒后可重发");
            }
        }

        @Override
        public void onFinish() {
            if (tv_get_phone_code != null) {
                tv_get_phone_code.setEnabled(true);
                tv_get_phone_code.setTextColor(ContextCompat.getColor(BaseApplication.getAppContext(),
                        R.color.bt_change));
                tv_get_phone_code.setText("获取验证码");
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks that are still queued from reaching the views after the activity
        // is destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_pwd;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        binding = ActivityChangePwdBinding.bind(rootView);
        mToolbar = binding.mToolbar;
        tv_phone_num = binding.tvPhoneNum;
        et_msg_code = binding.etMsgCode;
        tv_get_phone_code = binding.tvGetPhoneCode;
        et_password = binding.etPassword;
        tbEye = binding.tbEye;
        bt_change_password = binding.btChangePassword;

        ToolBarOptions options = new ToolBarOptions();
        setToolBar(mToolbar, options);

        // The +86 prefix is literal text; only the number itself comes from UserPrefs.
        tv_phone_num.setText("验证码已发送到您的手机  +86 " + UserPrefs.getPhone());

        // The button starts with the look for invalid input until the Rx stream below reports
        // otherwise.
        UiUtils.setButtonBackground(this, bt_change_password, false);
        UiUtils.bindPasswordToggle(et_password, tbEye);


        // The countdown starts as soon as the screen opens, in line with the label saying a code
        // has already been sent.
        if (timer != null) {
            timer.start();
        }

        Observable<CharSequence> o1 = RxTextView.textChanges(et_msg_code);
        Observable<CharSequence> o2 = RxTextView.textChanges(et_password);
        // combineLatest emits once both streams have a value, and RxTextView emits the current
        // text on subscribe, so the first result (false for empty fields) arrives at once. Input
        // is valid when the code is non-empty and the password has at least 4 characters: "abc"
        // gives false, "abcd" gives true. The subscription is registered with mRxManager.
        mRxManager.add(Observable.combineLatest(o1, o2, new Func2<CharSequence, CharSequence, Boolean>() {
            @Override
            public Boolean call(CharSequence newValidationCode, CharSequence newPassowrd) {
                return !TextUtils.isEmpty(newValidationCode) && !TextUtils.isEmpty(newPassowrd) && newPassowrd.length() > 3;
            }
        }).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                UiUtils.setButtonBackground(ChangePwdActivity.this, bt_change_password, aBoolean);
            }
        }));
    }

    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.bt_change_password) {
            // The progress dialog is dismissed on every outcome of both requests below.
            DialogMaker.showProgressDialog(this, R.string.loading_waiting, true);
            // The code is trimmed but the password is sent exactly as typed; the same type value 4
            // is also passed by the resend request.
            NimAccountApi.sendPhoneMessage(UserPrefs.getPhone(), 4,
                    et_msg_code.getText().toString().trim(), new NimAccountApi.ResultCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            // The string returned by the code check becomes the third argument of
                            // resetPassword, so the reset runs only after that check succeeds.
                            NimAccountApi.resetPassword(ChangePwdActivity.this, UserPrefs.getPhone(), result, et_password.getText().toString(), new NimAccountApi.ResultCallback<Void>() {
                                @Override
                                public void onSuccess(Void result) {
                                    DialogMaker.dismissProgressDialog();
                                    ToastUtils.showToastResId(R.string.auto_changepwdactivity_toast_uitl_a5cc9e74);
                                    finish();
                                }

                                @Override
                                public void onFailed(String errCode, String errorMsg) {
                                    DialogMaker.dismissProgressDialog();
                                    ToastUtils.showToast(errorMsg);
                                }
                            });
                        }

                        @Override
                        public void onFailed(String errCode, String errorMsg) {
                            ToastUtils.showToast(errorMsg);
                            DialogMaker.dismissProgressDialog();
                        }
                    });

        } else if (viewId == R.id.tv_get_phone_code) {
            //发送短信操作
            NimAccountApi.sendVerificationCode(UserPrefs.getPhone(), 4, "",
                    new NimAccountApi.ResultCallback<Void>() {
                        @Override
                        public void onSuccess(Void result) {
                            // The countdown restarts only after a successful send; on failure the
                            // label keeps whatever state it had.
                            ToastUtils.showToastResId(R.string.auto_safetyandprivacyactivity_toast_uitl_2a9dbfae);
                            if (timer != null) {
                                timer.start();
                            }
                        }

                        @Override
                        public void onFailed(String errCode, String errorMsg) {
                            ToastUtils.showToast(errorMsg);
                        }
                    });
        }

    }
}
