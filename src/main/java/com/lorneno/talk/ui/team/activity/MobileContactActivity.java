/*
 * Hosts the phone-contacts screen by placing a MobileNewFragment into the layout's container
 * beneath a standard toolbar. Any back key press finishes the activity.
 */
package com.lorneno.talk.ui.team.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;

import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityMobileContactBinding;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.contact.MobileNewFragment;
import com.netease.nim.uikit.model.ToolBarOptions;

public class MobileContactActivity extends BaseActivity {

    private ActivityMobileContactBinding binding;
    private MyToolbar myToolbar;
    private LinearLayout mobile_fragment;

    /**
     * Launches this screen from any Context; no extras are passed.
     */
    public static final void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MobileContactActivity.class);
        context.startActivity(intent);
    }


    @Override
    public void initView() {

        binding = ActivityMobileContactBinding.bind(rootView);
        myToolbar = binding.myToolbar;
        mobile_fragment = binding.mobileFragment;

        setToolBar(myToolbar , new ToolBarOptions());

        // The MobileNewFragment is added into the mobile_fragment container each time initView runs.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.mobile_fragment, new MobileNewFragment());
        // commitAllowingStateLoss lets the commit go ahead even after the activity state has been
        // saved, at the risk of losing the transaction if the state is restored.
        ft.commitAllowingStateLoss();
    }

    /**
     * Returns true for every key, so back finishes the activity and all other keys are consumed
     * without reaching the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
        }

        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mobile_contact;
    }

    @Override
    public void initPresenter() {

    }

}
