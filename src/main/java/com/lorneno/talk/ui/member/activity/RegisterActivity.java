/*
 * Drives the registration screen: the user enters an 11-character mobile number starting with 1,
 * an image captcha, an SMS code and a password, and moves on to PerfectTheInformationActivity once
 * the SMS code is verified. initView wires the widgets and hands the three text streams to the
 * presenter. It also combines the same streams locally to enable the code link, the captcha image
 * and the next-step button. A valid number triggers getCaptcha, and tapping tv_getcode sends the
 * typed captcha through getCode, which starts a 60-second countdown on success. goNext snapshots
 * all inputs and calls verifySmsCode, closing this screen on success.
 */
package com.lorneno.talk.ui.member.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.lorneno.common.baseapp.BaseApplication;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActRegisterBinding;
import com.lorneno.talk.ui.member.bean.CaptchaResponse;
import com.lorneno.talk.ui.member.model.RegisterModel;
import com.lorneno.talk.ui.member.presenter.RegisterPresenter;
import com.lorneno.talk.ui.nim.ApiUrls;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.x5.X5WebViewActivity;
import com.lorneno.talk.utils.CountDownTimerUtils;
import com.lorneno.talk.utils.UiUtils;
import com.lorneno.talk.widget.ClearEditText;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.model.ToolBarOptions;

import contract.LoginView;
import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func3;

/**
 * Implements the presenter's LoginView.View callbacks; several are empty, so only updateButton,
 * updateCode and updateCue change what the screen shows.
 */
public class RegisterActivity extends BaseActivity<RegisterPresenter,RegisterModel> implements LoginView.View,View.OnClickListener {

    private ActRegisterBinding binding;
    private EditText ed_phone;
    private EditText ed_password;
    private TextView tv_getcode;
    private EditText ed_code;
    private Button bt_login;
    private TextView tv_direction, txt_privacy_policy;
    private RelativeLayout rl_register;
    private TextView tv_register;
    private MyToolbar mToolbar;
    /**
     * phone, code and password are overwritten by getCode, getCaptcha and goNext, and goNext's
     * success callback reads them after the network call returns.
     */
    private String phone;
    private String code;
    private String password;
    private CountDownTimerUtils countDownTimerUtils;

