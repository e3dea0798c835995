/*
 * Activity that only shows the activity_find_password_new layout; its presenter and view setup do
 * nothing.
 */
package com.lorneno.talk.ui.member.activity;

import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;

public class FindPasswordNewActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_find_password_new;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

    }
}
