/*
 * Shows the result of a payment and reports it back when the user leaves. A start overload packs
 * the result into intent extras, and initPresenter reads them into fields through initData.
 * initView then draws the icon, status, order number and amount from those fields, and passes the
 * amount to MoneyCalc after a successful balance payment. The back key and the menu item both post
 * a JSON summary on the CONSUMEPAYCALL event and then finish.
 */
package com.lorneno.talk.ui.wallet.activity;

import android.content.Context;
import android.content.Intent;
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
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityPayStateBinding;
import com.lorneno.talk.ui.wallet.walletutils.MoneyCalc;
import com.lorneno.talk.utils.AmountUtils;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.model.ToolBarOptions;

public class PayStateActivity extends BaseActivity {
    /**
     * These keys name both the intent extras and the JSON fields built in onCallBack. Some stored
     * strings differ from the constant names, so KEY_PAY_TRADENO is written as KEY_TRADENO.
     */
    public static final String KEY_PAY_MSG = "KEY_PAY_MSG";
    public static final String KEY_PAY_TRADENO = "KEY_TRADENO";
    public static final String KEY_PAY_AMOUNT = "KEY_AMOUNT";
    public static final String KEY_PAY_RESULT = "KEY_PAY_RESULT";
    public static final String KEY_PAY_CALLBACK = "KEY_PAY_CALLBACK";
    public static final String KEY_BALANCE_CONSUMPTION = "KEY_BALANCE_CONSUMPTION";
    public static final String KEY_PAY_ACCOUNT = "KEY_ACCOUNT";
    public static final String KEY_PAY_SUCCESSFUL = "KEY_SUCCESSFUL";
    private boolean successful;
    private boolean bBalanceConsumption = true;
    private String amount;
    private String account;
    private String tradeNo;
    private String msg;
    private String paycallback;
    private ActivityPayStateBinding binding;
    private MyToolbar mToolbar;
    private LinearLayout lin_stateView;
    private ImageView imgBusinessState;
    private TextView txtBusinessState, txtBusinessMsg, txtBusinessAmount, txtTitle;

    /**
     * Sets no message, callback or balance flag, so those fields stay null, null and true. A
     * successful payment started through this overload therefore still reaches MoneyCalc.
     */
    public static void start(Context mContext, boolean successful, String amount, String account, String tradeNo) {
        Intent intent = new Intent(mContext, PayStateActivity.class);
        intent.putExtra(KEY_PAY_SUCCESSFUL, successful);											//支付状态
        intent.putExtra(KEY_PAY_AMOUNT, amount);													//金额
        intent.putExtra(KEY_PAY_ACCOUNT, account);												//支付账号
        intent.putExtra(KEY_PAY_TRADENO, tradeNo);												//订单号
        mContext.startActivity(intent);
    }

    /**
     * Also leaves the balance flag unset, so it keeps its default of true.
     */
    public static void start(Context mContext, boolean successful, String amount, String account, String tradeNo, String msg, String paycallback) {
        Intent intent = new Intent(mContext, PayStateActivity.class);
        intent.putExtra(KEY_PAY_SUCCESSFUL, successful);
        intent.putExtra(KEY_PAY_ACCOUNT, account);
        intent.putExtra(KEY_PAY_AMOUNT, amount);
        intent.putExtra(KEY_PAY_TRADENO, tradeNo);
        intent.putExtra(KEY_PAY_MSG, msg);
        intent.putExtra(KEY_PAY_CALLBACK, paycallback);
        mContext.startActivity(intent);
    }

    public static void start(Context mContext, boolean successful, boolean bBalanceConsumption, String amount, String account, String tradeNo, String msg, String paycallback) {
        Intent intent = new Intent(mContext, PayStateActivity.class);
        intent.putExtra(KEY_PAY_SUCCESSFUL, successful);
        intent.putExtra(KEY_BALANCE_CONSUMPTION, bBalanceConsumption);
        intent.putExtra(KEY_PAY_ACCOUNT, account);
        intent.putExtra(KEY_PAY_AMOUNT, amount);
        intent.putExtra(KEY_PAY_TRADENO, tradeNo);
        intent.putExtra(KEY_PAY_MSG, msg);
        intent.putExtra(KEY_PAY_CALLBACK, paycallback);
        mContext.startActivity(intent);

    }

