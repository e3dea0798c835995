/*
 * Lets the user pick a recharge amount from a grid of fixed amounts or type one, then creates a
 * crypto recharge order and opens the returned cashier page in a web view. initView binds the
 * views, seeds the amount field from the grid's current amount, and only then installs the
 * listeners. A grid tap re-runs initMoneyView, and its setText fires the text watcher. The watcher
 * keeps the field, the grid selection and cMoney in step: it trims to two decimals, enforces the
 * 0.1 floor and the MaxRechargeSum cap, and selects the matching grid item. onResume shows the
 * stored balance each time the screen comes back.
 */
package com.lorneno.talk.ui.wallet.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityRechargeBinding;
import com.lorneno.talk.ui.nim.ApiUrls;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.nim.UserPrefs;
import com.lorneno.talk.ui.wallet.model.CryptoRechargeOrderResponse;
import com.lorneno.talk.ui.wallet.walletutils.WalletApi;
import com.lorneno.talk.ui.x5.X5WebViewActivity;
import com.lorneno.talk.utils.AmountUtils;
import com.lorneno.talk.widget.MyToolbar;
import com.lorneno.talk.widget.SquaresGridView;
import com.netease.nim.uikit.UserCache;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.model.ToolBarOptions;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class RechargeActivity extends BaseActivity implements View.OnClickListener {
    private Toolbar mToolbar;
    private TextView txtUnit;
    private EditText edtCustom;
    private TextView txtRemainingSum;
    private SquaresGridView sqvFixedAmount;
    private Button btnPay;
    private LinearLayout activityRecharge;
    private com.lorneno.talk.databinding.ActivityRechargeBinding binding;

    /**
     * 最大充值额
     */
    private static final String MaxRechargeSum = "5000";
    /**
     * 默认充值额
     */
    private String cMoney;

    /**
     * 当前余额
     */
    private String remainingSum;

    /**
     * The seeding in initMoneyView runs before refreshOnClickListener adds the watcher, so the
     * first amount is written without passing through the watcher's checks.
     */
    @Override
    public void initView() {
        binding = com.lorneno.talk.databinding.ActivityRechargeBinding.bind(rootView);
        mToolbar = binding.mToolbar;
        txtUnit = binding.txtUnit;
        edtCustom = binding.edtCustom;
        txtRemainingSum = binding.txtRemainingSum;
        sqvFixedAmount = binding.sqvFixedAmount;
        btnPay = binding.btnPay;
        activityRecharge = binding.activityRecharge;
        setToolBar((MyToolbar) mToolbar, new ToolBarOptions());
        initMoneyView();
        refreshOnClickListener();
    }

    /**
     * Copies the grid's current amount into cMoney and the field. Once the watcher is installed,
     * the setText call re-enters afterTextChanged, which recomputes cMoney and reselects the grid
     * item.
     */
    private void initMoneyView() {
        if (sqvFixedAmount != null) {
            // ROUND_DOWN truncates rather than rounds, e.g. 12.345 becomes "12.34" and 100 becomes
            // "100.00".
            cMoney = sqvFixedAmount.getCurrentMoney().setScale(2, BigDecimal.ROUND_DOWN).toString();

            if (edtCustom != null) {
                edtCustom.setText(cMoney);
                // Putting the cursor after the last character makes further typing append to the
                // amount.
                edtCustom.setSelection(edtCustom.getText().length());
            }
        }
    }

    private void refreshOnClickListener() {

        if (btnPay != null) {
            btnPay.setOnClickListener(this);
        }

        // amounts stays null when the grid is absent; the copy below then stays empty, so no grid
        // item is ever matched.
        List<BigDecimal> amounts = null;
        if (sqvFixedAmount != null) {
            amounts = sqvFixedAmount.getData();
        }
        if (edtCustom != null) {
            // 复制一份固定金额列表
            final List<BigDecimal> finalAmounts = new ArrayList<>();
            if (amounts != null) {
                // The watcher matches against this snapshot, taken when the listener is installed,
                // not against later grid data.
                finalAmounts.addAll(amounts);
            }
            edtCustom.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String temp = s.toString();
                    // Cuts a third decimal digit: for "12.345", posDot is 2 and three digits
                    // follow, so delete(5, 6) gives "12.34". The edit re-enters afterTextChanged,
                    // so "12.3456" becomes "12.346" and then "12.34". A leading dot (posDot 0) is
                    // not trimmed.
                    int posDot = temp.indexOf(".");
                    if (posDot > 0 && temp.length() - posDot - 1 > 2) {
                        s.delete(posDot + 3, posDot + 4);
                    }

                    // An empty field counts as "0.00". Text that BigDecimal cannot parse lands in
                    // the catch, which keeps the raw text in cMoney.
                    try {
                        cMoney = TextUtils.isEmpty(s.toString()) ? "0.00" : new
                                BigDecimal(s.toString()).setScale(2, BigDecimal.ROUND_DOWN).toString();
                    } catch (Exception e) {
                        cMoney = TextUtils.isEmpty(s.toString()) ? "0.00" : s.toString();
                        e.printStackTrace();
                    }
                    // The regex needs at least one digit after the dot, so "0" and "0." are left
                    // alone while the user is still typing, but "0.05" shows a toast and clears
                    // the field.
                    if (!TextUtils.isEmpty(s.toString()) && s.toString().matches("\\d+\\.\\d{1,2}")
                            && AmountUtils.lessThan(cMoney, "0.1")) {
                        ToastUtils.showRes(R.string.auto_llbalancerechargeactivity_toast_uitl_b6660f45);
                        s.delete(0, s.length());
                        return;
                    } else if (!TextUtils.isEmpty(s.toString()) && AmountUtils.notLessThan(cMoney, "1")
                            && AmountUtils.greaterThan(cMoney, MaxRechargeSum)) {
                        ToastUtils.showText(getString(R.string.wallet_max_recharge_amount, MaxRechargeSum));
                        s.replace(0, s.length(), MaxRechargeSum);
                        return;
                    }
                    try {
                        // contains and indexOf use BigDecimal.equals, which also compares scale,
                        // so 100.00 only matches a grid entry of the same scale.
                        BigDecimal dCurrentMoney = new BigDecimal(cMoney).setScale(2, BigDecimal
                                .ROUND_DOWN);// 使用bigdecimal处理因非法输入导致的crash
                        if (finalAmounts != null && finalAmounts.contains(dCurrentMoney)) {
                            if (sqvFixedAmount != null) {
                                sqvFixedAmount.setSelection(finalAmounts.indexOf(dCurrentMoney));
                            }
                        } else {
                            if (sqvFixedAmount != null) {
                                sqvFixedAmount.clearSelection();
                            }
                        }
                    } catch (Exception e) {
                        // When cMoney holds unparsable raw text, no grid item can match, so the
                        // selection is dropped.
                        if (sqvFixedAmount != null) {
                            sqvFixedAmount.clearSelection();
                        }
                        e.printStackTrace();
                    }
                }
            });
        }

        if (sqvFixedAmount != null) {
            // A grid tap goes through initMoneyView, so the field, the watcher and cMoney all
            // follow the tapped amount.
            sqvFixedAmount.setmItemClickListener(new SquaresGridView.OnAmountClickListener() {
                @Override
                public void onClick() {
                    initMoneyView();
                }
            });
        }

    }

    /**
     * Opens the recharge FAQ page, built from ApiUrls.H5_BASE_URL, in the in-app web view.
     */
    public void onBankRechargeNotice(View view) {
        Intent intent = new Intent(this, X5WebViewActivity.class);
        intent.putExtra("title", getString(R.string.wallet_recharge_common_questions));
        intent.putExtra("url", ApiUrls.H5_BASE_URL + "recharge.html");
        startActivity(intent);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_pay) {
            // The floor is checked again here because cMoney can be "0.00" from an empty field, or
            // an amount such as "0" that the watcher's regex lets through. The upper cap is
            // already enforced by the watcher.
            if (AmountUtils.lessThan(cMoney, "0.1")) {
                ToastUtils.showRes(R.string.auto_llbalancerechargeactivity_toast_uitl_b6660f45);
                return;
            } else {
                createCryptoRechargeOrder();
            }
        }
    }

    /**
     * 创建数字货币充值订单
     */
    private void createCryptoRechargeOrder() {
        // 检查登录状态
        String imid = UserPrefs.getId();
        String account = UserCache.getAccount();
        String token = UserPrefs.getToken();

        // All three credentials must be present. Otherwise no dialog is shown and no request is
        // sent.
        if (TextUtils.isEmpty(imid) || TextUtils.isEmpty(account) || TextUtils.isEmpty(token)) {
            ToastUtils.showRes(R.string.wallet_tip);
            return;
        }

        // 显示加载对话框
        DialogMaker.showProgressDialog(this,
                R.string.loading_waiting, false);

        // 调用API创建充值订单
        WalletApi.createCryptoRechargeOrder(imid, account, token, cMoney, new NimAccountApi.ResultCallback<CryptoRechargeOrderResponse>() {
            @Override
            public void onSuccess(CryptoRechargeOrderResponse response) {
                // The progress dialog shown before the request is dismissed in both callbacks.
                DialogMaker.dismissProgressDialog();
                // An order counts as created only if the response has result data and a non-empty
                // cashier URL; every other case shows the same generic failure toast.
                if (response != null && response.getResultData() != null) {
                    String cashierUrl = response.getResultData().getCashierUrl();
                    if (!TextUtils.isEmpty(cashierUrl)) {
                        // 跳转到充值支付页面
                        Intent intent = new Intent(RechargeActivity.this, X5WebViewActivity.class);
                        intent.putExtra("url", cashierUrl);
                        intent.putExtra("title", getString(R.string.wallet_recharge_title));
                        intent.putExtra("go_back", true);
                        startActivity(intent);
                    } else {
                        ToastUtils.showText(getString(R.string.wallet_order_generation_failed));
                    }
                } else {
                    ToastUtils.showText(getString(R.string.wallet_order_generation_failed));
                }
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                DialogMaker.dismissProgressDialog();
                // The server's message is preferred, with the generic text only as a fallback.
                ToastUtils.showText(TextUtils.isEmpty(errorMessage) ? getString(R.string.wallet_order_generation_failed) : errorMessage);
            }
        });
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // The balance is re-read on every resume. An empty value shows "0.00", and a
            // non-numeric one is shown as stored through the NumberFormatException branch.
            remainingSum = UserPrefs.getBalance();
            if (txtRemainingSum != null) {
                // The balance is truncated to two decimals, e.g. "12.3456" is shown as "12.34".
                txtRemainingSum.setText(getString(R.string.wallet_current_balance, TextUtils.isEmpty(remainingSum) ?
                        "0.00" : new BigDecimal(remainingSum).setScale(2, BigDecimal.ROUND_DOWN)));
            }
        } catch (NumberFormatException e) {
            if (txtRemainingSum != null) {
                txtRemainingSum.setText(getString(R.string.wallet_current_balance, remainingSum));
            }
        }
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }
}
