/*
 * Shows the user's withdrawal accounts (an Alipay binding, a WeChat binding and a list of crypto
 * addresses) and lets the user bind them, open the unbind screens or pick one. Binding flags and
 * nicknames live in UserPrefs and are copied into the key* fields; every change updates both and
 * then calls updateUI. In selection mode, tapping a bound account saves its type ("1" Alipay, "2"
 * WeChat, or the crypto item's card number) as the last selection and, when started for a result,
 * returns it. Alipay binding fetches auth info, runs AuthTask on a worker thread and hands the
 * result to mHandler on the main thread. WeChat binding sends an auth request and continues in
 * wxImpower when a code arrives on the "CODE" channel.
 */
package com.lorneno.talk.ui.wallet.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.AuthTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding.view.RxView;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActWdAccountBinding;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.nim.UserPrefs;
import com.lorneno.talk.ui.wallet.adapter.CryptoWithdrawalBindAdapter;
import com.lorneno.talk.ui.wallet.bean.AliAuthBean;
import com.lorneno.talk.ui.wallet.bean.AliUserMsgBean;
import com.lorneno.talk.ui.wallet.bean.AuthResult;
import com.lorneno.talk.ui.wallet.bean.CryptoWithdrawalBindBean;
import com.lorneno.talk.ui.wallet.bean.WxTokenBean;
import com.lorneno.talk.ui.wallet.bean.WxUserMsgBean;
import com.lorneno.talk.ui.wallet.model.WalletConfigResponse;
import com.lorneno.talk.ui.wallet.walletutils.WalletApi;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.model.ToolBarOptions;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.lorneno.talk.ui.nim.ApiUrls;

import extras.IntentExtras;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 提现账户管理页面
 */
public class WithdrawDepositAccountActivity extends BaseActivity {


    /**
     * Value of Message.what that marks an Alipay auth result posted from the worker thread to
     * mHandler; any other value only dismisses the progress dialog.
     */
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Request codes that let onActivityResult tell which unbind screen has closed, so it reloads
     * only that provider's prefs.
     */
    private static final int REQ_UNTIED_WECHAT = 4096;
    private static final int REQ_UNTIED_ALIPAY = 4097;

    private ActWdAccountBinding binding;

    private IWXAPI wxapi;
    private RecyclerView mRecyclerView;
    private CryptoWithdrawalBindAdapter mCryptoBindAdapter;
    /**
     * The same list instance is given to the adapter, so queryBankcards refreshes it in place with
     * clear and addAll rather than replacing it.
     */
    private List<CryptoWithdrawalBindBean.ResultDataEntity.ListEntity> mCryptoBindData;
    private TextView tv_add_bank_card;

    //是否可选。提现使用为可选。而其他模块则为信息维护模块。不需要选中自己
    private boolean selectable;
    //是否带返回数据。true ：带返回，并返回选中状态
    private boolean forResultable;
    //提现规则（支付宝/微信/银行卡 是否可提现）
    private WalletConfigResponse.ResultDataEntity.CxswitchEntity mCXCxswitchconfig;


    /**
     * Binding flags are strings compared with "true"; null or any other value counts as unbound.
     */
    private String keyIsBindWx;
    /**
     * Decoded WeChat nickname, or "" when none is stored.
     */
    private String keyNameWx;

    /**
     * The Alipay nickname is stored and shown as is, with no URL decoding, unlike the WeChat one.
     */
    private String keyIsBindAli;
    private String keyNameAli;


    private MyToolbar mToolbar;
    private TextView title;
    private TextView tv_alipay_choose;
    private TextView tv_ali_name;
    private TextView tv_wxpay_choose;
    private TextView tv_wx_name;

    private TextView txt_alipay_untied;
    private TextView txt_wechat_untied;
    private RelativeLayout rel_alipay;
    private RelativeLayout rel_wxpay;

    private CheckBox ckbAlipay;
    private CheckBox ckbWxpay;

    /**
     * 参数：
     *
     * @param mActivity       上下文实例
     * @param isSelect        是否具有选择功能
     */


