/*
 * Lets a user who signed in through a third-party account enter an email address, checks it as it
 * is typed, and moves on to GetVerifyEmailActivity once a code has been requested. initView sets
 * up an RxTextView stream. Its map step shows or hides the format error, moves the next button,
 * asks PersonalPresenter.checkGoogleEmailRegistered about each well-formed address, and may reveal
 * a captcha row that getCaptcha fills. The check's result string is kept in mEmailRegister and
 * later decides the busitype that onClick sends. The openid and access_token read in initPresenter
 * are passed to the next screen, and onActivityResult relays that screen's result back.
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
import com.lorneno.common.commonutils.RegexUtils;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityThirdLoginBindingEmailNewBinding;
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
 *
 *  第三方登录 绑定邮箱页
 */

public class ThirdLoginBindingEmailNewActivity extends BaseActivity implements View.OnClickListener {
    private ActivityThirdLoginBindingEmailNewBinding binding;
    /**
     * Openid from the launching intent; it stays null when the extra is absent and is then
     * forwarded as null.
     */
    private String mOpenid;
    private ClearEditText ed_email;
    private TextView tv_email_error;
    private ConstraintLayout cl_captcha;
    private EditText ed_captcha;
    private ImageView iv_captcha;
    private MyToolbar mToolbar;
    private Button btn_next_step;
    public static final String TAG = ThirdLoginBindingEmailNewActivity.class.getSimpleName();
    /**
     * Last result string returned by the email check; it is null until a check succeeds, and then
     * onClick sends busitype 19.
     */
    private String mEmailRegister;
    /**
     * Request code for GetVerifyEmailActivity; onActivityResult reacts only to this code.
     */
    public static final int REQUEST_VERIFY_EMAIL = 0x1002;
    /**
     * Forwarded unchanged to GetVerifyEmailActivity in onClick.
     */
    private String access_token;//第三方登录凭证

    @Override
    public int getLayoutId() {
        return R.layout.activity_third_login_binding_email_new;
    }

