package com.lorneno.talk.ui.main.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.auth.OpenAuthTask;
import com.google.gson.JsonObject;
import com.selbelia.mpImSdk.DataBase.Entities.QueryMessageBean;
import com.lorneno.common.baseapp.ActivityStack;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.common.imagePager.BigImagePagerActivity;
import com.lorneno.talk.AliPay.CustomToast;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseFragment;
import com.lorneno.talk.bean.BankCardBean;
import com.lorneno.talk.databinding.FragmentWebViewBinding;
import com.lorneno.talk.helper.PageLoadState;
import com.lorneno.talk.soter.FingerprintPaymentManager;
import com.lorneno.talk.soter.SoterSignCancelCallback;
import com.lorneno.talk.soter.SoterStateCallback;
import com.lorneno.talk.soter.model.FingerprintPaymentRequestBean;
import com.lorneno.talk.ui.cxim.activity.ChooseSessionNewActivity;
import com.lorneno.talk.ui.member.activity.LoginActivity;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.nim.UserPrefs;
import com.lorneno.talk.ui.team.activity.UserDataActivity;
import com.lorneno.talk.ui.wallet.activity.ForgetPayPswActivity;
import com.lorneno.talk.ui.wallet.activity.PayStateActivity;
import com.lorneno.talk.ui.wallet.activity.RechargeActivity;
import com.lorneno.talk.ui.wallet.activity.SMSVerifyActivity;
import com.lorneno.talk.ui.wallet.activity.StateActivity;
import com.lorneno.talk.ui.wallet.model.BankPayResponse;
import com.lorneno.talk.ui.wallet.model.PaymentModeBean;
import com.lorneno.talk.ui.wallet.model.WalletConfigResponse;
import com.lorneno.talk.ui.wallet.view.PayDialog;
import com.lorneno.talk.ui.wallet.walletutils.DialogUtils;
import com.lorneno.talk.ui.wallet.walletutils.MoneyCalc;
import com.lorneno.talk.ui.wallet.walletutils.WalletApi;
import com.lorneno.talk.ui.x5.X5WebViewActivity;
import com.lorneno.talk.utils.AmountUtils;
import com.lorneno.talk.utils.BaseUtil;
import com.lorneno.talk.utils.SessionGuard;
import com.lorneno.talk.widget.DialogBuilder;
import com.lorneno.talk.widget.PayPasswordDialog;
import com.lorneno.talk.widget.PayPsdInputView;
import com.lorneno.talk.x5.X5WebView;
import com.netease.nim.uikit.UserCache;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;

public class WebViewFragment extends BaseFragment {
    public static final String TAG = "WebViewFragment";

    /**
     * Home page address: onHiddenChanged loads it, isAppUrl compares other hosts against it, and
     * the load listener in initView checks for this exact address to switch to the home header.
     */
    private final String mUrl = "https://app.example/test/#/";

    /**
     * Fixed title; when non-empty it is shown instead of the page's own title and becomes the
     * default share title.
     */
    private String mTitle;
    private X5WebView mWebView;
    private RelativeLayout layoutMenu;
    private TextView title, index_title;
    private RelativeLayout rl_back;
    private boolean go_back = true;
    private long lastPressM;
    /**
     * Non-null only while an ad cooldown runs; playTaskAd and playTurnTableAd treat null as no
     * cooldown, and the timer's onFinish sets it back to null.
     */
    private CountDownTimer countDownTimer;
    /**
     * Whole seconds left in the current cooldown, updated on each tick and shown in the task-ad
     * wait toast.
     */
    private int finishTimer = 0;
    /**
     * Keeps two payment flows from running at once: startPayment takes it and releaseLock frees it
     * when the pay dialog is dismissed or skipped.
     */
    private ReentrantLock mLock = new ReentrantLock();
    private String mData;

    /**
     * Thread that took mLock in startPayment; a ReentrantLock can only be unlocked by the thread
     * holding it, so releaseLock posts the unlock back to this thread.
     */
    private Thread tStartPaymentThread;
    /**
     * Created lazily by getmBuilder with the Activity present at that first call.
     */
    private FingerprintPaymentManager.Builder mBuilder;

    private FragmentWebViewBinding binding;

    /**
     * Bound to the looper of the thread that constructs the fragment; used only to delay the
     * progress dialog in onHiddenChanged.
     */
    private Handler mHandler = new Handler();

