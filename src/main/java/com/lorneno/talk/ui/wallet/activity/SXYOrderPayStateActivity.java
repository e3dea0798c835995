/*
 * Shows the result of an order payment and reports it back when the page closes. One of the start
 * overloads puts the result, amount, account, trade number, message and callback into extras.
 * initData copies them into fields, and initView binds the views, draws them once with
 * initStateView and starts checkPayStatus. Polling asks the wallet API for the order's status,
 * overwrites successful from each answer, and redraws when it sees a paid status or runs out of
 * retries. Leaving through the back key or the 完成 menu item posts the fields as JSON on the
 * CONSUMEPAYCALL event and finishes.
 */
package com.lorneno.talk.ui.wallet.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lorneno.common.baserx.RxManager;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivitySxyOrderPayStateBinding;
import com.lorneno.talk.ui.balancewallet.api.BalanceWalletApi;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.nim.UserPrefs;
import com.lorneno.talk.ui.wallet.bean.BalanceCheckOrderPayStateBean;
import com.lorneno.talk.ui.wallet.walletutils.MoneyCalc;
import com.lorneno.talk.utils.AmountUtils;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nim.uikit.model.ToolBarOptions;

public class SXYOrderPayStateActivity extends BaseActivity {

    /**
     * Leaves KEY_PAY_MSG and KEY_PAY_CALLBACK unset, so msg and paycallback stay null in the JSON
     * that onCallBack posts.
     */
    public static void start(Context mContext, boolean bool, String amount, String account, String tradeno) {
        Intent intent = new Intent(mContext, SXYOrderPayStateActivity.class);
        intent.putExtra(KEY_PAY_SUCCESSFUL, bool);
        intent.putExtra(KEY_PAY_AMOUNT, amount);
        intent.putExtra(KEY_PAY_ACCOUNT, account);
        intent.putExtra(KEY_PAY_TRADENO, tradeno);
        mContext.startActivity(intent);
    }

    /**
     * Sets the same extras as the shorter overload plus the message and callback strings that
     * onCallBack echoes back; KEY_BALANCE_CONSUMPTION is not set, so a drawn success deducts the
     * balance.
     */
    public static void start(Context mContext, boolean bool, String amount, String account, String tradeno, String msg, String paycallback) {
        Intent intent = new Intent(mContext, SXYOrderPayStateActivity.class);
        intent.putExtra(KEY_PAY_SUCCESSFUL, bool);
        intent.putExtra(KEY_PAY_ACCOUNT, account);
        intent.putExtra(KEY_PAY_AMOUNT, amount);
        intent.putExtra(KEY_PAY_TRADENO, tradeno);
        intent.putExtra(KEY_PAY_MSG, msg);
        intent.putExtra(KEY_PAY_CALLBACK, paycallback);
        mContext.startActivity(intent);
    }

    /**
     * Only this overload sets KEY_BALANCE_CONSUMPTION; the others leave it true, so a success takes
     * the amount from MoneyCalc.
     */
    public static void start(Context mContext, boolean bool, boolean bConsumptionAmount, String amount, String account, String tradeno, String msg, String paycallback) {
        Intent intent = new Intent(mContext, SXYOrderPayStateActivity.class);
        intent.putExtra(KEY_PAY_SUCCESSFUL, bool);
        intent.putExtra(KEY_BALANCE_CONSUMPTION, bConsumptionAmount);
        intent.putExtra(KEY_PAY_ACCOUNT, account);
        intent.putExtra(KEY_PAY_AMOUNT, amount);
        intent.putExtra(KEY_PAY_TRADENO, tradeno);
        intent.putExtra(KEY_PAY_MSG, msg);
        intent.putExtra(KEY_PAY_CALLBACK, paycallback);
        mContext.startActivity(intent);
    }

    private ActivitySxyOrderPayStateBinding binding;

    // ------------------------------------------------------------ UI ------------------------------------------------------------
    // 订单支付状态
    private LinearLayout lin_stateView;
    private ImageView imgBusinessState;
    private TextView txtBusinessState, txtBusinessMsg, txtBusinessAmount;
    // title
    private MyToolbar mToolbar;
    private TextView txtTitle;

    // ------------------------------------------------------------ data ------------------------------------------------------------
    private String amount, account, tradeNo, msg, paycallback;
    /**
     * Starts as the launch-time result, but every onSuccess poll answer overwrites it, so it ends
     * as what the server last reported.
     */
    private boolean successful;
    private boolean bBalanceConsumption = true;
    /**
     * Keeps the MoneyCalc deduction from running twice when the page is redrawn; it is never
     * reset, so a later drawing that shows failure does not add the amount back.
     */
    private boolean balanceApplied;