    @Override
    public void initPresenter() {
        // Each extra is read only if present, so a missing one leaves its field null.
        if (getIntent() != null) {
            if (getIntent().hasExtra("openid")) {
                this.mOpenid = getIntent().getStringExtra("openid");
            }
            if(getIntent().hasExtra("access_token")){
                this.access_token = getIntent().getStringExtra("access_token");
            }

        }
    }
    /**
     * Requests a captcha image for the given email; on success Glide loads the response's result
     * data into iv_captcha, so each call replaces the shown image. Failures only show the server
     * message.
     */
    private void getCaptcha(String email) {
        NimAccountApi.sendEmailCaptcha(ThirdLoginBindingEmailNewActivity.this, email, new NimAccountApi.ResultCallback<CaptchaResponse>() {
            @Override
            public void onFailed(String code, String errorMsg) {
                ToastUtils.showToast(errorMsg);
            }

            @Override
            public void onSuccess(CaptchaResponse mCaptchaResponse) {
                // A null response leaves the previous image in place.
                if (mCaptchaResponse == null) {
                    return;
                }
                Glide.with(ThirdLoginBindingEmailNewActivity.this).load(mCaptchaResponse.getResultData()).into(iv_captcha);
            }
        });
    }
    @Override
    public void initView() {
        // bind() attaches to rootView, which has to be the layout inflated from getLayoutId()
        // before initView runs.
        binding = ActivityThirdLoginBindingEmailNewBinding.bind(rootView);
        mToolbar = binding.mToolbar;
        ed_email = binding.edEmail;
        tv_email_error = binding.tvEmailError;
        cl_captcha = binding.clCaptcha;
        ed_captcha = binding.edCaptcha;
        iv_captcha = binding.ivCaptcha;
        btn_next_step = binding.btnNextStep;
        setToolBar(mToolbar, new ToolBarOptions());
        // RxTextView emits the current text when subscribed; skip(1) drops that first value, so
        // the error and check logic run only after the user edits the field.
        Observable<CharSequence> emailChangeOb = RxTextView.textChanges(ed_email).skip(1);
        mRxManager.add(emailChangeOb.
                // 校验邮箱格式，结果用于控制下一步按钮的状态
                        map(charSequence -> {

                    boolean isEmail = RegexUtils.isEmail(charSequence.toString());

                    // Empty text counts as no error. For example, "abc" shows the error and places
                    // the button using the y431 top margin, while "" hides it and uses y392.
                    if (!isEmail && charSequence.toString().length() > 0) {
                        tv_email_error.setVisibility(View.VISIBLE);
                        UiUtils.setConstraintLayoutParams(R.id.app_bar_layout, R.id.activity_binding_email, getResources().getDimension(R.dimen.x69), getResources().getDimension(R.dimen.y431)
                                , getResources().getDimension(R.dimen.x69), 0.0f, btn_next_step, getResources().getDimension(R.dimen.x943), getResources().getDimension(R.dimen.y117));

                    } else {
                        tv_email_error.setVisibility(View.GONE);
                        UiUtils.setConstraintLayoutParams(R.id.app_bar_layout, R.id.activity_binding_email, getResources().getDimension(R.dimen.x69), getResources().getDimension(R.dimen.y392)
                                , getResources().getDimension(R.dimen.x69), 0.0f, btn_next_step, getResources().getDimension(R.dimen.x943), getResources().getDimension(R.dimen.y117));
                    }
                    // Cutting the text below five characters hides a visible captcha row and
                    // clears its input, so an old captcha is not sent in onClick; the button
                    // margin goes back to the layout without a captcha.
                    if (charSequence.length() < 5 && cl_captcha.getVisibility() == View.VISIBLE) {
                        cl_captcha.setVisibility(View.GONE);
                        ed_captcha.setText("");
                        UiUtils.setConstraintLayoutParams(R.id.app_bar_layout, R.id.activity_binding_email, getResources().getDimension(R.dimen.x69), getResources().getDimension(R.dimen.y392)
                                , getResources().getDimension(R.dimen.x69), 0.0f, btn_next_step, getResources().getDimension(R.dimen.x943), getResources().getDimension(R.dimen.y117));
                    }

                    boolean result;
                    // The result is true only for non-empty text that passes RegexUtils.isEmail
                    // while the error label is hidden; this boolean sets the button background in
                    // subscribe.
                    if (TextUtils.isEmpty(charSequence) || !RegexUtils.isEmail(charSequence.toString()) || tv_email_error.getVisibility() != View.GONE) {
                        result = false;
                    } else {
                        result = true;
                    }

                    if (result) {
                        // Starts one asynchronous check for each qualifying change; the button
                        // background is already set from the returned boolean before this callback
                        // arrives.
                        PersonalPresenter.checkGoogleEmailRegistered(mOpenid, ed_email.getText().toString().trim(), new NimAccountApi.ResultCallback<String>() {
                            @Override
                            public void onFailed(String code, String errorMsg) {
                                // Only failure code "21411" forces the button background to the
                                // disabled style; every failure shows its message.
                                if ("21411".equals(code)) {
                                    UiUtils.setButtonBackground(ThirdLoginBindingEmailNewActivity.this, btn_next_step, false);
                                }
                                ToastUtils.showToast(errorMsg);
                            }

                            @Override
                            public void onSuccess(String enrollState) {
                                // Stored before the comparison, so onClick sees the latest state
                                // whatever its value.
                                mEmailRegister = enrollState;
                                // Only state "21410" reveals the captcha row, anchors the button
                                // below cl_captcha and fetches a captcha image; other states leave
                                // the row as it is.
                                if ("21410".equals(enrollState)) {
                                    cl_captcha.setVisibility(View.VISIBLE);
                                    UiUtils.setConstraintLayoutParams(R.id.cl_captcha, R.id.activity_binding_email, getResources().getDimension(R.dimen.x69), getResources().getDimension(R.dimen.y65)
                                            , getResources().getDimension(R.dimen.x69), 0.0f, btn_next_step, getResources().getDimension(R.dimen.x943), getResources().getDimension(R.dimen.y117));
                                    getCaptcha(ed_email.getText().toString().trim());
                                }

                            }
                        });
                    }
                    // This value goes to setButtonBackground in subscribe.
                    return result;
                })
                .
                        subscribe(b -> UiUtils.setButtonBackground(ThirdLoginBindingEmailNewActivity.this, btn_next_step, b))
        );

        // Both clicks are handled in onClick and told apart by view id.
        btn_next_step.setOnClickListener(this);
        iv_captcha.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes whatever result GetVerifyEmailActivity set on to this activity's caller and
        // closes, so the binding flow unwinds in one step; other request codes are ignored.
        switch (requestCode) {
            case REQUEST_VERIFY_EMAIL:
                setResult(resultCode);
                finish();
                break;
        }
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.btn_next_step) {
                // The captcha checks apply only while the row is visible; otherwise ed_captcha's
                // current text, cleared when the row was hidden, is sent as it is.
                if (cl_captcha.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(ed_captcha.getText().toString())) {
                        //请输入验证码
                        ToastUtils.showToast(R.string.auto_thirdloginbindingphonenewactivity_toast_uitl_4cfbab74);
                        return;
                    } else if (ed_captcha.getText().toString().length() < 4) {
                        ToastUtils.showToast(R.string.member_input_valid_verify_code);
                        return;
                    }
                }
                //显示进度条，发送邮件，跳转页面
                DialogMaker.showProgressDialog(this, R.string.loading_waiting, false);
                // Requests an email code with business type 13 and the trimmed captcha; both
                // callbacks dismiss the progress dialog.
                NimAccountApi.requestEmailCode(ed_email.getText().toString().trim(), 13, ed_captcha.getText().toString().trim(), new NimAccountApi.ResultCallback<Void>() {
                    @Override
                    public void onFailed(String code, String errorMsg) {
                        DialogMaker.dismissProgressDialog();
                        ToastUtils.showToast(errorMsg);


                    }

                    @Override
                    public void onSuccess(Void aVoid) {
                        DialogMaker.dismissProgressDialog();
                        Intent intent = new Intent(ThirdLoginBindingEmailNewActivity.this, GetVerifyEmailActivity.class);
                        intent.putExtra("email", ed_email.getText().toString().trim());
                        // busitype is 17 when the stored state equals "21409" and 19 for any other
                        // value, including null. Email, captcha and state are read from the fields
                        // at this moment, not from when the request was sent.
                        intent.putExtra("busitype", TextUtils.equals("21409", mEmailRegister) ? 17 : 19);
                        intent.putExtra("captcha", ed_captcha.getText().toString().trim());
                        intent.putExtra("enrollState", mEmailRegister);
                        intent.putExtra("openid", mOpenid);
                        intent.putExtra("access_token", access_token);
                        startActivityForResult(intent, REQUEST_VERIFY_EMAIL);
                    }
                });

        } else if (id == R.id.iv_captcha) {
                // Tapping the image requests a new captcha for the current email.
                getCaptcha(ed_email.getText().toString().trim());
        }

    }
}