    /**
     * 余额支付
     *
     * @param psd        支付密码
     */
    private void balanceConsume(final String payOrderNo, String psd, final String amount,
            final String orderInfo, final String payCallback, final PayDialog payDialog,
            final PayPasswordDialog passwordDialog) {

        // Both dialogs are optional: the plain password path passes a null passwordDialog, while
        // the fingerprint password fallback passes both, so each step checks both for null.
        DialogMaker.showProgressDialog(getActivity(), getString(R.string.web_view_paying), false);

        WalletApi.confirmPayOrder(payOrderNo, psd, new NimAccountApi.ResultCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                DialogMaker.dismissProgressDialog();
                //支付成功
                if (payDialog != null) {
                    payDialog.dismiss();
                }
                if (passwordDialog != null) {
                    passwordDialog.dismissDialog();
                }

                //跳转到支付结果界面
                if (getActivity() != null) {
                    // The result screen gets the amount exactly as passed in by the caller, which
                    // is the raw page amount rather than the divided value shown in the dialog.
                    PayStateActivity.start(getActivity(), true, amount, "", payOrderNo, orderInfo, payCallback);
                }

            }

            @Override
            public void onFailed(String code, String errorMsg) {
                //支付失败，密码错误时重新输入，其他错误直接关闭Dialog
                DialogMaker.dismissProgressDialog();
                // Only this code keeps the dialogs open: the user can retry with a cleared
                // password or open the reset screen; every other failure closes both dialogs.
                if (TextUtils.equals(code, "10321")) {
                    if (getActivity() != null) {
                        DialogBuilder.getInstance()
                                .showTwoButtonDialog(getActivity(),
                                        getString(R.string.personal_dialog_hint_title),
                                        TextUtils.isEmpty(errorMsg) ? getString(R.string.web_view_password_incorrect) : errorMsg,
                                        getString(R.string.web_view_reenter),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface arg0, int arg1) {
                                                if (payDialog != null) {
                                                    payDialog.clearPassword();
                                                }
                                                if (passwordDialog != null) {
                                                    passwordDialog.clearPassword();
                                                }
                                            }
                                        },
                                        getString(R.string.web_view_forgot_password),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                //跳转重设支付密码界面
                                                if (getActivity() != null) {
                                                    getActivity().startActivity(
                                                            new Intent(getActivity(),
                                                                    ForgetPayPswActivity.class));
                                                }
                                                if (payDialog != null) {
                                                    payDialog.clearPassword();
                                                }
                                                if (passwordDialog != null) {
                                                    passwordDialog.clearPassword();
                                                }
                                            }
                                        });
                    } else {
                        // With no Activity no dialog can be built, so the password is only cleared
                        // for another try.
                        if (payDialog != null) {
                            payDialog.clearPassword();
                        }
                        if (passwordDialog != null) {
                            passwordDialog.clearPassword();
                        }
                    }
                } else {
                    // This code gets an alert built from the code and message; any other code gets
                    // a toast with the code appended (message "Failed" and code "500" shows
                    // "Failed500"), the failure result screen and SessionGuard's handling.
                    if (TextUtils.equals("4040", code)) {
                        DialogUtils.showAlert(getActivity(), code ,errorMsg);
                    } else {
                        ToastUtils.showShort(((TextUtils.isEmpty(errorMsg) ? getString(R.string.web_view_payment_failed) : errorMsg)) + code);
                        if (getActivity() != null) {
                            PayStateActivity.start(getActivity(), false, "" + amount, "", payOrderNo, orderInfo, payCallback);
                        }
                        SessionGuard.getInstance().handleErrorCode(code, null);
                    }
                    if (payDialog != null) {
                        payDialog.dismiss();
                    }
                    if (passwordDialog != null) {
                        passwordDialog.dismissDialog();
                    }
                }
            }
        });
    }


    /**
     * 银行卡支付：直接提交，如果返回html则跳转，否则跳转到验证码界面
     *
     * @param phone    手机号
     * @param orderNo  商品订单号
     * @param bankCardId  银行卡ID
     * @param amount   总金额
     */
    private void bankCardsConsume(final String phone, final String orderNo, final String bankCardId,
            final String amount, final String orderInfo, final String payCallback) {

        // If the session check returns false, the progress dialog is closed and this call ends;
        // the callback's onSuccess later reruns the whole method with the same arguments, while
        // failure or cancel drop the payment.
        if (!SessionGuard.getInstance().checkSession(new SessionGuard.SessionCallback() {
            @Override
            public void onFailed() {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onSuccess() {
                bankCardsConsume(phone, orderNo, bankCardId, amount, orderInfo, payCallback);
            }
        })) {
            DialogMaker.dismissProgressDialog();
            return;
        }

        DialogMaker.showProgressDialog(getActivity(), getString(R.string.web_view_paying), false);

        // amount here is the divided value produced by showPayDialog, not the raw page amount.
        WalletApi.payByBankCard(amount, bankCardId, orderNo, new NimAccountApi.ResultCallback<BankPayResponse>() {
            @Override
            public void onSuccess(BankPayResponse mBankPayResponse) {

                // A response without result data counts as a failed order and only shows a toast.
                if (mBankPayResponse == null || mBankPayResponse.getResultData() == null) {
                    ToastUtils.showShort(getString(R.string.web_view_order_create_failed));
                    return;
                }
                BankPayResponse.ResultDataEntity resultDataEntity = mBankPayResponse.getResultData();
                final String status = resultDataEntity.getStatus();
                // Status "1" opens the returned HTML in X5WebViewActivity with back navigation
                // off; "2" opens SMSVerifyActivity with the phone plus the fee and trade number
                // from the response; any other value does nothing.
                switch (status) {
                    case "1":
                        final String data = resultDataEntity.getHtml();
                        if (!TextUtils.isEmpty(data)) {
                            Intent intent = new Intent(getActivity(), X5WebViewActivity.class);
                            intent.putExtra("data", data);
                            intent.putExtra("title", getString(R.string.web_view_unionpay_title));
                            intent.putExtra("go_back", false);
                            getActivity().startActivity(intent);
                        }

                        break;
                    case "2": {
                        BankPayResponse.ResultDataEntity.DataEntity entityData = resultDataEntity.getData();
                        if (entityData != null) {
                            Intent intent = new Intent(getActivity(), SMSVerifyActivity.class);
                            intent.putExtra("PHONE", phone);
                            intent.putExtra("BALANCE", entityData.getFee());
                            intent.putExtra("OUTORDERID", entityData.getTradeno());
                            intent.putExtra("CONSUME", true);
                            getActivity().startActivity(intent);
                        }
                        break;
                    }
                }
            }

            @Override
            public void onFailed(String code, String errorMsg) {
                // Failure only toasts and passes the code to SessionGuard; unlike balanceConsume
                // no result screen is opened.
                ToastUtils.showShort(TextUtils.isEmpty(errorMsg) ? getString(R.string.web_view_order_create_failed) : errorMsg);
                SessionGuard.getInstance().handleErrorCode(code, null);
            }
        });
    }

    private static String toJsStringLiteral(String value) {
        String text = String.valueOf(value);
        StringBuilder builder = new StringBuilder("'");
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < 128 && Character.isLetterOrDigit(c)) {
                builder.append(c);
            } else {
                // Four hex digits always suffice because a char is at most 0xffff; a character
                // outside the BMP arrives as two surrogate chars, each escaped separately, and
                // JavaScript joins them back.
                builder.append(String.format("\\u%04x", (int) c));
            }
        }
        builder.append('\'');
        return builder.toString();
    }

    /**
     * Formats a Bundle as one key=>value line per entry for the auth result log; a null Bundle
     * gives the text null.
     */
    private static String bundleToString(Bundle data) {
        if (data == null) { return "null"; }
        StringBuilder builder = new StringBuilder();
        for (String key : data.keySet()) {
            builder.append(key);
            builder.append("=>");
            builder.append(data.get(key));
            builder.append("\n");
        }
        return builder.toString();
    }

    /**
     * Compares only hosts, so scheme, port and path are ignored; a URL without a host gives null,
     * which never equals the home host.
     */
    private boolean isAppUrl(String url) {
        return TextUtils.equals(Uri.parse(mUrl).getHost(), Uri.parse(url).getHost());
    }

    /**
     * Installs the navigation client and the JS bridge on mWebView; initView calls it right after
     * the WebView is bound.
     */
    private void init() {
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The page title is only used when no fixed mTitle is set.
                if (title != null && view != null && TextUtils.isEmpty(mTitle)) {
                    title.setText(view.getTitle());
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //证书出错时终止加载
                handler.cancel();
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {


                String url = request.getUrl().toString();

                WebResourceResponse response = super.shouldInterceptRequest(view, request);

                return response;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Without a Context no Intent can be started, so the WebView handles the URL
                // itself.
                if (getContext() == null) { return  false; }
                try {
                    if (!TextUtils.isEmpty(url)) {
                        if (url.startsWith("intent://")) {
                            Intent intent;
                            try {
                                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                                if (intent == null) {
                                    return false;
                                }
                                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setComponent(null);
                                intent.setSelector(null);
                                if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                                    getActivity().startActivityIfNeeded(intent, -1);
                                } else {
                                    ToastUtils.showShort(getString(R.string.web_view_app_not_installed));
                                }
                                return true;
                            } catch (URISyntaxException e) {
                                e.printStackTrace();
                            }
                        }

                        // Any other scheme that does not start with http is treated as a link into
                        // another app.
                        if (!url.startsWith("http") && !url.startsWith("https")) {//通过scheme跳转第三方App
                            if (url.startsWith("wxp://") || url.startsWith("https://u.wechat.com/") || TextUtils.equals(url, "about:blank")) {//这些地址不支持
                                ToastUtils.showShort(getString(R.string.web_view_not_supported));
                                return true;
                            }
                            Intent intent;
                            try {
                                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                intent.setComponent(null);
                                intent.setSelector(null);
                                // startActivity throws when no app handles the scheme; the catch
                                // turns that into the not-installed toast and still reports the
                                // URL as handled.
                                startActivity(intent);
                                return true;
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtils.showShort(getString(R.string.web_view_app_not_installed));
                                return true;
                            }
                        }

                    }


                } catch (Exception e) {
                    // Any other failure above is only logged, and the URL continues to the http
                    // check below.
                    e.printStackTrace();
                }

                // Same-host links load inside this WebView; links to any other host go to an
                // external browser and are still reported as handled, so they are not loaded here.
                if (url.contains("http") || url.contains("https")) {
                    if (isAppUrl(url)) {
                        view.loadUrl(url);
                    } else {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return true;
                } else {
                    // Reached for an empty URL, which is left to the default handling.
                    return super.shouldOverrideUrlLoading(view, url);
                }


            }
        });

        // Methods marked @JavascriptInterface are called from page script as myjs.name(...) and
        // run on a WebView background thread, which is why several of them post to mWebView before
        // using it.
        mWebView.addJavascriptInterface(new X5WebView.JsBridge() {


            @Override
            public void onTagReceived(final String tag) {
            }

            @JavascriptInterface
            public String getAndroidMsg() {
                return "";
            }

            @JavascriptInterface
            public void get_uid() {
                BaseUtil.checkLogin(getActivity());
            }

            @JavascriptInterface
            public String getUserToken() {
                // Returns the account value synchronously to the calling script.
                return UserPrefs.getEncryptAccid();
            }

            @JavascriptInterface
            public void getEncryptToken(String callback) {
                String encryptAccid = UserPrefs.getEncryptAccid();
                // Asynchronous variant: the page passes a callback name, and the answer is
                // delivered by calling notifyEncryptToken on Velsanor with that name and the
                // value, both escaped by toJsStringLiteral.
                mWebView.post(() -> mWebView.loadUrl("javascript:Velsanor.prototype.notifyEncryptToken(" + toJsStringLiteral(callback) + ","+ toJsStringLiteral(encryptAccid) +")"));
            }

            @JavascriptInterface
            public void onSubmit(String result) {
            }


            public void shareDefault() {
                shareAll(3);
            }

            @JavascriptInterface
            public void setFullscreen(String mParms) { }

            @JavascriptInterface
            public void playTaskAd() {
                // Posting runs the cooldown check and the ad start on the UI thread, the same
                // thread where countDownTimer is created and cleared.
                mWebView.post(() -> {
                    if (countDownTimer == null) {
                        loadTaskAd();
                    } else {
                        // During a cooldown the task ad is refused with the remaining seconds;
                        // with 6 seconds left the wait message shows 6.
                        CustomToast.showShortText(getString(R.string.web_view_wait_seconds, finishTimer));
                    }
                });

            }

            @JavascriptInterface
            public void playTurnTableAd() {
                mWebView.post(() -> {
                    // Unlike the task ad, a request during the cooldown is dropped without any
                    // message.
                    if (countDownTimer == null) {
                        loadTurnTableAd();
                    }
                });
            }

            @JavascriptInterface
            public void startPayment(final String orderNo, final String amount, final String orderInfo, final String payType, final String callback) {
                // All four order fields must be non-empty; the first missing one ends the call
                // with its own toast, before the login check or the lock.
                if (TextUtils.isEmpty(amount)) {
                    ToastUtils.showShort(getString(R.string.web_view_order_amount_invalid));
                    return;
                }
                if (TextUtils.isEmpty(orderNo)) {
                    ToastUtils.showShort(getString(R.string.web_view_order_number_failed));
                    return;
                }
                if (TextUtils.isEmpty(orderInfo)) {
                    ToastUtils.showShort(getString(R.string.web_view_order_info_failed));
                    return;
                }
                if (TextUtils.isEmpty(payType)) {
                    ToastUtils.showShort(getString(R.string.web_view_order_pay_type_failed));
                    return;
                }

                // Not logged in: the login screen opens with a retry hint and no lock is taken.
                if (!NimAccountApi.isLoggedIn()) {
                    LoginActivity.startAction(getActivity());
                    ToastUtils.showShort(getString(R.string.web_view_login_required_retry));
                    return;
                }

                // While an earlier payment flow holds the lock this call returns silently, so a
                // second request does not open a second dialog.
                if (mLock != null && mLock.isLocked()) {
                    return;
                }

                if (mLock != null) {
                    mLock.lock();
                    // Remembers the bridge thread holding the lock; only that thread may unlock
                    // it, see releaseLock.
                    tStartPaymentThread = Thread.currentThread();
                }
                // Progress covers the config and card requests; showPayDialog dismisses it only
                // when bank-card pay is off.
                DialogMaker.showProgressDialog(getActivity(), getString(R.string.loading_waiting), false);
                WalletApi.getWalletConfig(getActivity(), new NimAccountApi.ResultCallback<WalletConfigResponse>() {
                    @Override
                    public void onSuccess(WalletConfigResponse mWalletConfigResponse) {
                        if (mWalletConfigResponse.getResultData() != null && mWalletConfigResponse.getResultData().getCxswitch() != null) {
                            WalletConfigResponse.ResultDataEntity.CxswitchEntity cxswitch = mWalletConfigResponse.getResultData().getCxswitch();
                            // Bank-card pay counts as on only when the config switch is "1"; any
                            // other value skips the card query.
                            boolean bankPayOpen = TextUtils.equals("1", cxswitch != null ? cxswitch.getBankpayswitch() : "2");
                            queryUserBankCards(bankPayOpen, orderNo, amount, orderInfo, payType, callback);
                        } else {
                            // Missing config data still lets the user pay: the dialog opens with
                            // balance as the only mode.
                            ToastUtils.showShort(getString(R.string.web_view_bank_card_info_failed));
                            showPayDialog(false, new ArrayList<>(), null, orderNo, amount, orderInfo, payType, callback);
                        }
                    }

                    @Override
                    public void onFailed(String code, String errorMsg) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastUtils.showShort(code + ":" + errorMsg);
                        }
                        // Same balance-only fallback when the config request fails; the code and
                        // message are shown only if a message came back.
                        showPayDialog(false, new ArrayList<>(), null, orderNo, amount, orderInfo, payType, callback);
                    }
                });

            }

            /**
             * 好友详情
             */
            @JavascriptInterface
            public void addFriend(String userData) {
                // Empty input and the literal text "null" are ignored.
                if (TextUtils.isEmpty(userData) || TextUtils.equals("null", userData)) { return; }
                // Parsed with fastjson; only the "accid" field is used, to open that user's
                // profile.
                JSONObject data = JSON.parseObject(userData);

                if (data != null) {
                    String accid = data.getString("accid");
                    if (!TextUtils.isEmpty(accid)) {
                        UserDataActivity.startAction(getActivity(), accid, getString(R.string.web_view_user_data_source));
                    }
                }
            }

            @JavascriptInterface
            public void cardPaySyncCallback(String balance, String phone, String tradeno) {
                // Closes any open RechargeActivity, then shows the state screen and finishes the
                // hosting Activity.
                ActivityStack.getInstance().finishActivity(RechargeActivity.class);
                // Any missing value reports failure with whatever values arrived; otherwise
                // success with the balance cut to two decimals toward zero, e.g. "12.349" becomes
                // "12.34".
                if (TextUtils.isEmpty(balance) || TextUtils.isEmpty(phone)
                        || TextUtils.isEmpty(tradeno)) {
                    StateActivity.start(getActivity(), 1, false, balance, phone, tradeno);
                } else {
                    // A balance that is not a valid decimal number makes the BigDecimal
                    // constructor throw here.
                    BigDecimal sumDec = new BigDecimal(balance);
                    balance = sumDec.setScale(2, RoundingMode.DOWN).toString();
                    StateActivity.start(getActivity(), 1, true, balance, phone, tradeno);
                }
                getActivity().finish();
            }

            /**
             * 查看原图
             */
            @JavascriptInterface
            public void openImage(final String thumbImg, final String originImg) {
                try {
                    // originImg must be a JSON array of objects, each with a "path"; thumbImg is
                    // looked up among those paths to pick the start page, e.g. paths [a, b, c]
                    // with thumbImg b opens at index 1. A thumb not in the list gives index -1,
                    // and any parse error is only logged.
                    JSONArray jsonArray = new JSONArray(originImg);
                    List<String> urls = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        urls.add(jsonArray.getJSONObject(i).getString("path"));
                    }
                    int index = urls.indexOf(thumbImg);
                    BigImagePagerActivity.startImagePagerActivity(getActivity(), urls, index);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @JavascriptInterface
            public void AliPayAuth() {
                // Starts the OpenAuthTask flow; its result comes back to the page through
                // AliPayAuthCallback.
                openAuthScheme();
            }

            @JavascriptInterface
            public void topic_manage(final String fid, final String tid, final String pid, final String action, final String groudstatus) {
                if (BaseUtil.checkLogin(getActivity())) {
                    if (groudstatus.equals("1")) {
                    }
                }
            }

            @JavascriptInterface
            public void executeEdit(final String fid, final String tid, final String pid) {
            }

            @JavascriptInterface
            public void executeMove(final String fid, final String tid, final String moveto, final String threadtypeid, final String type) {
            }

            @JavascriptInterface
            public void executeDelete(final String action, final String fid, final String tid, final String id) {
            }

            @JavascriptInterface
            public void closeCurrentWindow() {

            }

            @JavascriptInterface
            public void getManyValue(String key, String value) {

            }

            @JavascriptInterface
            public void report(String fid, String gpid) {

            }

            @JavascriptInterface
            public void shareMore() {
                shareAll(0);
            }

            @JavascriptInterface
            public void shareSina() {
                shareAll(1);
            }

            @JavascriptInterface
            public void shareWeixin() {
                shareAll(2);
            }

            @JavascriptInterface
            public void shareAll(final int typeNum) {

            }

            @JavascriptInterface
            public void weiShare(final String tourl1) {

            }

        }, "myjs");//名字需与js的一致

    }

    /**
     * 查询用户已经绑定的银行卡
     */
    private void queryUserBankCards(final boolean bankPayOpen, final String orderNo, final String amount,
            final String orderInfo, final String payType, final String callback) {

        // With bank pay off, the dialog opens at once with no cards and no identity data.
        if (!bankPayOpen) {
            showPayDialog(false, new ArrayList<>(), null, orderNo, amount, orderInfo, payType, callback);
            return;
        }

        WalletApi.fetchBankCard(getActivity(), new NimAccountApi.ResultCallback<BankCardBean>() {
            @Override
            public void onSuccess(BankCardBean mBankCardBean) {

                // Each non-null card becomes a mode "2" entry named after its bank and carrying
                // the card entity, which bankCardsConsume later reads for phone and card id.
                List<PaymentModeBean> paymentMethodData = new ArrayList<>();
                BankCardBean.ResultDataEntity.UserEntity user = null;
                if (mBankCardBean != null && mBankCardBean.getResultData() != null) {
                    if (mBankCardBean.getResultData().getList() != null) {
                        List<BankCardBean.ResultDataEntity.ListEntity> bankCardsList = mBankCardBean.getResultData().getList();
                        for (int i = 0; i < bankCardsList.size(); i++) {
                            BankCardBean.ResultDataEntity.ListEntity entity = bankCardsList.get(i);
                            if (entity != null) {
                                PaymentModeBean paymentModeBean = new PaymentModeBean();
                                paymentModeBean.setMode("2");
                                paymentModeBean.setModeName(entity.getBankName());
                                paymentModeBean.setmListEntity(entity);

                                paymentMethodData.add(paymentModeBean);
                            }
                        }
                    }

                    if (mBankCardBean.getResultData().getUser() != null) {
                        user = mBankCardBean.getResultData().getUser();
                    }
                }

                // bankPayOpen is passed as true even when the list is empty, so the dialog is told
                // bank pay is on.
                showPayDialog(true, paymentMethodData, user, orderNo, amount, orderInfo, payType, callback);
            }

            @Override
            public void onFailed(String code, String errorMsg) {
                // A failed card query still opens the dialog in bank-pay mode, but without cards.
                ToastUtils.showShort(code + "：" + errorMsg);
                showPayDialog(true, new ArrayList<>(), null, orderNo, amount, orderInfo, payType, callback);
            }
        });
    }

    /**
     * Frees mLock from the thread that took it: when that thread is a live HandlerThread the
     * unlock is posted to its looper, since ReentrantLock.unlock from any other thread throws
     * IllegalMonitorStateException. Otherwise the method does nothing.
     */
    private void releaseLock() {
        if (tStartPaymentThread != null && tStartPaymentThread.isAlive()) {
            if (tStartPaymentThread instanceof HandlerThread) {
                HandlerThread thread = (HandlerThread) tStartPaymentThread;
                // 创建handler并在其中执行
                Handler threadHandler = new Handler(thread.getLooper());
                threadHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        // isLocked guards against unlocking a lock that is already free, which
                        // would also throw.
                        if (mLock != null && mLock.isLocked()) {
                            mLock.unlock();
                        }
                    }
                });
            }
        }
    }

    /**
     * 显示支付方式的弹框
     *
     * @param bankPayOpen        信用卡支付是否开启
     * @param mPaymentMethodData 支付方式数据
     * @param mUserEntity        实名制信息数据
     */
    private void showPayDialog(final boolean bankPayOpen, List<PaymentModeBean> mPaymentMethodData,
            BankCardBean.ResultDataEntity.UserEntity mUserEntity, final String orderNo, final String amount,
            final String orderInfo, final String pay_type, final String payCallback) {

        // The progress dialog from startPayment is closed here only for the balance-only case.
        if (!bankPayOpen) {
            DialogMaker.dismissProgressDialog();
        }

        // When the fingerprint manager reports fingerprint pay available, no dialog is shown and
        // the lock is released right away; the dialog is built only otherwise.
        if (getmBuilder().isFingerprintAvailable()) {
            releaseLock();
            return;
        }

        // The dialog, the bank-card path and MoneyCalc use this divided value; balanceConsume and
        // the result screens get the raw amount from the page.
        String formattedAmount = AmountUtils.divide(amount, "100");
        PaymentModeBean paymentModeBean = new PaymentModeBean();
        paymentModeBean.setMode("7");
        paymentModeBean.setModeName(getString(R.string.web_view_balance_pay));
        paymentModeBean.setmListEntity(null);
        // The list is changed in place with balance (mode "7") put first, ahead of any bank cards;
        // every caller passes a newly built list.
        mPaymentMethodData.add(0, paymentModeBean);

        PayDialog payDialog = new PayDialog(getActivity());
        payDialog.setCashAmount("" + formattedAmount)
                .setPaymentModes(mPaymentMethodData, bankPayOpen, mUserEntity)
                .setOrderInfo(orderInfo)
                .setFingerprintListener(new PayDialog.FingerprintPayListener() {

                    @Override
                    public void onOpen() {

                        // The fingerprint request identifies the payer by the cached account and
                        // the order by its number.
                        FingerprintPaymentRequestBean request = new FingerprintPaymentRequestBean();
                        request.accid = UserCache.getAccount();
                        request.payorder_no = orderNo;
                        getmBuilder().payWith(false, 4102, request, new SoterStateCallback() {
                            @Override
                            public void onSuccess() {
                                //支付成功
                                try {
                                    // Any exception from MoneyCalc.subtractAmount is only logged;
                                    // finally still closes the dialog and opens the success
                                    // screen.
                                    MoneyCalc.subtractAmount(formattedAmount);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                } finally {

                                    if (payDialog != null) {
                                        payDialog.dismiss();
                                    }
                                    //跳转到支付结果界面
                                    if (getActivity() != null) {
                                        PayStateActivity.start(getActivity(), true, false, amount, "", orderNo, orderInfo, payCallback);
                                    }
                                }
                            }

                            @Override
                            public void onError(int errCode, String errMsg) {
                                // Same split as balanceConsume's failure path: this code gets an
                                // alert, others a toast plus SessionGuard; the dialog closes in
                                // both cases.
                                if (errCode == 4040) {
                                    DialogUtils.showAlert(getActivity(), "" + errCode, errMsg);
                                } else {
                                    ToastUtils.showShort(errMsg);
                                    SessionGuard.getInstance().handleErrorCode(errCode + "", null);
                                }
                                if (payDialog != null) {
                                    payDialog.dismiss();
                                }
                            }

                            @Override
                            public void onCancel() {
                            }
                        }, new SoterSignCancelCallback() {
                            @Override
                            public void onResult(PayPasswordDialog mPayPwdDialog, String psw) {
                                // When the fingerprint step falls back to a password, the entered
                                // password goes through the normal balance payment with both
                                // dialogs, so either can be cleared after a wrong password.
                                balanceConsume(orderNo, psw, amount, orderInfo, payCallback, payDialog, mPayPwdDialog);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    }

                    @Override
                    public void onFallback() {
                    }
                })
                .setPasswordListener(new PayPsdInputView.OnPasswordInputListener() {

                    @Override
                    public void onInputFinished(String psw) {
                        // A finished password entry pays from balance; null for the second dialog
                        // means only this PayDialog is cleared or closed afterwards.
                        balanceConsume(orderNo, psw, amount, orderInfo, payCallback, payDialog, null);
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onInputChanged(String password) {
                    }
                }).setBankCardListener(new PayDialog.BankCardPayListener() {

                    @Override
                    public void onBankCardSelected(PaymentModeBean mPaymentModeBean) {
                        // A selected mode without a card entity cannot be charged, so only a toast
                        // is shown.
                        if (mPaymentModeBean != null && mPaymentModeBean.getmListEntity() != null) {
                            bankCardsConsume(mPaymentModeBean.getmListEntity().getPhone(), orderNo,
                                    mPaymentModeBean.getmListEntity().getCardId(),
                                    formattedAmount, orderInfo, payCallback);
                        } else {
                            ToastUtils.showShort(getString(R.string.web_view_bank_card_info_failed));
                        }
                    }
                });

        // Every dismiss, whether after success, failure or by the user, calls releaseLock so a
        // later startPayment can proceed.
        payDialog.show();
        payDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface arg0) {
                releaseLock();
            }
        });
    }

    /**
     * Starts a 10 second cooldown with 1 second ticks; while it runs countDownTimer is non-null
     * and both ad bridges refuse new requests. finishTimer holds whole seconds left, e.g. a tick
     * at 6500 ms stores 6; onFinish clears both fields so the next request passes.
     */
    private void startAdCooldown() {
        countDownTimer = new CountDownTimer(10 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                finishTimer = (int) (millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                countDownTimer = null;
                finishTimer = 0;
            }
        };
        countDownTimer.start();
    }

    private void loadTaskAd() {
        // Tells the page the task ad is done; the script's return value is ignored and the
        // cooldown starts immediately after.
        mWebView.evaluateJavascript("javascript:Velsanor.prototype.watchTaskAdCallback()", s -> {
        });

        startAdCooldown();
    }

    private void loadTurnTableAd() {
        // The reward toast is shown before the page callback runs, and the cooldown starts right
        // after.
        CustomToast.showShortText(getString(R.string.web_view_reward_received));
        mWebView.evaluateJavascript("javascript:Velsanor.prototype.watchTurntableAdCallback()", s -> {
        });


        startAdCooldown();
    }

    private void syncCookie() {
        CookieSyncManager.createInstance(getActivity());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Lazily creates the builder on first use and returns the same instance afterwards.
     */
    public FingerprintPaymentManager.Builder getmBuilder() {
        if (mBuilder == null) {

            mBuilder = new FingerprintPaymentManager.Builder(getActivity());
        }
        return mBuilder;
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_web_view;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // Binds the layout views, routes the clickable views to onClick, installs the client and
        // bridge through init, then sets the page-load listener.
        binding = FragmentWebViewBinding.bind(rootView);
        index_title = binding.indexTitle;
        title = binding.title;
        layoutMenu = binding.layoutMenu;
        mWebView = binding.webView;
        rl_back = binding.rlBack;
        // All four views share onClick, which switches on the view id.
        for (View v : new View[]{layoutMenu, binding.more, binding.share, rl_back}) v.setOnClickListener(this::onClick);
        init();

        if (!TextUtils.isEmpty(mTitle)) {
            title.setText(mTitle);
        }

        mWebView.setmWebViewonLoadListener((view1, url) -> {
            Log.d(TAG, "initView: " + url);
            // Marks the page as loaded so onHiddenChanged will not reload it, and closes the
            // progress dialog it scheduled.
            PageLoadState.getInstance().setPageLoadFinished(true);
            DialogMaker.dismissProgressDialog();
            // Exact match with the home address shows the home header with no back button and the
            // page title in index_title; any other URL shows the back button and the regular
            // title.
            if (TextUtils.equals(url, "https://app.example/test/#/") ) {
                if (rl_back != null) rl_back.setVisibility(View.GONE);
                if (index_title != null) {
                    index_title.setVisibility(View.VISIBLE);
                    index_title.setText(view1.getTitle());
                }
                if (title != null) {
                    title.setVisibility(View.GONE);
                }
            } else {
                if (rl_back != null) rl_back.setVisibility(View.VISIBLE);
                if (title != null) title.setVisibility(View.VISIBLE);
                if (index_title != null) index_title.setVisibility(View.GONE);
            }

            // As in onPageFinished, the page title fills in only when no mTitle is fixed.
            if (title != null && view1 != null && TextUtils.isEmpty(mTitle)) {
                title.setText(view1.getTitle());
            }



        });
    }


    public void onClick(View arg0) {
        switch (arg0.getId()) {
            // Tapping the open menu area closes it.
            case R.id.layoutMenu:
                if (layoutMenu.getVisibility() == View.VISIBLE) {
                    layoutMenu.setVisibility(View.GONE);
                }
                break;
            // The more button toggles the menu between VISIBLE and GONE; an INVISIBLE menu is left
            // unchanged.
            case R.id.more:
                if (layoutMenu.getVisibility() == View.GONE) {
                    layoutMenu.setVisibility(View.VISIBLE);
                } else if (layoutMenu.getVisibility() == View.VISIBLE) {
                    layoutMenu.setVisibility(View.GONE);
                }

                break;
            case R.id.share:
                if (mWebView != null) {
                    share();
                    layoutMenu.setVisibility(View.GONE);
                }
                break;
            case R.id.rl_back:
                // Back moves through this WebView's history only; with no history the tap does
                // nothing.
                if (mWebView != null && mWebView.canGoBack()) {
                    mWebView.goBack();
                }
        }
    }

    private void share() {
        // Asks the page for share data through shareInfo() and builds the share message in the
        // result callback.
        mWebView.evaluateJavascript("javascript:Velsanor.prototype.shareInfo()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                // Defaults come from the WebView: link is the current URL, title is mTitle or the
                // page title, and desc is the page title.
                String link = mWebView.getUrl(), title = !TextUtils.isEmpty(mTitle) ? mTitle : mWebView.getTitle(),
                        desc = !TextUtils.isEmpty(mTitle) || TextUtils.isEmpty(mTitle) ? mWebView.getTitle() : mTitle,
                        from = getString(R.string.web_view_app_name), logo = "", shareIco = "";

                // If the page returns a JSON object, all six fields are taken from it, and any key
                // it lacks becomes null instead of keeping its default.
                if (!TextUtils.isEmpty(value) && !TextUtils.equals("null", value)) {
                    JSONObject data = JSONObject.parseObject(value);
                    if (data != null) {
                        link = data.getString("link");
                        title = data.getString("title");
                        desc = data.getString("desc");
                        from = data.getString("from");
                        logo = data.getString("logo");
                        shareIco = data.getString("shareIco");
                    }
                }

                QueryMessageBean messageBean = new QueryMessageBean();
                // Content type 17 with these cx_ keys forms the message that is handed to
                // ChooseSessionNewActivity.
                messageBean.setContent_type(17);
                JsonObject jsonContent = new JsonObject();
                jsonContent.addProperty("cx_title", title);
                jsonContent.addProperty("cx_content", desc);
                jsonContent.addProperty("cx_page_url", link);
                jsonContent.addProperty("cx_app_name", from);
                jsonContent.addProperty("cx_app_icon", logo);
                jsonContent.addProperty("cx_page_image", shareIco);
                messageBean.setContent(jsonContent.toString());

                ChooseSessionNewActivity.startAction(getActivity(), messageBean, false);
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        getActivity().getMenuInflater().inflate(R.menu.single_item_menu, menu);
    }

    @Override
    public void onDestroyView() {

        Log.d(TAG, "onDestroyView: destroyed=" + PageLoadState.getInstance().isPageLoadFinished());
        // Clears the shared load flag so a recreated view loads the home page again when shown;
        // the WebView is destroyed before super runs.
        PageLoadState.getInstance().setPageLoadFinished(false);
        if (mWebView != null) {
            mWebView.destroyWebView();
        }
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads only when becoming visible while no page has finished loading; the cancelable
        // progress dialog appears 300 ms later and the load listener in initView dismisses it.
        if (!hidden && !PageLoadState.getInstance().isPageLoadFinished()) {
            mWebView.loadWebUrl(mUrl);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    DialogMaker.showProgressDialog(getActivity(), getString(R.string.loading_waiting), true);
                }
            }, 300);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The menu's right item shares the current page the same way as the share button.
            case R.id.btn_right:
                if (mWebView != null) {
                    share();
                }
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem edit = menu.findItem(R.id.btn_right);
        if (edit != null) {
            // Moves the item into the overflow menu and labels it as share.
            edit.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
            edit.setTitle(R.string.web_view_share);
        }
    }

    /**
     * Scheme passed to OpenAuthTask.execute as its first argument.
     */
    private static final String AUTH_SCHEME = "__AliPayAuth__";

    /**
     * Starts account authorization through OpenAuthTask with a fixed auth URL; the result callback
     * logs the outcome and passes the auth code to the page's AliPayAuthCallback.
     */
    public void openAuthScheme() {
        Map<String,String> sParams = new HashMap<>();
        sParams.put("url", "https://authweb.alipay.com/auth?auth_type=PURE_OAUTH_SDK&app_id=YOUR_ALIPAY_APP_ID&scope=auth_user&state=init");

        // The callback reaches the fragment only through this weak reference; the Context taken
        // from it only decides whether the result is logged.
        WeakReference wrFragment = new WeakReference(this);

        OpenAuthTask task = new OpenAuthTask(getActivity());
        task.execute(AUTH_SCHEME, OpenAuthTask.BizType.AccountAuth, sParams, (code, msg, data) -> {

            Context context = ((WebViewFragment) wrFragment.get()).getContext();
            // A missing data Bundle or auth_code gives null, which toJsStringLiteral turns into
            // the text 'null' for the page.
            String auth_code = data != null ? (String) data.get("auth_code") : null;
            if (context != null) {

                Log.d(TAG, "onResult: " + String.format("code: %s, msg: %s, data: %s", code, msg, bundleToString(data)));
            }

            String url = "javascript:Velsanor.prototype.AliPayAuthCallback("+ toJsStringLiteral(auth_code) + ")";
            mWebView.evaluateJavascript(url, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                }
            });
        }, true);
    }

    /**
     * Reloads the current page; does nothing while mWebView is still unset.
     */
    public void reLoad() {
        if (mWebView != null) {
            mWebView.reload();
        }
    }

}
