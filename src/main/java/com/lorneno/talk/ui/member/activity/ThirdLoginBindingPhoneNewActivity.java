/*
 * Screen where a user who signed in through a third-party account enters a phone number, which is
 * reformatted into 3-4-4 groups while typing, checked against the server once complete, and may
 * have to pass a graphic captcha before continuing. initPresenter reads openid and access_token
 * from the launching intent, and initView subscribes two listeners to the phone field: one
 * validates the number and queries its registration state, the other inserts the spaces. The state
 * returned by that query is kept in mPhoneRegister and later decides the business type sent by the
 * next button. The next button verifies the captcha and opens GetVerifyPhoneActivity for a result,
 * whose result code this screen passes back before closing.
 */
package com.lorneno.talk.ui.member.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityThirdLoginBindingPhoneNewBinding;
import com.lorneno.talk.ui.member.bean.CaptchaResponse;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.personal.presenter.PersonalPresenter;
import com.lorneno.talk.utils.UiUtils;
import com.lorneno.talk.widget.ClearEditText;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.model.ToolBarOptions;

import rx.Observable;

/**
 * Description: 第三方登录绑定手机号界面<br>
 */
public class ThirdLoginBindingPhoneNewActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code for the verification screen; onActivityResult matches it to pass that screen's
     * result back to this screen's caller.
     */
    public static final int REQUEST_VERIFY_PHONE        = 0x1001;
    public static final String TAG = "ThirdLoginBindingPhoneNewActivity";
    private ActivityThirdLoginBindingPhoneNewBinding binding;
    private MyToolbar mToolbar;
    private ClearEditText ed_phone;
    private TextView tv_phone_error;
    private ConstraintLayout cl_captcha;
    private EditText ed_captcha;
    private ImageView iv_captcha;
    private Button btn_next_step;
    //第三方登录的openid
    private String mOpenid;
    //第三方登录的access_token
    private String access_token;
    //手机是否注册
    private String mPhoneRegister;

    @Override
    public int getLayoutId() {
        return R.layout.activity_third_login_binding_phone_new;
    }

    @Override
    public void initPresenter() {
        // Both extras are optional; a missing one leaves its field null, and that null is passed
        // on to the registration check and the next screen.
        if (getIntent() != null) {
            if (getIntent().hasExtra("openid")) {
                mOpenid = getIntent().getStringExtra("openid");
            }
            if (getIntent().hasExtra("access_token")) {
                access_token = getIntent().getStringExtra("access_token");
            }
        }

    }

    @Override
    public void initView() {
        // Views are cached in fields because the Rx lambdas and server callbacks below read them
        // long after initView returns.
        binding = ActivityThirdLoginBindingPhoneNewBinding.bind(rootView);
        mToolbar = binding.mToolbar;
        ed_phone = binding.edPhone;
        tv_phone_error = binding.tvPhoneError;
        cl_captcha = binding.clCaptcha;
        ed_captcha = binding.edCaptcha;
        iv_captcha = binding.ivCaptcha;
        btn_next_step = binding.btnNextStep;

        setToolBar(mToolbar, new ToolBarOptions());

        Observable<CharSequence> observable = RxTextView.textChanges(ed_phone);

        mRxManager.add(
                observable.skip(1).map((Sequence ->
                {
                    boolean mError;

                    // Any non-empty text not starting with "1" shows the error line and moves the
                    // button further down (y431 instead of y392) so it stays clear of the message.
                    if(!(Sequence.toString().startsWith("1")) && (Sequence.toString().length() > 0)) {
                        tv_phone_error.setVisibility(View.VISIBLE);
                        mError = false;
                        UiUtils.setConstraintLayoutParams(R.id.app_bar_layout, R.id.activity_binding_phone, getResources().getDimension(R.dimen.x69), getResources().getDimension(R.dimen.y431), getResources().getDimension(R.dimen.x69), 0, btn_next_step, getResources().getDimension(R.dimen.x943), getResources().getDimension(R.dimen.y117));
                    } else {
                        tv_phone_error.setVisibility(View.GONE);
                        mError = true;
                        UiUtils.setConstraintLayoutParams(R.id.app_bar_layout, R.id.activity_binding_phone, getResources().getDimension(R.dimen.x69), getResources().getDimension(R.dimen.y392), getResources().getDimension(R.dimen.x69), 0, btn_next_step, getResources().getDimension(R.dimen.x943), getResources().getDimension(R.dimen.y117));
                    }

                    // Thirteen characters is eleven digits plus the two spaces the formatter adds,
                    // for example "138 0013 8000"; dropping below that while the captcha row is
                    // shown hides the row and clears the typed captcha.
                    if(Sequence.length() < 13 && cl_captcha.getVisibility() == View.VISIBLE) {
                        cl_captcha.setVisibility(View.GONE);
                        ed_captcha.setText("");
                        UiUtils.setConstraintLayoutParams(R.id.app_bar_layout, R.id.activity_binding_phone, getResources().getDimension(R.dimen.x69), getResources().getDimension(R.dimen.y392), getResources().getDimension(R.dimen.x69), 0, btn_next_step, getResources().getDimension(R.dimen.x943), getResources().getDimension(R.dimen.y117));
                    }

                    // Despite its name, mError being true means the number is acceptable: it must
                    // start with "1" and be exactly 13 characters, so "138 0013 800" (12) yields
                    // false and leaves the button off.
                    mError = mError && !(TextUtils.isEmpty(Sequence)) && Sequence.length() == 13;

                    if(mError) {
                        // Runs on every emission that yields a complete number, sending the eleven
                        // digits with the spaces stripped.
                        PersonalPresenter.checkWeChatRegistered(mOpenid, ed_phone.getText().toString().replace(" ", ""), new NimAccountApi.ResultCallback<String>(){
                            @Override
                            public void onFailed(String errCode, String errorMsg) {
                                // Only this error code turns the button off again, overriding the
                                // true the map already returned; other failures just show the
                                // message.
                                if("21411".equals(errCode)) {
                                    UiUtils.setButtonBackground(ThirdLoginBindingPhoneNewActivity.this, btn_next_step, false);
                                }
                                ToastUtils.showToast(errorMsg);
                            }

                            @Override
                            public void onSuccess(String State) {
                                // The state is stored for any result; only "21410" shows the
                                // captcha row, moves the button below it and fetches a captcha
                                // image.
                                mPhoneRegister = State;
                                if ("21410".equals(State)) {
                                    cl_captcha.setVisibility(View.VISIBLE);
                                    UiUtils.setConstraintLayoutParams(R.id.cl_captcha, R.id.activity_binding_phone, getResources().getDimension(R.dimen.x69), getResources().getDimension(R.dimen.y65), getResources().getDimension(R.dimen.x69), 0, btn_next_step, getResources().getDimension(R.dimen.x943), getResources().getDimension(R.dimen.y117));
                                    ThirdLoginBindingPhoneNewActivity.this.getCaptcha(ed_phone.getText().toString().replaceAll(" ", ""));
                                }
                            }
                        });
                    }

                    // Returned at once, before the server answers, so the button is first enabled
                    // from local checks and may be changed later by the callback.
                    return mError;
                })).subscribe(res -> UiUtils.setButtonBackground(this, btn_next_step, res)));

        // 手机号按 3-4-4 格式插入空格，并修正光标位置
        mRxManager.add(
                RxTextView.textChangeEvents(ed_phone).subscribe(c -> {
                    // start is where the edit begins and before is how many characters it
                    // replaced; before is 0 when typing and 1 when deleting one character.
                    int start = c.start();
                    int count = c.before();
                    if (c.text() == null || c.text().length() == 0)
                        return;
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < c.text().length(); i++) {
                        // Spaces are dropped except at indexes 3 and 8, and when the builder
                        // reaches length 4 or 9 ending in a digit a space goes in front of that
                        // digit; typing "1381" gives "138 1".
                        if ((i == 3 || i == 8 || c.text().charAt(i) != ' ')) {
                            sb.append(c.text().charAt(i));
                        }
                        if ((sb.length() == 4 || sb.length() == 9) && (sb.charAt(sb.length() - 1) != ' ')) {
                            sb.insert(sb.length() - 1, ' ');
                        }
                    }
                    // Rewriting only when the text differs stops the loop: setText fires this
                    // listener again, and the second pass finds the text already formatted.
                    if (!sb.toString().equals(c.text().toString())) {
                        // The cursor goes one past the edit start, then skips forward over a space
                        // when typing or back when deleting; typing "1" after "138" (start 3,
                        // before 0) gives "138 1" with the cursor at 5.
                        int index = start + 1;
                        if (start < sb.length() && sb.charAt(start) == ' ') {
                            if (count == 0) {
                                index++;
                            } else {
                                index--;
                            }
                        } else {
                            if (count == 1) {
                                index--;
                            }
                        }
                        ed_phone.setText(sb.toString());
                        // Clamped so the cursor never goes past the end of the rewritten text.
                        ed_phone.setSelection(Math.min(index, sb.length()));
                    }
                }));
        // Both the next button and the captcha image are handled by onClick.
        btn_next_step.setOnClickListener(this);
        iv_captcha.setOnClickListener(this);
    }


    /**
     *
     * @param phone
     * 获取图形验证码
     */
    private void getCaptcha(String phone) {
        // Requests a captcha for the number and loads the response's resultData into iv_captcha
        // with Glide; a null response is ignored and failures are only shown as a message.
        NimAccountApi.sendPhoneCaptcha( this,phone,new NimAccountApi.ResultCallback<CaptchaResponse>() {
            @Override
            public void onFailed(String errCode, String errorMsg) {
                ToastUtils.showToast(errorMsg);
            }

            @Override
            public void onSuccess(CaptchaResponse mCaptchaResponse) {
                if (mCaptchaResponse == null) {
                    return;
                }
                Glide.with(ThirdLoginBindingPhoneNewActivity.this)
                        .load(mCaptchaResponse.getResultData())
                        .into(iv_captcha);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes are left to super; the matching one passes the verification screen's
        // result code back and closes this screen.
        if(requestCode == REQUEST_VERIFY_PHONE) {
            setResult(resultCode);
            finish();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next_step:
                // The captcha is required and must be at least four characters only when its row
                // is shown; otherwise the empty captcha field is sent as is.
                if (cl_captcha.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(ed_captcha.getText().toString())){
                        ToastUtils.showToast(R.string.auto_thirdloginbindingphonenewactivity_toast_uitl_4cfbab74);
                        return;
                    }
                    if (ed_captcha.getText().toString().length() < 4) {
                        ToastUtils.showToast(R.string.member_input_valid_verify_code);
                        return;
                    }
                }
                DialogMaker.showProgressDialog(ThirdLoginBindingPhoneNewActivity.this, R.string.loading_waiting,false);
                // Business type is 7 when the stored state equals "21409" and 9 otherwise,
                // including when no state was stored; the progress dialog is dismissed on both
                // outcomes.
                NimAccountApi.verifyPhoneCaptcha(ed_phone.getText().toString().replaceAll(" ", ""), TextUtils.equals("21409", mPhoneRegister) ? 7 : 9, ed_captcha.getText().toString().trim(), new NimAccountApi.ResultCallback<Void>() {

                    @Override
                    public void onFailed(String errCode, String errorMsg) {
                        DialogMaker.dismissProgressDialog();
                        ToastUtils.showToast(errorMsg);
                    }

                    @Override
                    public void onSuccess(Void param) {
                        DialogMaker.dismissProgressDialog();
                        // Passes the stripped number, the same business type and captcha, the
                        // registration state and the third-party credentials on to the
                        // verification screen.
                        Intent intent = new Intent(ThirdLoginBindingPhoneNewActivity.this, GetVerifyPhoneActivity.class);
                        intent.putExtra("phoneNum",ed_phone.getText().toString().replaceAll(" ", ""));
                        intent.putExtra("busitype",TextUtils.equals("21409", mPhoneRegister) ? 7 : 9);
                        intent.putExtra("captcha",ed_captcha.getText().toString().trim());
                        intent.putExtra("enrollState", mPhoneRegister);
                        intent.putExtra("openid", mOpenid);
                        intent.putExtra("access_token", access_token);

                        startActivityForResult(intent, REQUEST_VERIFY_PHONE);
                    }
                });
                break;
            case R.id.iv_captcha:
                // Tapping the image fetches a fresh captcha for the number currently in the field.
                ThirdLoginBindingPhoneNewActivity.this.getCaptcha(ed_phone.getText().toString().replaceAll(" ", ""));
                break;
            default:
                break;
        }
    }
}
