/*
 * Sends a verification code to the phone number stored in UserPrefs and lets the user type the
 * six-character code. initView first calls monitorEdit, which enables the confirm button only for
 * exactly six characters. It then calls okOnClick, which subscribes the throttled click streams
 * and clicks the get-code view once, so a code is requested as soon as the screen opens. A
 * successful request starts a 60-second countdown on the get-code view through
 * CountDownTimerUtils.
 */
package com.lorneno.talk.ui.llbalancewallet.activity;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityLlVerifyPhoneBinding;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.nim.UserPrefs;
import com.lorneno.talk.utils.CountDownTimerUtils;
import com.lorneno.talk.utils.UiUtils;
import com.lorneno.talk.widget.ClearEditText;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.model.ToolBarOptions;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 描述: LlVerifyPhoneActivity
 */
public class LlVerifyPhoneActivity extends BaseActivity {
    private ClearEditText cet_code;
    private MyToolbar mToolbar;
    private Button btnConfirm;
    private TextView tv_getcode;
    private TextView tv_phone_hint;
    private TextView txt_hint;
    /**
     * Read once in initView; getCode refuses to send anything when it is empty.
     */
    private String phone;
    private ActivityLlVerifyPhoneBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ll_verify_phone;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        binding = ActivityLlVerifyPhoneBinding.bind(rootView);
        btnConfirm = binding.btnConfirm;
        mToolbar = binding.myToolbar;
        tv_getcode = binding.tvGetCode;
        tv_phone_hint = binding.tvPhoneHint;
        txt_hint = binding.txtHint;
        cet_code = binding.cetCode;
        // The code goes to the logged-in user's own phone.
        phone = UserPrefs.getPhone();
        setToolBar(mToolbar, new ToolBarOptions());
        // Confirm stays disabled until monitorEdit sees six characters.
        UiUtils.setEnabledButtonStyle(btnConfirm, false);
        monitorEdit();
        okOnClick();
    }

    private void monitorEdit() {
        // RxTextView.textChanges emits the current text as soon as it is subscribed, so skip(1)
        // drops that initial value and only real edits change the button.
        mRxManager.add(RxTextView.textChanges(cet_code).skip(1).map(new Func1<CharSequence, Boolean>() {
            @Override
            public Boolean call(CharSequence s) {
                // For example, "12345" gives false and "123456" gives true. Length is counted in
                // characters, not digits.
                return !TextUtils.isEmpty(s) && s.toString().length() == 6;
            }
        }).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                UiUtils.setEnabledButtonStyle(btnConfirm, aBoolean);
            }
        }));
    }

    private void okOnClick(){
        mRxManager.add(RxView.clicks(btnConfirm).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {

            }
        }));

        // Repeated taps within one second are dropped, which also limits how fast code requests
        // can be sent.
        mRxManager.add(RxView.clicks(tv_getcode).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                getCode();
            }
        }));
        // The click goes through the Rx stream subscribed just above, so a code is requested
        // immediately. This has to come after that subscription.
        if (tv_getcode!=null){
            tv_getcode.performClick();
        }

    }

    /**
     * 获取验证码
     */
    public void getCode() {
        // Clears any earlier hint before a new request.
        if (txt_hint != null) {
            txt_hint.setText("");
        }
        if (cet_code!=null){
            cet_code.clearComposingText();
        }
        // With no stored phone, only a toast is shown. No request is made and no countdown starts.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(R.string.auto_llverifyphoneactivity_toast_uitl_9b9b2424);
            return;
        }
        //获取验证码
        NimAccountApi.sendPhoneCaptcha(this, phone,
                "5", "", new NimAccountApi.ResultCallback<Void>() {


                    @Override
                    public void onSuccess(Void aVoid) {
                        //开始计时 60s
                        setCountDown();
                    }

                    // The countdown starts only on success, so after a failure the get-code view
                    // stays tappable for a retry.
                    @Override
                    public void onFailed(String code, String errorMsg) {
                        ToastUtils.showText(errorMsg);
                    }
                });
    }

    public void setCountDown() {
        // Runs for 60,000 ms in 1,000 ms steps (60 ticks), driving tv_getcode.
        CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(tv_getcode, 60000, 1000, this);
        mCountDownTimerUtils.start();
    }

}
