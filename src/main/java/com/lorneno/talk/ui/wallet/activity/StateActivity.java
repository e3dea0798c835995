/*
 * Shows the outcome of a recharge, withdrawal or other wallet transaction, and for a successful
 * recharge or other transaction it first confirms the result with the server. start packs the
 * kind, success flag, amount, account and trade number into the intent. initData copies them into
 * fields that initView then reads, so it has to run before initView. checkPayStatus polls
 * queryTradeState at one-second intervals, up to ten queries, and then hands off to initStateView,
 * which fills the result views and updates the balance through MoneyCalc. The done button and the
 * back key both go through onViewClicked, which posts an Rx event on success and finishes, while
 * an advertisement image matching the transaction kind is shown beneath.
 */
package com.lorneno.talk.ui.wallet.activity;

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
import com.lorneno.talk.databinding.ActivityStateBinding;
import com.lorneno.talk.ui.member.bean.AdvertisementResponse;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.wallet.model.StateResponse;
import com.lorneno.talk.ui.wallet.walletutils.MoneyCalc;
import com.lorneno.talk.ui.wallet.walletutils.WalletApi;
import com.lorneno.talk.ui.x5.X5WebViewActivity;
import com.lorneno.talk.utils.BaseUtil;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.model.ToolBarOptions;

import java.util.List;

/**
 * 处理状态界面
 */
public class StateActivity extends BaseActivity {
    /**
     * Intent extra keys written by start and read back by initData.
     */
    public static final String KEY_RECHARGE = "KEY_RECHARGE";
    public static final String KEY_SUCCESSFUL = "KEY_SUCCESSFUL";
    public static final String KEY_AMOUNT = "KEY_AMOUNT";
    public static final String KEY_ACCOUNT = "KEY_ACCOUNT";
    public static final String KEY_TRADENO ="KEY_TRADENO";//订单号

    public static final int RECHARGE = 1;//充值
    public static final int WITHDRAW = 2;//提现
    public static final int OTHER = 3;//其他

    private MyToolbar mToolbar; //自定义标题栏
    private LinearLayout lin_stateView;
    private RelativeLayout rel_prbView;
    private ImageView imgBusinessState,img_advertisement;//交易状态：成功、失败
    private TextView txtBusinessState;//交易状态：提现或者充值+失败或者成功
    private TextView txtBusinessMsg;//交易信息
    private TextView txtBusinessAmount;//交易金额
    private TextView txtTitle; //标题
    private Button btnDone; //完成按钮
    private ProgressBar progressBar;
    private TextView txtMessage;
    private ActivityStateBinding binding;

    /**
     * One of RECHARGE, WITHDRAW or OTHER; stays OTHER when the intent lacks the extra.
     */
    private int recharge = OTHER;//处理状态
    /**
     * Starts as the caller's flag, then for polled transactions is replaced by the server's
     * answer.
     */
    private boolean successful;
    private String amount;//交易金额
    private String account;//交易账号

    /**
     * Number of trade-state queries issued so far; starts at zero and is never reset.
     */
    private int rollPolingNum;
    private String tradeNo; //订单号

