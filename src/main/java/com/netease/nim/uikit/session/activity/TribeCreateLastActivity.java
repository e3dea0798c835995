/*
 * Final screen of tribe creation, with a toolbar and a complete button. Both the toolbar's back
 * arrow and the button open TribeListActivity and finish this activity, so these exits lead to the
 * tribe list rather than back to the earlier creation steps.
 */
package com.netease.nim.uikit.session.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityTribeCreateLastBinding;
import com.lorneno.talk.widget.MyToolbar;

public class TribeCreateLastActivity extends BaseActivity {
    private MyToolbar myToolbar;
    private Button btn_complete;
    private ActivityTribeCreateLastBinding binding;

    public static void start(Activity context) {
        Intent intent = new Intent(context, TribeCreateLastActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tribe_create_last;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

        binding= ActivityTribeCreateLastBinding.bind(rootView);
        myToolbar = binding.myToolbar;
        btn_complete = binding.btnComplete;
        // Sets the toolbar up directly rather than through setToolBar, so the back arrow here gets
        // its own handler below.
        setSupportActionBar(myToolbar);
        myToolbar.setNavigationIcon(R.mipmap.app_btn_back_dark);
        myToolbar.setNavigationOnClickListener(view -> {
            TribeListActivity.start(TribeCreateLastActivity.this);
            finish();
        });

        btn_complete.setOnClickListener(view -> {
            TribeListActivity.start(TribeCreateLastActivity.this);
            finish();
        });
    }
}