    private void initData() {
        // A field is overwritten only when its extra exists, so missing extras keep the defaults:
        // successful false, bBalanceConsumption true and every string null.
        if (getIntent() != null) {
            if (getIntent().hasExtra(KEY_PAY_SUCCESSFUL))
                successful = getIntent().getBooleanExtra(KEY_PAY_SUCCESSFUL, false);
            if (getIntent().hasExtra(KEY_BALANCE_CONSUMPTION))
                bBalanceConsumption = getIntent().getBooleanExtra(KEY_BALANCE_CONSUMPTION, true);
            if (getIntent().hasExtra(KEY_PAY_AMOUNT))
                amount = getIntent().getStringExtra(KEY_PAY_AMOUNT);
            if (getIntent().hasExtra(KEY_PAY_ACCOUNT))
                account = getIntent().getStringExtra(KEY_PAY_ACCOUNT);
            if (getIntent().hasExtra(KEY_PAY_TRADENO))
                tradeNo = getIntent().getStringExtra(KEY_PAY_TRADENO);
            if (getIntent().hasExtra(KEY_PAY_MSG))
                msg = getIntent().getStringExtra(KEY_PAY_MSG);
            if (getIntent().hasExtra(KEY_PAY_CALLBACK))
                paycallback = getIntent().getStringExtra(KEY_PAY_CALLBACK);
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_state;
    }

    @Override
    public void initPresenter() {
        // initStateView reads the fields filled here, so this call has to run before initView
        // draws the screen.
        initData();
    }

    @Override
    public void initView() {
        this.binding = ActivityPayStateBinding.bind(rootView);
        mToolbar = binding.mToolbar;
        lin_stateView = binding.linStateView;
        imgBusinessState = binding.imgBusinessState;
        txtBusinessState = binding.txtBusinessState;
        txtBusinessMsg = binding.txtBusinessMsg;
        txtBusinessAmount = binding.txtBusinessAmount;
        txtTitle = binding.txtTitle;
        setToolBar(mToolbar, new ToolBarOptions());
        // With the navigation icon removed and swipe-back disabled, the back key and the menu item
        // are left as the exits, and both run onCallBack.
        mToolbar.setNavigationIcon(null);
        setSwipeBackEnable(false);
        initStateView();

    }

    private void initStateView() {
        if (lin_stateView != null)
            lin_stateView.setVisibility(View.VISIBLE);

        if (imgBusinessState != null)
            imgBusinessState.setImageResource(successful ? R.mipmap.icon_business_success : R.mipmap.icon_business_fail);

        if (txtBusinessState != null)
            txtBusinessState.setText("支付" + getString(successful ? R.string.successful : R.string.fail));

        // On failure the order-number and amount views are hidden, though their text is still set
        // below.
        if (txtBusinessMsg != null)
            txtBusinessMsg.setVisibility(successful ? View.VISIBLE : View.GONE);
        if (txtBusinessMsg != null)
            txtBusinessMsg.setText("订单号： " + tradeNo);

        if (txtBusinessAmount != null)
            txtBusinessAmount.setVisibility(successful ? View.VISIBLE : View.GONE);
        // The amount extra is divided by 100 before display. The divided value, not the raw extra,
        // is what subtractAmount receives.
        String formateAmount = AmountUtils.divide(amount, "100");
        // If the divided amount is empty, the view keeps its layout text. For an amount extra of
        // 2500, the view shows a quotient of 25 followed by the unit string.
        if (txtBusinessAmount != null && !TextUtils.isEmpty(formateAmount))
            txtBusinessAmount.setText(formateAmount + getString(R.string.unit));

        // Only a successful payment whose balance flag is true, which is the default, passes the
        // divided amount to MoneyCalc.subtractAmount.
        if (successful && bBalanceConsumption) {
            MoneyCalc.subtractAmount(formateAmount);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed with true, so the default back handling never runs. onCallBack
        // posts the result and finishes instead.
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
        // If the inflated menu has no btn_right item, the title is left alone.
        MenuItem menuItem = menu.findItem(R.id.btn_right);
        if (menuItem != null)
            menuItem.setTitle("完成");
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // btn_right still falls through to the superclass after onCallBack has called finish.
        if (item.getItemId() == R.id.btn_right)
            onCallBack();
        return super.onOptionsItemSelected(item);
    }

    private void onCallBack() {

        // The JSON carries the raw amount extra, not the value divided by 100. It also holds the
        // order number, message, callback and a SUCCESS or FAIL result string.
        JSONObject json = new JSONObject();
        json.put(KEY_PAY_AMOUNT, amount);
        json.put(KEY_PAY_TRADENO, tradeNo);
        json.put(KEY_PAY_MSG, msg);
        json.put(KEY_PAY_RESULT, successful ? "SUCCESS" : "FAIL");
        json.put(KEY_PAY_CALLBACK, paycallback);

        // The RxManager is created on demand so the post has an instance to go through. finish
        // then closes the screen whether or not anything listens for CONSUMEPAYCALL.
        if (mRxManager == null) {
            mRxManager = new RxManager();
        }
        mRxManager.post("CONSUMEPAYCALL", json);
        finish();
    }

}