    /**
     * Launches this screen from any context; recharge should be one of the three kind constants,
     * since any other value falls through to the generic texts.
     */
    public static void start(Context context, int recharge, boolean successful, String amount, String account,String tradeNo) {
        Intent mIntent = new Intent(context, StateActivity.class);
        mIntent.putExtra(KEY_RECHARGE, recharge);
        mIntent.putExtra(KEY_SUCCESSFUL, successful);
        mIntent.putExtra(KEY_AMOUNT, amount);
        mIntent.putExtra(KEY_ACCOUNT, account);
        mIntent.putExtra(KEY_TRADENO,tradeNo);
        context.startActivity(mIntent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_state;
    }

    @Override
    public void initPresenter() {
        initData();
    }

    @Override
    public void initView() {
        binding = ActivityStateBinding.bind(rootView);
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
        if (btnDone != null) {
            btnDone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onViewClicked();
                }
            });
        }

        ToolBarOptions mToolBarOptions = new ToolBarOptions();
        // With no navigation icon and swipe-back disabled, the screen is left through the done
        // button or the back key, both of which call onViewClicked.
        mToolBarOptions.isNeedNavigate = false;
        setToolBar(mToolbar, mToolBarOptions);
        mToolbar.setNavigationIcon(null);

        txtTitle.setText(recharge == RECHARGE ? R.string.recharge : recharge == WITHDRAW ? R.string.with_draw_deposit : R.string.business);

        setSwipeBackEnable(false);
        // Only a successful recharge or other transaction is confirmed with the server; failures
        // and every withdrawal are shown as passed in.
        if((recharge==RECHARGE||recharge==OTHER)&&successful){
            checkPayStatus();
        }else {
            initStateView();
        }
        initAdvertisementView();
    }

    /**
     * 查询账户流水状态
     */
    private void checkPayStatus() {
        // Each attempt shows the progress view first; the two checks below return without querying
        // and without scheduling a retry.
        initProgressView();
        if(!NetworkUtil.isNetAvailable(this)){
            ToastUtils.show(R.string.member_network_unavailable);
            return;
        }
        if(TextUtils.isEmpty(tradeNo)){
            return;
        }
        // Counted before the query is issued, since a failure can be answered inside the call. The
        // callbacks compare this count with 10 to decide whether to poll again.
        rollPolingNum++;
        WalletApi.queryTradeState(tradeNo, recharge==OTHER, new NimAccountApi.ResultCallback<StateResponse>() {
            @Override
            public void onSuccess(StateResponse mStateResponse) {
                if(mStateResponse!=null&&mStateResponse.getResultData()!=null){
                    // Only an order status of exactly "2" counts as paid; any other value,
                    // including null, leaves successful false.
                    successful = TextUtils.equals("2",mStateResponse.getResultData().getOrderstatus());
                    if(successful){
                        // The amount shown and added to the balance becomes the fee from the
                        // server, replacing the intent's amount.
                        amount = mStateResponse.getResultData().getFee();
                        initStateView();
                    }else {
                        //如果充值不成功的话，就再进行请求
                        if(rollPolingNum<10) {
                            // Each retry queries again one second later, leaving the main thread
                            // free. Once ten attempts are counted, the state view is shown with
                            // successful still false.
                            checkPayStatusInOneSec();
                        }else {
                            //请求十次之后还未请求到成功数据，算失败
                            initStateView();
                        }
                    }
                } else if(rollPolingNum<10) {
                    // A reply without result data is polled again like an unpaid order.
                    checkPayStatusInOneSec();
                } else {
                    initStateView();
                }
            }
            @Override
            public void onFailed(String code, String errorMessage) {
                if(rollPolingNum<10) {
                    checkPayStatusInOneSec();
                }else {
                    // rollPolingNum is 10 after the tenth call, so the test 10 < 10 fails: at most
                    // ten queries with nine one-second waits, then the failure view plus the
                    // server's message.
                    initStateView();
                    ToastUtils.showText(errorMessage);
                }
            }
        });
    }

    /**
     * 一秒后再查询
     */
    private void checkPayStatusInOneSec() {
        // The delayed call runs checkPayStatus on the main thread, where it touches views.
        new Handler(Looper.getMainLooper()).postDelayed(this::checkPayStatus, 1000);
    }

    /**
     * 显示请求界面
     */
    private void initProgressView() {
        if(rel_prbView!=null){
            rel_prbView.setVisibility(View.VISIBLE);
        }
        if (lin_stateView != null) {
            lin_stateView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 初始化支付状态界面
     */
    private void initStateView() {

        if(rel_prbView!=null){
            rel_prbView.setVisibility(View.INVISIBLE);
        }
        if (lin_stateView != null) {
            lin_stateView.setVisibility(View.VISIBLE);
        }
        //交易信息
        if (txtBusinessMsg != null) {
            // The message and amount lines only appear on success; INVISIBLE keeps their space so
            // the layout does not shift.
            txtBusinessMsg.setVisibility(successful ? View.VISIBLE : View.INVISIBLE);
        }
        if (txtBusinessAmount != null) {
            txtBusinessAmount.setVisibility(successful ? View.VISIBLE : View.INVISIBLE);
        }
        //设置交易状态图片
        if (imgBusinessState != null) {
            imgBusinessState.setImageResource(successful ? R.mipmap.icon_business_success : R.mipmap.icon_business_fail);
        }
        //设置交易状态
        if (txtBusinessState != null) {
            // Reads as kind plus outcome, and a successful withdrawal uses the submit wording
            // rather than successful; for example, a recharge success gives the recharge and
            // successful strings joined by a space.
            txtBusinessState.setText((recharge == RECHARGE ? getString(R.string.recharge) : recharge == WITHDRAW ? getString(R.string.application_for_cash) : getString(R.string.business)) + " " + (successful ? (recharge != WITHDRAW ? getString(R.string.successful) : getString(R.string.submit)) : getString(R.string.fail)));
        }
        //设置交易信息
        if (txtBusinessMsg != null && !TextUtils.isEmpty(account) && account.length() == 11) {
            txtBusinessMsg.setText(getString(R.string.phone_num) + account.substring(0, 3) + "****" + account.substring(7, 11) + (successful ? getString(R.string.successful) : getString(R.string.fail)) + (recharge == RECHARGE ? getString(R.string.recharge) : recharge == WITHDRAW ? getString(R.string.with_draw_deposit) : getString(R.string.business)));
        }
        //设置交易金额
        if (txtBusinessAmount != null && !TextUtils.isEmpty(amount)) {
            // Appends the unit string directly to the amount text without formatting.
            txtBusinessAmount.setText(amount + getString(R.string.unit));
        }
        //设置按钮文字
        if (btnDone != null) {
            // On success the button says complete; on failure it offers to retry the recharge or
            // withdrawal, or just close for other kinds.
            btnDone.setText(getString(successful ? R.string.complete : recharge == RECHARGE ? R.string.recharge_again : recharge == WITHDRAW ? R.string.with_draw_deposit_again : R.string.close));
        }
        //计算余额
        if (successful) {
            if (recharge == RECHARGE) {
                MoneyCalc.addAmount(amount);
            } else if (recharge == WITHDRAW) {
                MoneyCalc.subtractAmount(amount);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here so that it posts the same success event as the done button before
        // finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onViewClicked();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onViewClicked() {
        if (successful) {
            // Created on demand so the event can still be posted when no manager exists.
            if (mRxManager == null) {
                mRxManager = new RxManager();
            }
            // Any kind other than RECHARGE, including OTHER, posts under the withdrawal tag; the
            // payload is the kind constant.
            String rxtag = recharge == RECHARGE ? "RECHARGE_SUCCESS" : "WITHDRAW_SUCCESS";
            mRxManager.post(rxtag,recharge);
        }
        finish();
    }

    /**
     * 加载广告位
     */
    private void initAdvertisementView() {
        List<AdvertisementResponse.ResultDataEntity> mAdvInfo = AppApplication.getInstance().getmAdvInfo();
        if(mAdvInfo!=null&&!mAdvInfo.isEmpty()){
            String mPositionId =  "";
            // Advertisement position ids are "1" for recharge, "2" for withdrawal and empty for
            // other kinds, which matches only an entry with an empty position id.
            if(recharge == 1){
                mPositionId = "1";
            }else  if(recharge == 2){
                mPositionId="2";
            }
            AdvertisementResponse.ResultDataEntity mAdvertisementResponse = null;
            // There is no break, so when several entries share the position id, the last one in
            // the list wins.
            for (AdvertisementResponse.ResultDataEntity mAdvInfoItem:mAdvInfo) {
                if(mAdvInfoItem!=null){
                    if(TextUtils.equals(mPositionId,mAdvInfoItem.getPosition_id())){
                        mAdvertisementResponse = mAdvInfoItem;
                    }
                }
            }
            if(mAdvertisementResponse!=null){
                if(!TextUtils.isEmpty(mAdvertisementResponse.getImg_url())){
                    // Integer.MIN_VALUE is Glide's original-size marker, so the bitmap is
                    // delivered at its full size for the sizing below.
                    Glide.with(this).asBitmap().load(mAdvertisementResponse.getImg_url()).into(new SimpleTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {

                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            if(resource==null){
                                return;
                            }
                            if(img_advertisement == null){
                                return;
                            }
                            int width = resource.getWidth();
                            int height = resource.getHeight();
                            // Width is the screen width less 140dp, and height keeps the bitmap's
                            // aspect ratio: a 1080px screen at 3x density gives 1080 - 420 = 660,
                            // and a 1200x400 bitmap gives 660 * 400 / 1200 = 220.
                            int mImageViewhight = (ScreenUtil.getDisplayWidth()-(int) BaseUtil.dpToPx(140,AppApplication.getInstance().getApplicationContext()))*height/width;
                            ViewGroup.LayoutParams mLayoutParams = img_advertisement.getLayoutParams();
                            mLayoutParams.height=mImageViewhight;
                            mLayoutParams.width = ScreenUtil.getDisplayWidth()-(int) BaseUtil.dpToPx(140,AppApplication.getInstance().getApplicationContext());
                            img_advertisement.setImageBitmap(resource);
                        }
                    });
                    // Copied to a variable that is never reassigned so the anonymous listener can
                    // capture it.
                    AdvertisementResponse.ResultDataEntity clickedAdvertisement = mAdvertisementResponse;
                    img_advertisement.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The click opens the web view only when the entry has a link, passing
                            // its name as the title.
                            if(!TextUtils.isEmpty(clickedAdvertisement.getLink())){
                                Intent intent = new Intent(StateActivity.this,X5WebViewActivity.class);
                                intent.putExtra("title",clickedAdvertisement.getName());
                                intent.putExtra("url",clickedAdvertisement.getLink());
                                startActivity(intent);
                            }
                        }
                    });
                }
            }
        }
    }


    private void initData() {
        // Each field is overwritten only when its extra exists, so missing extras keep the
        // defaults: OTHER, false, and null strings.
        if (getIntent() != null) {
            if (getIntent().hasExtra(KEY_RECHARGE))
                recharge = getIntent().getIntExtra(KEY_RECHARGE, OTHER);
            if (getIntent().hasExtra(KEY_SUCCESSFUL))
                successful = getIntent().getBooleanExtra(KEY_SUCCESSFUL,false);
            if (getIntent().hasExtra(KEY_AMOUNT))
                amount = getIntent().getStringExtra(KEY_AMOUNT);
            if (getIntent().hasExtra(KEY_ACCOUNT))
                account = getIntent().getStringExtra(KEY_ACCOUNT);
            if (getIntent().hasExtra(KEY_TRADENO))
                tradeNo = getIntent().getStringExtra(KEY_TRADENO);
        }
    }
}
