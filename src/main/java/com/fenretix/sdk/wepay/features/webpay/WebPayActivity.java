/*
 * Hosts a payment web page in a dialog-style activity and turns navigation to "webox" scheme links
 * into wallet evoke calls. onInitViewData wires a WebViewClient through the injected delegate,
 * loads the URL restored from the intent extra along with a wallet-id entry, and shows loading.
 * The client ends the flow with failure on a finished error page, cancels on SSL errors, and for
 * webox links reads token and businessCode, evokes the wallet, then reports the matching result
 * and disposes the business controller. Tapping the web view's parent reports cancellation unless
 * a wallet evoke is pending.
 */
package com.fenretix.sdk.wepay.features.webpay;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.features.WebViewDelegate;
import com.fenretix.sdk.wepay.features.WebViewDelegateImpl;
import com.fenretix.sdk.wepay.interfaces.AuthType;
import com.fenretix.sdk.wepay.interfaces.OnEvokeResultListenerAdapter;
import com.fenretix.sdk.wepay.interfaces.Status;
import com.fenretix.sdk.wepay.interfaces.WalletPay;
import com.fenretix.sdk.wepay.kernel.biz.bo.WalletPairBO;
import com.fenretix.sdk.wepay.kernel.installer.WbxContext;
import com.fenretix.sdk.wepay.platform.app.WbxBizDialogBaseAppCompatActivity;
import com.fenretix.sdk.wepay.platform.app.delegate.InjectDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.ScanField;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxMixinActivityDelegate;
import com.fenretix.sdk.wepay.platform.bundle.SaveInstance;
import com.fenretix.sdk.wepay.utlis.DebugLogUtils;
import com.fenretix.sdk.wepay.utlis.ShadowColor;
import com.fenretix.sdk.wepay.widget.LoadingTip;
import com.fenretix.utils.extentions.MapX;
import com.fenretix.utils.extentions.ObjectX;
import com.fenretix.utils.extentions.ViewX;
import com.fenretix.utils.function.Supplier;

import java.util.Map;

