/*
 * Confirms a recharge or a consume payment with an SMS code. The resend countdown starts when the
 * screen opens, getCode asks for a new SMS for the order, and pay submits the typed code. For a
 * recharge, success or error code 21406 opens StateActivity and closes both this screen and
 * RechargeActivity. For a consume payment, the same outcomes start polling queryTradeState about
 * once a second for up to ten queries, then open PayStateActivity with success or failure. The
 * order id, phone, amount and mode come from intent extras, and rollPolingNum carries the poll
 * count across the delayed retries.
 */
package com.lorneno.talk.ui.wallet.activity;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorneno.common.baseapp.ActivityStack;
import com.lorneno.common.baseapp.BaseApplication;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivitySmsverifyBinding;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.wallet.model.BankPayResponse;
import com.lorneno.talk.ui.wallet.model.SMSVerifyResponse;
import com.lorneno.talk.ui.wallet.model.StateResponse;
import com.lorneno.talk.ui.wallet.walletutils.WalletApi;
import com.lorneno.talk.utils.AmountUtils;
import com.lorneno.talk.widget.ClearEditText;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nim.uikit.model.ToolBarOptions;

import java.math.BigDecimal;

public class SMSVerifyActivity extends BaseActivity {
    private TextView title;
    private MyToolbar mToolbar;
    private TextView txtSmsHint;
    private TextView txtGetcode;
    private View viewLine;
    private ClearEditText cdtCode;
    private Button btnConfirm;
    private LinearLayout activitySmsverify;
    /**
     * 订单号
     */
    private String outorderid;
    /**
     * 手机
     */
    private String phone;
    /**
     * 金额
     */
    private String balance;

    /**
     * 是否是消费  默认为充值
     */
    private boolean bConsume;
    /**
     * 查询状态的次数
     */
    private int rollPolingNum;
    /**
     * tradeNo, paycallback and msg are only passed on unchanged to PayStateActivity.
     */
    private String tradeNo;
    private String paycallback;
    private String msg;

    /**
     * Keys for the extras read in initView. CONSUME defaults to false, which selects the recharge
     * path.
     */
    public static final String OUTORDERID = "OUTORDERID";
    public static final String PHONE = "PHONE";
    public static final String BALANCE = "BALANCE";
    public static final String CONSUME = "CONSUME";

