/*
 * Runs a manual test screen for Google Play subscriptions: it connects a BillingClient when the
 * views are set up, loads details for four subscription products into a cache, starts a purchase
 * flow from each product button and writes every step to an on-screen log. Purchases from the
 * purchase-update listener and from the restore button both go through handlePurchase, which
 * acknowledges them if needed and then posts an encrypted, URL-encoded form body to a verify
 * endpoint; another button posts the current account to a status endpoint. productDetailsMap is
 * filled by the product query callbacks and read when a purchase starts. pendingLaunchProductId
 * holds a purchase that is waiting for its details. Each billing entry point checks that the
 * client exists and is ready, so nothing is queried before setup succeeds or after onDestroy.
 */
package com.lorneno.talk.ui.personal.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.app.AppApplication;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.ui.nim.ApiUrls;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.nim.UserPrefs;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.common.http.NimHttpClient;
import com.netease.nim.uikit.model.ToolBarOptions;

import app.config.RequestEncryptor;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class GoogleSubscriptionTestActivity extends BaseActivity implements View.OnClickListener, PurchasesUpdatedListener {

    private static final String PRODUCT_VIP_STD = "com.lorneno.match.vip_monthly_std";
    private static final String PRODUCT_VIP_CHANNEL2 = "com.lorneno.match.vip_monthly_channel2";
    private static final String PRODUCT_SVIP_STD = "com.lorneno.match.svip_monthly_std";
    private static final String PRODUCT_SVIP_CHANNEL2 = "com.lorneno.match.svip_monthly_channel2";

    /**
     * Product ids queried on a full reload; the list is copied before each query, so the query
     * never holds this field itself.
     */
    private final List<String> productIds = new ArrayList<String>() {{
        add(PRODUCT_VIP_STD);
        add(PRODUCT_VIP_CHANNEL2);
        add(PRODUCT_SVIP_STD);
        add(PRODUCT_SVIP_CHANNEL2);
    }};

    /**
     * Cache of loaded details keyed by product id; a full reload clears it only after a non-empty
     * successful response, so a failed query keeps the old entries.
     */
    private final Map<String, ProductDetails> productDetailsMap = new HashMap<>();
    /**
     * Maps each product id to its button; onClick uses it in reverse, matching the clicked view id
     * to find which product to buy.
     */
    private final Map<String, Button> productButtonMap = new HashMap<>();
    /**
     * Main-looper handler used only to schedule delayed product-query retries.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Set by startPurchase when a product's details are not cached yet, and cleared when the
     * waiting launch is resumed.
     */
    private String pendingLaunchProductId;

    private MyToolbar myToolbar;
    private TextView tvStatus;
    private TextView tvLog;
    private Button btnRestore;
    private Button btnQueryBackend;
    private Button btnClear;
    private BillingClient billingClient;

    public static void startAction(Activity activity) {
        activity.startActivity(new Intent(activity, GoogleSubscriptionTestActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_google_subscription_test;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        myToolbar = findViewById(R.id.my_toolbar);
        tvStatus = findViewById(R.id.tv_status);
        tvLog = findViewById(R.id.tv_log);
        btnRestore = findViewById(R.id.btn_restore);
        btnQueryBackend = findViewById(R.id.btn_query_backend);
        btnClear = findViewById(R.id.btn_clear);

        // These keys must match productIds, because a button's key is what startPurchase looks up
        // in productDetailsMap.
        productButtonMap.put(PRODUCT_VIP_STD, findViewById(R.id.btn_vip_std));
        productButtonMap.put(PRODUCT_VIP_CHANNEL2, findViewById(R.id.btn_vip_channel2));
        productButtonMap.put(PRODUCT_SVIP_STD, findViewById(R.id.btn_svip_std));
        productButtonMap.put(PRODUCT_SVIP_CHANNEL2, findViewById(R.id.btn_svip_channel2));

        ToolBarOptions toolBarOptions = new ToolBarOptions();
        toolBarOptions.titleString = getString(R.string.subscription_test_title);
        setToolBar(myToolbar, toolBarOptions);

        for (Button button : productButtonMap.values()) {
            button.setOnClickListener(this);
            button.setEnabled(true);
        }
        btnRestore.setOnClickListener(this);
        btnRestore.setEnabled(true);
        btnQueryBackend.setOnClickListener(this);
        btnQueryBackend.setEnabled(true);
        btnClear.setOnClickListener(this);
        btnClear.setEnabled(true);

        // Both log lines are written before the billing connection starts, so they always head the
        // log.
        appendLog("BuildConfig.DEBUG=false, serverDebug=" + AppApplication.isServerDebug());
        appendLog("Account=" + UserPrefs.getAccount());
        initBillingClient();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_restore) {
            restorePurchases();
            return;
        }
        if (id == R.id.btn_query_backend) {
            queryBackendStatus();
            return;
        }
        if (id == R.id.btn_clear) {
            tvLog.setText("");
            tvStatus.setText("");
            return;
        }

        // Reached only when the view is none of the three fixed buttons; if no product button has
        // the id either, the click does nothing.
        for (Map.Entry<String, Button> entry : productButtonMap.entrySet()) {
            if (entry.getValue().getId() == id) {
                startPurchase(entry.getKey());
                return;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Nulling the client after ending the connection makes every later isReady guard bail out
        // instead of using a closed client.
        if (billingClient != null) {
            billingClient.endConnection();
            billingClient = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
        // Any non-zero response code, including a cancelled flow, is only logged; no purchase is
        // handled.
        if (billingResult.getResponseCode() != 0) {
            appendLog("Purchase update failed: " + billingResult.getResponseCode() + " / " + billingResult.getDebugMessage());
            return;
        }
        if (purchases == null || purchases.isEmpty()) {
            appendLog("Purchase update: empty purchase list");
            return;
        }
        for (Purchase purchase : purchases) {
            handlePurchase(purchase);
        }
    }

    private void initBillingClient() {
        // Registering this activity as the listener is what routes purchase-flow results to
        // onPurchasesUpdated; with pending purchases enabled, those purchases can arrive too, but
        // handlePurchase skips them.
        billingClient = BillingClient.newBuilder(this)
                .setListener(this)
                .enablePendingPurchases()
                .build();
        updateUiState(false, "Connecting to Google Play...");
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                if (billingResult.getResponseCode() != 0) {
                    updateUiState(false, "Billing setup failed: " + billingResult.getDebugMessage());
                    appendLog("Billing setup failed: " + billingResult.getResponseCode() + " / " + billingResult.getDebugMessage());
                    return;
                }
                updateUiState(true, "Billing ready");
                appendLog("Billing connected");
                // Product details are loaded only after a successful setup; a failed setup leaves
                // the cache empty, and buy clicks then show the not-ready toast.
                loadProductDetails();
            }

            @Override
            public void onBillingServiceDisconnected() {
                // No reconnect is attempted; after a disconnect the billing buttons show the
                // not-ready toast until the screen is reopened.
                updateUiState(false, "Billing disconnected");
                appendLog("Billing service disconnected");
            }
        });
    }

    private void loadProductDetails() {
        if (billingClient == null || !billingClient.isReady()) {
            appendLog("Skip product query: billing not ready");
            return;
        }
        queryProductDetailsWithRetry(new ArrayList<>(productIds), 0, true, null);
    }

    /**
     * Queries subscription details for targetProductIds. replaceCache chooses between a full
     * refresh and merging into the cache, and launchAfterLoadProductId names a product whose
     * purchase flow should start once its details arrive.
     */
    private void queryProductDetailsWithRetry(final List<String> targetProductIds,
                                              final int attempt,
                                              final boolean replaceCache,
                                              final String launchAfterLoadProductId) {
        if (billingClient == null || !billingClient.isReady()) {
            appendLog("Skip product query: billing not ready");
            return;
        }

        List<QueryProductDetailsParams.Product> queryProducts = new ArrayList<>();
        for (String productId : targetProductIds) {
            // The "subs" product type is required here; ids looked up as another type would not
            // return these subscriptions.
            queryProducts.add(QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType("subs").build());
        }
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(queryProducts).build();
        billingClient.queryProductDetailsAsync(params, new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(@NonNull BillingResult billingResult, @Nullable List<ProductDetails> productDetailsList) {
                if (billingResult.getResponseCode() != 0) {
                    appendLog("Query products failed: " + billingResult.getResponseCode() + " / " + billingResult.getDebugMessage());
                    // Response code 12 is retried up to two more times with a growing delay
                    if (billingResult.getResponseCode() == 12 && attempt < 2) {
                        // The delay grows with the attempt: attempt 0 waits 800 ms and attempt 1
                        // waits 1600 ms, while attempt 2 is not retried, so one request makes at
                        // most three queries.
                        long delayMs = 800L * (attempt + 1);
                        appendLog("Retrying product query in " + delayMs + "ms, attempt " + (attempt + 1));
                        mainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The retry passes the same list, cache mode and launch target, so
                                // a later success acts just as the first call would have.
                                queryProductDetailsWithRetry(targetProductIds, attempt + 1, replaceCache, launchAfterLoadProductId);
                            }
                        }, delayMs);
                    }
                    return;
                }
                if (productDetailsList == null || productDetailsList.isEmpty()) {
                    appendLog("Query products returned empty result");
                    return;
                }
                // Cached entries are not cleared before the response arrives, so an empty or
                // failed result keeps the old ones.
                if (replaceCache) {
                    productDetailsMap.clear();
                }
                for (ProductDetails productDetails : productDetailsList) {
                    productDetailsMap.put(productDetails.getProductId(), productDetails);
                    appendLog("Product loaded: " + productDetails.getProductId());
                }
                updateProductButtons();
                // With an explicit launch target, only that product is launched and the method
                // returns, so maybeLaunchPendingPurchase is not reached on this path; a
                // still-missing detail is just logged.
                if (!TextUtils.isEmpty(launchAfterLoadProductId)) {
                    ProductDetails details = productDetailsMap.get(launchAfterLoadProductId);
                    if (details != null) {
                        pendingLaunchProductId = null;
                        appendLog("Pending launch resumed: " + launchAfterLoadProductId);
                        launchBillingFlow(launchAfterLoadProductId, details);
                    } else {
                        appendLog("Pending launch still missing product detail: " + launchAfterLoadProductId);
                    }
                    return;
                }
                // Plain loads such as the first one after setup also resume a purchase that
                // startPurchase left pending.
                maybeLaunchPendingPurchase();
            }
        });
    }

    /**
     * If the pending product is still missing, a single-product query with that id as its launch
     * target is issued; otherwise the pending id is cleared before the launch so it starts only
     * once.
     */
    private void maybeLaunchPendingPurchase() {
        if (TextUtils.isEmpty(pendingLaunchProductId)) {
            return;
        }
        // Copied to a local because pendingLaunchProductId is cleared before launchBillingFlow
        // runs.
        String targetProductId = pendingLaunchProductId;
        ProductDetails details = productDetailsMap.get(targetProductId);
        if (details == null) {
            appendLog("Pending launch still missing product detail: " + targetProductId);
            queryProductDetailAndLaunch(targetProductId);
            return;
        }
        pendingLaunchProductId = null;
        appendLog("Pending launch resumed: " + targetProductId);
        launchBillingFlow(targetProductId, details);
    }

    /**
     * Re-enables every product button and the restore button once a product query has succeeded.
     */
    private void updateProductButtons() {
        for (Map.Entry<String, Button> entry : productButtonMap.entrySet()) {
            entry.getValue().setEnabled(true);
        }
        btnRestore.setEnabled(true);
    }

    private void startPurchase(String productId) {
        if (billingClient == null || !billingClient.isReady()) {
            ToastUtils.show("Google Play Billing not ready");
            return;
        }
        ProductDetails productDetails = productDetailsMap.get(productId);
        // A cache miss records the product as pending and reloads the whole product list with this
        // product as the launch target, replacing the cache, instead of querying just this one id.
        if (productDetails == null) {
            appendLog("Product detail missing, reloading: " + productId);
            pendingLaunchProductId = productId;
            queryProductDetailsWithRetry(new ArrayList<>(productIds), 0, true, productId);
            return;
        }
        launchBillingFlow(productId, productDetails);
    }

    /**
     * Queries only this product and merges it into the cache (replaceCache false), then launches
     * it if the details come back.
     */
    private void queryProductDetailAndLaunch(String productId) {
        if (billingClient == null || !billingClient.isReady()) {
            ToastUtils.show("Google Play Billing not ready");
            return;
        }
        List<String> singleProductList = new ArrayList<>();
        singleProductList.add(productId);
        queryProductDetailsWithRetry(singleProductList, 0, false, productId);
    }

    private void launchBillingFlow(String productId, ProductDetails productDetails) {
        // The first subscription offer's token is used; without any offer the flow cannot be
        // built, so it is logged and skipped.
        String offerToken = resolveOfferToken(productDetails);
        if (TextUtils.isEmpty(offerToken)) {
            appendLog("No subscription offer token found for " + productId);
            return;
        }
        BillingFlowParams.ProductDetailsParams productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .setOfferToken(offerToken)
                .build();
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(Collections.singletonList(productParams))
                .build();
        // The returned result only says whether the flow could be shown; the purchase itself
        // arrives later in onPurchasesUpdated.
        BillingResult result = billingClient.launchBillingFlow(this, billingFlowParams);
        appendLog("Launch flow: " + productId + " -> " + result.getResponseCode() + " / " + result.getDebugMessage());
    }

    private void restorePurchases() {
        if (billingClient == null || !billingClient.isReady()) {
            ToastUtils.show("Google Play Billing not ready");
            return;
        }
        // Asks the billing library for the subscriptions it has on record for the signed-in
        // account, without opening any purchase UI.
        QueryPurchasesParams params = QueryPurchasesParams.newBuilder().setProductType("subs").build();
        billingClient.queryPurchasesAsync(params, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
                if (billingResult.getResponseCode() != 0) {
                    appendLog("Restore failed: " + billingResult.getDebugMessage());
                    return;
                }
                if (purchases == null || purchases.isEmpty()) {
                    appendLog("No purchases found");
                    return;
                }
                appendLog("Restored purchases count=" + purchases.size());
                // Every restored purchase goes through handlePurchase again, so already
                // acknowledged ones are re-posted to the verify endpoint.
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            }
        });
    }

    /**
     * Shared by onPurchasesUpdated and restorePurchases. Only purchases in the purchased state go
     * on: unacknowledged ones are acknowledged first and submitted in the acknowledge callback,
     * and acknowledged ones are submitted straight away.
     */
    private void handlePurchase(Purchase purchase) {
        if (purchase == null) {
            return;
        }
        appendLog("Purchase: token=" + purchase.getPurchaseToken() + ", state=" + purchase.getPurchaseState() + ", ack=" + purchase.isAcknowledged() + ", products=" + purchase.getProducts());
        // 1 is the purchased state
        if (purchase.getPurchaseState() != 1) {
            appendLog("Skip non-purchased state");
            return;
        }
        if (!purchase.isAcknowledged()) {
            acknowledgePurchase(purchase, new Runnable() {
                @Override
                public void run() {
                    submitPurchaseToBackend(purchase);
                }
            });
            return;
        }
        submitPurchaseToBackend(purchase);
    }

    /**
     * Acknowledges the purchase token and then runs afterAction. The acknowledge result is only
     * logged, so afterAction runs whether it succeeded or failed, and it runs at once with no
     * acknowledgement when the client is not ready.
     */
    private void acknowledgePurchase(Purchase purchase, @Nullable Runnable afterAction) {
        if (billingClient == null || !billingClient.isReady()) {
            if (afterAction != null) {
                afterAction.run();
            }
            return;
        }
        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
        billingClient.acknowledgePurchase(params, new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                appendLog("Acknowledge: " + billingResult.getResponseCode() + " / " + billingResult.getDebugMessage());
                if (afterAction != null) {
                    afterAction.run();
                }
            }
        });
    }

    private void submitPurchaseToBackend(Purchase purchase) {
        // Only the first product id of the purchase is sent; a purchase with no products sends an
        // empty id, which resolveTier turns into "vip".
        String productId = purchase.getProducts() == null || purchase.getProducts().isEmpty() ? "" : purchase.getProducts().get(0);
        String url = ApiUrls.VERIFY_URL;
        // The body is built and encrypted before the request, so an encryption failure throws
        // IllegalStateException from here and no request is sent.
        String encryptedBody = buildEncryptedVerifyBody(productId, purchase);
        appendLog("Verify request body encrypted");
        NimHttpClient.getInstance().execute(url, encryptedBody, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                if (exception != null) {
                    appendLog("Verify request failed: " + exception.getMessage());
                    return;
                }
                try {
                    // Decrypting and parsing share the try block, so a decrypt failure or
                    // malformed JSON is logged the same way as any other response error.
                    String decryptedResponse = NimAccountApi.decryptResponse(response);
                    JSONObject jsonObject = JSON.parseObject(decryptedResponse);
                    if (jsonObject == null) {
                        appendLog("Verify response parse failed: " + decryptedResponse);
                        return;
                    }
                    appendLog("Verify response code=" + jsonObject.getString("code") + ", msg=" + jsonObject.getString("msg"));
                    // resultData is logged when present; otherwise the whole response object is
                    // logged so no server reply is lost.
                    JSONObject resultData = jsonObject.getJSONObject("resultData");
                    if (resultData != null) {
                        appendLog("resultData=" + resultData.toJSONString());
                    } else {
                        appendLog("response=" + jsonObject.toJSONString());
                    }
                } catch (Exception e) {
                    appendLog("Verify response error: " + e.getMessage());
                }
            }
        });
    }

    private void queryBackendStatus() {
        // The status request needs the stored account id; with none, it stops with a toast before
        // building any body.
        String userId = UserPrefs.getAccount();
        if (TextUtils.isEmpty(userId)) {
            ToastUtils.show("userId is empty");
            return;
        }
        String encryptedBody = buildEncryptedStatusBody(userId);
        appendLog("Status request body encrypted");
        NimHttpClient.getInstance().execute(ApiUrls.STATUS_URL, encryptedBody, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                if (exception != null) {
                    appendLog("Status request failed: " + exception.getMessage());
                    return;
                }
                try {
                    String decryptedResponse = NimAccountApi.decryptResponse(response);
                    // JSON.parseObject returns a JSONObject held here as JSON, and a null result
                    // falls back to logging the raw decrypted text.
                    JSON jsonObject = JSON.parseObject(decryptedResponse);
                    appendLog("Status response: " + (jsonObject == null ? decryptedResponse : jsonObject.toJSONString()));
                } catch (Exception e) {
                    appendLog("Status response error: " + e.getMessage());
                }
            }
        });
    }

    private void setButtonsEnabled(boolean enabled) {
        for (Button button : productButtonMap.values()) {
            button.setEnabled(enabled);
        }
        btnRestore.setEnabled(enabled);
        btnQueryBackend.setEnabled(true);
    }

    private void updateUiState(boolean billingReady, String status) {
        tvStatus.setText(status);
        btnQueryBackend.setEnabled(true);
        btnClear.setEnabled(true);
    }

    /**
     * Returns the offer token of the first subscription offer, or null when the details or their
     * offer list are null or empty.
     */
    @Nullable
    private String resolveOfferToken(ProductDetails productDetails) {
        if (productDetails == null || productDetails.getSubscriptionOfferDetails() == null || productDetails.getSubscriptionOfferDetails().isEmpty()) {
            return null;
        }
        return productDetails.getSubscriptionOfferDetails().get(0).getOfferToken();
    }

    private String resolveTier(String productId) {
        // Matching ignores case, so any id containing "svip" counts. For example,
        // "com.lorneno.match.svip_monthly_std" gives "svip", while
        // "com.lorneno.match.vip_monthly_std" and an empty id give "vip".
        if (!TextUtils.isEmpty(productId) && productId.toLowerCase(Locale.US).contains("svip")) {
            return "svip";
        }
        return "vip";
    }

    /**
     * Builds the verify form body in a fixed order: the two common account params, then userId,
     * productId, purchaseToken, a requestId, packageName and orderId, fixed channelCode, tier,
     * environment and appVersion values, and finally deviceId from ANDROID_ID.
     */
    private String buildVerifyPlainBody(String productId, Purchase purchase) {
        StringBuilder body = new StringBuilder();
        appendCommonParams(body);
        appendParam(body, "userId", UserPrefs.getAccount());
        appendParam(body, "productId", productId);
        appendParam(body, "purchaseToken", purchase.getPurchaseToken());
        // A random UUID is 36 characters with four hyphens, so removing them leaves a 32-character
        // hex request id that differs for every submission.
        appendParam(body, "requestId", UUID.randomUUID().toString().replace("-", ""));
        appendParam(body, "packageName", getPackageName());
        appendParam(body, "orderId", purchase.getOrderId());
        appendParam(body, "channelCode", "android_test");
        appendParam(body, "tier", resolveTier(productId));
        appendParam(body, "environment", "release");
        appendParam(body, "appVersion", "1.0.4");
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        appendParam(body, "deviceId", androidId);
        return body.toString();
    }

    /**
     * The status body holds only the two common account params and the user id.
     */
    private String buildStatusPlainBody(String userId) {
        StringBuilder body = new StringBuilder();
        appendCommonParams(body);
        appendParam(body, "userId", userId);
        return body.toString();
    }

    private String buildEncryptedVerifyBody(String productId, Purchase purchase) {
        return encryptBody(buildVerifyPlainBody(productId, purchase));
    }

    private String buildEncryptedStatusBody(String userId) {
        return encryptBody(buildStatusPlainBody(userId));
    }

    /**
     * Turns any exception from the encryptor into an unchecked IllegalStateException, so callers
     * need no try block and a failure reaches the caller instead of a request going out.
     */
    private String encryptBody(String plainBody) {
        try {
            return RequestEncryptor.encrypt(plainBody);
        } catch (Exception e) {
            throw new IllegalStateException("Failed to encrypt subscription request", e);
        }
    }

    /**
     * Both request bodies start with these two account params, so they always come first in the
     * encrypted text.
     */
    private void appendCommonParams(StringBuilder body) {
        appendParam(body, "kik_username", UserPrefs.getAccount());
        appendParam(body, "kik_usertoken", UserPrefs.getToken());
    }

    /**
     * A '&' goes in only when the body already has text; with an empty body, key "userId" and
     * value "a b", the result is "userId=a+b", and adding key "tier" with "vip" gives
     * "userId=a+b&tier=vip".
     */
    private void appendParam(StringBuilder body, String key, @Nullable String value) {
        if (body.length() > 0) {
            body.append('&');
        }
        body.append(key).append('=').append(encode(value));
    }

    /**
     * Null and empty values both become an empty string, so the pair is written as "key=" rather
     * than with the text "null".
     */
    private String encode(@Nullable String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        try {
            // UTF-8 form encoding turns spaces into '+' and reserved characters such as '&' and
            // '=' into percent escapes, so a value cannot split the body.
            return URLEncoder.encode(value, "UTF-8");
        } catch (Exception ignored) {
            // If encoding throws, the raw value is written unencoded.
            return value;
        }
    }

    /**
     * Adds one line to the on-screen log; empty text is dropped, and the first line is set without
     * a leading newline.
     */
    private void appendLog(final String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Checking for empty text keeps the log from starting with a blank line, including just
        // after the clear button empties it.
        if (TextUtils.isEmpty(tvLog.getText())) {
            tvLog.setText(text);
            return;
        }
        tvLog.append("\n");
        tvLog.append(text);
    }
}
