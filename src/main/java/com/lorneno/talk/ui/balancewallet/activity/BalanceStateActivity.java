/*
 * Shows the outcome screen for a balance recharge, withdrawal or other business operation, opened
 * through start with the type, reported result, amount, account and trade number as extras.
 * initView relies on the fields that initData fills, so initPresenter must run first. For a
 * recharge or other operation reported as successful, a progress layout is shown while the server
 * is polled once a second for the trade status; other cases go straight to the result view.
 * Rendering a successful result adjusts the local balance through BalanceManager. An advertisement
 * matching the operation type is shown, and back or done posts a success event through RxManager
 * before finishing.
 */
package com.lorneno.talk.ui.balancewallet.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorneno.common.baserx.RxManager;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.app.AppApplication;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityBalanceStateBinding;
import com.lorneno.talk.ui.balancewallet.api.BalanceWalletApi;
import com.lorneno.talk.ui.balancewallet.bean.BalanceRechargeWithdrawStateResponse;
import com.lorneno.talk.ui.balancewallet.manage.BalanceManager;
import com.lorneno.talk.ui.member.bean.AdvertisementResponse;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.x5.X5WebViewActivity;
import com.lorneno.talk.utils.BaseUtil;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.model.ToolBarOptions;

import java.util.List;

/**
 * 余额状态信息
 */
public class BalanceStateActivity extends BaseActivity {

    //充值
    public static final int RECHARGE = 1;
    //提现
    public static final int WITHDRAW = 2;
    //其他
    public static final int OTHER = 3;

    /**
     * Extra holding the operation type; the expected values are RECHARGE, WITHDRAW or OTHER, and
     * any other value falls back to the generic business labels.
     */
    public static final String KEY_RECHARGE = "KEY_RECHARGE";
    //状态
    public static final String KEY_SUCCESSFUL = "KEY_SUCCESSFUL";
    //金额
    public static final String KEY_AMOUNT = "KEY_AMOUNT";
    //账号
    public static final String KEY_ACCOUNT = "KEY_ACCOUNT";
    //订单号
    public static final String KEY_TRADENO = "KEY_TRADENO";

    private ActivityBalanceStateBinding binding;

    private MyToolbar mToolbar;

    private LinearLayout lin_stateView;
    private RelativeLayout rel_prbView;
    private ImageView imgBusinessState,img_advertisement;
    private TextView txtBusinessState;
    private TextView txtBusinessMsg;
    private TextView txtBusinessAmount,txtTitle;
    private Button btnDone;
    private TextView txtMessage;
    private ProgressBar progressBar;

    private int recharge = OTHER;   //业务类型

    /**
     * Starts as the caller's reported result; for polled operations it is overwritten by each
     * server response, so the final screen reflects the server rather than the caller.
     */
    private boolean successful;     //状态

    private String amount;          //金额

    private String account;         //账号

    private String tradeNo;         //订单号

    /**
     * Incremented once per status request issued and never reset, so the retry limit covers the
     * whole life of the activity.
     */
    private int rollPolingNum;      //轮询次数计数

    /**
     * Puts every value into the intent even when null; initData then reads each key only if it is
     * present, keeping the field defaults otherwise.
     */
    public static void start(Context mContext, int recharge, boolean successful, String amount, String account, String tradeNo) {
        Intent intent = new Intent(mContext, BalanceStateActivity.class);
        intent.putExtra(KEY_RECHARGE, recharge);
        intent.putExtra(KEY_SUCCESSFUL, successful);
        intent.putExtra(KEY_AMOUNT, amount);
        intent.putExtra(KEY_ACCOUNT, account);
        intent.putExtra(KEY_TRADENO, tradeNo);
        mContext.startActivity(intent);
    }

    @Override
    public void initPresenter() {
        initData();
    }

    @Override
    public void initView() {
        // The layout is already inflated as rootView by the base class, so the binding only wraps
        // it instead of inflating a new one.
        binding = ActivityBalanceStateBinding.bind(rootView);
        mToolbar = binding.mToolbar;
        lin_stateView = binding.linStateView;
        rel_prbView = binding.relPrbView;
        imgBusinessState = binding.imgBusinessState;
        txtBusinessState = binding.txtBusinessState;
        txtBusinessMsg = binding.txtBusinessMsg;
        txtBusinessAmount = binding.txtBusinessAmount;
        txtTitle = binding.txtTitle;
        btnDone = binding.btnDone;
        txtMessage = binding.txtMessage;
        progressBar = binding.progressBar;
        img_advertisement = binding.imgAdvertisement;

        ToolBarOptions options = new ToolBarOptions();
        options.isNeedNavigate = false;
        setToolBar(mToolbar, options);
        // Removing the navigation icon and disabling swipe-back leaves the back key and done
        // handling as the only ways out, so the success event in onViewClicked is always posted on
        // leaving.
        mToolbar.setNavigationIcon(null);
        txtTitle.setText(recharge == RECHARGE ? R.string.recharge : recharge == WITHDRAW ? R.string.with_draw_deposit : R.string.business);
        setSwipeBackEnable(false);
        // Withdrawals and operations reported as failed are rendered at once; only a reported
        // success for a recharge or other operation is checked against the server.
        if ((recharge == RECHARGE || recharge == OTHER) && successful) {
            checkPayStatus();
        } else {
            initStateView();
        }
        initAdvertisementView();
    }

