/*
 * A recharge screen that keeps the chosen amount in cMoney as a two-decimal string. Picking a grid
 * item writes its amount into the edit field, and the field's TextWatcher trims, caps and copies
 * the text into cMoney. Tapping pay requests a pre-order for cMoney and opens the WalletPay
 * recharge flow with the returned token, keeping the requestId in mTradeNo. The wallet result
 * listener then opens BalanceStateActivity. onResume refreshes the displayed balance.
 */
package com.lorneno.talk.ui.balancewallet.activity;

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

import com.blankj.utilcode.util.KeyboardUtils;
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
import com.lorneno.talk.databinding.ActivityBalanceRechargeBinding;
import com.lorneno.talk.ui.balancewallet.api.BalanceWalletApi;
import com.lorneno.talk.ui.balancewallet.bean.RechargePreOrderResponse;
import com.lorneno.talk.ui.balancewallet.manage.BalanceManager;
import com.lorneno.talk.ui.nim.ApiUrls;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.nim.UserPrefs;
import com.lorneno.talk.ui.x5.X5WebViewActivity;
import com.lorneno.talk.utils.AmountUtils;
import com.lorneno.talk.widget.SquaresCustomGridView;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.model.ToolBarOptions;

import app.config.AppConstants;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BalanceRechargeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Kept as a string because AmountUtils compares amount strings, and the same text is written
     * back into the field.
     */
    private static final String MaxRechargeSum = "5000";
    private Toolbar mToolbar;
    private TextView txtUnit, txtRemainingSum;
    private EditText edtCustom; // 自定义其它输入金额的EditView
    private SquaresCustomGridView sqvFixedAmount; // 固定金额
    private Button btnPay;
    private LinearLayout activityRecharge;
    /**
     * cMoney is what the pre-order request sends and what the result page shows. mTradeNo is the
     * requestId of the latest pre-order.
     */
    private String remainingSum, cMoney, mTradeNo;

    private ActivityBalanceRechargeBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.activity_balance_recharge;
    }

    @Override
    public void initPresenter() {
        // 初始化数据
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Reads the grid only once it has been bound; otherwise cMoney keeps its current value.
        if (null != sqvFixedAmount) {
            cMoney = sqvFixedAmount.getCurrentMoney().toString();
        }
    }

    @Override
    public void initView() {
        binding = ActivityBalanceRechargeBinding.bind(rootView);
        mToolbar = binding.mToolbar;
        txtUnit = binding.txtUnit;
        edtCustom = binding.edtCustom;
        txtRemainingSum = binding.txtRemainingSum;
        sqvFixedAmount = binding.sqvFixedAmount;
        btnPay = binding.btnPay;
        activityRecharge = binding.activityRecharge;

        // WalletPay styling is set here, before any evoke: a non-random keyboard, button and
        // title-bar colors, and a black back icon.
        WalletPay.setRandomKeyboard(false);
        List<WidgetDecorationImpl> widgetDecorationImpls = Arrays.asList(
                new WidgetDecorationImpl(WidgetCate.BUTTON, "#556eb0", "#FFFFFF"),
                new WidgetDecorationImpl(WidgetCate.TITLE_BAR, "#FFFFFF", "#000000")
        );
        WalletPay.setWidgetDecoration(new ArrayList<>(widgetDecorationImpls));
        WalletPay.setToolBarBackImg(ToolBarBackColorStyle.BLACK);

        setToolBar(mToolbar, new ToolBarOptions());
        // This runs before the TextWatcher below is attached, so this first setText does not
        // update cMoney.
        initMoneyView();

        // 设置点击事件
        if (null != btnPay) {
            btnPay.setOnClickListener(this);
        }


        List<BigDecimal> datas = null;
        if (sqvFixedAmount != null) {
            datas = sqvFixedAmount.getData();
        }

        if (edtCustom != null) {
            List<BigDecimal> newData = new ArrayList<>();
            if (null != datas) {
                newData.addAll(datas);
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
                    int posDot = temp.indexOf(".");
                    // posDot > 0 means a leading "." is never trimmed. For "12.345", posDot is 2
                    // and num is 3, so delete(5, 6) removes the trailing "5" and leaves "12.34".
                    // Editing the Editable calls afterTextChanged again, so a longer paste such as
                    // "1.23456" loses one digit per pass until two decimals remain.
                    if (posDot > 0) {
                        //取位数
                        int num = temp.length() - posDot - 1;
                        if (num > 2) { //如果小数点后面的位数大于2
                            s.delete(posDot + 3, posDot + 4);//删除多余输入的字（不会显示出来）
                        }
                    }
                    try {
                        // Truncates and does not round: "12.349" gives "12.34", "7" gives "7.00",
                        // and an empty field gives "0.00".
                        cMoney = TextUtils.isEmpty(s.toString()) ? "0.00" : new BigDecimal(s.toString()).setScale(2, RoundingMode.DOWN).toString();
                    } catch (Exception e) {
                        // Text that BigDecimal cannot parse, such as a lone ".", is kept raw in
                        // cMoney.
                        cMoney = !TextUtils.isEmpty(s.toString()) ? s.toString() : "0.00";
                        e.printStackTrace();
                    }
                    // For "6000", the toast names 5000 and the field is replaced with "5000". That
                    // replacement runs the watcher again and sets cMoney to "5000.00".
                    if (!TextUtils.isEmpty(s.toString()) && AmountUtils.isGreaterOrEqual(cMoney, "1") && AmountUtils.isGreater(cMoney, MaxRechargeSum)) {
                        ToastUtils.show(getString(R.string.wallet_max_recharge_amount, MaxRechargeSum));
                        s.replace(0, s.length(), MaxRechargeSum);
                    }
                }
            });
        }
        if (null != sqvFixedAmount) {
            sqvFixedAmount.setmItemClickListener(new SquaresCustomGridView.OnAmountClickListener() {
                @Override
                public void onItemClick(int pos) {
                    if (null != edtCustom) {
                        // Only grid position 5 enables the edit field and opens the keyboard;
                        // every other position disables typing.
                        edtCustom.setEnabled(pos == 5);
                        if (pos == 5) {
                            edtCustom.requestFocus();
                            KeyboardUtils.showSoftInput(edtCustom);
                        }
                    }
                    // Rewrites the field with the grid's current amount, which runs the watcher so
                    // cMoney follows the selection.
                    initMoneyView();
                }

                @Override
                public void onItemChanged(String num) {

                }
            });
        }
    }

    /**
     * 初始化金额输入部分
     */
    private void initMoneyView() {
        if (null != edtCustom) {
            if (null != sqvFixedAmount) {
                edtCustom.setText(sqvFixedAmount.getCurrentMoney() != null ? sqvFixedAmount.getCurrentMoney().toString() : "");
            }
            // Puts the cursor at the end so typing appends digits.
            edtCustom.setSelection(edtCustom.getText().length());
        }
    }

    /**
     * 支付点击事件
     */
    @Override
    public void onClick(final View v) {
        if (v.getId() == R.id.btn_pay) {
            DialogMaker.showProgressDialog(this, "");
            rechargePreOrder();
        }
    }

    /**
     * 充值预单
     */
    private void rechargePreOrder() {
        BalanceWalletApi.createRechargePreOrder(cMoney, true, new NimAccountApi.ResultCallback<RechargePreOrderResponse>() {
            @Override
            public void onSuccess(RechargePreOrderResponse response) {
                if (response != null && response.getResultData() != null) {
                    // mTradeNo is assigned as the last argument, before evoke runs, so the result
                    // listener sees this order's requestId. A null response or resultData starts
                    // no wallet flow.
                    WalletPay.evoke(AppConstants.SXY_APP_ID, UserPrefs.getSxyWalletId(), response.getResultData().getToken(), AuthType.RECHARGE, mOnEvokeResultListener, mTradeNo = response.getResultData().getRequestId());
                }
            }

            @Override
            public void onFailed(String code, String errorMsg) {
                ToastUtils.show(errorMsg);
            }
        });
    }

    private OnEvokeResultListener mOnEvokeResultListener = new OnEvokeResultListenerAdapter() {

        @Override
        public void onRechargeResult(Status status, String s) {
            super.onWithholdingResult(status, s);
            // A cancelled recharge opens no result page.
            if (Status.CANCEL == status) {
                return;
            }
            // The success flag is true for SUCCESS, PROCESS and SEND. Every other status except
            // CANCEL opens the page with false. The amount is cMoney truncated to two decimals.
            BalanceStateActivity.start(BalanceRechargeActivity.this, 1,
                    Status.SUCCESS == status
                            || Status.PROCESS == status
                            || Status.SEND == status,
                    new BigDecimal(cMoney).setScale(2, RoundingMode.DOWN).toString(), UserPrefs.getPhone(), mTradeNo);
            // Unregisters after a non-cancel result.
            WalletPay.removeOnEvokeResultListener(this);
        }
    };

    /**
     * 打开充值常见问题页面
     */
    public void onBankRechargeNotice(View view) {
        Intent intent = new Intent(this, X5WebViewActivity.class);
        intent.putExtra("title", getString(R.string.wallet_recharge_common_questions));
        // The page URL is H5_BASE_URL followed by "recharge.html".
        intent.putExtra("url", ApiUrls.H5_BASE_URL + "recharge.html");
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (sqvFixedAmount != null) {
            sqvFixedAmount.destroy();
        }
    }


    @Override
    protected void onResume() {
        try {
            // toPlainString avoids exponent notation, so a balance of 1E+3 becomes "1000" and then
            // shows as "1000.00". An empty string shows "0.00".
            remainingSum = BalanceManager.getBalance().toPlainString();
            if (null != txtRemainingSum) {
                txtRemainingSum.setText(getString(R.string.wallet_current_balance, TextUtils.isEmpty(remainingSum) ? "0.00" : new BigDecimal(remainingSum).setScale(2, RoundingMode.DOWN).toString()));
            }
        } catch (NumberFormatException e) {
            if (null != txtRemainingSum) {
                // If parsing fails, the raw balance string is shown without formatting.
                txtRemainingSum.setText(getString(R.string.wallet_current_balance, remainingSum));
            }
        }
        super.onResume();
    }
}
