/*
 * Collects an 11-character phone number after a third-party sign-in and enables the next button
 * only for input of that shape. On click it asks PersonalPresenter.checkPhoneRegistered about the
 * number. On success this activity's own launching intent is retargeted to
 * ThirdLoginVerifyPhoneActivity, with the phone and the returned state added, and the result of
 * that screen is passed back to this one's caller.
 */
package com.lorneno.talk.ui.member.activity;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityThirdLoginBindingPhoneBinding;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.personal.presenter.PersonalPresenter;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.model.ToolBarOptions;

/**
 * 第三方登录 绑定手机号页
 */
public class ThirdLoginBindingPhoneActivity extends BaseActivity {

    private LinearLayout activityBindingPhone;
    private MyToolbar mToolbar;
    private AppBarLayout appBarLayout;
    private ImageView ivPhone;
    private EditText edPhone;
    private Button btnNextStep;
    /**
     * Read here only to pass to checkPhoneRegistered; the openid extra also travels onward because
     * the launching intent is reused.
     */
    private String mOpenid;
    private TextView title;
    /**
     * Request code for ThirdLoginVerifyPhoneActivity, matched in onActivityResult.
     */
    public static final int REQUEST_VERIFY_PHONE = 0x1001;
    private ActivityThirdLoginBindingPhoneBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.activity_third_login_binding_phone;
    }

    @Override
    public void initPresenter() {
        // A missing extra leaves mOpenid null, and null is then sent to the check.
        if (getIntent() != null) {
            if (getIntent().hasExtra("openid")) {
                this.mOpenid = getIntent().getStringExtra("openid");
            }

        }
    }


    @Override
    public void initView() {
        binding = ActivityThirdLoginBindingPhoneBinding.bind(rootView);
        title = binding.title;
        mToolbar = binding.mToolbar;
        appBarLayout = binding.appBarLayout;
        // These two views are looked up by id on rootView rather than through the binding, so
        // edPhone may be null, which the checks below allow for.
        ivPhone = rootView.findViewById(R.id.iv_phone);
        edPhone = rootView.findViewById(R.id.ed_phone);
        btnNextStep = binding.btnNextStep;
        activityBindingPhone = binding.activityBindingPhone;
        setToolBar(mToolbar, new ToolBarOptions());
        if (edPhone != null) {
            edPhone.setHint("请输入手机号码");
            edPhone.setInputType(InputType.TYPE_CLASS_PHONE);
            // The length filter caps input at 11 characters, the same length the button test
            // requires.
            edPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            edPhone.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (btnNextStep != null) {
                        // Enabled only for exactly 11 characters that start with "1". For example,
                        // "1" followed by ten digits enables it, while 10 characters, or 11
                        // starting with "2", disable it.
                        btnNextStep.setEnabled(!TextUtils.isEmpty(s) && s.length() == 11 && s.toString().startsWith("1"));
                    }
                }
            });
        }

        btnNextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (edPhone != null) {
                    // The progress dialog is shown before the asynchronous check starts.
                    DialogMaker.showProgressDialog(ThirdLoginBindingPhoneActivity.this, R.string.loading_waiting, false);
                    String phone = edPhone.getText().toString().trim();
                    PersonalPresenter.checkPhoneRegistered(mOpenid, phone, new NimAccountApi.ResultCallback<String>() {
                        @Override
                        public void onFailed(String code, String errorMsg) {
                            ToastUtils.showToast(errorMsg);
                        }

                        @Override
                        public void onSuccess(String s) {
                            // Reusing getIntent() keeps every extra this activity was launched
                            // with, such as openid, and adds phone and enrollState to them.
                            getIntent().setClass(ThirdLoginBindingPhoneActivity.this, ThirdLoginVerifyPhoneActivity.class);
                            getIntent().putExtra("phone", phone);
                            getIntent().putExtra("enrollState", s);
                            // 跳转到验证手机页
                            startActivityForResult(getIntent(), REQUEST_VERIFY_PHONE);
                        }
                    });
                }


            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Any result code from the verify screen is relayed to this activity's caller before
            // finishing; other request codes are ignored.
            case REQUEST_VERIFY_PHONE:
                // 回传结果并关闭当前页
                setResult(resultCode);
                finish();
                break;
        }
    }

}
