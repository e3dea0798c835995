/*
 * Drives a password login screen. initView binds the views, registers the host activity (not the
 * fragment) on the default EventBus, and wires the phone and password fields into a reactive check
 * that enables the login button only when both hold more than five characters. Clicking login
 * checks the network, shows a progress dialog and calls NimAccountApi.loginByPassword, whose
 * callbacks post an SmsResponse with status SUCESS, APPEAL or NOPWD to the activity. onDestroyView
 * undoes the registration.
 */
package com.lorneno.talk.ui.member.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseFragment;
import com.lorneno.talk.databinding.FragmentLoginBinding;
import com.lorneno.talk.ui.main.activity.ChangeServerActivity;
import com.lorneno.talk.ui.member.activity.FindNewActivity;
import com.lorneno.talk.ui.member.activity.LoginNewActivity;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.utils.UiUtils;
import com.lorneno.talk.widget.ClearEditText;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;

import app.event.SmsResponse;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func2;

/**
 * 登录界面
 */

public class LoginFragment extends BaseFragment implements View.OnClickListener {
    private FragmentLoginBinding binding;
    private ClearEditText ed_phone;
    private ClearEditText ed_password;
    private ToggleButton tbEye;
    private Button bt_login;
    private Button btn_change_server;
    private TextView tv_forget_password;
    private TextView tv_cue;
    private TextView tv_code_login;

    @Override
    protected void initView() {
        binding = FragmentLoginBinding.bind(rootView);
        ed_phone = binding.edPhone;
        ed_password = binding.edPassword;
        tbEye = binding.tbEye;
        bt_login = binding.btLogin;
        btn_change_server = binding.btnChangeServer;
        tv_forget_password = binding.tvForgetPassword;
        tv_cue = binding.tvCue;
        tv_code_login = binding.tvCodeLogin;
        // Registers the activity, not this fragment, so the activity must declare EventBus
        // subscriber methods; EventBus throws when registering an object without any.
        EventBus.getDefault().register(getActivity());
        ed_phone.setHint(R.string.member_login_hint_account);
        ed_password.setHint(R.string.member_login_hint_password);
        bt_login.setText(R.string.member_login_button);

        // Starts disabled because the combined stream below emits nothing until the phone field
        // first changes.
        UiUtils.setButtonEnabled(getActivity(), bt_login , false );
        UiUtils.bindPasswordToggle(ed_password , tbEye);
        // textChanges emits the current text on subscribe; skip(1) drops that for the phone field
        // only, so combineLatest waits for a real phone edit while the password's initial value is
        // already available.
        Observable<CharSequence> phoneObservable = RxTextView.textChanges(ed_phone).skip(1);
        Observable<CharSequence> codeObservable = RxTextView.textChanges(ed_password);
        mRxManager.add(Observable.combineLatest(phoneObservable, codeObservable, new Func2<CharSequence, CharSequence, Boolean>() {
            @Override
            public Boolean call(CharSequence phone, CharSequence code) {
                // The length test needs at least six characters: "123456" passes, "12345" does
                // not, and the same rule applies to the password.
                boolean isPhoneInput = !TextUtils.isEmpty(phone) && phone.length() > 5;
                boolean isCodeInput = !TextUtils.isEmpty(code) && code.length() > 5;
                // Any change in either field after a failed login hides the error cue that
                // onFailed made visible.
                if (tv_cue.getVisibility() == View.VISIBLE && code.length() >= 0) {
                    tv_cue.setVisibility(View.GONE);
                }
                return isPhoneInput && isCodeInput;
            }
        }).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                UiUtils.setButtonEnabled(getActivity() , bt_login , aBoolean);
            }
        }));
        bt_login.setOnClickListener(this);
        tv_forget_password.setOnClickListener(this);
        btn_change_server.setOnClickListener(this);
        tv_code_login.setOnClickListener(this);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_login;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_forget_password://忘记密码
                startActivity(FindNewActivity.class);
                break;
            case R.id.bt_login://登录账号
                // Returns before the dialog is shown, so no progress dialog is left open when
                // offline.
                if (!NetworkUtil.isNetAvailable(getActivity())) {
                    ToastUtils.show(getString(R.string.common_network_unavailable));
                    return;
                }
                DialogMaker.showProgressDialog(getActivity(), getString(R.string.member_login_progress), true);
                UiUtils.hideKeyboard(getActivity());
                // A fresh SmsResponse per click, filled by whichever callback runs and posted from
                // there.
                final SmsResponse smsResponse = new SmsResponse();
                //用户登录
                NimAccountApi.loginByPassword(getActivity(), ed_phone.getText().toString(), ed_password.getText().toString(), new NimAccountApi.ResultCallback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        DialogMaker.dismissProgressDialog();
                        tv_cue.setVisibility(View.GONE);
                        smsResponse.setStatus("SUCESS");
                        EventBus.getDefault().post(smsResponse);
                    }

                    @Override
                    public void onFailed(String code, String errorMsg) {
                        // Both callbacks dismiss the dialog opened above before updating the cue.
                        DialogMaker.dismissProgressDialog();
                        tv_cue.setVisibility(View.VISIBLE);
                        tv_cue.setText(errorMsg);
                        ToastUtils.showError(errorMsg);
                        // Only codes 21408 and 434 post an event; any other failure code just
                        // shows the cue and a toast, so the activity receives nothing. Subscribers
                        // get these exact strings, including the SUCESS spelling used on success.
                        if (TextUtils.equals(code, "21408")) {
                            smsResponse.setStatus("APPEAL");
                            smsResponse.setCode("21408");
                            smsResponse.setErrMsg(errorMsg);
                            smsResponse.setPhone(ed_phone.getText().toString());
                            EventBus.getDefault().post(smsResponse);
                        } else if (TextUtils.equals(code, "434")) {
                            smsResponse.setStatus("NOPWD");
                            smsResponse.setCode("434");
                            EventBus.getDefault().post(smsResponse);
                        }

                    }
                });
                break;
            case R.id.btn_change_server://切换服务器
                startActivity(ChangeServerActivity.class);
                break;
            // The cast throws ClassCastException if this fragment is hosted by any activity other
            // than LoginNewActivity.
            case R.id.tv_code_login:
                ((LoginNewActivity) getActivity()).switchPosition(0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Undoes the register from initView; the fragment's view can be recreated while the
        // activity lives on, and skipping this would make the next initView register the same
        // activity again, which EventBus rejects.
        if (EventBus.getDefault().isRegistered(getActivity())) {
            EventBus.getDefault().unregister(getActivity());
        }
        super.onDestroyView();
    }
}
