/*
 * Asks for the SMS code sent to the phone stored in UserPrefs. Once the server accepts that code,
 * it returns the phone and the server's reply to the caller as an activity result. initView wires
 * the views, masks the phone into the hint and starts two Rx streams. One stream enables confirm
 * only for a six-character code, and the other handles taps on confirm and on the get-code text. A
 * successful send starts a countdown on the get-code text, and a successful check closes the
 * activity.
 */
package com.lorneno.talk.ui.wallet.activity;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityForgetBalanceLockBinding;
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

public class ForgetBalanceLockActivity extends BaseActivity {
    private ActivityForgetBalanceLockBinding binding;
    private TextView tv_getcode, tv_phone_hint;
    private Button bt_login;
    private ClearEditText cet_code;
    private MyToolbar mToolbar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_balance_lock;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        this.binding = ActivityForgetBalanceLockBinding.bind(rootView);
        bt_login = (Button) rootView.findViewById(R.id.bt_login);
        mToolbar = binding.myToolbar;
        tv_getcode = binding.tvGetCode;
        tv_phone_hint = binding.tvPhoneHint;
        cet_code = binding.cetCode;
        bt_login.setText("确认");
        // The button starts disabled, and only the text-change stream in monitorEdit can enable
        // it.
        UiUtils.setButtonEnabled(ForgetBalanceLockActivity.this, bt_login, false);
        setToolBar(mToolbar, new ToolBarOptions());
        String phone = UserPrefs.getPhone();
        // For a stored phone of 12345678901, index 3 through 6 are replaced, so the hint shows
        // 123****8901; with no stored phone the layout's hint text stays.
        if (!TextUtils.isEmpty(phone)) {
            // mask the middle digits of the phone number
            String showPhone = new StringBuilder(phone).replace(3, 7, "****").toString();
            tv_phone_hint.setText("请输入手机"+showPhone+"收到的短信验证码");
        }
        monitorEdit();
        okOnClick();
    }

    private void monitorEdit() {
        // textChanges emits the current text as soon as it is subscribed, so skip(1) drops that
        // value and the button stays disabled until the user types. After that, exactly six
        // characters enable it, and five or seven disable it again.
        mRxManager.add(RxTextView.textChanges(cet_code)
                .skip(1).map(new Func1<CharSequence, Boolean>() {
                    @Override
                    public Boolean call(CharSequence charSequence) {
                        return !TextUtils.isEmpty(charSequence) && charSequence.toString().length() == 6;

                    }
                }).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean bb) {
                        UiUtils.setButtonEnabled(ForgetBalanceLockActivity.this, bt_login, bb);
                    }
                }));
    }

    private void okOnClick() {
        // throttleFirst keeps the first tap and drops further taps for one second, so a quick
        // double tap sends a single check request.
        mRxManager.add(RxView.clicks(bt_login).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                String phone = UserPrefs.getPhone();
                String code = "";
                if (cet_code != null) {
                    code = cet_code.getText().toString();
                }
                // If the stored phone or the typed code is empty, the tap does nothing and shows
                // no message.
                if (!(TextUtils.isEmpty(phone) || TextUtils.isEmpty(code))) {
                    NimAccountApi.checkSmsCode(mContext, phone, code, 8, new NimAccountApi.ResultCallback<String>() {
                        @Override
                        public void onSuccess(String param) {
                            // The launching intent is reused as the result data, with the phone
                            // and the check's returned string added as UserPhone and SmsID.
                            setResult(RESULT_OK,getIntent()
                                    .putExtra("UserPhone",phone)
                                    .putExtra("SmsID",param));
                            finish();
                        }

                        @Override
                        public void onFailed(String code, String error) {
                            ToastUtils.show(code + "：" + error);
                        }
                    });
                }
            }
        }));
        mRxManager.add(RxView.clicks(tv_getcode).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                getCode();
            }
        }));
    }


    public void getCode() {
        String phone = UserPrefs.getPhone();
        // No code is sent without a stored phone or once the activity is finishing, so no
        // countdown starts in those cases.
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        if (isFinishing())
            return;

        NimAccountApi.sendSmsCode(this, phone, "8", "", new NimAccountApi.ResultCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                setCountDown();
            }
            @Override
            public void onFailed(String code, String error) {
                ToastUtils.show(code + "：" + error);
            }
        });
    }

    /**
     * Runs only after a successful send; each call builds a new CountDownTimerUtils over
     * tv_getcode with a 60000 ms total and a 1000 ms step.
     */
    public void setCountDown() {
        CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(tv_getcode, 60000, 1000, this);
        mCountDownTimerUtils.start();
    }

}