    /**
     * The three flags are recomputed on every combined text emission and are read only inside that
     * combiner.
     */
    private boolean isMobile;
    private boolean isCode;
    private boolean isPassword;
    private TextView tv_cue;
    private ClearEditText cedtCaptchat;
    private ImageView imgCaptcha;

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);

    }

    @Override
    public void initView() {
        // The binding supplies only the toolbar; every other view is looked up with findViewById
        // on the same root.
        binding = ActRegisterBinding.bind(rootView);
        ed_phone = (EditText) rootView.findViewById(R.id.ed_phone);
        ed_password = (EditText) rootView.findViewById(R.id.ed_password);
        tv_getcode = (TextView) rootView.findViewById(R.id.tv_getcode);
        ed_code = (EditText) rootView.findViewById(R.id.ed_code);
        bt_login = (Button) rootView.findViewById(R.id.bt_login);
        tv_direction = (TextView) rootView.findViewById(R.id.tv_direction);
        txt_privacy_policy = (TextView) rootView.findViewById(R.id.txt_privacy_policy);
        rl_register = (RelativeLayout) rootView.findViewById(R.id.rl_register);
        tv_register = (TextView) rootView.findViewById(R.id.tv_register);
        mToolbar = binding.myToolbar;
        tv_cue = rootView.findViewById(R.id.tv_cue);
        cedtCaptchat = rootView.findViewById(R.id.cedt_captchat);
        imgCaptcha = rootView.findViewById(R.id.img_captcha);
        setToolBar(mToolbar, new ToolBarOptions());

        if (ed_phone != null) {
            ed_phone.setHint(getString(R.string.member_input_mobile_number));
            // The 11-character cap means the later checks "length > 10 && length < 12" amount to
            // exactly 11 characters.
            ed_phone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            ed_phone.setInputType(InputType.TYPE_CLASS_PHONE);
            ed_phone.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Any non-empty text not starting with "1" is wiped with a toast, so typing
                    // "2" clears the field at once; empty text passes untouched.
                    if ((!TextUtils.isEmpty(s)) && (!s.toString().startsWith("1"))) {
                        ToastUtils.show(getString(R.string.member_input_valid_mobile_number));
                        s.clear();
                    }
                }
            });
        }

        ed_password.setHint(getString(R.string.member_input_login_password_hint));
        rl_register.setVisibility(View.VISIBLE);
        // The button keeps its bt_login id but is labelled as the next step, and onClick routes it
        // to goNext.
        bt_login.setText(getString(R.string.next_step));

        // Starts disabled; only a true from the combined stream below re-enables it.
        UiUtils.setEnabledButtonStyle(bt_login, false);

        // RxTextView emits the current text on subscription, and skip(1) drops that first empty
        // value, so combineLatest stays silent until the phone field is first edited; code and
        // password keep their initial emission, so both are already present by then.
        Observable<CharSequence> phoneObs = RxTextView.textChanges(ed_phone).skip(1);

        Observable<CharSequence> codeObs = RxTextView.textChanges(ed_code);
        Observable<CharSequence> password = RxTextView.textChanges(ed_password);

        // The presenter subscribes to the same observables, so each subscriber gets its own text
        // listener on these fields.
        mPresenter.register(phoneObs, codeObs, password);

        // 60000 ms total with a 1000 ms tick, shown on tv_getcode.
        countDownTimerUtils = new CountDownTimerUtils(tv_getcode, 60000, 1000, this);

        mRxManager.add(Observable.combineLatest(phoneObs, codeObs, password, new Func3<CharSequence, CharSequence, CharSequence, Boolean>() {

            @Override
            public Boolean call(CharSequence phone, CharSequence code, CharSequence password) {
                // Valid means exactly 11 characters with a leading "1": "13800000000" passes,
                // while the 10-character "1380000000" does not.
                isMobile = phone.length() > 10 && phone.length() < 12 && phone.toString().startsWith("1");
                isCode = !TextUtils.isEmpty(code);
                isPassword = !TextUtils.isEmpty(password) && password.toString().length() >= 6 && password.toString().length() <= 20;

                if (!isMobile) {
                    tv_getcode.setTextColor(ContextCompat.getColor(BaseApplication.getAppContext(), R.color.default_text));
                    tv_getcode.setEnabled(false);
                    imgCaptcha.setEnabled(false);
                    // The warning appears only once a full 11 characters are typed; shorter,
                    // partial input clears it instead.
                    if ((!TextUtils.isEmpty(phone)) && phone.length() == 11&&tv_cue!=null) {
                        tv_cue.setText(getString(R.string.member_input_valid_mobile_number));
                    }else if (tv_cue!=null){
                        tv_cue.setText("");
                    }
                } else {
                    tv_getcode.setTextColor(ContextCompat.getColor(BaseApplication.getAppContext(), R.color.bt_change));
                    tv_getcode.setEnabled(true);
                    imgCaptcha.setEnabled(true);
                    // Clears any stale warning as soon as the number becomes valid.
                    if (tv_cue!=null&&!TextUtils.isEmpty(tv_cue.getText())) tv_cue.setText("");
                }

                // The button is enabled only when all three hold: a valid number, code "1234" and
                // an 8-character password give true, but a 5-character password gives false.
                return isMobile && isCode && isPassword;


            }
        }).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                UiUtils.setEnabledButtonStyle(bt_login, aBoolean);
            }
        }));

        // Each time the text becomes a valid 11-character number, a fresh captcha image is
        // requested.
        ed_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length()>10&&s.length()<12&&s.toString().startsWith("1"))
                {
                    getCaptcha();
                }
            }
        });
        // Tapping the image fetches a new captcha for the current number.
        if (imgCaptcha!=null)
        imgCaptcha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCaptcha();
            }
        });

        bt_login.setOnClickListener(this);
        tv_direction.setOnClickListener(this);
        txt_privacy_policy.setOnClickListener(this);
        tv_getcode.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            //下一步
            case R.id.bt_login:
                goNext();
                break;
            //跳转
            case R.id.tv_direction:
                Intent intent = new Intent(this, X5WebViewActivity.class);
                intent.putExtra("title",getString(R.string.member_user_service_agreement_title));
                // Both links open a page under ApiUrls.BASE_URL in X5WebViewActivity, passing the
                // screen title as a "title" extra.
                intent.putExtra("url", ApiUrls.BASE_URL + "EULA_en.html");
                startActivity(intent);
                break;

            case R.id.txt_privacy_policy:
                Intent intent1 = new Intent(this, X5WebViewActivity.class);
                intent1.putExtra("title",getString(R.string.member_privacy_policy_title));
                intent1.putExtra("url",ApiUrls.BASE_URL + "privacy_en.html");
                startActivity(intent1);
                break;

            //获取验证码
            case R.id.tv_getcode:
                // The SMS request goes out only when the captcha box is non-blank after trimming;
                // otherwise a toast asks for the captcha.
                if (cedtCaptchat!=null&&!TextUtils.isEmpty(cedtCaptchat.getText().toString().trim())){
                    getCode(cedtCaptchat.getText().toString().trim());
                }else {
                    ToastUtils.show(getString(R.string.member_input_valid_captcha));
                }

                break;
        }

    }

    @TargetApi(21)
    @Override
    public int getLayoutId() {
        return R.layout.act_register;
    }
    @Override
    public String setCodeRequestData() {
        return null;
    }




    @Override
    public void updateButton(Boolean aboolean) {
        UiUtils.setEnabledButtonStyle(bt_login, aboolean);
    }


    @Override
    public void updateCode(Boolean aboolean) {
        if (tv_getcode!=null)
        tv_getcode.setEnabled(aboolean);
    }

    /**
     * Left empty; the countdown is started from getCode's success callback instead.
     */
    @Override
    public void setCountDown() {

    }

    @Override
    public void updateCue(String cue) {
        // Shows the presenter's message in the same cue line initView uses for phone warnings.
        tv_cue.setText(cue);
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    /**
     * 注册 （发送验证码）
     */
    private void getCode(String mCaptcha) {
        // The assignment inside the call stores the current number in the phone field; on success
        // the countdown starts, while on failure the timer is reset and the server's message is
        // toasted.
        NimAccountApi.sendPhoneCaptcha(this, phone = ed_phone.getText().toString(), "0",mCaptcha, new NimAccountApi.ResultCallback<Void>() {
            @Override
            public void onSuccess(Void result) {

                countDownTimerUtils.start();


            }

            @Override
            public void onFailed(String code, String errorMsg) {
                countDownTimerUtils.reset();
                ToastUtils.show(errorMsg);
            }
        });


    }
    /**
     * 获取图片验证码
     */
    private void getCaptcha() {
        NimAccountApi.getCaptchaImage(this, phone = ed_phone.getText().toString(), new NimAccountApi.ResultCallback<CaptchaResponse>() {
            @Override
            public void onSuccess(CaptchaResponse captchaResponse) {

                // A null response is ignored; otherwise the result data is loaded into imgCaptcha
                // with a 500 ms cross-fade.
                if (captchaResponse==null) return;
                Glide.with(RegisterActivity.this).load(captchaResponse.getResultData()).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade(500)).into(imgCaptcha);
            }

            @Override
            public void onFailed(String code, String errorMsg) {
                ToastUtils.show(errorMsg);
            }
        });


    }

    /**
     * 验证手机
     */
    private void goNext() {
        phone = ed_phone.getText().toString();
        code = ed_code.getText().toString();
        password = ed_password.getText().toString();

        // On failure the timer is reset and no message is shown.
        NimAccountApi.verifySmsCode(this, phone, code, 0, new NimAccountApi.ResultCallback<String>() {
            @Override
            public void onSuccess(String msgid) {

                // finish only schedules closing, so this activity is still a valid context for
                // resetting the timer and starting PerfectTheInformationActivity with the phone,
                // code, password and returned msgid.
                RegisterActivity.this.finish();
                countDownTimerUtils.reset();
                PerfectTheInformationActivity.startAction(RegisterActivity.this, phone, code, password, msgid);
            }

            @Override
            public void onFailed(String code, String errorMsg) {
                countDownTimerUtils.reset();

            }
        });


    }
}
