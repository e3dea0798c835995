/*
 * Lets the user withdraw part of their in-app balance to a selected crypto address, showing the
 * net amount after fees as they type. initPresenter fetches the wallet config. Its first
 * successful load fills in the fee text and computes the first net amount. Each edit of the amount
 * field is cut to two decimals and passed to disposeCharge, which clamps it to the balance and the
 * configured maximum and recomputes oCrash. onResume refreshes the balance line with its "withdraw
 * all" link. The withdraw button checks the limits and the chosen account, then posts the order
 * and opens BalanceStateActivity; a second path charges through the WalletPay SDK and reports back
 * through mOnEvokeResultListener.
 */
package com.lorneno.talk.ui.llbalancewallet.activity;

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
import com.lorneno.talk.ui.balancewallet.activity.BalanceStateActivity;
import com.lorneno.talk.ui.balancewallet.api.BalanceWalletApi;
import com.lorneno.talk.ui.balancewallet.bean.RechargePreOrderResponse;
import com.lorneno.talk.ui.balancewallet.manage.BalanceManager;
import com.lorneno.talk.ui.nim.ApiUrls;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.nim.UserPrefs;
import com.lorneno.talk.ui.wallet.bean.CryptoWithdrawalBindBean;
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

import org.json.JSONObject;

public class LlBalanceWithdrawActivity extends BaseActivity {

