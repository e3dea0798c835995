/*
 * Shows a splash screen, then picks the next screen from stored login state. initView runs a
 * one-second accelerating AnimatorSet, and its end calls goNext. goNext sends the user to
 * MainActivity when the service agreement is accepted and an IM token is stored, to
 * LoginEmailActivity when the agreement is accepted but there is no token, and otherwise to
 * LoginRegisterActivity_fake. Every route finishes the splash. getAppSwitch races a version
 * request against a three-second timer, and the shared appSwitchResponse flag lets only the first
 * one to finish go on. applyNewJoinTeam joins a group by a scanned id.
 */
package com.lorneno.talk.ui.main.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.animation.AccelerateInterpolator;

import com.selbelia.mpImSdk.Remote.ChatManager;
import com.selbelia.mpImSdk.Remote.GeneralCallback;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.ui.cxim.conversation.activity.ConversationActivity;
import com.lorneno.talk.ui.member.activity.LoginEmailActivity;
import com.lorneno.talk.ui.member.activity.LoginRegisterActivity_fake;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.nim.UserPrefs;
import com.lorneno.talk.ui.personal.presenter.PersonalPresenter;
import com.lorneno.talk.utils.ErrorMessages;
import com.netease.nim.uikit.session.activity.TribeVerifyActivity;

public class SplashActivity extends BaseActivity {

    public static final String TAG = "SplashActivity";

    private String account, target;

    private AnimatorSet animatorSet;

    /**
     * Set by whichever of the timer and the two version callbacks runs first. The other two check
     * it and return, so goNext runs once from this path.
     */
    private boolean appSwitchResponse = false;


    @Override
    public int getLayoutId() {
        return R.layout.act_splash;
    }

    @Override
    public void initPresenter() {

    }

    private void getAppSwitch() {
        // Fallback timer: if the version request has not answered within 3000 ms, navigation goes
        // ahead without the app switch value.
        new Handler().postDelayed(() -> {
            if (!appSwitchResponse) {
                appSwitchResponse = true;
                goNext();
            }
        }, 3000L);
        PersonalPresenter.getVersionInfo(new NimAccountApi.ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {
                if (appSwitchResponse) return;
                // The response is saved before goNext, so it is already in UserPrefs when the next
                // screen starts.
                UserPrefs.setCxAppSwitch(s);
                appSwitchResponse = true;
                goNext();
            }

            @Override
            public void onFailed(String code, String errorMsg) {
                if (appSwitchResponse) return;
                appSwitchResponse = true;
                goNext();
            }
        });
    }

    private void goNext() {
        // goNext can be reached both from the animation end and from getAppSwitch. Once one call
        // has finished the activity, a later call stops here instead of opening a second screen.
        if (isFinishing())
            return;
        if (UserPrefs.isServiceAgreementState()) {
            // An empty or null token counts as logged out and leads to email login.
            if (!TextUtils.isEmpty(UserPrefs.getImToken())) {
                // With a token, the app moves on to the main screen, also when the intent
                // carries a data URI.
                MainActivity.startAction(this);
                finish();
            } else {
                LoginEmailActivity.startAction(this);
                finish();
            }
        } else {
            startActivity(new Intent(this, LoginRegisterActivity_fake.class));
            finish();
        }
    }

    public void applyNewJoinTeam(final Context context,final String tid)
    {
        // On success it opens ConversationActivity with the group id as "target". On failure the
        // code 100010 opens TribeVerifyActivity. Otherwise the server message is shown, and only
        // when that is empty does it fall back to a local message looked up by code.
        ChatManager.Instance().addMemberByScan(tid, new GeneralCallback() {
            @Override
            public void onSuccess() {
                Intent intent = new Intent(context, ConversationActivity.class);
                intent.putExtra("target", tid);
                intent.putExtra("convType", 1);
                intent.putExtra("fromTargetMid", 0);
                context.startActivity(intent);
            }

            @Override
            public void onFail(int code, String message) {
                if (code == 100010)
                {// error code that requires tribe verification
                    TribeVerifyActivity.start(context, tid, true);
                }
                else if(!TextUtils.isEmpty(message))
                {
                    ToastUtils.show(message);
                }
                else {
                    ToastUtils.show(ErrorMessages.getInstance(context).getErrorMessage(code));
                }
            }
        });
    }

    @Override
    public void initView() {
        if (mRootLayout != null) {
            // Colour 0 is fully transparent ARGB, so the layout's own background shows through the
            // root.
            mRootLayout.setBackgroundColor(0);
            mRootLayout.setFitsSystemWindows(true);
            mRootLayout.setClipToPadding(false);
        }
        // A launch that only brings an existing task to the front finishes at once, before any
        // animation, so the splash routing does not run again.
        if (getIntent() != null && (getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        setSwipeBackEnable(false);

        animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.setDuration(1000L);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                goNext();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // Both branches start the same animation. The agreement check that matters happens later,
        // in goNext.
        if (UserPrefs.isServiceAgreementState()) {
            animatorSet.start();
        } else {
            animatorSet.start();
        }
    }

    @Override
    protected void onDestroy() {
        animatorSet = null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so Back cannot leave the splash before routing is done.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() current.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean isOverridePendingTransition() {
        return false;
    }

}
