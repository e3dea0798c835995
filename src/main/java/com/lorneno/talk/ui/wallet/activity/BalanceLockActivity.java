/*
 * Shows a gesture-pattern screen that sets, verifies, changes or resets the wallet balance lock,
 * with the mode chosen from the intent extras and from the result of the forget screen. Each
 * accepted pattern is turned into a string, suffixed with the current account and hashed with
 * Md5Util before it is compared or sent, so only hashes are held in old_gesture_code and
 * mLastPattern. The pattern listener advances a small state machine through mDrawTimes and
 * mLastPattern, and finishes through setBalaceLock or verifyBalanceLock. The caller learns the
 * outcome from the "LockCheckResult" and "LockCode" extras, because the result code is RESULT_OK
 * even on cancel.
 */
package com.lorneno.talk.ui.wallet.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityBalanceLockBinding;
import com.lorneno.talk.ui.nim.Md5Util;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.wallet.walletutils.WalletApi;
import com.lorneno.talk.widget.MyToolbar;
import com.lorneno.talk.widget.PatternLockView.PatternLockView;
import com.netease.nim.uikit.UserCache;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.model.ToolBarOptions;

import java.util.List;

import patternlock.PatternLockListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;

public class BalanceLockActivity extends BaseActivity {

    /**
     * Intent key for the stored hashed gesture; a missing or empty value puts the screen in
     * first-time set mode.
     */
    public static final String OLD_GESTURE_CODE = "OLD_GESTURE_CODE";

    /**
     * Intent key for the boolean that turns on the change-gesture flow (old, new, confirm).
     */
    public static final String ON_MODIFY_ACTION = "ON_MODIFY_ACTION";

    /**
     * Request code for the forget screen, whose result is read in onActivityResult.
     */
    public static final int REQ_FORGET_GESTURE = 0x1001;

    /**
     * Request code for a nested instance of this activity opened in modify mode.
     */
    public static final int REQ_MODIFY_GESTURE = 0x1002;

    /**
     * Hashed current gesture, compared against each drawn hash in modify mode and passed to the
     * server on every update call.
     */
    private String old_gesture_code;

    private boolean onModifyAction;

    /**
     * Set only in onActivityResult when the forget screen returns RESULT_OK; it sends the next
     * drawings into the new-and-confirm stages.
     */
    private boolean onForgetAction;

    /**
     * Phone number returned by the forget screen, sent only with update type "1".
     */
    private String mUserPhone;

    /**
     * SMS id returned by the forget screen, sent only with update type "1" alongside mUserPhone.
     */
    private String mSmsID;

    private ActivityBalanceLockBinding binding;
    private TextView title;
    private LinearLayout linLockAction;
    private RelativeLayout activityBalanceLock;
    private MyToolbar mToolbar;
    private AppBarLayout appBarLayout;
    private PatternLockView patterLockView;
    private TextView txtLockHint;
    private TextView txtLockErrorHint;
    private TextView btnForgetLock;
    private TextView btnModifyLock;

    /**
     * 上一次的绘图结果，用来比对是否是同一个手势
     */
    private String mLastPattern;

