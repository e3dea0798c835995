/*
 * Collects a new phone number and requests a verification code for it before moving on to
 * ModifyMobileActivity. A TextWatcher rejects text that does not start with 1 by showing a toast
 * and clearing the field. The toolbar's next menu item calls goNext, which sends the captcha
 * request and, on success, opens the next screen with the number and finishes this one. Request
 * failures and invalid numbers are shown in textError, and the soft keyboard is hidden on pause
 * and before sending.
 */
package com.lorneno.talk.ui.personal.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityCheckMobileBinding;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.utils.BaseUtil;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.model.ToolBarOptions;

public class CheckMobileActivity extends BaseActivity {


    private ActivityCheckMobileBinding binding;
    private Toolbar myToolbar;
    private EditText editText;
    private TextView textMobile;
    private TextView btnDelete;
    private TextView textError;

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_mobile;

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

        binding = ActivityCheckMobileBinding.bind(rootView);
        myToolbar = binding.myToolbar;
        editText = binding.editText;
        textMobile = binding.textMobile;
        btnDelete = binding.btnDelete;
        textError = binding.textError;

        ToolBarOptions options = new ToolBarOptions();
        // setToolBar takes a MyToolbar, so this cast holds only when the toolbar view in the
        // layout is a MyToolbar.
        setToolBar((MyToolbar) myToolbar, options);

        BaseUtil.registerKeyboardListener(this);

        if (editText != null) {
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Empty text is allowed, and this also ends the loop: s.clear() below fires
                    // afterTextChanged again with empty text, which returns here. For example,
                    // typing 2 first shows the toast and clears the field, while 138 passes.
                    if (TextUtils.isEmpty(s) || s.toString().startsWith("1")) {
                        return;
                    }
                    ToastUtils.showToastResId(R.string.member_input_valid_mobile_number);
                    s.clear();
                }
            });
        }
    }

    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btnDelete) {
            editText.setText("");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.aa_select_menu, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_next) {
            goNext();
        }
        // The base handler still runs for every item, including next.
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onPause() {
        super.onPause();
        BaseUtil.hideSoftInput(editText);
    }


    private void goNext() {
        BaseUtil.hideSoftInput(editText);
        // Since the watcher clears any text not starting with 1, an empty field is the usual way
        // to reach the else branch below.
        final String phone = editText.getText().toString();
        // 是否是手机号码
        if (phone.startsWith("1")) {
            // 修改手机号码，获取验证码
            NimAccountApi.sendPhoneCaptcha(CheckMobileActivity.this, phone, "6", "", new NimAccountApi.ResultCallback<Void>() {
                @Override
                public void onSuccess(Void result) {
                    // The number goes on to ModifyMobileActivity, and this screen finishes so that
                    // going back skips it.
                    ModifyMobileActivity.startAction(CheckMobileActivity.this, phone);
                    finish();
                }

                @Override
                public void onFailed(String errCode, String errorMsg) {
                    // The server's message is shown inline in textError rather than as a toast.
                    textError.setVisibility(View.VISIBLE);
                    textError.setText(errorMsg);
                }
            });
        } else {
            textError.setVisibility(View.VISIBLE);
            textError.setText("请输入正确的手机号码");
        }
    }
}
