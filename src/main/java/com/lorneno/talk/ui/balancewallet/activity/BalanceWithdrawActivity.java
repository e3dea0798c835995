/*
 * Lets the user withdraw wallet balance: it shows the balance, checks the typed amount, works out
 * the net payout after the fee, and hands the payment to the wallet SDK. initPresenter fetches the
 * pay config into mPayconfigEntity, and nothing is computed until it arrives; the first successful
 * load fills in the fee text and recomputes. onResume reloads the balance and builds the "withdraw
 * all" link. Each edit passes through the text watcher, which trims the decimals, and then through
 * disposeCharge, which sets iCrash and oCrash. The withdraw button later reads iCrash, and so does
 * the SDK result listener, together with the mTradeNo captured when the SDK is evoked.
 */
package com.lorneno.talk.ui.balancewallet.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.fenretix.sdk.wepay.interfaces.AuthType;
import com.fenretix.sdk.wepay.interfaces.OnEvokeResultListener;
import com.fenretix.sdk.wepay.interfaces.OnEvokeResultListenerAdapter;
import com.fenretix.sdk.wepay.interfaces.Status;
import com.fenretix.sdk.wepay.interfaces.ToolBarBackColorStyle;
import com.fenretix.sdk.wepay.interfaces.WalletPay;
import com.fenretix.sdk.wepay.platform.decoration.WidgetCate;
import com.fenretix.sdk.wepay.platform.decoration.impl.WidgetDecorationImpl;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityBalabceWithdrawBinding;
import com.lorneno.talk.ui.balancewallet.api.BalanceWalletApi;
import com.lorneno.talk.ui.balancewallet.bean.RechargePreOrderResponse;
import com.lorneno.talk.ui.balancewallet.manage.BalanceManager;
import com.lorneno.talk.ui.nim.ApiUrls;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.nim.UserPrefs;
import com.lorneno.talk.ui.wallet.model.WalletConfigResponse;
import com.lorneno.talk.ui.wallet.walletutils.WalletApi;
import com.lorneno.talk.ui.x5.X5WebViewActivity;
import com.lorneno.talk.utils.AmountUtils;
import com.lorneno.talk.utils.DialogUtils;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.model.ToolBarOptions;

import app.config.AppConstants;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 余额提现
 */
public class BalanceWithdrawActivity extends BaseActivity {

    private static final int REQ_SELECT_TYPE = 1;

    private ActivityBalabceWithdrawBinding binding;

    // View
    private Toolbar mToolbar;

    private EditText edtCrash;
    private TextView txtRemainingSum;
    private TextView txtWithdrawExplain;
    private TextView txtCrash;
    private TextView txt_rate;
    private Button btnWithdraw;

    /**
     * Balance as a plain string, reloaded on every resume. disposeCharge uses it as the upper
     * limit, and the "withdraw all" link copies it into the input.
     */
    private String remainingSum;
    /**
     * iCrash is the gross amount as typed ("0.00" when the field is empty); oCrash is the net
     * payout after the fee, shown in txtCrash.
     */
    private String iCrash, oCrash;
    /**
     * Fee rate, fixed base fee and minimum fee. disposeCharge overwrites all three from the pay
     * config on every recompute.
     */
    private String rate = "0.00", baseTax = "0.00", tax = "0.00";

    /**
     * Both stay null until getConfig succeeds; a null mPayconfigEntity is what makes disposeCharge
     * and the withdraw button fetch the config again.
     */
    private WalletConfigResponse.ResultDataEntity.CxswitchEntity mCXCxswitchconfig;
    private WalletConfigResponse.ResultDataEntity.PayconfigEntity mPayconfigEntity;

    private WalletPay mWalletPay;
    /**
     * Request id of the latest pre-order, forwarded to the result screen.
     */
    private String mTradeNo;
    private LinearLayout activityWithdrawDeposit;
    /**
     * Ensures initAccountView runs only after the first successful config load; later reloads only
     * replace the config entities.
     */
    private boolean loadConfigSuccess = false;