    /**
     * A 60-second countdown with one-second ticks. While it runs, the code button stays disabled,
     * and onFinish is the only place that enables it again.
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer(60000,1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (txtGetcode != null){
                // Rounding to the nearest second absorbs ticks that arrive a little late, e.g.
                // 58,996 ms left still shows 59.
                txtGetcode.setText(getString(R.string.wallet_seconds_to_get_again, String.valueOf(Math.round((double)millisUntilFinished/1000))));
            }
        }

        @Override
        public void onFinish() {
            if (txtGetcode != null){
                txtGetcode.setEnabled(true);
                txtGetcode.setTextColor(ContextCompat.getColor(BaseApplication.getAppContext(),
                        R.color.defualt_color));
                txtGetcode.setText(R.string.wallet_resend_code);

            }
        }
    };
    private com.lorneno.talk.databinding.ActivitySmsverifyBinding binding;

    @Override
    public void initPresenter() {
        // Each field is set only when its extra is present, so a missing one stays null and is
        // passed on as null.
        if (getIntent().hasExtra("KEY_TRADENO"))
            tradeNo = getIntent().getStringExtra("KEY_TRADENO");
        if (getIntent().hasExtra("KEY_PAY_MSG"))
            msg = getIntent().getStringExtra("KEY_PAY_MSG");
        if (getIntent().hasExtra("KEY_PAY_CALLBACK"))
            paycallback = getIntent().getStringExtra("KEY_PAY_CALLBACK");
    }

    @Override
    public void initView() {
        binding = com.lorneno.talk.databinding.ActivitySmsverifyBinding.bind(rootView);
        title = binding.title;
        mToolbar = binding.mToolbar;
        txtSmsHint = binding.txtSmsHint;
        txtGetcode = binding.txtGetcode;
        viewLine = binding.viewLine;
        cdtCode = binding.cdtCode;
        btnConfirm = binding.btnConfirm;
        activitySmsverify = binding.activitySmsverify;
        setToolBar(mToolbar, new ToolBarOptions());
        // The countdown starts as soon as the screen opens, before any getCode call.
        unseal();

        if (getIntent() != null) {
            outorderid = getIntent().getStringExtra(OUTORDERID);
            phone = getIntent().getStringExtra(PHONE);
            balance = getIntent().getStringExtra(BALANCE);
            bConsume = getIntent().getBooleanExtra(CONSUME,false);
        }
        if (txtSmsHint != null) {
            // Masking applies only to 11-character numbers, e.g. "13812345678" shows as
            // "138****5678". For any other length the hint keeps its layout text.
            if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
                String phone2 = phone.substring(0, 3)+ "****"
                        + phone.substring(phone.length() - 4, phone.length());
                txtSmsHint.setText(getString(R.string.wallet_sms_verify_hint, phone2));
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Hides the keyboard before the base class tears the screen down.
        showKeyboard(false);
        super.onDestroy();
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.txt_getcode) { // 获取验证码
            getCode();
        } else if (id == R.id.btn_confirm) { // 支付
            if (cdtCode != null) {
                // The amount sent is the BALANCE extra, not anything typed on this screen.
                pay(cdtCode.getText().toString(),balance);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_smsverify;
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        // Without an order id there is nothing to send the SMS for, so no request is made.
        if (TextUtils.isEmpty(outorderid)) {
            ToastUtils.showRes(R.string.auto_smsverifyactivity_toast_uitl_af37c564);
            return;
        }

        DialogMaker.showProgressDialog(this, R.string.team_user_data_sending, false);
        WalletApi.verifySmsCode(outorderid, new NimAccountApi.ResultCallback<SMSVerifyResponse>() {
            @Override
            public void onSuccess(SMSVerifyResponse mSmsVerifyResponse) {
                // A successful send restarts the 60-second countdown.
                unseal();
            }

            @Override
            public void onFailed(String code, String errorMsg) {
                ToastUtils.showText(TextUtils.isEmpty(errorMsg) ? getString(R
                        .string.wallet_obtain_verify_code_failed) : errorMsg);
            }
        });
    }

    /**
     * @param smscode 短信验证码
     * @param amount 金额
     */
    private void pay(String smscode, final String amount) {

        // Both the code and the order id are checked before the progress dialog is shown.
        if (TextUtils.isEmpty(smscode)) {
            ToastUtils.showRes(R.string.auto_smsverifyactivity_toast_uitl_a239e34a);
            return;
        }
        if (TextUtils.isEmpty(outorderid)) {
            ToastUtils.showRes(R.string.auto_smsverifyactivity_toast_uitl_af37c564);
            return;
        }
        DialogMaker.showProgressDialog(this, R.string.web_view_paying, false);

        WalletApi.confirmPayment(outorderid, smscode, bConsume, new NimAccountApi.ResultCallback<BankPayResponse>() {
            @Override
            public void onSuccess(BankPayResponse bankPayResponse) {
                // A consume payment waits for the order state. A recharge goes straight to
                // StateActivity with the amount truncated to two decimals, e.g. "100.5" becomes
                // "100.50".
                if (bConsume) {
                    checkPayStatus(outorderid, amount);
                }else {
                    StateActivity.start(SMSVerifyActivity.this, 1, true, new BigDecimal(amount)
                                    .setScale(2, BigDecimal.ROUND_DOWN).toString(), phone,
                            outorderid);
                    finish();
                }

                if (!bConsume) {
                    // On the recharge path, RechargeActivity is also removed from the activity
                    // stack, so the whole recharge flow closes.
                    ActivityStack.getInstance().finishActivity(RechargeActivity.class);
                }
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {

                // Error code 21406 takes exactly the same path as onSuccess. Any other code only
                // shows the server message, or the generic failure text if there is none.
                if (TextUtils.equals(errorCode, "21406")) {

                    if (bConsume) {
                        checkPayStatus(outorderid, amount);
                    } else {
                        StateActivity.start(SMSVerifyActivity.this, 1, true, new BigDecimal(amount)
                                        .setScale(2, BigDecimal.ROUND_DOWN).toString(), phone,
                                outorderid);
                        finish();
                    }

                    if (!bConsume) {
                        ActivityStack.getInstance().finishActivity(RechargeActivity.class);
                    }
                } else {
                    ToastUtils.showText(TextUtils.isEmpty(errorMessage) ? getString(R.string.wallet_pay_failed)
                            : errorMessage);
                }
            }
        });
    }

    /**
     * Each call sends one state query. The retries run through checkPayStatusInOneSec, so this
     * method and that one call each other until an outcome is reached.
     */
    private void checkPayStatus(final String orderNo, final String amount) {
        // An unavailable network, or an empty order number, returns without scheduling another
        // query, so polling stops at that point.
        if (!NetworkUtil.isNetAvailable(this)) {
            ToastUtils.showRes(R.string.member_network_unavailable);
            return;
        }

        if (TextUtils.isEmpty(orderNo)) {
            return;
        }
        final String money;
        // money is computed before the request and handed to PayStateActivity whatever the
        // outcome.
        money = AmountUtils.multiply(amount,"100").toString();
        DialogMaker.showProgressDialog(this,
                R.string.auto_smsverifyactivity_dialog_maker_4ea9bfb7, false);
        // The counter goes from 1 on the first query to 10 on the last, so at most ten queries are
        // sent, about one second apart.
        rollPolingNum++;
        // 发送请求
        WalletApi.queryTradeState(orderNo,true, new NimAccountApi.ResultCallback<StateResponse>() {
            @Override
            public void onSuccess(StateResponse mStateResponse) {
                if (mStateResponse != null && mStateResponse.getResultData() != null) {
                    // Only status "2" ends the polling early. Any other status is treated as not
                    // yet paid.
                    if (TextUtils.equals("2", mStateResponse.getResultData().getOrderstatus())) {
                        // [2]成功
                        PayStateActivity.start(SMSVerifyActivity.this, true, money, "", tradeNo,
                                msg, paycallback);
                        SMSVerifyActivity.this.finish();

                    } else {
                        // rollPolingNum goes up before each request is issued and is never reset.
                        // Once the check fails, the payment is reported as failed.
                        if (rollPolingNum < 10) {
                            checkPayStatusInOneSec(orderNo, amount);
                        }else {
                            PayStateActivity.start(SMSVerifyActivity.this, false, money, "", tradeNo,
                                    msg, paycallback);
                            SMSVerifyActivity.this.finish();
                        }
                    }
                } else if (rollPolingNum < 10) {
                    // A reply without result data is polled again like an unpaid order.
                    checkPayStatusInOneSec(orderNo, amount);
                } else {
                    PayStateActivity.start(SMSVerifyActivity.this, false, money, "", tradeNo, msg,
                            paycallback);
                    SMSVerifyActivity.this.finish();
                }
            }


            @Override
            public void onFailed(String code, String errorMsg) {
                if (rollPolingNum < 10) {
                    // Request failures are retried like unpaid replies. On the last attempt, the
                    // server's error message is also shown as a toast.
                    checkPayStatusInOneSec(orderNo, amount);
                }else {
                    PayStateActivity.start(SMSVerifyActivity.this, false, money, "", tradeNo, msg,
                            paycallback);
                    ToastUtils.showText(errorMsg);
                    SMSVerifyActivity.this.finish();
                }
            }
        });
    }

    /**
     * 间隔一秒
     */
    private void checkPayStatusInOneSec(final String orderNo, final String amount) {
        // Spaces out the polls without holding the main thread.
        new Handler(Looper.getMainLooper()).postDelayed(() -> checkPayStatus(orderNo, amount), 1000);
    }

    /**
     * 禁用按钮，开始倒计时
     */
    private void unseal() {
        // Disables and greys the code button. Only the timer's onFinish restores it.
        if (txtGetcode != null) {
            txtGetcode.setEnabled(false);
            txtGetcode.setTextColor(ContextCompat.getColor(BaseApplication.getAppContext(),
                    R.color.gray_a7));
        }
        if (mCountDownTimer != null) {
            // Calling start while the countdown is running restarts it from 60 seconds.
            mCountDownTimer.start();
        }
    }
}
