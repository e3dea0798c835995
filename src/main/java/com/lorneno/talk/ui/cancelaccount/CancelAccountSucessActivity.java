/*
 * Shows the screen reached after an account is cancelled and ends the session from it. The
 * toolbar's back icon, the btn_next click and the back key all lead to exit(), so every way out of
 * this screen logs out. exit() then opens the email login screen and closes this and every
 * activity tracked by ActivityStack.
 */
package com.lorneno.talk.ui.cancelaccount;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lorneno.common.baseapp.ActivityStack;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityCancelAccountSucessBinding;
import com.lorneno.talk.ui.member.activity.LoginEmailActivity;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.widget.MyToolbar;

public class CancelAccountSucessActivity extends BaseActivity {

    private ActivityCancelAccountSucessBinding binding;
    private MyToolbar mToolbar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cancel_account_sucess;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        this.binding = ActivityCancelAccountSucessBinding.bind(rootView);
        mToolbar   = binding.mToolbar;
        // Swipe-back is off and the back key goes through exit(), so leaving this screen always logs out.
        setSwipeBackEnable(false);
        setSupportActionBar(mToolbar);
        // The action bar comes from the toolbar, but its back icon is rewired below so it does not
        // just close the screen.
        mToolbar.setNavigationIcon(R.mipmap.app_btn_back_dark);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exit();
            }
        });
    }

    /**
     * 跳入该界面
     */
    public static void start(Activity activity) {
        // Plain launch with no extras; the screen needs no input.
        Intent intent = new Intent(activity, CancelAccountSucessActivity.class);
        activity.startActivity(intent);
    }

    public void onClick(View v) {
        if (v.getId() == R.id.btn_next) {
            exit();
        }
    }

    @Override
    public void onBackPressed() {
        exit();
    }

    private void exit() {
        // Logs out before any screen changes, then starts the login screen and finishes this
        // screen and all activities ActivityStack tracks.
        NimAccountApi.logout();
        LoginEmailActivity.startAction(this);
        finish();
        ActivityStack.getInstance().finishAllActivities();
    }
}
