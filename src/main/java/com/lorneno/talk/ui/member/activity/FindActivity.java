/*
 * Password-recovery screen. The user enters a phone number, requests an SMS code, types the code
 * and moves on to a reset screen. An Rx combineLatest stream over the phone and code fields checks
 * the number, updates the get-code control and the hint text, and enables the next button only
 * when the number is valid and the code is non-empty. Tapping get-code requests a code of type "4"
 * and, once the server succeeds, starts a 60-second resend countdown. Tapping next verifies the
 * code with the same type; a non-empty message id opens ResetActivity with the phone and that id,
 * then this screen finishes.
 */
package com.lorneno.talk.ui.member.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.lorneno.common.baseapp.BaseApplication;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActFindPasswordBinding;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.utils.BaseUtil;
import com.lorneno.talk.utils.UiUtils;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.model.ToolBarOptions;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func2;

/**
 * 忘记密码
 */
public class FindActivity extends BaseActivity implements View.OnClickListener {

    private Button bt_login;
    private EditText ed_phone;
    private EditText ed_code;
    private TextView tv_getcode;
    /**
     * Both flags are written by the text stream, and the focus listener also reads isMobile, which
     * stays false until the stream first emits.
     */
    private boolean isMobile;
    private boolean isCode;

    /**
     * Counts down for 60 s in 1 s steps. The label uses integer division, so 42,300 ms left shows
     * "42秒后可重发". The null check covers ticks arriving before initView or after the views are gone,
     * since the timer is built at field initialisation.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (tv_getcode != null) {
                tv_getcode.setEnabled(false);
                tv_getcode.setTextColor(ContextCompat.getColor(BaseApplication.getAppContext(), R.color.bt_default));
                tv_getcode.setText(millisUntilFinished / 1000 + "秒后可重发");
            }
        }

        @Override
        public void onFinish() {
            if (tv_getcode != null) {
                tv_getcode.setEnabled(true);
                tv_getcode.setTextColor(ContextCompat.getColor(BaseApplication.getAppContext(), R.color.bt_change));
                tv_getcode.setText("获取验证码");
            }
        }
    };
    private MyToolbar mToolbar;
    private ActFindPasswordBinding binding;
    private TextView tv_cue;

    @Override
    public int getLayoutId() {
        return R.layout.act_find_password;
    }

    @Override
    public void initPresenter() {
    }

    /**
     * 初始化view
     */
    @Override
    public void initView() {
        binding = ActFindPasswordBinding.bind(rootView);
        ed_phone = (EditText) rootView.findViewById(R.id.ed_phone);
        tv_getcode = (TextView) rootView.findViewById(R.id.tv_getcode);
        // The code input sits inside the ced_code container, so it is looked up within that view.
        ed_code = (EditText) (rootView.findViewById(R.id.ced_code)).findViewById(R.id.ed_code);
        bt_login = binding.btLogin;
        mToolbar = binding.myToolbar;
        tv_cue = (TextView) rootView.findViewById(R.id.tv_cue);

        setToolBar(mToolbar, new ToolBarOptions());

        ed_phone.setHint("请输入手机号码");
        bt_login.setText("下一步");
        // The next button starts in the disabled look until the stream reports both fields valid.
        UiUtils.setButtonBackground(FindActivity.this, bt_login, false);

        // skip(1) drops the phone field's initial emission. Because combineLatest waits for both
        // sources, no validation runs until the user first edits the phone number.
        mRxManager.add(Observable.combineLatest(RxTextView.textChanges(ed_phone).skip(1), RxTextView.textChanges(ed_code), new Func2<CharSequence, CharSequence, Boolean>() {
            @Override
            public Boolean call(CharSequence phone, CharSequence code) {

                isMobile = BaseUtil.isPhoneNumber(phone.toString());
                isCode = !TextUtils.isEmpty(code);

                if (!isMobile) {
                    tv_getcode.setEnabled(isMobile);
                    tv_getcode.setTextColor(ContextCompat.getColor(BaseApplication.getAppContext(), R.color.default_text));
                    // The error hint appears only for an 11-character invalid number. A shorter
                    // partial entry such as 10 digits just clears the hint, so typing is not
                    // flagged early.
                    if ((!TextUtils.isEmpty(phone)) && phone.length() == 11 && tv_cue != null) {
                        tv_cue.setText("请输入正确的手机号码");
                    } else {
                        if (tv_cue != null) {
                            tv_cue.setText("");
                        }
                    }
                } else {
                    tv_getcode.setEnabled(isMobile);
                    tv_getcode.setTextColor(ContextCompat.getColor(BaseApplication.getAppContext(), R.color.bt_change));
                    // Clears the hint only when it holds text, avoiding a needless reset.
                    if (tv_cue != null && !TextUtils.isEmpty(tv_cue.getText())) {
                        tv_cue.setText("");
                    }
                }

                if (isMobile && isCode) {
                    return true;
                }

                return false;
            }
        }).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean enable) {
                UiUtils.setButtonBackground(FindActivity.this, bt_login, enable);
            }
        }));
        // Leaving the field with a non-empty invalid number shows the error, and returning to it
        // clears the hint. An empty field is left untouched.
        ed_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String phone = ed_phone.getText().toString();
                if (!BaseUtil.isEmpty(phone)) {
                    if (hasFocus) {
                        tv_cue.setText("");
                    } else {
                        if (!isMobile) {
                            tv_cue.setText("请输入正确的手机号码");
                        }
                    }
                }
            }
        });
        bt_login.setOnClickListener(this);
        tv_getcode.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int v_id = v.getId();
        if (v_id == R.id.tv_getcode) {
            /* 获取验证码 */
            if (TextUtils.isEmpty(ed_phone.getText().toString())) {
                ToastUtils.showRes(R.string.auto_findactivity_toast_uitl_a11685cb);
            }

            // The countdown starts only after the server accepts the request. A failure cancels
            // any running countdown so the user can retry at once.
            NimAccountApi.sendPhoneCaptcha(this, ed_phone.getText().toString(), "4", "", new NimAccountApi.ResultCallback<Void>() {
                @Override
                public void onSuccess(Void data) {
                    if (null != timer) {
                        timer.start();
                    }
                }

                @Override
                public void onFailed(String code, String errorMsg) {
                    if (!TextUtils.isEmpty(errorMsg)) {
                        ToastUtils.show(errorMsg);
                    }
                    if (null != timer) {
                        timer.cancel();
                    }
                }
            });

        } else if (v_id == R.id.bt_login) {
            /* 下一步 */
            final String accid = ed_phone.getText().toString();
            String code = ed_code.getText().toString();

            // The click listener does not consult isMobile or isCode, so empty input is rejected
            // here.
            if (BaseUtil.isEmpty(accid) || BaseUtil.isEmpty(code)) {
                ToastUtils.showRes(R.string.auto_findactivity_toast_uitl_bcf8ee0b);
                return;
            }

            NimAccountApi.verifySmsCode(this, accid, code, 4, new NimAccountApi.ResultCallback<String>() {
                @Override
                public void onSuccess(String msgid) {
                    // An empty message id leaves the user on this screen with no message.
                    if (!TextUtils.isEmpty(msgid)) {
                        ResetActivity.startAction(FindActivity.this, accid, msgid);
                        finish();
                    }
                }

                @Override
                public void onFailed(String code, String errorMsg) {
                    if (!TextUtils.isEmpty(errorMsg)) {
                        ToastUtils.show(errorMsg);
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from reaching the views of a destroyed activity.
        if (null != timer) {
            timer.cancel();
        }
    }

}