    // 消费结果
    public final static String KEY_PAY_RESULT = "KEY_PAY_RESULT";
    /**
     * These strings are both the intent extra names and the field names in the JSON that
     * onCallBack posts; KEY_PAY_RESULT is used only in that JSON.
     */
    public final static String KEY_PAY_AMOUNT = "KEY_AMOUNT";
    public final static String KEY_PAY_ACCOUNT = "KEY_ACCOUNT";
    public final static String KEY_PAY_TRADENO = "KEY_TRADENO";
    public final static String KEY_PAY_MSG = "KEY_PAY_MSG";
    public final static String KEY_PAY_CALLBACK = "KEY_PAY_CALLBACK";
    public final static String KEY_PAY_SUCCESSFUL = "KEY_SUCCESSFUL";

    // 是否扣减零钱
    public final static String KEY_BALANCE_CONSUMPTION = "KEY_BALANCE_CONSUMPTION";

    /**
     * Each value is copied only when its extra is present, so a missing KEY_BALANCE_CONSUMPTION
     * keeps the default true and a missing result keeps successful false; it must run before
     * initView's first drawing for that drawing to show the passed values.
     */
    private void initData() {
        if (getIntent() != null) {
            if (getIntent().hasExtra(KEY_PAY_SUCCESSFUL)) {
                successful = getIntent().getBooleanExtra(KEY_PAY_SUCCESSFUL, false);
            }
            if (getIntent().hasExtra(KEY_BALANCE_CONSUMPTION)) {
                bBalanceConsumption = getIntent().getBooleanExtra(KEY_BALANCE_CONSUMPTION, true);
            }
            if (getIntent().hasExtra(KEY_PAY_AMOUNT)) {
                amount = getIntent().getStringExtra(KEY_PAY_AMOUNT);
            }
            if (getIntent().hasExtra(KEY_PAY_ACCOUNT)) {
                account = getIntent().getStringExtra(KEY_PAY_ACCOUNT);
            }
            if (getIntent().hasExtra(KEY_PAY_TRADENO)) {
                tradeNo = getIntent().getStringExtra(KEY_PAY_TRADENO);
            }
            if (getIntent().hasExtra(KEY_PAY_MSG)) {
                msg = getIntent().getStringExtra(KEY_PAY_MSG);
            }
            if (getIntent().hasExtra(KEY_PAY_CALLBACK)) {
                paycallback = getIntent().getStringExtra(KEY_PAY_CALLBACK);
            }
        }
    }

    /**
     * Redraws the whole page from the current fields and may be called more than once; on failure
     * the message and amount rows are hidden, but the order-number text is still set.
     */
    private void initStateView() {
        if (lin_stateView != null) {
            lin_stateView.setVisibility(View.VISIBLE);
        }
        if (imgBusinessState != null) {
            // 订单结果
            imgBusinessState.setImageResource(successful ? R.mipmap.icon_business_success : R.mipmap.icon_business_fail);
        }
        if (txtBusinessState != null) {
            txtBusinessState.setText("支付" + getString(successful ? R.string.successful : R.string.fail));
        }
        if (txtBusinessMsg != null) {
            txtBusinessMsg.setVisibility(successful ? View.VISIBLE : View.GONE);
        }
        if (txtBusinessMsg != null) {
            txtBusinessMsg.setText("订单号： " + tradeNo);
        }
        if (txtBusinessAmount != null) {
            txtBusinessAmount.setVisibility(successful ? View.VISIBLE : View.GONE);
        }

        // amount is in hundredths of the unit: "1250" divided by "100" gives 12.5, shown followed
        // by the unit string; if the division yields an empty value, the amount text is left as it
        // was.
        String amountY = AmountUtils.divide(amount, "100");
        if (txtBusinessAmount != null && !TextUtils.isEmpty(amountY)) {
            txtBusinessAmount.setText(amountY + getString(R.string.unit));
        }

        // Applied on the first drawing that shows success only, though initView and a paid poll
        // result each refresh.
        if (successful && !balanceApplied) {
            balanceApplied = true;
            // The deduction uses the divided value, so an amount of "1250" reduces the balance by
            // 12.5.
            if (bBalanceConsumption) {
                MoneyCalc.subtractAmount(amountY);
            }
        }
    }

    // ------------------------------------------------------------ Data ------------------------------------------------------------

    private void onCallBack() {
        // Posts the fields under the same names used for the extras, with the result given as
        // "SUCCESS" or "FAIL" from the current flag, so a poll that saw a paid order reports
        // SUCCESS.
        JSONObject json = new JSONObject();
        json.put(KEY_PAY_AMOUNT, amount);
        json.put(KEY_PAY_TRADENO, tradeNo);
        json.put(KEY_PAY_MSG, msg);
        json.put(KEY_PAY_RESULT, successful ? "SUCCESS" : "FAIL");
        json.put(KEY_PAY_CALLBACK, paycallback);

        // Creates an RxManager first if none exists yet, so the post always has one to go through.
        if (mRxManager == null) {
            mRxManager = new RxManager();
        }
        mRxManager.post("CONSUMEPAYCALL", json);
        // The page finishes itself here, which is why onKeyDown can consume the back key without
        // closing the page itself.
        finish();
    }