    /**
     * 当前是第几次绘制（从0开始）
     */
    private int mDrawTimes = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_balance_lock;
    }

    @Override
    public void initPresenter() {
        // With no intent the code becomes "" and set mode is used; TextUtils.isEmpty also treats a
        // null extra as empty.
        old_gesture_code = getIntent() != null ? getIntent().getStringExtra(OLD_GESTURE_CODE) : "";
        onModifyAction = getIntent() != null && getIntent().getBooleanExtra(ON_MODIFY_ACTION, false);
    }

    @Override
    public void initView() {
        // rootView comes from BaseActivity, so this binds views to the layout it already inflated
        // instead of inflating a second copy.
        binding = ActivityBalanceLockBinding.bind(rootView);
        title = binding.title;
        mToolbar = binding.mToolbar;
        appBarLayout = binding.appBarLayout;
        txtLockHint = binding.txtLockHint;
        txtLockErrorHint = binding.txtLockErrorHint;
        btnForgetLock = binding.btnForgetLock;
        btnModifyLock = binding.btnModifyLock;
        linLockAction = binding.linLockAction;
        patterLockView = binding.patterLockView;
        activityBalanceLock = binding.activityBalanceLock;

        setToolBar(mToolbar, new ToolBarOptions(), v -> {
            // Leaving through the toolbar still reports RESULT_OK, so callers must read
            // LockCheckResult rather than the result code.
            setResult(Activity.RESULT_OK, new Intent().putExtra("LockCheckResult", false));
            finish();
        });
        //禁止滑动手势代码关闭功能
        getSwipeBackLayout().setEnableGesture(false);
        // Every flow is driven from onPatternCellAdded; the cleared and detected callbacks do
        // nothing.
        patterLockView.addPatternLockListener(new PatternLockListener() {
            @Override
            public void onPatternStart() {
                if(txtLockErrorHint != null){
                    txtLockErrorHint.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPatternCellAdded(List<PatternLockView.Dot> pattern) {
                // A pattern of fewer than 4 dots is cleared and rejected without touching
                // mDrawTimes or mLastPattern, so the current stage is kept.
                if(pattern == null || pattern.size() < 4){
                    if(patterLockView != null){
                        patterLockView.clearPattern();
                    }
                    if (txtLockErrorHint != null){
                        txtLockErrorHint.setText(getString(R.string.wallet_gesture_at_least_4_points));
                        txtLockErrorHint.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Set mode: the same pattern must be drawn twice in a row.
                    if(TextUtils.isEmpty(old_gesture_code)){
                        // The count is raised before the check, so a first drawing sees mDrawTimes
                        // == 1 with mLastPattern still null and takes the else branch.
                        mDrawTimes++;
                        boolean onSetMatch = false;
                        if (mLastPattern != null || mDrawTimes != 1) {
                            // 不是第一次绘制，开始比对手势是否一致
                            String md5DrawString = Md5Util.md5String(PatternLockUtils.patternToString(patterLockView, pattern) + UserCache.getAccount());
                            // Second drawing (mDrawTimes 2): a matching hash is sent with type "3"
                            // and an empty old code.
                            if (TextUtils.equals(mLastPattern, md5DrawString)) {
                                onSetMatch = true;
                                setBalaceLock("3", "", "", old_gesture_code, md5DrawString);
                            } else {
                                if(patterLockView != null){
                                    patterLockView.setViewMode(PatternLockView.VIEW_MODE_WRONG);
                                }
                                // On a mismatch both values are reset, so the next drawing counts
                                // as a first drawing again (0 becomes 1).
                                mDrawTimes = 0;
                                mLastPattern = null;
                            }
                        } else {
                            // 第一次绘制，记录滑动轨迹
                            onSetMatch = true;
                            mLastPattern = PatternLockUtils.patternToString(patterLockView, pattern);
                            mLastPattern = Md5Util.md5String(mLastPattern + UserCache.getAccount());
                            if(patterLockView != null){
                                patterLockView.clearPattern();
                            }
                        }
                        // The text is always set to the mismatch message but is only shown when
                        // onSetMatch is false.
                        if(txtLockErrorHint != null){
                            txtLockErrorHint.setText(getString(R.string.wallet_gesture_inconsistent));
                            txtLockErrorHint.setVisibility(onSetMatch ? View.INVISIBLE : View.VISIBLE);
                        }
                        // After a mismatch mDrawTimes is 0 and the first prompt returns; otherwise
                        // the draw-again prompt is shown, even while a matched request is in
                        // flight.
                        setHint(getResources().getString(mDrawTimes > 0 ? R.string.please_draw_the_balance_lock_gesture_pattern_again : R.string.please_draw_the_balance_lock_gesture_pattern));
                    } else {
                        // Stages follow mDrawTimes: 0 checks the old pattern, 1 records the new
                        // one, 2 or more confirms it. The forget flow starts at 1, so it never
                        // redraws the old pattern.
                        if (onForgetAction || onModifyAction) {
                            String curr = Md5Util.md5String(PatternLockUtils.patternToString(patterLockView, pattern) + UserCache.getAccount());
                            boolean verify = true;
                            String msg = "";
                            // A wrong old pattern keeps mDrawTimes at 0, so the user keeps
                            // retrying the old pattern.
                            if (mDrawTimes == 0) {
                                verify = TextUtils.equals(old_gesture_code, curr);
                                if(patterLockView != null){
                                    patterLockView.clearPattern();
                                }
                                if (verify) {
                                    setHint(getString(R.string.wallet_gesture_hint_new));
                                    mDrawTimes++;
                                } else {
                                    msg = getString(R.string.wallet_gesture_old_verify_failed);
                                }
                            } else if (mDrawTimes == 1) {
                                // The new pattern's hash is stored in mLastPattern for the confirm
                                // stage.
                                mLastPattern = PatternLockUtils.patternToString(patterLockView, pattern);
                                mLastPattern = Md5Util.md5String(mLastPattern + UserCache.getAccount());
                                if(patterLockView != null){
                                    patterLockView.clearPattern();
                                }
                                // A new pattern equal to the old one is refused; mDrawTimes stays
                                // 1, so the next drawing overwrites mLastPattern.
                                verify = !TextUtils.equals(old_gesture_code, mLastPattern);
                                if (verify) {
                                    setHint(getString(R.string.wallet_gesture_hint_confirm));
                                    mDrawTimes++;
                                } else {
                                    msg = getString(R.string.wallet_gesture_new_same_as_old);
                                }
                            } else if (mDrawTimes > 1) {
                                verify = TextUtils.equals(mLastPattern, curr);
                                if (verify) {
                                    // Type "2" is sent for a change and type "1", with the phone
                                    // and SMS id, after the forget flow.
                                    if (onModifyAction) {
                                        setBalaceLock("2", "", "", old_gesture_code, curr);
                                    } else {
                                        setBalaceLock("1", mUserPhone, mSmsID, old_gesture_code, curr);
                                    }
                                } else {
                                    msg = getString(R.string.wallet_gesture_inconsistent);

                                    if(patterLockView != null){
                                        patterLockView.clearPattern();
                                    }

                                    // A failed confirmation goes back to stage 1, so only the new
                                    // pattern has to be drawn again, not the old one.
                                    mDrawTimes = 1;
                                    mLastPattern = null;

                                    setHint(getString(R.string.wallet_gesture_hint_new));
                                }
                            } else {
                                if(patterLockView != null){
                                    patterLockView.clearPattern();
                                }
                                verify = false;
                            }
                            // msg stays empty on success, so the hint is hidden; on failure its
                            // text is shown.
                            if(txtLockErrorHint != null){
                                txtLockErrorHint.setText(msg);
                                txtLockErrorHint.setVisibility(verify ? View.INVISIBLE : View.VISIBLE);
                            }
                        } else {
                            // Verify mode: every valid drawing is sent to the server, with no
                            // local attempt limit.
                            String curr = Md5Util.md5String(PatternLockUtils.patternToString(patterLockView, pattern) + UserCache.getAccount());
                            verifyBalanceLock(curr);
                        }
                    }
                }
            }

            @Override
            public void onPatternCleared() {


            }

            @Override
            public void onPatternDetected(List<PatternLockView.Dot> progressPattern) {

            }
        });
        if(linLockAction != null){
            // The forget and modify links appear only in verify mode, i.e. with an old code and no
            // modify flag.
            linLockAction.setVisibility((TextUtils.isEmpty(old_gesture_code) || onModifyAction) ? View.INVISIBLE : View.VISIBLE);
        }
        if(onModifyAction){
            setHint(getString(R.string.balance_lock_hint_draw_old));
        }
        // Title picks set, modify or verify in the same order of checks that the listener uses.
        if(title != null){
            title.setText(getString(
                    TextUtils.isEmpty(old_gesture_code) ? R.string.balance_lock_title_set :
                            (onModifyAction ? R.string.balance_lock_title_modify : R.string.balance_lock_title_verify))
            );
        }
    }

    /**
     * Fades the hint out over 250 ms, swaps the text, then runs a 250 ms fade back to full alpha.
     * The view is left INVISIBLE during that second fade, so the new text shows only when it ends.
     */
    private void setHint(String hint) {
        if (txtLockHint != null) {
            txtLockHint.setAlpha(1.0f);
            txtLockHint.animate()
                    .alpha(0.0f)
                    .setDuration(250)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (txtLockHint != null) {
                                txtLockHint.setVisibility(View.INVISIBLE);
                                txtLockHint.setText(hint);
                                txtLockHint.animate()
                                        .alpha(1.0f)
                                        .setDuration(250)
                                        .setListener(new AnimatorListenerAdapter() {
                                            @Override
                                            public void onAnimationEnd(Animator animation) {
                                                if (txtLockHint != null) {
                                                    txtLockHint.setVisibility(View.VISIBLE);
                                                }
                                            }
                                        });
                            }
                        }
                    });
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_FORGET_GESTURE:
                // Any result other than RESULT_OK clears onForgetAction, and the screen stays in
                // verify mode.
                onForgetAction = resultCode == Activity.RESULT_OK;
                if (onForgetAction) {
                    if(data != null){
                        mUserPhone = data.getStringExtra("UserPhone");
                        mSmsID = data.getStringExtra("SmsID");
                    }
                    // Starting at stage 1 skips the old-pattern check, since the user has been
                    // re-authenticated on the forget screen.
                    mDrawTimes = 1;
                    setHint(getString(R.string.wallet_gesture_hint_new));
                    if(txtLockErrorHint != null){
                        txtLockErrorHint.setVisibility(View.INVISIBLE);
                    }
                    if (linLockAction != null) {
                        linLockAction.setVisibility(View.INVISIBLE);
                    }
                }
                break;
            case REQ_MODIFY_GESTURE:
                // The nested modify screen's data, with LockCheckResult true and the new LockCode,
                // is handed on to this screen's caller. A cancel leaves this screen open in verify
                // mode.
                if (data != null && data.getBooleanExtra("LockCheckResult", false)) {
                    setResult(Activity.RESULT_OK, data);
                    finish();
                }
                break;
        }
    }

    /**
     * 设置钱包手势密码
     */
    private void setBalaceLock(String type, String mPhone, String msgid, String old_gesture_code, final String newCode) {
        DialogMaker.showProgressDialog(this, R.string.loading_waiting, false);
        // The type argument is "1" after forget, "2" for modify and "3" for first-time set, as
        // chosen in the listener.
        WalletApi.modifyGestureCode(type, mPhone, msgid, old_gesture_code, newCode, new NimAccountApi.ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                ToastUtils.showSuccess(R.string.user_info_update_success);
                // The new hash is returned as LockCode so the caller can store it as the next
                // old_gesture_code.
                setResult(Activity.RESULT_OK, new Intent().putExtra("LockCheckResult", true).putExtra("LockCode", newCode));
                finish();
            }

            @Override
            public void onFailed(String code, String errorMsg) {
                // The server message is put in by plain text replacement of the "%1$s" placeholder
                // rather than by string formatting.
                ToastUtils.showError(getString(R.string.balance_lock_set_failed).replace("%1$s", errorMsg));
                if(patterLockView != null){
                    // After a failed update, mDrawTimes and mLastPattern are left alone, so the
                    // next drawing is checked at the same stage.
                    patterLockView.clearPattern();
                }
            }

        });
    }

    private void verifyBalanceLock(final String password) {
        DialogMaker.showProgressDialog(this, R.string.loading_waiting, false);
        WalletApi.verifyGesturePassword(password, new NimAccountApi.ResultCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                // On success the hashed pattern just verified is handed back as LockCode.
                setResult(Activity.RESULT_OK, new Intent().putExtra("LockCheckResult", true).putExtra("LockCode", password));
                finish();
            }

            @Override
            public void onFailed(String code, String errorMsg) {
                if(txtLockErrorHint != null){
                    // The server's error text is shown as it is, and the pattern is cleared for
                    // another try.
                    txtLockErrorHint.setText(errorMsg);
                    txtLockErrorHint.setVisibility(View.VISIBLE);
                }
                if(patterLockView != null){
                    patterLockView.clearPattern();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back press reports the same cancelled result as the toolbar button.
        setResult(Activity.RESULT_OK, new Intent().putExtra("LockCheckResult", false));
        super.onBackPressed();
    }

    /**
     * Handles the forget and modify links by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_forget_lock:
                // The outcome comes back to onActivityResult under REQ_FORGET_GESTURE.
                startActivityForResult(ForgetBalanceLockActivity.class, null, REQ_FORGET_GESTURE);
                break;
            case R.id.btn_modify_lock:
                // An instance already in modify mode does not start another one.
                if (onModifyAction)
                    return;
                // Opens a second instance of this screen in modify mode with the same old code;
                // its result arrives under REQ_MODIFY_GESTURE.
                Intent intent = new Intent(this, BalanceLockActivity.class);
                intent.putExtra(OLD_GESTURE_CODE, old_gesture_code);
                intent.putExtra(ON_MODIFY_ACTION, true);
                startActivityForResult(intent, REQ_MODIFY_GESTURE);
                break;
        }
    }

}