    /**
     * 获取参数
     */
    private void initData() {
        if (getIntent() != null) {
            if (getIntent().hasExtra(KEY_RECHARGE)) {
                recharge = getIntent().getIntExtra(KEY_RECHARGE, OTHER);
            }
            if (getIntent().hasExtra(KEY_SUCCESSFUL)) {
                successful = getIntent().getBooleanExtra(KEY_SUCCESSFUL, false);
            }
            if (getIntent().hasExtra(KEY_AMOUNT)) {
                amount = getIntent().getStringExtra(KEY_AMOUNT);
            }
            if (getIntent().hasExtra(KEY_ACCOUNT)){
                account = getIntent().getStringExtra(KEY_ACCOUNT);
            }
            if (getIntent().hasExtra(KEY_TRADENO)){
                tradeNo = getIntent().getStringExtra(KEY_TRADENO);
            }
        }
    }

    /**
     * 轮询支付状态
     */
    private void checkPayStatus() {
        initProgressView();
        // On no network or an empty trade number the method returns with the progress layout still
        // visible and no retry scheduled.
        if (!NetworkUtil.isNetAvailable(this)) {
            ToastUtils.showToast(R.string.member_network_unavailable);
            return;
        }
        if (TextUtils.isEmpty(tradeNo)) {
            return;
        }
        // The boolean tells the API whether this is a recharge; other operations are queried as
        // non-recharge.
        BalanceWalletApi.getRechargeWithdrawState(tradeNo, recharge == RECHARGE, new NimAccountApi.ResultCallback<BalanceRechargeWithdrawStateResponse>() {
            @Override
            public void onSuccess(BalanceRechargeWithdrawStateResponse stateResponse) {
                // Only status 3 counts as success; a missing response or result data leaves
                // successful false and is polled again.
                successful = stateResponse != null && stateResponse.getResultData() != null && stateResponse.getResultData().getStatus() == 3;
                if (successful) {
                    initStateView();
                } else if (rollPolingNum < 10) {
                    // The next request goes out one second later, leaving the main thread free.
                    checkPayStatusInOneSec();
                } else {
                    initStateView();
                }
            }

            @Override
            public void onFailed(String errorType, String errorMsg) {
                // A failed request is retried on the same schedule as an unfinished status; only
                // the final failure shows the server's error message.
                if (rollPolingNum < 10) {
                    checkPayStatusInOneSec();
                } else {
                    initStateView();
                    ToastUtils.showToast(errorMsg);
                }
            }
        });
        // The counter rises after the request is issued, so if the callback arrives later it sees
        // 1 after the first request; with the limit of 10, polling stops after the tenth
        // unsuccessful answer.
        rollPolingNum++;
    }

    /**
     * 一秒后再轮询
     */
    private void checkPayStatusInOneSec() {
        // Each retry re-enters checkPayStatus, which shows the progress layout again and issues
        // another request.
        new Handler(Looper.getMainLooper()).postDelayed(this::checkPayStatus, 1000);
    }