    /**
     * "Withdraw all" action: puts the whole balance in the field and moves the cursor to the end.
     * It skips the update when the text already matches, so the watcher does not run again for
     * nothing.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            boolean equals = TextUtils.equals(edtCrash.getText(), remainingSum);
            if (equals) {
                return;
            } else {
                edtCrash.setText(remainingSum + "");
                edtCrash.setSelection(edtCrash.length());
            }
        }
    };

    @Override
    public void initPresenter() {
        // The config fetch starts here, so the amount checks have limits to compare against.
        getConfig();
    }

    @Override
    public void initView() {
        // Viewbinding
        ActivityBalabceWithdrawBinding binding = ActivityBalabceWithdrawBinding.bind(rootView);
        this.binding = binding;
        mToolbar = binding.mToolbar;
        edtCrash = binding.edtCrash;
        txtRemainingSum = binding.txtRemainingSum;
        txtWithdrawExplain = binding.txtWithdrawExplain;
        txtCrash = binding.txtCrash;
        txt_rate = binding.txtRate;
        btnWithdraw = binding.btnWithdraw;
        activityWithdrawDeposit = binding.activityWithdrawDeposit;
        // 设置是否使用随机键盘
        WalletPay.setRandomKeyboard(false);
// 设置按钮和标题栏的颜色样式;
        List lstDecoration = Arrays.asList(
                new WidgetDecorationImpl(WidgetCate.BUTTON, "#556eb0", "#FFFFFF"),
                new WidgetDecorationImpl(WidgetCate.TITLE_BAR, "#FFFFFF", "#000000"));
        WalletPay.setWidgetDecoration(new ArrayList<>(lstDecoration));
        WalletPay.setToolBarBackImg(ToolBarBackColorStyle.BLACK);
        setToolBar(mToolbar, new ToolBarOptions());
        edtCrash.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                String originaStr = !TextUtils.isEmpty(s) ? s.toString() : "";//原数字金额
                // Position of the decimal point: -1 when there is none and 0 for empty text. Both
                // fail the length > 0 test below, as does a leading ".".
                int length = !TextUtils.isEmpty(originaStr) ? originaStr.indexOf(".") : 0;//小数点位置
                // 最多保留两位小数
                if (length > 0 && originaStr.length() - length - 1 > 2) {
                    // Deletes the third decimal digit: for "12.345" the dot is at 2 and 6-2-1 = 3
                    // > 2, so index 5 is removed, giving "12.34". Editing s fires this watcher
                    // again, so a longer pasted tail is trimmed one character per pass.
                    s.delete(length + 3, length + 4);
                }

                disposeCharge(s);

            }
        });

    }

    /**
     * Clamps the typed amount to the balance and to the configured maximum, then computes the net
     * payout into oCrash and txtCrash.
     */
    private void disposeCharge(Editable s) {
        if (mPayconfigEntity == null) {
            getConfig();
            return;
        }
        try {
            // An empty field counts as "0.00" so that the later comparisons and arithmetic have a
            // number to work with.
            iCrash = TextUtils.isEmpty(s.toString()) ? "0.00" : s.toString();
        } catch (NumberFormatException e) {
            iCrash = "0.00";
        }
        // Over the balance: shows a toast and replaces the text with the balance. The replacement
        // fires the watcher again, and that pass does the recompute.
        if (AmountUtils.isGreaterThan(iCrash, remainingSum)) {
            ToastUtils.showToast(getString(R.string.wallet_withdraw_max_amount, remainingSum));
            if (!TextUtils.isEmpty(s)) {
                s.replace(0, s.length(), remainingSum + "");
            }
            return;
        }
        // Same clamp against the configured single-withdrawal maximum.
        if (AmountUtils.isGreaterThan(iCrash, mPayconfigEntity.getSxy_withdraw_max())) {
            ToastUtils.showToast(getString(R.string.wallet_withdraw_max_amount, mPayconfigEntity.getSxy_withdraw_max()));
            if (!TextUtils.isEmpty(s)) {
                s.replace(0, s.length(), mPayconfigEntity.getSxy_withdraw_max() + "");
            }
            return;
        }

        rate = mPayconfigEntity.getSxy_rate();
        baseTax = mPayconfigEntity.getSxy_base_tax();
        tax = mPayconfigEntity.getSxy_tax();
        // An amount below the minimum fee gives a net payout of zero instead of a negative one.
        if (AmountUtils.isLessThan(iCrash, tax)) {
            oCrash = "0.00";
            if (txtCrash != null) {
                txtCrash.setText(oCrash);
            }
            return;
        }
        try {
            // fee = baseTax + iCrash × rate, with the product rounded down to two decimals. With
            // rate 0.006, base 1 and minimum 2: 100 gives 0.60 + 1 = 1.60, raised to 2, so the net
            // is 98.00. 1000 gives 6.00 + 1 = 7.00, so the net is 993.00.
            String fee = AmountUtils.add(baseTax, AmountUtils.multiply(iCrash, rate, 2, BigDecimal.ROUND_DOWN));//手续费
            // 手续费不低于最低手续费
            if (!AmountUtils.isGreaterOrEqual(fee, tax)) {
                fee = tax;
            }
            oCrash = AmountUtils.subtract(iCrash, fee, 2, BigDecimal.ROUND_DOWN);
        } catch (Exception e) {
            oCrash = "0.00";
            e.printStackTrace();
        }
        if (txtCrash != null) {
            // An empty field shows "0.00" whatever oCrash holds.
            txtCrash.setText(TextUtils.isEmpty(s.toString()) ? "0.00" : oCrash);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_balabce_withdraw;
    }

    /**
     * Dispatches clicks by view id: the explanation text or the withdraw button.
     */
    public void onClick(final View view) {

        int viewId = view.getId();
        // 说明
        if (viewId == R.id.txt_withdraw_explain) {
            skipWithdrawExplain();
        } else if (viewId == R.id.btn_withdraw) {
            // Without the config there are no limits to check against, so it refetches and the
            // user has to tap again.
            if (mPayconfigEntity == null) {
                getConfig();
                return;
            }
            String min;
            // The effective minimum is the larger of the configured minimum and the minimum fee.
            // With a minimum of 10 and a fee of 2 it is 10; with a minimum of 1 and a fee of 2 it
            // is 2.
            if (AmountUtils.isLessThan(mPayconfigEntity.getSxy_withdraw_min(), mPayconfigEntity.getSxy_tax())) {
                min = mPayconfigEntity.getSxy_tax();
            } else {
                min = mPayconfigEntity.getSxy_withdraw_min();
            }

            if (AmountUtils.isLessThan(iCrash, min)) {
                ToastUtils.showToast(getString(R.string.wallet_withdraw_min_amount, min));
            } else if (AmountUtils.isGreaterThan(iCrash, mPayconfigEntity.getSxy_withdraw_max())) {
                ToastUtils.showToast(getString(R.string.wallet_withdraw_max_amount, mPayconfigEntity.getSxy_withdraw_max()));
            } else {
                rechargePreOrder();
            }

        }
    }

    /**
     * Builds the fee description from the base fee plus a unit, and the rate × 100 as a percentage
     * without trailing zeros; for example, a rate of "0.0060" becomes "0.6". Returns "" when no
     * config has loaded.
     */
    private String getRateText() {
        if (mPayconfigEntity == null) {
            return "";
        }
        return getString(
                R.string.wallet_withdraw_fee_format,
                mPayconfigEntity.getSxy_base_tax() + getString(R.string.unit),
                AmountUtils.multiplyDecimal(mPayconfigEntity.getSxy_rate(), "100").stripTrailingZeros().toPlainString());
    }

    /**
     * Recomputes with whatever text is already in the field, so an amount typed before the config
     * arrived gets its payout shown.
     */
    private void initAccountView() {
        txt_rate.setText(getRateText());
        disposeCharge(edtCrash.getText());
    }

    private void initBalance() {
        try {
            // Read on every resume, so the balance is current after returning from the result
            // screen.
            this.remainingSum = BalanceManager.getBalance().toPlainString();
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
            this.remainingSum = "0.00";
        }

        // A transparent highlight hides the tint that would otherwise flash when the link is
        // tapped.
        txtRemainingSum.setHighlightColor(getResources().getColor(android.R.color.transparent));
        String allWithdrawText = getString(R.string.wallet_current_balance_with_withdraw_all, remainingSum, getString(R.string.wallet_withdraw_all));
        SpannableString spannableText = new SpannableString(allWithdrawText);
        // The clickable span runs from the start of the "withdraw all" label to the end of the
        // text. If the label is not found in the formatted string, no span is added.
        int index = spannableText.toString().indexOf(getString(R.string.wallet_withdraw_all));
        if (index >= 0) {
            spannableText.setSpan(new ListenerClickableSpan(clickListener), index, spannableText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        txtRemainingSum.setText(spannableText);
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        txtRemainingSum.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Forwards span clicks to a View.OnClickListener. updateDrawState sets only the text color and
     * does not call super, so the link is drawn without the default underline.
     */
    class ListenerClickableSpan extends ClickableSpan {

        private final View.OnClickListener listener;

        public ListenerClickableSpan(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View widget) {
            listener.onClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.defualt_color));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void getConfig() {
        DialogMaker.showProgressDialog(this, com.lorneno.talk.R.string.loading_waiting, false);
        WalletApi.getWalletConfig(this, new NimAccountApi.ResultCallback<WalletConfigResponse>() {
            @Override
            public void onSuccess(WalletConfigResponse mWalletConfigResponse) {
                DialogMaker.dismissProgressDialog();
                // A response missing any of the three parts counts as a failure; the dialog then
                // offers to leave or to retry.
                if (mWalletConfigResponse.getResultData() == null
                        || mWalletConfigResponse.getResultData().getCxswitch() == null
                        || mWalletConfigResponse.getResultData().getPayconfig() == null) {
                    showErrorDialog();
                } else {
                    mCXCxswitchconfig = mWalletConfigResponse.getResultData().getCxswitch();
                    mPayconfigEntity = mWalletConfigResponse.getResultData().getPayconfig();
                    if (!loadConfigSuccess) {
                        initAccountView();
                        // Flips the flag to true, so later successful reloads skip
                        // initAccountView.
                        loadConfigSuccess = !loadConfigSuccess;
                    }
                }
            }

            @Override
            public void onFailed(String code, String errorMsg) {
                DialogMaker.dismissProgressDialog();
                showErrorDialog();
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtils.showToast(code + ":" + errorMsg);
                }
            }
        });
    }

    private void rechargePreOrder() {
        DialogMaker.showProgressDialog(this, com.lorneno.talk.R.string.loading_waiting);
        // Creates the pre-order for the gross amount iCrash; its token and request id feed the SDK
        // call.
        BalanceWalletApi.createRechargePreOrder(iCrash, false, new NimAccountApi.ResultCallback<RechargePreOrderResponse>() {
            @Override
            public void onSuccess(RechargePreOrderResponse mRechargePreOrderResponse) {

                if (mRechargePreOrderResponse != null && mRechargePreOrderResponse.getResultData() != null) {
                    // mTradeNo is assigned inside the argument list, so it is set before evoke
                    // runs and is already there when the result listener fires.
                    WalletPay.evoke(AppConstants.SXY_APP_ID, UserPrefs.getWalletId(),
                            mRechargePreOrderResponse.getResultData().getToken(),
                            AuthType.WITHHOLDING, mOnEvokeResultListener, mTradeNo = mRechargePreOrderResponse.getResultData().getRequestId());
                }

            }

            @Override
            public void onFailed(String code, String errorMsg) {

                ToastUtils.showToast(errorMsg);

            }
        });
    }

    /**
     * Handles the SDK withholding result. A cancel returns early, stays on this screen and keeps
     * the listener registered. Any other status opens the result screen, marked successful for
     * SUCCESS, PROCESS or SEND, with the amount truncated to two decimals. The listener then
     * removes itself.
     */
    private OnEvokeResultListener mOnEvokeResultListener = new OnEvokeResultListenerAdapter() {
        @Override
        public void onWithholdingResult(Status status, String templateId) {
            super.onWithholdingResult(status, templateId);
            if (Status.CANCEL == status) {
                return;
            }

            BalanceStateActivity.start(BalanceWithdrawActivity.this, 2, (Status.SUCCESS == status || Status.PROCESS == status || Status.SEND == status), new BigDecimal(iCrash).setScale(2, RoundingMode.DOWN).toString(), UserPrefs.getAccountId(), mTradeNo);

            WalletPay.removeOnEvokeResultListener(this);
        }

    };


    /**
     * Config-load failure dialog: cancel closes the activity and retry calls getConfig again, so
     * the screen is never left without a config and without a prompt.
     */
    private void showErrorDialog() {
        DialogUtils.showTwoButtonDialog(this, getString(R.string.wallet_tip), getString(R.string.wallet_get_withdraw_info_failed),
                getString(R.string.wallet_cancel), getString(R.string.wallet_retry),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getConfig();
                    }
                });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.single_item_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's right menu item opens the same explanation page as the explanation text.
        if (item.getItemId() == R.id.btn_right) {
            skipWithdrawExplain();
        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        MenuItem item = menu.findItem(R.id.btn_right);

        if (item != null) {
            // Sets the title here because the menu layout is shared, and its title is replaced
            // when the menu is prepared.
            item.setTitle(R.string.wallet_description);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    private void skipWithdrawExplain() {
        // Opens the withdrawal instructions in the in-app web view, passing the title and a page
        // under ApiUrls.BASE_URL.
        Intent intent = new Intent(this, X5WebViewActivity.class);
        intent.putExtra("title", getString(R.string.wallet_withdraw_instruction));
        intent.putExtra("url", ApiUrls.BASE_URL + "/bank/syx.html");
        startActivity(intent);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The balance is refreshed here, not in initView, so it is updated every time the screen
        // becomes visible again.
        initBalance();
    }
}