    /**
     * Counts poll requests sent during this page's life; it is never reset.
     */
    private int rollPolingNum = 0;

    /**
     * Polls until the first paid status or the retry limit, then redraws and dismisses the dialog.
     * When offline or tradeNo is empty it sends no request and the first drawing stays; going
     * offline between polls also closes the progress dialog.
     */
    private void checkPayStatus() {
        if (!NetworkUtil.isNetAvailable(this)) { // 网络不可用
            ToastUtils.showShort(R.string.member_network_unavailable);
            DialogMaker.dismissProgressDialog();
            return;
        }
        // With no trade number there is nothing to poll, and no progress dialog has been shown
        // yet, so returning leaves nothing open.
        if (TextUtils.isEmpty(tradeNo)) {
            return;
        }
        // Shown again on every retry; it is closed only when polling ends or the network check
        // fails.
        DialogMaker.showProgressDialog(this, R.string.auto_sxyorderpaystateactivity_dialog_maker_17c0437d, false);
        BalanceWalletApi.getOrderPayState(UserPrefs.getId(), tradeNo, new NimAccountApi.ResultCallback<BalanceCheckOrderPayStateBean>() {
            @Override
            public void onSuccess(BalanceCheckOrderPayStateBean data) {
                // Only order_status 2 counts as paid; null data, null result data or any other
                // status sets successful to false, even if the page was launched with true.
                successful = data != null && data.getResultData() != null && data.getResultData().getOrder_status() == 2;
                if (successful) { // 支付成功 退出轮询
                    initStateView();
                    DialogMaker.dismissProgressDialog();
                } else { // 支付失败 验证10次后退出轮询（每次间隔1秒）
                    // After the retries run out, an unpaid answer redraws with successful false,
                    // so a page launched as successful ends up showing failure, while any
                    // deduction made at the first drawing stays.
                    if (rollPolingNum < 10) {
                        checkPayStatusInOneSec();
                    } else {
                        initStateView();
                        DialogMaker.dismissProgressDialog();
                    }
                }

            }

            // Request errors retry on the same counter as unpaid answers and leave successful
            // unchanged; only the final error's message is shown.
            @Override
            public void onFailed(String errorCode, String errorMsg) {
                // 验证失败
                if (rollPolingNum < 10) {
                    checkPayStatusInOneSec();
                } else {
                    // 验证失败
                    initStateView();
                    ToastUtils.showMessage(errorMsg);
                    DialogMaker.dismissProgressDialog();
                }
            }
        });
        // The counter goes up after the request is issued, so when the answer comes back
        // asynchronously the tenth answer sees 10 and stops, for at most ten requests.
        rollPolingNum++;
    }

    /**
     * Polls again one second later on the main thread, leaving it free meanwhile.
     */
    private void checkPayStatusInOneSec() {
        new Handler(Looper.getMainLooper()).postDelayed(this::checkPayStatus, 1000);
    }

    // ------------------------------------------------------------ Override ------------------------------------------------------------

    @Override
    public int getLayoutId() {
        return R.layout.activity_sxy_order_pay_state;
    }

    @Override
    public void initView() {
        // Views are kept in fields so that initStateView can redraw from the poll callbacks.
        binding = ActivitySxyOrderPayStateBinding.bind(rootView);

        // title
        mToolbar = binding.mToolbar;

        lin_stateView = binding.linStateView;
        imgBusinessState = binding.imgBusinessState;
        txtBusinessState = binding.txtBusinessState;
        txtBusinessMsg = binding.txtBusinessMsg;
        txtBusinessAmount = binding.txtBusinessAmount;

        // title
        txtTitle = binding.txtTitle;
        setToolBar(mToolbar, new ToolBarOptions());
        // Removing the navigation icon and swipe-back leaves the back key and the 完成 item as the
        // ways out here; both post the result before finishing.
        mToolbar.setNavigationIcon(null);
        setSwipeBackEnable(false);

        // The first drawing uses the launch-time result, so a success passed in already deducts
        // the balance before polling confirms anything.
        initStateView();
        // 检测支付结果
        checkPayStatus();
    }

    @Override
    public void initPresenter() {

        initData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true so the default handling does not close the page;
        // onCallBack posts the result and finishes instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onCallBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.single_item_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem menuRight = menu.findItem(R.id.btn_right);
        if (menuRight != null) {
            // The menu's single item is relabelled 完成 and acts like the back key.
            menuRight.setTitle("完成");
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.btn_right) {
            // super is still called after onCallBack has already finished the page.
            onCallBack();
        }
        return super.onOptionsItemSelected(item);
    }
}