    // 初始化进度视图
    private void initProgressView() {
        if (null != rel_prbView) {
            rel_prbView.setVisibility(View.VISIBLE);
        }
        if (null != lin_stateView) {
            lin_stateView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 初始化状态视图
     */
    private void initStateView() {

        if (null != rel_prbView) {
            rel_prbView.setVisibility(View.INVISIBLE);
        }
        if (null != lin_stateView) {
            lin_stateView.setVisibility(View.VISIBLE);
        }

        if (txtBusinessMsg != null) {
            txtBusinessMsg.setVisibility(successful ? View.VISIBLE : View.INVISIBLE);
        }
        if (txtBusinessAmount != null) {
            txtBusinessAmount.setVisibility(successful ? View.VISIBLE : View.INVISIBLE);
        }
        if (imgBusinessState != null) {
            imgBusinessState.setImageResource(successful ? R.mipmap.icon_business_success : R.mipmap.icon_business_fail);
        }
        if (txtBusinessState != null) {
            // Builds type plus result, e.g. a successful recharge shows the recharge and
            // successful strings, while a successful withdrawal shows the submit string instead,
            // since the withdrawal is only applied for at this point.
            txtBusinessState.setText((recharge == RECHARGE ? getString(R.string.recharge) : (recharge == WITHDRAW ? getString(R.string.application_for_cash) : getString(R.string.business))) + " " + (successful ? (recharge == WITHDRAW ? getString(R.string.submit) : getString(R.string.successful)) : getString(R.string.fail)));
        }
        // Only an 11-character account is masked and shown: for example 13812345678 becomes
        // 138****5678, keeping characters 0 to 2 and 7 to 10; any other length leaves the message
        // text unchanged.
        if (txtBusinessMsg != null && !TextUtils.isEmpty(account) && account.length() == 11) {
            txtBusinessMsg.setText(getString(R.string.phone_num) + account.substring(0, 3) + "****" + account.substring(7, 11) + (successful ? getString(R.string.successful) : getString(R.string.fail)) + (recharge == RECHARGE ? getString(R.string.recharge) : (recharge == WITHDRAW ? getString(R.string.with_draw_deposit) : getString(R.string.business))));
        }
        if (txtBusinessAmount != null && !TextUtils.isEmpty(amount)) {
            txtBusinessAmount.setText(amount + " " + getString(R.string.unit));
        }
        if (null != btnDone) {
            // A success shows complete; a failure offers a retry label for recharge or withdrawal
            // and a close label for other operations.
            int doneStr = successful ? R.string.complete : (recharge == RECHARGE ? R.string.recharge_again : (recharge == WITHDRAW ? R.string.with_draw_deposit_again : R.string.close));
            btnDone.setText(getString(doneStr));
        }
        // The balance is adjusted each time this method renders a success; every path through
        // initView or the polling callbacks reaches it once.
        if (successful) {
            if (recharge == RECHARGE) {
                BalanceManager.addBalance(amount);
            } else if (recharge == WITHDRAW) {
                BalanceManager.subtractBalance(amount);
            }
        }
    }

    /**
     * 初始化广告
     */
    private void initAdvertisementView() {
        List<AdvertisementResponse.ResultDataEntity> advertisementInfo = AppApplication.getInstance().getmAdvInfo();
        if (advertisementInfo == null || advertisementInfo.isEmpty()) {
            return;
        }
        // Recharge ads use position 1 and withdrawal ads position 2; other operations use an empty
        // id, which matches only entries with an empty or null position.
        String positionId = recharge == RECHARGE ? "1" : (recharge == WITHDRAW ? "2" : "");
        AdvertisementResponse.ResultDataEntity dataEntity = null;
        // The loop does not break, so when several entries share the position the last one wins.
        for (AdvertisementResponse.ResultDataEntity entity : advertisementInfo) {
            if (entity != null && TextUtils.equals(positionId, entity.getPosition_id())) {
                dataEntity = entity;
            }
        }
        if (dataEntity == null || TextUtils.isEmpty(dataEntity.getImg_url())) {
            return;
        }
        // Integer.MIN_VALUE for both sizes is Glide's original-size marker, so the bitmap arrives
        // unscaled and is sized here by hand.
        Glide.with(this).asBitmap().load(dataEntity.getImg_url()).into(new SimpleTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                if (resource == null) {
                    return;
                }
                if (img_advertisement == null) {
                    return;
                }
                int oldWidth = resource.getWidth();
                int oldHeight = resource.getHeight();
                // Keeps a 70dp margin on each side of the image, 140dp in total.
                int dp = 70 * 2;
                int newWidth = ScreenUtil.getDisplayWidth() - (int) BaseUtil.dpToPx(dp, AppApplication.getInstance().getApplicationContext());
                //以新的宽为基准，按比例缩放
                int newHeight = newWidth * oldHeight / oldWidth;
                ViewGroup.LayoutParams layoutParams = img_advertisement.getLayoutParams();
                // The existing layout params object is changed in place, and the width is computed
                // the same way as newWidth.
                layoutParams.height = newHeight;
                layoutParams.width = ScreenUtil.getDisplayWidth() - (int) BaseUtil.dpToPx(dp, AppApplication.getInstance().getApplicationContext());
                img_advertisement.setImageBitmap(resource);
            }
        });
        // A final copy is needed so the anonymous click listener can capture the chosen entry.
        final AdvertisementResponse.ResultDataEntity advertisement = dataEntity;
        img_advertisement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty link the tap does nothing; otherwise the ad's name and link open
                // in the web view activity.
                if (!TextUtils.isEmpty(advertisement.getLink())) {
                    Intent intent = new Intent(BalanceStateActivity.this, X5WebViewActivity.class);
                    intent.putExtra("title", advertisement.getName());
                    intent.putExtra("url", advertisement.getLink());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and sent through the same path as the done button, so leaving
        // by back also posts the success event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onViewClicked();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onViewClicked() {
        if (successful) {
            // The manager is created here only if the base class has not already provided one.
            if (null == mRxManager) {
                mRxManager = new RxManager();
            }
            // A recharge posts RECHARGE_SUCCESS and every other type posts WITHDRAW_SUCCESS, with
            // the type constant as the payload; nothing is posted when the result was not
            // successful.
            mRxManager.post(recharge == RECHARGE ? "RECHARGE_SUCCESS" : "WITHDRAW_SUCCESS", recharge);
        }
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_balance_state;
    }
}
