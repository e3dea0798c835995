/*
 * Drives a phone-number sign-in screen. One text subscription regroups the typed number into a
 * 3-4-4 pattern with spaces. A second one checks it and, once it is valid, asks
 * NimAccountApi.checkAccount whether a captcha row must be shown. The visibility of cl_verfy_code
 * is the state these parts share: the text watcher shows or hides it, and onClick reads it to pick
 * one of two requestVerifyCode calls and to decide whether the captcha input is checked. Every
 * phone value sent out has its spaces stripped first.
 */
package com.lorneno.talk.ui.member.fragment;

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
import com.lorneno.talk.base.BaseFragment;
import com.lorneno.talk.databinding.FragmentLoginRegisterBinding;
import com.lorneno.talk.ui.member.activity.GetVerifyPhoneActivity;
import com.lorneno.talk.ui.member.activity.LoginNewActivity;
import com.lorneno.talk.ui.member.bean.CaptchaResponse;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.utils.UiUtils;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;

import rx.Observable;

public class LoginRegisterFragment extends BaseFragment implements View.OnClickListener {

    /**
     * These views are only assigned in initView, so getCaptcha and onClick rely on initView having
     * run first.
     */
    private EditText                      et_phone;
    private TextView                      tv_area;
    private EditText                      et_verify_code;
    private TextView                      tv_normal;
    private TextView                      tv_error;
    private ImageView                     img_captcha;
    private Button                        bt_get_code;
    private FragmentLoginRegisterBinding  binding;
    private ConstraintLayout              cl_verfy_code;
    private TextView                      tv_account_login;


    public static final String TAG        = "LoginRegisterFragment";