    public static void start(Activity mActivity, boolean isSelect) {
        // -10000 is the overload's marker for "no request code", so the screen opens with
        // startActivity and forResultable stays false.
        start(mActivity, isSelect, null, -10000);
    }

    /**
     * With any other requestCode the screen starts for a result and also gets forResultable=true;
     * the config may be null.
     */
    public static void start(Activity mActivity, boolean isSelect, WalletConfigResponse.ResultDataEntity.CxswitchEntity mXcxswitchconfig, int requsetCode) {
        Intent intent = new Intent(mActivity, WithdrawDepositAccountActivity.class);
        intent.putExtra("selectable", isSelect);
        intent.putExtra("withDrawConfig", mXcxswitchconfig);
        // Only the exact value -10000 selects a plain start; every other value, including 0 or a
        // negative, goes to startActivityForResult.
        if (requsetCode == -10000){
            mActivity.startActivity(intent);
        }else{
            intent.putExtra("forResultable", true);
            mActivity.startActivityForResult(intent, requsetCode);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_wd_account;
    }

    @Override
    public void initPresenter() {
        // Each flag is read only when present, so missing extras keep the field defaults: false,
        // false and a null config.
        if (getIntent() != null) {
            if (getIntent().hasExtra("selectable")) {
                selectable = getIntent().getBooleanExtra("selectable", false);
            }
            if (getIntent().hasExtra("forResultable")) {
                forResultable = getIntent().getBooleanExtra("forResultable", false);
            }
            if (getIntent().hasExtra("withDrawConfig")) {
                // A null config is handled later in initView: in selection mode the Alipay and
                // WeChat rows get hidden and the bank list is not fetched.
                mCXCxswitchconfig = IntentExtras.getExtra(getIntent(),"withDrawConfig", WalletConfigResponse.ResultDataEntity.CxswitchEntity.class);
            }
        }

        keyIsBindWx = UserPrefs.getIsBindingWexi();
        // A '%' not followed by two hex digits is turned into "%25" first so URLDecoder does not
        // throw on a malformed escape; e.g. "50%off" becomes "50%25off" and decodes back to
        // "50%off", while "A%20B" decodes to "A B". URLDecoder also turns '+' into a space.
        keyNameWx = !TextUtils.isEmpty(UserPrefs.getWexinNickname()) ? URLDecoder.decode(UserPrefs.getWexinNickname().replaceAll("%(?![0-9a-fA-F]{2})", "%25")) : "";
        keyIsBindAli = UserPrefs.getIsBindingAli();
        keyNameAli = UserPrefs.getAliNickname();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initView() {
        binding = ActWdAccountBinding.bind(rootView);

        mToolbar = binding.myToolbar;
        title = binding.title;
        tv_alipay_choose = binding.tvAlipayChoose;
        tv_ali_name = binding.tvAliName;
        tv_wxpay_choose = binding.tvWxpayChoose;
        tv_wx_name = binding.tvWxName;
        txt_alipay_untied = binding.txtAlipayUntied;
        txt_wechat_untied = binding.txtWechatUntied;

        rel_alipay = binding.relAlipay;
        rel_wxpay = binding.relWxpay;
        ckbAlipay = binding.ckbAlipay;
        ckbWxpay = binding.ckbWxpay;

        mRecyclerView = binding.mRecyclerView;
        tv_add_bank_card = binding.tvAddBankCard;


        // The WeChat API handle created here is used only by wxPayAuthorize.
        wxapi = WXAPIFactory.createWXAPI(this, ApiUrls.WX_APP_ID);
        setToolBar(mToolbar, new ToolBarOptions());
        // In selection mode the title gets the "select" string and a space in front of the account
        // title.
        title.setText((selectable ? getString(R.string.wallet_select_withdraw_deposit_account_title) + " " : "") + getString(R.string.wallet_withdraw_deposit_account_title));
        clicks();
        // A String posted on the "CODE" channel is taken as the WeChat authorization code and
        // starts the token and bind chain.
        mRxManager.on("CODE", new Action1<String>() {
            @Override
            public void call(String s) {
                wxImpower(s);
            }
        });
        // Lets other screens make this list reload from the server.
        mRxManager.on("refreshBankCards", new Action1<Object>() {
            @Override
            public void call(Object o) {
                queryBankcards();
            }
        });

        // initBankView runs before updateUI, so mCryptoBindAdapter exists when updateUI restores
        // the last selected crypto item.
        initBankView();

        updateUI();

        //如果是选择模式
        if (selectable) {
            /*
             * 根据提现配置动态隐藏支付宝/微信入口
             */

            //CXCxswitchconfig：alipay,wx【支付宝，微信是否有提现功能】 如果不配置-默认无
            if (!TextUtils.equals("1", mCXCxswitchconfig != null ? mCXCxswitchconfig.getAliwithdrawswitch() : "0")) {
                // If no config is present, both fields default to "0", so the "4000" branch runs
                // only with a non-null config. Every branch here ends with rel_alipay GONE; the
                // "4000" branch first disables the row and puts getAlimsg() into tv_alipay_choose.
                if (TextUtils.equals("4000", mCXCxswitchconfig != null ? mCXCxswitchconfig.getAlicode() : "0")) {
                    if (null != rel_alipay) rel_alipay.setVisibility(View.VISIBLE);
                    if (null != ckbAlipay) ckbAlipay.setVisibility(View.GONE);
                    if (null != tv_alipay_choose) {
                        tv_alipay_choose.setVisibility(View.VISIBLE);
                        tv_alipay_choose.setEnabled(false);
                        tv_alipay_choose.setText(mCXCxswitchconfig.getAlimsg());
                    }
                    if (null != rel_alipay) rel_alipay.setEnabled(false);
                    rel_alipay.setVisibility(View.GONE);

                } else {
                    if (null != rel_alipay) rel_alipay.setVisibility(View.GONE);
                }
            } else {
                if (null != rel_alipay) rel_alipay.setVisibility(View.GONE);
            }
            // Same handling for WeChat: with a null config the defaults lead to the row being
            // hidden.
            if (!TextUtils.equals("1", mCXCxswitchconfig != null ? mCXCxswitchconfig.getWxwithdrawswitch() : "0")) {
                if (TextUtils.equals("4000", mCXCxswitchconfig != null ? mCXCxswitchconfig.getWxcode() : "0")) {
                    if (null != rel_wxpay) rel_wxpay.setVisibility(View.VISIBLE);
                    if (null != ckbWxpay) ckbWxpay.setVisibility(View.GONE);
                    if (null != tv_wxpay_choose) {
                        tv_wxpay_choose.setVisibility(View.VISIBLE);
                        tv_wxpay_choose.setEnabled(false);
                        tv_wxpay_choose.setText(mCXCxswitchconfig.getWxmsg());
                    }
                    if (null != rel_wxpay) rel_wxpay.setEnabled(false);
                    rel_wxpay.setVisibility(View.GONE);
                } else {
                    if (null != rel_wxpay) rel_wxpay.setVisibility(View.GONE);
                }
            } else {
                if (null != rel_wxpay) rel_wxpay.setVisibility(View.GONE);
            }
            // In selection mode crypto addresses load only when the bank switch is "1"; a null
            // config defaults to "2", so no fetch happens.
            if (TextUtils.equals("1", mCXCxswitchconfig != null ? mCXCxswitchconfig.getBankwithdrawswitch() : "2")) {
                queryBankcards();
            }
        } else {
            // Management mode always loads the address list.
            queryBankcards();
        }
    }

    /**
     * 更新UI
     */
    private void updateUI() {
        // Visibility rules: a checkbox appears only when selecting and bound; the authorize text
        // shows otherwise; the unbind link shows only in management mode for a bound account. E.g.
        // management mode with Alipay bound: checkbox GONE, authorize text VISIBLE reading
        // "reauthorize", unbind link VISIBLE.
        if (null != ckbAlipay) {
            ckbAlipay.setVisibility(selectable && TextUtils.equals(keyIsBindAli, "true") ? View.VISIBLE : View.GONE);
        }
        if (null != ckbWxpay) {
            ckbWxpay.setVisibility(selectable && TextUtils.equals(keyIsBindWx, "true") ? View.VISIBLE : View.GONE);
        }
        if (null != tv_alipay_choose) {
            tv_alipay_choose.setVisibility(selectable && TextUtils.equals(keyIsBindAli, "true") ? View.GONE : View.VISIBLE);

        }
        if (null != txt_alipay_untied) {
            txt_alipay_untied.setVisibility(selectable || !TextUtils.equals(keyIsBindAli, "true") ? View.GONE : View.VISIBLE);
        }

        if (null != tv_wxpay_choose) {
            tv_wxpay_choose.setVisibility(selectable && TextUtils.equals(keyIsBindWx, "true") ? View.GONE : View.VISIBLE);

        }
        if (null != txt_wechat_untied) {
            txt_wechat_untied.setVisibility(selectable || !TextUtils.equals(keyIsBindWx, "true") ? View.GONE : View.VISIBLE);
        }


        // The nickname views depend only on the binding flag, not on the mode.
        if (null != tv_ali_name) {
            tv_ali_name.setVisibility(TextUtils.equals(keyIsBindAli, "true") ? View.VISIBLE : View.GONE);
        }
        if (null != tv_wx_name) {
            tv_wx_name.setVisibility(TextUtils.equals(keyIsBindWx, "true") ? View.VISIBLE : View.GONE);
        }

        // Restores the saved choice: "1" checks Alipay, "2" checks WeChat, and the value always
        // goes to the adapter, where a crypto card number saved by the item click listener can
        // match.
        if (selectable) {
            String lastSelectType = UserPrefs.getLastSelectAccountType();
            if (null != ckbAlipay) ckbAlipay.setChecked(TextUtils.equals("1", lastSelectType));
            if (null != ckbWxpay) ckbWxpay.setChecked(TextUtils.equals("2", lastSelectType));
            if (null != mCryptoBindAdapter) mCryptoBindAdapter.setSelected(lastSelectType);
        }
        // Bound accounts get the "reauthorize" label and unbound ones "authorize".
        if (null != tv_wxpay_choose) {
            tv_wxpay_choose.setText(getString(TextUtils.equals(keyIsBindWx, "true") ? R.string.wallet_wechat_reauthorize : R.string.wallet_wechat_authorize));

        }
        if (null != tv_alipay_choose) {
            tv_alipay_choose.setText(getString(TextUtils.equals(keyIsBindAli, "true") ? R.string.wallet_alipay_reauthorize : R.string.wallet_alipay_authorize));
        }
        // An empty or null nickname clears the text so a name left from before an unbind is not
        // shown.
        if (!TextUtils.isEmpty(keyNameWx)) {
            if (null != tv_wx_name) tv_wx_name.setText(keyNameWx);
        } else {
            if (null != tv_wx_name) tv_wx_name.setText("");
        }
        if (!TextUtils.isEmpty(keyNameAli)) {
            if (null != tv_ali_name) tv_ali_name.setText(keyNameAli);
        } else {
            if (null != tv_ali_name) tv_ali_name.setText("");
        }
    }

    /**
     * Opens the unbind screen with type 2 and the current nickname; the refresh happens in
     * onActivityResult under REQ_UNTIED_WECHAT.
     */
    public void onUntiedWeChat(View v) {
        //微信解绑
        UntiedAlipayOrWechatActivity.start(this, 2, keyNameWx, REQ_UNTIED_WECHAT);

    }

    /**
     * Same as onUntiedWeChat for Alipay, with type 1 and REQ_UNTIED_ALIPAY.
     */
    public void onUntiedAlipay(View v) {
        //支付宝解绑
        UntiedAlipayOrWechatActivity.start(this, 1, keyNameAli, REQ_UNTIED_ALIPAY);

    }

    /**
     * Sets up the crypto address list with an empty backing list; queryBankcards fills it later.
     */
    private void initBankView() {
        mCryptoBindData = new ArrayList<>();
        // forResultable is passed to the adapter at creation, so it is fixed for the life of this
        // screen.
        mCryptoBindAdapter = new CryptoWithdrawalBindAdapter(R.layout.item_cash_pattern, mCryptoBindData, forResultable);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mCryptoBindAdapter);
        mCryptoBindAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In management mode item taps do nothing.
                if (!selectable) return;
                final CryptoWithdrawalBindBean.ResultDataEntity.ListEntity item = (CryptoWithdrawalBindBean.ResultDataEntity.ListEntity) adapter.getData().get(position);
                ckbAlipay.setChecked(false);
                ckbWxpay.setChecked(false);
                // The item's card number serves as both the adapter selection key and the saved
                // last type; the Alipay and WeChat checkboxes are cleared so only one account
                // looks selected.
                mCryptoBindAdapter.setSelected(item.getCardno());

                UserPrefs.setLastSelectAccountType(item.getCardno());
                if (forResultable) {
                    // The result carries the card number as "type" plus the address details, so
                    // the caller can tell a crypto pick from "1" or "2".
                    Intent i = new Intent();
                    i.putExtra("type", item.getCardno());
                    i.putExtra("cryptoAddressId", item.getId());
                    i.putExtra("cryptoCurrency", item.getCurrency());
                    i.putExtra("cryptoChainType", item.getChainType());
                    i.putExtra("cryptoAddressAlias", item.getAddressAlias());

                    i.putExtra("cryptoAddress", item.getAddress());
                    setResult(RESULT_OK, i);
                    finish();
                }
            }
        });
    }

    /**
     * Reloads the flag and nickname from UserPrefs whatever resultCode is, so the screen matches
     * the prefs as they are after the unbind screen closes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_UNTIED_WECHAT: {
                keyIsBindWx = UserPrefs.getIsBindingWexi();
                // Same decoding as in initPresenter; keep the two in step.
                keyNameWx = !TextUtils.isEmpty(UserPrefs.getWexinNickname()) ? URLDecoder.decode(UserPrefs.getWexinNickname().replaceAll("%(?![0-9a-fA-F]{2})", "%25")) : "";
                updateUI();
                break;
            }
            case REQ_UNTIED_ALIPAY: {
                keyIsBindAli = UserPrefs.getIsBindingAli();
                keyNameAli = UserPrefs.getAliNickname();
                updateUI();
                break;
            }
        }
    }

    //查询银行卡*******************************************************************
    private void queryBankcards() {
        // Opens the loading dialog before the WalletApi request.
        DialogMaker.showProgressDialog(this, R.string.loading_waiting, false);
        WalletApi.fetchCryptoWithdrawalBind(this, new NimAccountApi.ResultCallback<CryptoWithdrawalBindBean>() {
            @Override
            public void onSuccess(CryptoWithdrawalBindBean bean) {
                // Clearing before adding means a successful response replaces the list instead of
                // adding to it.
                if (null != mCryptoBindData) {
                    mCryptoBindData.clear();
                }
                // A null bean, result or list leaves the list empty instead of failing.
                if (null != bean && null != bean.getResultData() && null != bean.getResultData().getList()) {
                    mCryptoBindData.addAll(bean.getResultData().getList());
                }
                if (null != mCryptoBindAdapter ) {
                    mCryptoBindAdapter.notifyDataSetChanged();
                }

                // The add-address entry appears only after a successful fetch.
                tv_add_bank_card.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailed(String code, String errorMsg) {
                // Failures show the code and message joined by a full-width colon.
                ToastUtils.showText(code + "：" + errorMsg);
            }
        });
    }

    /**
     * A Handler built with the no-argument constructor binds to the Looper of the thread that
     * creates the activity, so handleMessage runs there and can touch views even though the Alipay
     * result comes from a worker thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Opens the loading dialog for every message; the failure and default branches close
            // it again.
            DialogMaker.showProgressDialog(WithdrawDepositAccountActivity.this, R.string.loading_waiting, false);
            switch (msg.what) {
                case SDK_AUTH_FLAG:
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    String authCode = authResult.getAuthCode();
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功，具体状态码代表含义可参考授权接口文档
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        // The server binds the account from authCode and returns the nickname in
                        // resultData; only a non-empty nickname marks Alipay as bound.
                        WalletApi.bindAliAccount(authCode, new NimAccountApi.ResultCallback<AliUserMsgBean>() {
                            @Override
                            public void onSuccess(AliUserMsgBean param) {
                                String msg = param.getResultData();
                                if (!TextUtils.isEmpty(msg)) {
                                    //绑定成功执行以下方法
                                    ToastUtils.showRes(R.string.wallet_alipay_unbind_success);

                                    // Fields and prefs are updated together so that initPresenter
                                    // and onActivityResult read the same state later.
                                    keyIsBindAli = "true";
                                    keyNameAli = msg;
                                    UserPrefs.setAliBinding(keyIsBindAli);
                                    UserPrefs.setAliNickname(keyNameAli);
                                    updateUI();
                                }
                            }

                            @Override
                            public void onFailed(String code, String errorMsg) {
                                ToastUtils.showText( errorMsg);
                                // 调用绑定接口失败
                            }
                        });
                    } else {
                        // 判断resultCode
                        // 为非“200”代表授权失败。授权代码可参考授权接口文档
                        DialogMaker.dismissProgressDialog();
                        // A non-success status or result code gets an auth-failed toast and no
                        // server call.
                        ToastUtils.showRes( R.string.wallet_auth_failed);
                    }
                    break;
                // Unknown message types only close the dialog.
                default:
                    DialogMaker.dismissProgressDialog();
                    break;
            }
        }
    };


    // 支付宝授权
    private void aliPayAuthorize() {
        // Gets the auth info string from the server, then calls AuthTask.authV2, which blocks, on
        // a new thread; the result map goes back through mHandler.
        WalletApi.requestAliAuth(new NimAccountApi.ResultCallback<AliAuthBean>() {
            @Override
            public void onSuccess(AliAuthBean param) {
                final String authInfo = param.getResultData();
                Runnable authRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // 构造AuthTask 对象
                        AuthTask authTask = new AuthTask(WithdrawDepositAccountActivity.this);
                        // 调用授权接口，获取授权结果
                        Map<String, String> result = authTask.authV2(authInfo, true);
                        // The message carries the raw result map, which handleMessage wraps in
                        // AuthResult.
                        Message msg = new Message();
                        msg.what = SDK_AUTH_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);

                    }
                };
                // 必须异步调用
                Thread authThread = new Thread(authRunnable);
                authThread.start();
            }

            @Override
            public void onFailed(String code, String errorMsg) {
                // 获取授权信息失败
            }
        });
    }

    // 微信授权***************************************************************************
    private void wxPayAuthorize() {
        //发起微信授权
        SendAuth.Req req = new SendAuth.Req();
        // Requests the user-info scope, which the later getWxUserInfo call relies on to read the
        // nickname.
        req.scope = "snsapi_userinfo";
        req.state = "none";
        // The response code does not come back here; it arrives through the "CODE" channel
        // registered in initView.
        wxapi.sendReq(req);
    }

    /**
     * Chains three calls: the code is exchanged for a token and openid, those fetch the user's
     * openid and nickname, and the pair is sent to bindOpenIdAccount. Each failure toasts the
     * server message.
     */
    private void wxImpower(String code) {
        DialogMaker.showProgressDialog(this, R.string.loading_waiting, false);
        WalletApi.getWxToken(code, new NimAccountApi.ResultCallback<WxTokenBean>() {
            @Override
            public void onSuccess(WxTokenBean param) {
                final String accessToken = param.getAccess_token();
                final String openid1 = param.getOpenid();
                // A missing token or openid stops the chain with no toast.
                if (openid1 == null || accessToken == null) {
                    return;
                }
                WalletApi.getWxUserInfo(accessToken, openid1, new NimAccountApi.ResultCallback<WxUserMsgBean>() {
                    @Override
                    public void onSuccess(WxUserMsgBean wxUserMsgBean) {
                        final String openid = wxUserMsgBean.getOpenid();
                        final String nickname = wxUserMsgBean.getNickname();
                        // A null openid or nickname stops before the bind call.
                        if (openid == null || nickname == null) {
                            return;
                        }

                        WalletApi.bindOpenIdAccount(openid, nickname, new NimAccountApi.ResultCallback<Void>() {
                            @Override
                            public void onSuccess(Void v) {

                                // The nickname is already non-null here; this also skips an empty
                                // nickname, which would otherwise count as bound with no name.
                                if (!TextUtils.isEmpty(nickname)) {
                                    keyIsBindWx = "true";
                                    keyNameWx = nickname;
                                    UserPrefs.setWxBinding(keyIsBindWx);
                                    UserPrefs.setWexinNickname(keyNameWx);
                                    ToastUtils.showRes( R.string.wallet_wechat_unbound_success);

                                    updateUI();
                                }
                            }

                            @Override
                            public void onFailed(String code, String errorMsg) {
                                ToastUtils.showText(errorMsg);
                            }
                        });

                    }

                    @Override
                    public void onFailed(String code, String errorMsg) {
                        ToastUtils.showText(errorMsg);
                    }
                });
            }

            @Override
            public void onFailed(String code, String errorMsg) {
                ToastUtils.showText(errorMsg);
            }
        });
    }


    /**
     * throttleFirst(1 s) passes the first tap and drops repeats within the next second, so a
     * double tap starts one auth attempt.
     */
    private void clicks() {
        //支付宝授权
        mRxManager.add(RxView.clicks(tv_alipay_choose).throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        aliPayAuthorize();
                    }
                }));

        //微信授权
        mRxManager.add(RxView.clicks(tv_wxpay_choose).throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        wxPayAuthorize();
                    }
                }));

        //支付宝提现
        mRxManager.add(RxView.clicks(rel_alipay).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The rows act only in selection mode; management mode uses the authorize
                        // and unbind views.
                        if (!selectable) return;
                        // A bound account is selected and an unbound one starts authorization.
                        if (TextUtils.equals(keyIsBindAli, "true")) {
                            //支付宝已经绑定
                            UserPrefs.setLastSelectAccountType("1");
                            ckbAlipay.setChecked(true);
                            ckbWxpay.setChecked(false);
                            // An empty key clears any crypto selection so only one account kind
                            // stays selected.
                            mCryptoBindAdapter.setSelected("");

                            if (forResultable) {
                                // Returns type "1" only when started for a result; otherwise the
                                // screen stays open with the new check.
                                setResult(RESULT_OK, new Intent().putExtra("type", "1"));
                                finish();
                            }

                        } else {
                            //支付宝未绑定，发起授权
                            aliPayAuthorize();


                        }

                    }
                }));

        //微信提现
        mRxManager.add(RxView.clicks(rel_wxpay).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (!selectable) return;
                        if (TextUtils.equals(keyIsBindWx, "true")) {
                            // Saves "2", the value updateUI maps back to checking WeChat.
                            UserPrefs.setLastSelectAccountType("2");
                            ckbAlipay.setChecked(false);
                            ckbWxpay.setChecked(true);
                            mCryptoBindAdapter.setSelected("");

                            if (forResultable) {
                                setResult(RESULT_OK, new Intent().putExtra("type", "2"));
                                finish();
                            }
                        } else {
                            //微信未绑定，发起授权
                            wxPayAuthorize();
                        }
                    }
                }));


        //添加加密货币地址
        mRxManager.add(RxView.clicks(tv_add_bank_card).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Opens the add-address screen; this list reloads when a "refreshBankCards" event
                // is posted.
                startActivity(BindCryptoAccountActivity.class);

            }
        }));

    }
}
