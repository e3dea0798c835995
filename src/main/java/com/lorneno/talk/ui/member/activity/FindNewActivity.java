/*
 * Screen for resetting a forgotten password using a phone number, an SMS code and a new password.
 * initView feeds the three inputs into one reactive check that styles the reset button, and
 * reformats the phone field as the user types. onClick either requests a code, which starts a
 * 60-second resend countdown, or verifies the code and then resets the password. If the reset
 * fails with code 21408, the user can appeal; the account is checked before AppealActivity opens.
 * The countdown timer is shared state and is cancelled in onDestroy.
 */
package com.lorneno.talk.ui.member.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.lorneno.talk.databinding.ActivityFindPasswordNewBinding;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.utils.UiUtils;
import com.lorneno.talk.widget.ClearEditText;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.model.ToolBarOptions;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func3;

/**
 * 忘记密码
 */
public class FindNewActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = FindNewActivity.class.getSimpleName();
    private ActivityFindPasswordNewBinding binding;
    private MyToolbar myToolbar;
    private ClearEditText et_phone;
    private TextView tv_phone_error;
    private EditText et_msg_code;
    private TextView tv_get_phone_code;
    private ClearEditText et_password;
    private ToggleButton tbEye;
    private Button bt_reset_password;

    /**
     * Only the combineLatest function in initView writes these; each holds whether its input
     * passed the check on the latest emission.
     */
    private boolean isMobile;
    private boolean isCode;
    private boolean isPwd;

    /**
     * Counts 60 seconds in 1-second ticks. Each tick shows the remaining seconds on the code
     * button and keeps it disabled; onFinish restores the button's text, colour and enabled state.
     * It is started only after a code request succeeds.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (tv_get_phone_code != null) {
                tv_get_phone_code.setEnabled(false);
                tv_get_phone_code.setTextColor(ContextCompat.getColor(BaseApplication.getAppContext(), R.color.bt_default));
                // Division by 1000 truncates, so 59,400 ms shows as 59.
                tv_get_phone_code.setText(millisUntilFinished / 1000 + "秒后可重发");
            }
        }

        @Override
        public void onFinish() {
            if (tv_get_phone_code != null) {
                tv_get_phone_code.setEnabled(true);
                tv_get_phone_code.setTextColor(ContextCompat.getColor(BaseApplication.getAppContext(), R.color.bt_change));
                tv_get_phone_code.setText("获取验证码");
            }
        }
    };

    /**
     * 查询账号申诉状态
     *
     * @param account
     */
    private void queryAppealState(final String account) {
        // Not cancellable, so the user waits for checkLoginAccount to answer; both callbacks
        // dismiss it.
        DialogMaker.showProgressDialog(this, R.string.loading_waiting, false);
        NimAccountApi.checkLoginAccount(account, new NimAccountApi.ResultCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                DialogMaker.dismissProgressDialog();

                // AppealActivity receives the stripped phone number under the key kAccount.
                Bundle bundle = new Bundle();
                bundle.putString("kAccount", account);
                startActivity(AppealActivity.class, bundle);
            }

            @Override
            public void onFailed(String errorCode, String errorMsg) {
                DialogMaker.dismissProgressDialog();
                // A 400 code shows errorMsg in a dialog with only a confirm button, which calls
                // dismiss(); any other code is only toasted.
                if (TextUtils.equals("400", errorCode)) {
                    showHintDialog("提示", errorMsg, "", null, "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dismiss();
                        }
                    });
                } else {
                    ToastUtils.show(errorMsg);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_password_new;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // Binds the layout named by getLayoutId and caches each view in a field, so the listeners
        // and the timer can reach them.
        binding = ActivityFindPasswordNewBinding.bind(rootView);
        myToolbar = binding.myToolbar;
        et_phone = binding.etPhone;
        tv_phone_error = binding.tvPhoneError;
        et_msg_code = binding.etMsgCode;
        tv_get_phone_code = binding.tvGetPhoneCode;
        et_password = binding.etPassword;
        tbEye = binding.tbEye;
        bt_reset_password = binding.btResetPassword;

        setToolBar(myToolbar, new ToolBarOptions());
        // Starts the reset button in its inactive style, because the combined stream below updates
        // it only after the phone field changes.
        UiUtils.setButtonBackground(this, bt_reset_password, false);
        UiUtils.bindPasswordToggle(et_password, tbEye);

        // textChanges emits the current text on subscribe. skip(1) drops that first phone value,
        // and combineLatest waits for all three sources, so nothing is emitted until the phone is
        // first edited; the code and password streams keep their initial values.
        Observable<CharSequence> phoneObservable = RxTextView.textChanges(et_phone).skip(1);
        Observable<CharSequence> codeObservable = RxTextView.textChanges(et_msg_code);
        Observable<CharSequence> pwdObservable = RxTextView.textChanges(et_password);
        mRxManager.add(Observable.combineLatest(phoneObservable, codeObservable, pwdObservable, new Func3<CharSequence, CharSequence, CharSequence, Boolean>() {
            @Override
            public Boolean call(CharSequence phone, CharSequence code, CharSequence pwd) {
                // A non-empty number that does not start with 1 shows the error and disables the
                // code button; empty input hides the error.
                if (!phone.toString().startsWith("1") && phone.toString().length() > 0) {
                    tv_phone_error.setVisibility(View.VISIBLE);
                    tv_get_phone_code.setEnabled(false);
                } else {
                    tv_phone_error.setVisibility(View.GONE);
                    tv_get_phone_code.setEnabled(true);
                }
                // Length 13 is the formatted 11-digit number plus its two spaces, e.g. 138 1234
                // 5678, so an unformatted or partial number never counts as valid.
                isMobile = !TextUtils.isEmpty(phone) && phone.length() == 13 && tv_phone_error.getVisibility() == View.GONE;
                isCode = !TextUtils.isEmpty(code);
                isPwd = !TextUtils.isEmpty(pwd);
                return isMobile && isCode && isPwd;
            }
        }).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                // true gives the reset button its active look; false gives it the inactive one.
                UiUtils.setButtonBackground(FindNewActivity.this, bt_reset_password, aBoolean);
            }
        }));
        // 手机号码输入格式
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text needs no spaces, and returning here lets the field be cleared.
                if (s == null || s.length() == 0) {
                    return;
                }
                // Rebuilds the text in a 3-4-4 layout. Spaces survive only at indexes 3 and 8, and
                // a missing space is inserted before the 4th and 9th characters. Typing 1381 gives
                // 138 1, because appending the last 1 makes the length 4 and a space goes in
                // before it.
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < s.length(); i++) {
                    if (i == 3 || i == 8 || s.charAt(i) != ' ') {
                        sb.append(s.charAt(i));
                        if ((sb.length() == 4 || sb.length() == 9) && sb.charAt(sb.length() - 1) != ' ') {
                            sb.insert(sb.length() - 1, ' ');
                        }
                    }
                }
                // setText below fires this listener again, but the second pass rebuilds text equal
                // to itself, which stops the recursion.
                if (!sb.toString().equals(s.toString())) {
                    // The cursor goes after the changed character, then moves one further past a
                    // space on insert or one back on deletion. For example, typing the 4th digit
                    // at start 3 lands on a space, so the cursor moves to 5, after 138 1.
                    int index = start + 1;
                    if (start < sb.length() && sb.charAt(start) == ' ') {
                        if (before == 0) { // 如果之前没删除过
                            index++;
                        } else {
                            index--;
                        }
                    } else {
                        if (before == 1) { // 如果之前删除过
                            index--;
                        }
                    }
                    et_phone.setText(sb.toString());
                    // Clamped so the cursor never passes the end of the rebuilt text.
                    et_phone.setSelection(Math.min(index, sb.length()));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tv_get_phone_code.setOnClickListener(this);
        bt_reset_password.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_reset_password:
                // Checked before any network call; a shorter password gets a toast and nothing is
                // sent.
                if (et_password.getText().toString().length() < 6) {
                    ToastUtils.showShort(R.string.auto_findnewactivity_toast_uitl_982a3af3);
                    return;
                }

                // This cancellable dialog covers both chained requests; every failure path and the
                // final success dismiss it.
                DialogMaker.showProgressDialog(this, R.string.loading_waiting, true);
                // Spaces are stripped from the phone number, and type 4 is passed, the same type
                // used when requesting the code below.
                NimAccountApi.sendPhoneMessage(et_phone.getText().toString().replaceAll(" ", ""), 4, et_msg_code.getText().toString().trim(), new NimAccountApi.ResultCallback<String>() {
                    @Override
                    public void onSuccess(String result) {

                        // Runs only once the code is accepted, passing the string returned by
                        // sendPhoneMessage along with the new password.
                        NimAccountApi.resetPassword(FindNewActivity.this, et_phone.getText().toString().replace(" ", ""), result, et_password.getText().toString(), new NimAccountApi.ResultCallback<Void>() {
                            @Override
                            public void onSuccess(Void result) {
                                DialogMaker.dismissProgressDialog();
                                ToastUtils.showShort(R.string.auto_findnewactivity_toast_uitl_166130a8);
                                // Closes this screen and opens LoginActivity so the user can sign
                                // in with the new password.
                                finish();
                                LoginActivity.startAction(FindNewActivity.this);
                            }

                            @Override
                            public void onFailed(String errorCode, String errorMsg) {
                                DialogMaker.dismissProgressDialog();
                                // Error 21408 offers an appeal, and choosing it runs
                                // queryAppealState on the stripped number; other errors are only
                                // toasted.
                                if (TextUtils.equals(errorCode, "21408")) {
                                    showHintDialog("提示", errorMsg, "取消", null, "发起申诉", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            queryAppealState(et_phone.getText().toString().replaceAll(" ", ""));
                                        }
                                    });
                                } else {
                                    ToastUtils.showShort(errorMsg);
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(String errorCode, String errorMsg) {
                        DialogMaker.dismissProgressDialog();
                        ToastUtils.showShort(errorMsg);
                    }
                });

                break;
            case R.id.tv_get_phone_code:
                // Requests a code of type 4 for the stripped number. The countdown starts only on
                // success, so a failed request leaves the button usable.
                NimAccountApi.requestVerifyCode(et_phone.getText().toString().replaceAll(" ", ""), 4, "", new NimAccountApi.ResultCallback<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        ToastUtils.showShort(R.string.auto_safetyandprivacyactivity_toast_uitl_2a9dbfae);
                        if (timer != null) timer.start();
                    }

                    @Override
                    public void onFailed(String errorCode, String errorMsg) {
                        ToastUtils.showShort(errorMsg);
                    }
                });
                break;


        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no ticks reach the views after the activity is destroyed.
        if (timer != null)
            timer.cancel();
    }
}