@ScanField
@WbxMixinActivityDelegate(value = WebViewDelegateImpl.class, append = true)
public class WebPayActivity extends WbxBizDialogBaseAppCompatActivity implements
    ViewX.OnClickRestrictedListener {

    /**
     * Used both as the intent extra key and as the saved-instance key.
     */
    public static final String WEB_PAY_URL = "WEB_PAY_URL";
    /**
     * Filled from the supplier in saveInstancePool under the same key.
     */
    @SaveInstance(WEB_PAY_URL)
    private String mWebPayUrl;

    @InjectDelegate(WebViewDelegateImpl.class)
    private WebViewDelegate mWebViewDelegate;
    private WebView mWebView;
    /**
     * False only between starting a wallet evoke and receiving its matching result; reset to true
     * on every URL override.
     */
    private boolean allowFinish = true;

    @Override
    public int getLayoutResourcesId() {
        return R.layout.wbx_sdk_activity_web_pay;
    }

    @Override
    public void onBackPressed() {
        // Reports cancellation as FAIL and disposes the controller; super.onBackPressed is not
        // called, so the default finish does not happen here.
        getWbxBizActivityDelegate()
            .onCallback(Status.FAIL, getString(R.string.wbx_sdk_biz_user_canceled_authentication_hint));
        getWbxController().disposeBusinessController();
    }

    @Override
    public void onClickRestricted(View v) {
        // Taps on the container are ignored while a wallet evoke is pending.
        if (allowFinish) {
            onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate so the shadow colour is in place when creation starts.
        getWbxInvisibleActivityDelegate().setShadowColorBeginCreated(ShadowColor.P0);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides any loading tip tied to this activity so it does not outlive it.
        LoadingTip.getInstance().hide(this);
    }

    @Override
    public void onInitView() {
        super.onInitView();
        mWebView = findViewById(R.id.webView);
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void onInitViewData(Bundle savedInstanceState) {
        super.onInitViewData(savedInstanceState);
        // The web view must be set before the client and the load below use it.
        mWebViewDelegate.setWebView(mWebView);
        mWebViewDelegate.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                Uri uri = Uri.parse(url);
                // A page path such as "/pay/error/500" contains "/error/", so the flow ends with
                // the reorder-needed failure.
                if (uri != null && uri.getPath() != null && uri.getPath().contains("/error/")) {
                    ObjectX.safeRun(getWbxFailureHandler(), delegate ->
                        { delegate.handlerLoading(false); });
                    DebugLogUtils.e("WEBOX", String.format("%s: %s",
                        getString(R.string.wbx_sdk_failed_order_need_again_order), url), null);
                    getWbxBizActivityDelegate()
                        .onCallback(Status.FAIL, getString(R.string.wbx_sdk_failed_order_need_again_order));
                    getWbxController().disposeBusinessController();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书校验失败时不继续加载
                ObjectX.safeRun(handler, SslErrorHandler::cancel);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                allowFinish = true;
                // A finishing activity or null request still returns true, so the navigation is
                // swallowed.
                if (!isFinishing() && request != null) {
                    Uri uri = request.getUrl();
                    if (uri == null) {
                        return true;
                    }
                    if ("webox".equals(uri.getScheme())) {
                        final String token = uri.getQueryParameter("token");
                        final AuthType authType = AuthType.toEnum(uri.getQueryParameter("businessCode"));
                        // A missing token is checked first, before the auth type.
                        if (TextUtils.isEmpty(token)) {
                            getWbxBizActivityDelegate()
                                .onCallback(Status.FAIL, getString(R.string.wbx_sdk_missing_token));
                        } else if (authType != null) {
                            // Blocks the outside-tap cancel while the wallet flow runs.
                            allowFinish = false;
                            final WalletPairBO wallet = getWbxBundle().getEvoke().getWallet();
                            // The listener reacts only to results of its own auth type and removes
                            // itself once that result arrives; results for other types pass
                            // through untouched.
                            WalletPay.evoke(wallet.getMerchantId(), wallet.getWalletId(),
                                token, authType, new OnEvokeResultListenerAdapter() {
                                    @Override
                                    public void onEvokeResult(AuthType type, Status status, String message) {
                                        // 判断是否是当前业务流程触发的
                                        if (authType == type) {
                                            // 关闭loading
                                            ObjectX.safeRun(getWbxFailureHandler(), delegate ->
                                                { delegate.handlerLoading(false); });

                                            // 允许 用户点击结束等待
                                            allowFinish = true;

                                            // 保存验证Token
                                            WbxContext.getInstance().setResultObject(token);

                                            // 取消关注
                                            WalletPay.removeOnEvokeResultListener(this);

                                            // 返回
                                            getWbxBizActivityDelegate().onCallback(status, message);
                                            getWbxController().disposeBusinessController(); // 取出业务
                                        }
                                    }
                                });
                        } else {
                            // An unknown or absent businessCode gives a null AuthType and this
                            // failure.
                            getWbxBizActivityDelegate()
                                .onCallback(Status.FAIL, getString(R.string.wbx_sdk_missing_evoke_code));
                        }
                    } else {
                        // Other schemes load inside the same web view; returning true stops
                        // WebView's default handling.
                        view.loadUrl(uri.toString());
                    }
                }
                return true;
            }
        });
        // Wallet id from the evoke data is passed with the URL as "wallet-id".
        String walletId = getWbxBundle().getEvoke().getWallet().getWalletId();
        // 加载
        mWebViewDelegate.loadUrl(mWebPayUrl, MapX.toMap(new Pair<>("wallet-id", walletId)));
        // Loading shown after the load starts; the error-page and evoke-result paths above hide
        // it.
        ObjectX.safeRun(getWbxFailureHandler(), delegate ->
            { delegate.handlerLoading(true); });
    }

    @Override
    public void onPause() {
        super.onPause();
        // The listener sits on the web view's parent, so taps around the web content trigger
        // cancel.
        ViewX.setOnClickRestrictedListener(null, (View) mWebView.getParent());
    }

    @Override
    public void onResume() {
        super.onResume();
        ViewX.setOnClickRestrictedListener(this, (View) mWebView.getParent());
    }

    @Override
    public Map<String, Supplier<?>> saveInstancePool() {
        // Supplies the intent's URL extra under WEB_PAY_URL so the @SaveInstance field receives
        // it.
        return MapX.toMap(new Pair<>(WEB_PAY_URL, () -> getIntent().getStringExtra(WEB_PAY_URL)));
    }
}
