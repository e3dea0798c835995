/*
 * Shows a wallet security settings screen with four rows: real-name info, face authentication,
 * change password and find password. initView binds the rows from the layout and then calls
 * initListener, which registers this activity as the click listener for each row. onClick tells
 * the rows apart by view id.
 */
package com.lorneno.talk.ui.llbalancewallet.activity;

import android.view.View;
import android.widget.RelativeLayout;

import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityLlbalanceSafeSettingBinding;

public class LlBalanceSafeSettingActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout rl_real_name_info;
    private RelativeLayout rl_face_authen;
    private RelativeLayout rl_change_pwd;
    private RelativeLayout rl_find_pwd;
    private ActivityLlbalanceSafeSettingBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.activity_llbalance_safe_setting;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Dereferences the row fields, so it must run after initView has bound them; calling it
     * earlier would throw a NullPointerException.
     */
    private void initListener(){
        rl_real_name_info.setOnClickListener(this);
        rl_face_authen.setOnClickListener(this);
        rl_change_pwd.setOnClickListener(this);
        rl_find_pwd.setOnClickListener(this);

    }

    @Override
    public void initView() {
        binding = ActivityLlbalanceSafeSettingBinding.bind(rootView);
        rl_real_name_info = binding.rlRealNameInfo;
        rl_face_authen = binding.rlFaceAuthen;
        rl_change_pwd = binding.rlChangePwd;
        rl_find_pwd = binding.rlFindPwd;

        initListener();
    }

    @Override
    public void onClick(View v) {
        // The ids match the four rows registered in initListener; other views never reach this
        // method.
        switch (v.getId()){
            case R.id.rl_real_name_info:
                break;
            case R.id.rl_face_authen:
                break;
            case R.id.rl_change_pwd:
                break;
            case R.id.rl_find_pwd:
                break;
        }
    }
}
