/*
 * Reads the account type and display name from the launching Intent and fills the screen from
 * them. On the dialog's confirm, it writes the unbound state for that type through UserPrefs, then
 * finishes with RESULT_OK.
 */
package com.lorneno.talk.ui.wallet.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityUntiedAlipayOrWechatBinding;
import com.lorneno.talk.ui.nim.UserPrefs;
import com.netease.nim.uikit.model.ToolBarOptions;

/**
 * Shows the bound withdrawal account (type 1 Alipay, 2 WeChat) and unbinds it after a
 * confirmation: the binding kept in UserPrefs is cleared, which the caller reads back.
 */
public class UntiedAlipayOrWechatActivity extends BaseActivity {

    private static final String KEY_TYPE = "type";
    private static final String KEY_NAME = "name";

    private ActivityUntiedAlipayOrWechatBinding binding;
    private int type;

    /**
     * Opens the screen for a result: the caller's requestCode comes back with RESULT_OK after an
     * unbind.
     */
    public static void start(Activity activity, int type, String name, int requestCode) {
        Intent intent = new Intent(activity, UntiedAlipayOrWechatActivity.class);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_NAME, name);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_untied_alipay_or_wechat;
    }

    @Override
    public void initPresenter() {
        // A missing type extra reads as 1, so the screen shows Alipay by default.
        type = getIntent().getIntExtra(KEY_TYPE, 1);
    }

    @Override
    public void initView() {
        binding = ActivityUntiedAlipayOrWechatBinding.bind(rootView);
        setToolBar(binding.myToolbar, new ToolBarOptions());
        // Any type other than 1 is handled as WeChat, both for the display and for which binding
        // untie clears.
        boolean alipay = type == 1;
        binding.title.setText(R.string.wallet_untie_title);
        binding.imgPayType.setImageResource(alipay ? R.mipmap.icon_alipay : R.mipmap.icon_wxpay);
        String name = getIntent().getStringExtra(KEY_NAME);
        binding.txtName.setText(TextUtils.isEmpty(name) ? "" : name);
        binding.txtEmail.setText(alipay ? R.string.wallet_untie_alipay : R.string.wallet_untie_wechat);
        binding.txtUntiedHint.setText(R.string.wallet_untie_hint);
        binding.txtEnable.setText(R.string.wallet_untie_action);
        // Cancel only closes the dialog; untie runs only from the confirm button.
        binding.txtEnable.setOnClickListener(v -> new AlertDialog.Builder(this)
                .setTitle(R.string.wallet_tip)
                .setMessage(R.string.wallet_untie_confirm)
                .setNegativeButton(R.string.wallet_cancel, null)
                .setPositiveButton(R.string.wallet_confirm, (dialog, which) -> untie(alipay))
                .show());
    }

    /**
     * Sets the chosen binding flag to "0", empties its nickname and shows a toast. Leaving without
     * confirming sets no result, so the caller sees RESULT_CANCELED.
     */
    private void untie(boolean alipay) {
        if (alipay) {
            UserPrefs.setIsBindingAli("0");
            UserPrefs.setAliNickname("");
            ToastUtils.showRes(R.string.wallet_alipay_unbind_success);
        } else {
            UserPrefs.setIsBindingWexi("0");
            UserPrefs.setWxNickname("");
            ToastUtils.showRes(R.string.wallet_wechat_unbound_success);
        }
        setResult(Activity.RESULT_OK);
        finish();
    }
}
