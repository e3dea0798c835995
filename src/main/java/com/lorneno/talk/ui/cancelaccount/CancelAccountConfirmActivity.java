/*
 * Presents the final confirmation before an account is cancelled. The cancel button starts in its
 * inactive look and then follows the checkbox through UiUtils.setButtonBackground. A click on it
 * opens one of two next screens, chosen by the stored auth state, and those screens carry the flow
 * on.
 */
package com.lorneno.talk.ui.cancelaccount;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityCancelAccountConfirmBinding;
import com.lorneno.talk.ui.nim.UserPrefs;
import com.lorneno.talk.utils.UiUtils;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.model.ToolBarOptions;

import java.math.BigDecimal;

public class CancelAccountConfirmActivity extends BaseActivity {
    public static final String TAG = "CancelAccountConfirmActivity";
    private MyToolbar myToolbar;
    private CheckBox checkbox;
    private Button bt_cancle_account;

    private BigDecimal balance;
    private BigDecimal sxy_balance;
    private TextView tv_wallet_money;
    private ActivityCancelAccountConfirmBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cancel_account_confirm;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        this.binding = ActivityCancelAccountConfirmBinding.bind(rootView);
        myToolbar  = binding.myToolbar;
        tv_wallet_money = null;
        checkbox = binding.checkbox;
        bt_cancle_account = binding.btCancleAccount;

        // Toolbar gets default options; the button is styled as unchecked so its look matches the
        // checkbox's initial state.
        setToolBar(myToolbar, new ToolBarOptions());

        UiUtils.setButtonBackground(this, bt_cancle_account, false);
        UiUtils.setButtonBackground(this, bt_cancle_account, false);

        // Restyles the button on every check change, passing the new checked state straight
        // through.
        checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            UiUtils.setButtonBackground(CancelAccountConfirmActivity.this, bt_cancle_account, isChecked);
        });
    }

    public void onClick(View v) {
        if (v.getId() == R.id.bt_cancle_account) {
            // Only an auth state of exactly "1" opens CancelAccountAuthenActivity; any other
            // value, including null, which TextUtils.equals treats as unequal, opens the
            // verification-code screen.
            if (!TextUtils.equals("1", UserPrefs.getUserAuthState())) {
                CancelAccountGetVerifyCodeActivity.start(CancelAccountConfirmActivity.this);
            } else {
                CancelAccountAuthenActivity.start(CancelAccountConfirmActivity.this);
            }
        }
    }

}