    private static final int REQ_SELECT_TYPE = 1;
    private LinearLayout activityWithdrawDeposit;
    private Button btnWithdraw;
    private TextView txtCrash;
    private TextView txtRemainingSum;
    private TextView txtWithdrawExplain;
    private TextView txt_rate;
    private EditText edtCrash;
    /**
     * Balance as a plain decimal string, reloaded in onResume; it is both the upper clamp for the
     * amount and the value filled in by "withdraw all".
     */
    private String remainingSum;
    /**
     * iCrash is the amount as typed ("0.00" when empty) and is what gets submitted; oCrash is that
     * amount minus the fee, as computed in disposeCharge.
     */
    private String iCrash, oCrash;
    /**
     * These three defaults are replaced from mPayconfigEntity on every disposeCharge pass that
     * gets past the max checks.
     */
    private String rate = "0.00";
    private String baseTax = "0.00";
    private String tax = "0.00";
    private Toolbar mToolbar;
    /**
     * Set inline when WalletPay.evoke is called in rechargePreOrder, so it holds that order's
     * request id by the time the listener reports back.
     */
    private String mTradeNo;
    private WalletPay mWalletPay;
    private WalletConfigResponse.ResultDataEntity.PayconfigEntity mPayconfigEntity;
    /**
     * Guards initAccountView so it runs only on the first successful config load; a retry that
     * succeeds again only refreshes the config fields.
     */
    private boolean loadConfigSuccess = false;
    private WalletConfigResponse.ResultDataEntity.CxswitchEntity mCXCxswitchconfig;
    
    
    /**
     * Must be set through setSelectedCryptoAccount before the withdraw button will submit; its id,
     * currency and chain type go into the order request.
     */
    private CryptoWithdrawalBindBean.ResultDataEntity.ListEntity mSelectedCryptoAccount;
    private ActivityBalabceWithdrawBinding binding;
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Skipping when the field already equals the balance avoids re-setting identical text,
            // which would fire the TextWatcher again.
            if (TextUtils.equals(edtCrash.getText(), remainingSum)) {
                return;
            }
            // setText runs afterTextChanged, so the filled-in balance goes through the same
            // two-decimal cut and disposeCharge as typed input; the cursor is then moved to the
            // end.
            edtCrash.setText("" + remainingSum);
            edtCrash.setSelection(edtCrash.length());
        }
    };
    private OnEvokeResultListener mOnEvokeResultListener = new OnEvokeResultListenerAdapter() {

        @Override
        public void onWithholdingResult(Status status, String originalInfo) {
            super.onWithholdingResult(status, originalInfo);
            // A cancelled SDK flow opens no result screen and returns before the listener removes
            // itself, so it stays registered.
            if (Status.CANCEL == status)
                return;

            // SUCCESS, PROCESS and SEND all count as success on the result screen; the amount is
            // truncated, so "12.345" shows as "12.34".
            BalanceStateActivity.start(
                    LlBalanceWithdrawActivity.this,
                    2,
                    (Status.SUCCESS == status || Status.PROCESS == status || Status.SEND == status),
                    new BigDecimal(iCrash).setScale(2, RoundingMode.DOWN).toString(),
                    UserPrefs.getPhone(),
                    mTradeNo);
            WalletPay.removeOnEvokeResultListener(this);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_balabce_withdraw;
    }

    @Override
    public void initPresenter() {
        getConfig();
    }

    @Override
    public void initView() {
        
        binding = ActivityBalabceWithdrawBinding.bind(rootView) ;
        mToolbar = binding.mToolbar ;
        edtCrash = binding.edtCrash ;
        txtRemainingSum = binding.txtRemainingSum ;
        txtWithdrawExplain = binding.txtWithdrawExplain ;
        txtCrash = binding.txtCrash ;
        txt_rate = binding.txtRate ;
        btnWithdraw = binding.btnWithdraw ;
        activityWithdrawDeposit = binding.activityWithdrawDeposit ;

        // Sets global WalletPay SDK options (plain keyboard, button and title-bar decorations with
        // empty values, black back icon) before any evoke call.
        WalletPay.setRandomKeyboard(false);
        WalletPay.setWidgetDecoration(new ArrayList<>(Arrays.asList(
                new WidgetDecorationImpl(WidgetCate.BUTTON, "", ""),
                new WidgetDecorationImpl(WidgetCate.TITLE_BAR, "", ""))));
        WalletPay.setToolBarBackImg(ToolBarBackColorStyle.BLACK);

        ToolBarOptions options = new ToolBarOptions();
        setToolBar(mToolbar,options);

        edtCrash.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // 限制两位小数
                String dot_twochars = (!TextUtils.isEmpty(s) ? s.toString() : "");

                // An empty field gets dotPos 0, and a leading "." also gives 0, so neither case is
                // cut; only a dot after at least one digit triggers the check.
                int dotPos;
                if (!TextUtils.isEmpty(dot_twochars)) {
                    dotPos = dot_twochars.indexOf(".");
                } else {
                    dotPos = 0;
                }
                if (dotPos > 0) {
                    // For "12.345", dotPos is 2 and 6 - 2 - 1 = 3 > 2, so delete(5, 6) leaves
                    // "12.34". Only one character is removed per call, and each delete runs
                    // afterTextChanged again.
                    if (dot_twochars.length() - dotPos - 1 > 2) {
                        s.delete(dotPos + 3, dotPos + 4);
                    }
                }
                disposeCharge(s);
            }
        });
    }

    /**
     * Dispatches by view id: the explanation text opens the help page, and the withdraw button
     * runs the checks below in order, with the first failure showing a toast and stopping.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_withdraw_explain:    //跳转提现说明
                skipWithdrawExplain();
                break;
            case R.id.btn_withdraw:
                // Without config there are no limits to check, so the tap only starts a new config
                // request and the user has to tap again.
                if (mPayconfigEntity == null) {
                    getConfig();
                    return;
                }
                // The minimum is the larger of the configured minimum and the fee cap: min 10 with
                // tax 2 gives 10, and min 1 with tax 2 gives 2.
                String min = AmountUtils.isLessThan(mPayconfigEntity.getSxy_withdraw_min(), this.mPayconfigEntity.getSxy_tax())
                        ? mPayconfigEntity.getSxy_tax()
                        : mPayconfigEntity.getSxy_withdraw_min();
                if (AmountUtils.isLessThan(iCrash, min)) {
                    ToastUtils.show(getString(R.string.wallet_withdraw_min_amount, min));
                    return;
                }
                if (AmountUtils.isGreaterThan(iCrash, mPayconfigEntity.getSxy_withdraw_max())) {
                    ToastUtils.show(getString(R.string.wallet_withdraw_max_amount, mPayconfigEntity.getSxy_withdraw_max()));
                    return;
                }

                if (mSelectedCryptoAccount == null) {
                    ToastUtils.show("请选择提现地址");
                    return;
                }

                createCryptoWithdrawalOrder();
                break;
        }
    }
    
    public void setSelectedCryptoAccount(CryptoWithdrawalBindBean.ResultDataEntity.ListEntity account) {
        this.mSelectedCryptoAccount = account;
    }
    
    /**
     * Sends the gross amount iCrash, not the net oCrash, together with the selected account's id,
     * currency and chain type; the progress dialog is dismissed in both callbacks.
     */
    private void createCryptoWithdrawalOrder() {
        DialogMaker.showProgressDialog(this , R.string.loading_waiting);
        BalanceWalletApi.transferToAddress(String.valueOf(mSelectedCryptoAccount.getId()),
                iCrash , mSelectedCryptoAccount.getCurrency() , mSelectedCryptoAccount.getChainType(), new NimAccountApi.ResultCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        DialogMaker.dismissProgressDialog();
                        try {
                            // The response may come as a String or as another object, so it is
                            // parsed from its text form either way.
                            JSONObject res = new JSONObject(response instanceof String ? (String) response : response.toString());
                            String message = res.optString("msg", "");
                            int code = res.optInt("code");
                            // Codes 200 and 0 both count as success. requestNo falls back to ""
                            // when resultData or the key is missing, and the result screen is
                            // always shown as successful here.
                            if (code == 200 || code == 0) {
                                JSONObject dataObject = res.optJSONObject("resultData");
                                String requestNo = dataObject != null ? dataObject.optString("requestNo", "") : "";
                                BalanceStateActivity.start(
                                        LlBalanceWithdrawActivity.this,
                                        2,
                                        true,
                                        new BigDecimal(iCrash).setScale(2, RoundingMode.DOWN).toString(),
                                        UserPrefs.getPhone(),
                                        requestNo);
                            } else {
                                ToastUtils.show(message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.show("");
                        }
                    }

                    @Override
                    public void onFailed(String code, String errorMsg) {
                        DialogMaker.dismissProgressDialog();
                        ToastUtils.show(TextUtils.isEmpty(errorMsg) ? "" : errorMsg);
                    }
                });
    }

    /**
     * @desc 手续费
     */
    private void disposeCharge(Editable s) {
        // Fee math needs the config, so a missing config starts a reload instead; initAccountView
        // calls back here once the config arrives.
        if (mPayconfigEntity == null) {
            getConfig();
            return;
        }
        String out = "0.00";
        try {
            iCrash = TextUtils.isEmpty(s.toString()) ? "0.00" : s.toString();
        } catch (NumberFormatException e) {
            iCrash = "";
        }

        // Replacing the Editable from inside afterTextChanged runs the watcher again with the
        // clamped value, so the net amount is recomputed for it. An empty field is never replaced.
        if (AmountUtils.isGreaterThan(iCrash, remainingSum)) {
            ToastUtils.show(getString(R.string.wallet_withdraw_max_amount, remainingSum));
            if (!TextUtils.isEmpty(s)) {
                s.replace(0, s.length(), "" + remainingSum);
            }
            return;
        }
        // Second clamp against the configured maximum; it applies only when the amount is within
        // the balance, since the first check returns early.
        if (AmountUtils.isGreaterThan(iCrash, mPayconfigEntity.getSxy_withdraw_max())) {
            ToastUtils.show(getString(R.string.wallet_withdraw_max_amount, mPayconfigEntity.getSxy_withdraw_max()));
            if (!TextUtils.isEmpty(s)) {
                s.replace(0, s.length(), mPayconfigEntity.getSxy_withdraw_max() + "");
            }
            return;
        }

        rate = mPayconfigEntity.getSxy_rate();
        baseTax = mPayconfigEntity.getSxy_base_tax();
        tax = mPayconfigEntity.getSxy_tax() ;

        // Below the fee cap the net amount is set to zero and the method returns before txtCrash
        // is touched.
        if(AmountUtils.isLessThan(iCrash,tax)) {
            oCrash = "0.00";
            return;
        }
        try {
            // fee = baseTax + iCrash × rate (2 places, rounded down), capped at tax. Example: 100
            // × 0.006 = 0.60, plus base 1 gives 1.60 ≤ 2, so oCrash = 98.40; with amount 500 the
            // fee would be 4, capped to 2, giving 498.00.
            String value = AmountUtils.add(baseTax, AmountUtils.multiply(iCrash, rate, 2, BigDecimal.ROUND_DOWN));
            oCrash = AmountUtils.subtract(iCrash, AmountUtils.isLessOrEqual(value, tax) ? value : tax, 2, BigDecimal.ROUND_DOWN);
        } catch (Exception e) {
            oCrash = "0.00";
            e.printStackTrace();
        }

        if (txtCrash != null) {
            // An empty field shows "0.00" rather than the net amount of the "0.00" default.
            txtCrash.setText((TextUtils.isEmpty(s.toString()) ? out : oCrash));
        }
    }


    /**
     * Opens the help page in the in-app web view; the URL is the API base URL plus a fixed path,
     * and the title comes from resources.
     */
    private void skipWithdrawExplain() {
        Intent intent = new Intent(this, X5WebViewActivity.class);
        intent.putExtra("title", getString(R.string.wallet_withdraw_instruction)); //提现说明
        intent.putExtra("url", ApiUrls.BASE_URL + "/bank/syx.html");
        startActivity(intent);
    }

    /**
     * 请求配置信息
     */
    private void getConfig() {
        // Shared by startup, the button, disposeCharge and the retry dialog, so several paths can
        // start a request; each success or failure dismisses the dialog.
        DialogMaker.showProgressDialog(this, R.string.loading_waiting, false);
        WalletApi.getWalletConfig(this, new NimAccountApi.ResultCallback<WalletConfigResponse>() {
            @Override
            public void onSuccess(WalletConfigResponse mWalletConfigResponse) {
                DialogMaker.dismissProgressDialog();
                // Success needs resultData and both of its sections; if any is null, the retry
                // dialog is shown as on a network failure.
                if (mWalletConfigResponse.getResultData() != null
                        && mWalletConfigResponse.getResultData().getCxswitch() != null
                        && mWalletConfigResponse.getResultData().getPayconfig() != null) {
                    mCXCxswitchconfig = mWalletConfigResponse.getResultData().getCxswitch();
                    mPayconfigEntity = mWalletConfigResponse.getResultData().getPayconfig();
                    if (!loadConfigSuccess) {
                        initAccountView();
                        loadConfigSuccess = !loadConfigSuccess;
                    }
                } else {
                    showErrorDialog();
                }
            }

            @Override
            public void onFailed(String code, String errorMsg) {
                DialogMaker.dismissProgressDialog();
                // The failure toast shows "code:message" and appears only when a message was
                // given.
                showErrorDialog();
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtils.show(code+":"+errorMsg);
                }
            }
        });
    }

    /**
     * Runs once, after the first usable config: fills the fee description, then recomputes the net
     * amount for whatever is already typed.
     */
    private void initAccountView() {
        txt_rate.setText(getRateText());
        disposeCharge(edtCrash.getText());
    }

    private String getRateText() {
        if (mPayconfigEntity == null) {
            return "";
        }

        // The configured rate is divided by 100 for display, with trailing zeros stripped so a
        // result like 0.0060 prints as 0.006; the base fee is shown as configured.
        BigDecimal rate = new BigDecimal(AmountUtils.divide(mPayconfigEntity.getSxy_rate(), "100"));
        return getString(R.string.wallet_withdraw_handling_fee, rate.stripTrailingZeros().toPlainString(), mPayconfigEntity.getSxy_base_tax());
    }

    private void showErrorDialog() {
        // Cancel closes the screen; retry calls getConfig again, which can lead back to this
        // dialog if the load fails once more.
        DialogUtils.showTwoButtonDialog(
                this,
                getString(R.string.wallet_tip),
                getString(R.string.wallet_get_withdraw_info_failed),
                getString(R.string.wallet_cancel),
                getString(R.string.wallet_retry),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        finish();
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        getConfig();
                    }
                }
        );
    }

    /**
     * Runs on every onResume, so the balance and the "withdraw all" link are rebuilt each time the
     * screen returns to the foreground.
     */
    private void initBalance() {
        try {
            remainingSum = BalanceManager.getBalance().toPlainString();
        } catch (NumberFormatException e) {
            e.printStackTrace();
            remainingSum = "0.00";
        }
        // A transparent highlight hides the tap flash on the clickable span.
        txtRemainingSum.setHighlightColor(getResources().getColor(android.R.color.transparent));
        String keyString = getString(R.string.wallet_withdraw_all);
        String valueString = getString(R.string.wallet_current_balance_with_withdraw_all, remainingSum, keyString);
        SpannableString spannableString = new SpannableString(valueString);
        // The link is found by searching the formatted text for the key string; if a translation
        // does not contain it, the text shows with no link.
        int index = spannableString.toString().indexOf(keyString);
        int keyLength = keyString.length();
        if (index >= 0) {
            ClickListenerSpan span = new ClickListenerSpan(clickListener);
            spannableString.setSpan(span, index, index + keyLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        txtRemainingSum.setText(spannableString);
        // LinkMovementMethod is what delivers taps to the ClickableSpan.
        txtRemainingSum.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Forwards span taps to a View.OnClickListener, and colors the span without calling super, so
     * the default link color and underline are not applied.
     */
    class ClickListenerSpan extends ClickableSpan {
        private final View.OnClickListener clickListener;

        public ClickListenerSpan(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public void onClick(View view) {
            clickListener.onClick(view);
        }

        @Override
        public void updateDrawState(TextPaint textPaint) {
            textPaint.setColor(getResources().getColor(R.color.defualt_color));
        }
    }

    /**
     * Creates a pre-order for iCrash and starts the WalletPay withholding flow with the returned
     * token; the request id is stored in mTradeNo for the listener's result screen.
     */
    private void rechargePreOrder() {
        DialogMaker.showProgressDialog(this, R.string.loading_waiting);
        BalanceWalletApi.createRechargePreOrder(iCrash, false,
                new NimAccountApi.ResultCallback<RechargePreOrderResponse>() {
                    @Override
                    public void onSuccess(RechargePreOrderResponse mRechargePreOrderResponse) {
                        // A null response or result data starts no SDK flow and shows no message.
                        if (mRechargePreOrderResponse != null && mRechargePreOrderResponse.getResultData() != null) {

                            WalletPay.evoke(
                                    AppConstants.SXY_APP_ID,
                                    UserPrefs.getSxyWalletId(),
                                    mRechargePreOrderResponse.getResultData().getToken(),
                                    AuthType.WITHHOLDING,
                                    mOnEvokeResultListener,
                                    (mTradeNo = mRechargePreOrderResponse.getResultData().getRequestId())
                            );
                        }
                    }

                    @Override
                    public void onFailed(String code, String errorMsg) {
                        ToastUtils.show(errorMsg);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        initBalance();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.single_item_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The shared single-item menu gets a "description" title here; choosing it opens the same
        // help page as the explanation text.
        MenuItem menuItem = menu.findItem(R.id.btn_right);
        if (menuItem != null) {
            menuItem.setTitle(R.string.wallet_description);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.btn_right) {
            skipWithdrawExplain();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
