/*
 * Keeps the cached pattern and both switches in step with the server. initView wires the switches
 * and loads the state. A switch click either saves at once or sends the user to
 * BalanceLockActivity, and onActivityResult turns that screen's answer into a save. Every save
 * sends the cached pattern, the lock flag and the smart flag together, and a failed save reloads
 * the state so the switches show what is stored.
 */
package com.lorneno.talk.ui.wallet.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityBalanceLockManangeBinding;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.wallet.bean.BalanceLockStateResponse;
import com.lorneno.talk.ui.wallet.walletutils.WalletApi;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.model.ToolBarOptions;

/**
 * Balance lock settings: the lock switch (turning it on sets a gesture pattern when there is none,
 * turning it off needs the pattern), the smart lock switch, and changing the pattern. The state
 * comes from the server and each change is saved there.
 */
public class BalanceLockManangeActivity extends BaseActivity {

    /**
     * Request codes that tell onActivityResult which BalanceLockActivity visit is returning:
     * setting a first pattern, confirming the pattern to turn the lock off, or changing it.
     */
    private static final int REQ_SET = 1;
    private static final int REQ_TURN_OFF = 2;
    private static final int REQ_MODIFY = 3;

    private ActivityBalanceLockManangeBinding binding;
    /**
     * Holds the pattern from the server or from BalanceLockActivity; empty means none is set yet,
     * so turning the lock on asks for a new one.
     */
    private String gesture = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_balance_lock_manange;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        binding = ActivityBalanceLockManangeBinding.bind(rootView);
        setToolBar(binding.mToolbar, new ToolBarOptions());
        binding.title.setText(R.string.wallet_balance_lock_title);
        binding.switchBalanceLock.setText(R.string.wallet_balance_lock_title);
        binding.switchBalanceLockIntelligent.setText(R.string.wallet_balance_lock_smart);
        binding.switchBalanceLock.setOnClickListener(v -> {
            // A click has already toggled the switch, so isChecked is the state the user asked
            // for. Where a pattern screen must come first, the switch is put back until the
            // outcome is known.
            if (binding.switchBalanceLock.isChecked()) {
                if (TextUtils.isEmpty(gesture)) {
                    binding.switchBalanceLock.setChecked(false);
                    startActivityForResult(new Intent(this, BalanceLockActivity.class), REQ_SET);
                } else {
                    save("1");
                }
            } else {
                binding.switchBalanceLock.setChecked(true);
                startActivityForResult(new Intent(this, BalanceLockActivity.class)
                        .putExtra(BalanceLockActivity.OLD_GESTURE_CODE, gesture), REQ_TURN_OFF);
            }
        });
        // Both switches are already in their clicked state, so the save sends the lock as shown
        // and the smart lock as just set.
        binding.switchBalanceLockIntelligent.setOnClickListener(v -> save(binding.switchBalanceLock.isChecked() ? "1" : "0"));
        binding.linBalanceLock.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(gesture)) {
                startActivityForResult(new Intent(this, BalanceLockActivity.class)
                        .putExtra(BalanceLockActivity.OLD_GESTURE_CODE, gesture)
                        .putExtra(BalanceLockActivity.ON_MODIFY_ACTION, true), REQ_MODIFY);
            }
        });
        loadState();
    }

    private void loadState() {
        DialogMaker.showProgressDialog(this, R.string.loading_waiting, false);
        WalletApi.getBalanceLockState(new NimAccountApi.ResultCallback<BalanceLockStateResponse>() {
            @Override
            public void onSuccess(BalanceLockStateResponse response) {
                DialogMaker.dismissProgressDialog();
                // With no data, the switches keep their current state and the pattern stays as it
                // was.
                if (response == null || response.getResultData() == null) {
                    return;
                }
                gesture = response.getResultData().getBalance_code();
                binding.switchBalanceLock.setChecked(TextUtils.equals("1", response.getResultData().getBalance_lock()));
                binding.switchBalanceLockIntelligent.setChecked(TextUtils.equals("1", response.getResultData().getSmart_lock()));
            }

            @Override
            public void onFailed(String code, String errorMsg) {
                DialogMaker.dismissProgressDialog();
                ToastUtils.showText(errorMsg);
            }
        });
    }

    /** Saves the lock switch as given and the smart lock as shown; the switches follow the outcome. */
    private void save(String balanceLock) {
        String smartLock = binding.switchBalanceLockIntelligent.isChecked() ? "1" : "0";
        DialogMaker.showProgressDialog(this, R.string.loading_waiting, false);
        WalletApi.updateLockSettings(gesture, balanceLock, smartLock, new NimAccountApi.ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                DialogMaker.dismissProgressDialog();
                binding.switchBalanceLock.setChecked("1".equals(balanceLock));
            }

            @Override
            public void onFailed(String code, String errorMsg) {
                DialogMaker.dismissProgressDialog();
                ToastUtils.showText(errorMsg);
                // Reloading puts the switches back to the stored state, e.g. undoing a smart lock
                // click that failed to save.
                loadState();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent or a false LockCheckResult ends here, leaving the switches as the click
        // handler put them back.
        if (data == null || !data.getBooleanExtra("LockCheckResult", false)) {
            return;
        }
        String code = data.getStringExtra("LockCode");
        if (!TextUtils.isEmpty(code)) {
            gesture = code;
        }
        // Turning off saves "0" even when no new pattern came back; the set and modify paths save
        // only with a new pattern.
        if (requestCode == REQ_TURN_OFF) {
            save("0");
        } else if (!TextUtils.isEmpty(code)) {
            // A first pattern turns the lock on, while a changed pattern keeps the lock as shown,
            // e.g. REQ_MODIFY with the switch off saves "0" with the new pattern.
            save(requestCode == REQ_SET || binding.switchBalanceLock.isChecked() ? "1" : "0");
        }
    }
}