    /**
     * 获取图片验证码
     */
    private void getCaptcha(String phoneStr) {
        // A null response is ignored. Otherwise the response's result data is handed to Glide as
        // the image source for img_captcha, so it replaces any earlier captcha image. Failures
        // only show the server message.
        NimAccountApi.sendPhoneCaptcha(getActivity(), phoneStr, new NimAccountApi.ResultCallback<CaptchaResponse>() {
            @Override
            public void onSuccess(CaptchaResponse mCaptchaResponse) {
                if (mCaptchaResponse == null) {
                   return;
                }

                Glide.with(getActivity()).load(mCaptchaResponse.getResultData()).into(img_captcha);
            }

            @Override
            public void onFailed(String errorCode, String errorMsg) {
                ToastUtils.show(errorMsg);
            }
        });
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_login_register;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initView() {
        binding = FragmentLoginRegisterBinding.bind(rootView);
        tv_area = binding.tvArea;
        et_phone = binding.etPhone;
        et_verify_code = binding.etVerifyCode;
        tv_normal = binding.tvNormal;
        tv_error = binding.tvError;
        img_captcha = binding.imgCaptcha;
        bt_get_code = binding.btGetCode;
        cl_verfy_code = binding.clVerfyCode;
        tv_account_login = binding.tvAccountLogin;

        et_phone.setHint(R.string.member_login_register_hint_phone);
        // The button starts with the background it gets for an invalid number and keeps it until
        // the validity check below passes.
        UiUtils.setButtonBackground(getActivity(), bt_get_code, false);
        // skip(1) drops the value RxBinding emits at once on subscription, so validation only runs
        // on real edits.
        Observable<CharSequence> eventPhone = RxTextView.textChanges(et_phone).skip(1);
        mRxManager.addSubscription(eventPhone.map(phone -> {
            // A non-empty number that does not start with 1 swaps the normal hint for the error
            // label. The return value below reads that label, so this step must come first.
            if (!phone.toString().startsWith("1") && phone.toString().length() > 0) {
                tv_error.setVisibility(View.VISIBLE);
                tv_normal.setVisibility(View.GONE);
            } else {
                tv_error.setVisibility(View.GONE);
                tv_normal.setVisibility(View.VISIBLE);
            }
            // When the number shrinks below full length while the captcha row is shown, the row is
            // hidden and its input cleared. The layout goes back to the smaller top offset (y197),
            // while the reveal branch below uses y363.
            if (phone.toString().length() < 13 && cl_verfy_code.getVisibility() == View.VISIBLE) {
                cl_verfy_code.setVisibility(View.GONE);
                et_verify_code.setText("");
                UiUtils.setConstraintLayoutParams(R.id.tv_area,
                        R.id.cl_root, getResources().getDimension(R.dimen.x69),
                        getResources().getDimension(R.dimen.y197),
                        getResources().getDimension(R.dimen.x69), 0,
                        bt_get_code, getResources().getDimension(R.dimen.x943),
                        getResources().getDimension(R.dimen.y117));
            }
            // Valid means exactly 13 characters, which is 11 digits plus the two spaces inserted
            // by the formatter, and no error label, e.g. "138 1234 5678" gives true.
            return !TextUtils.isEmpty(phone) && phone.length() == 13 && tv_error.getVisibility() == View.GONE;
        }).subscribe(aBoolean -> {
            UiUtils.setButtonBackground(getActivity(), bt_get_code, aBoolean);
            if (aBoolean) {
                // Runs on every valid emission. Retyping the last digit of a full number therefore
                // calls checkAccount again.
                NimAccountApi.checkAccount(et_phone.getText().toString().replaceAll(" ", ""), new NimAccountApi.ResultCallback<String>() {
                    @Override
                    public void onSuccess(String code) {
                        // The server code 9081 keeps the captcha row hidden. Any other success
                        // code reveals it and fetches a fresh captcha image.
                        if (code.equals("9081")) {
                            if (cl_verfy_code.getVisibility() == View.VISIBLE) {
                                cl_verfy_code.setVisibility(View.GONE);
                                UiUtils.setConstraintLayoutParams(R.id.tv_area,
                                        R.id.cl_root, getResources().getDimension(R.dimen.x69),
                                        getResources().getDimension(R.dimen.y197),
                                        getResources().getDimension(R.dimen.x69), 0,
                                        bt_get_code, getResources().getDimension(R.dimen.x943),
                                        getResources().getDimension(R.dimen.y117));
                            }
                        } else {
                            cl_verfy_code.setVisibility(View.VISIBLE);
                            UiUtils.setConstraintLayoutParams(R.id.tv_area,
                                    R.id.cl_root, getResources().getDimension(R.dimen.x69),
                                    getResources().getDimension(R.dimen.y363),
                                    getResources().getDimension(R.dimen.x69), 0,
                                    bt_get_code, getResources().getDimension(R.dimen.x943),
                                    getResources().getDimension(R.dimen.y117));
                            getCaptcha(et_phone.getText().toString().replaceAll(" ", ""));
                        }
                    }

                    @Override
                    public void onFailed(String errorCode, String errorMsg) {
                        ToastUtils.show(errorMsg);
                    }
                });
            }
        }));
        mRxManager.addSubscription(RxTextView.textChangeEvents(et_phone).subscribe(textViewTextChangeEvent -> {
            // start is where the edit began and before is how many characters it replaced. Both
            // are used to place the cursor after reformatting.
            int cursor = textViewTextChangeEvent.start();

            int before = textViewTextChangeEvent.before();

            if (textViewTextChangeEvent.text() == null || textViewTextChangeEvent.text().length() == 0)
                return;

            StringBuilder sb = new StringBuilder();

            // Keeps the characters at indexes 3 and 8 even if they are spaces and drops spaces
            // anywhere else. When the builder reaches length 4 or 9 with a non-space last
            // character, a space is inserted before it. Example: "1381" becomes "138", then
            // "1381", then "138 1".
            for (int ii = 0; ii < textViewTextChangeEvent.text().length(); ii++) {
                if (ii == 3 || ii == 8 || textViewTextChangeEvent.text().charAt(ii) != ' ') {
                    sb.append(textViewTextChangeEvent.text().charAt(ii));
                    if (sb.length() == 4 || sb.length() == 9) {

                        char ac = sb.charAt(sb.length() - 1);
                        if (ac == ' ') {
                        } else {
                            sb.insert(sb.length() - 1, ' ');
                        }

                    }
                }
            }

            // setText fires a new change event. The second pass over "138 1" yields the same
            // string, so the equality check ends the recursion.
            if (!sb.toString().equals(textViewTextChangeEvent.text().toString())) {  //避免死循环
                // Example: typing the fourth digit gives start 3 and before 0. The new text has a
                // space at 3, so index goes from 4 to 5, after "138 1". A one-character deletion
                // that lands on a non-space gives before 1, so index stays at start.
                int index = cursor + 1;
                if (cursor < sb.length() && sb.charAt(cursor) == ' ') {
                    if (before == 0) {
                        index++;
                    } else {
                        index--;
                    }
                } else {
                    if (before == 1) {
                        index--;
                    }
                }

                et_phone.setText(sb.toString());
                // Math.min keeps the selection inside the new text when index goes past its end.
                et_phone.setSelection(Math.min(index, sb.length()));

            }
        }));
        bt_get_code.setOnClickListener(this);
        tv_account_login.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.bt_get_code:

                if (!NetworkUtil.isNetAvailable(getActivity())) {
                    ToastUtils.show(getString(R.string.common_network_unavailable));
                    return;
                }

                // The captcha input is only checked while its row is visible. It must be non-empty
                // and at least four characters long.
                if (cl_verfy_code.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(et_verify_code.getText().toString())) {
                        ToastUtils.show(getString(R.string.member_login_register_captcha_empty));
                        return;
                    } else if (et_verify_code.getText().toString().length() < 4) {
                        ToastUtils.show(getString(R.string.member_login_register_captcha_invalid));
                        return;
                    }
                }

                // Without a captcha row the request uses type 10 and an empty captcha. Otherwise
                // it uses type 9 with the typed captcha. On success the same three values are
                // passed on to GetVerifyPhoneActivity.
                if (cl_verfy_code.getVisibility() == View.GONE) {
                    NimAccountApi.requestVerifyCode(et_phone.getText().toString().replaceAll(" ", ""), 10, "", new NimAccountApi.ResultCallback<Void>() {
                        @Override
                        public void onSuccess(Void data) {
                            GetVerifyPhoneActivity.startAction(getActivity(), et_phone.getText().toString().replaceAll(" ", ""), 10, "");
                        }

                        @Override
                        public void onFailed(String errorCode, String errorMsg) {
                            ToastUtils.show(errorMsg);
                        }
                    });
                } else {
                    NimAccountApi.requestVerifyCode(et_phone.getText().toString().replaceAll(" ", ""), 9, et_verify_code.getText().toString(), new NimAccountApi.ResultCallback<Void>() {
                        @Override
                        public void onSuccess(Void data) {
                            GetVerifyPhoneActivity.startAction(getActivity(), et_phone.getText().toString().replaceAll(" ", ""), 9, et_verify_code.getText().toString());
                            // The captcha is read for the activity launch before it is cleared, so
                            // this order matters.
                            if (et_verify_code.getVisibility() == View.VISIBLE) et_verify_code.setText("");
                        }

                        @Override
                        public void onFailed(String errorCode, String errorMsg) {
                            ToastUtils.show(errorMsg);
                        }
                    });
                }
                break;
            // The cast assumes the host activity is a LoginNewActivity. Any other host would throw
            // a ClassCastException here.
            case R.id.tv_account_login:
                ((LoginNewActivity) getActivity()).switchPosition(1);
                et_verify_code.setText("");
                break;
        }
    }

}
