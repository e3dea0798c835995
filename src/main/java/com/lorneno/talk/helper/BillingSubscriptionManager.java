/*
 * Connects subscription requests, which arrive as JSON strings, to Google Play Billing and to a
 * backend status and verification service, and sends every outcome back through a callback as a
 * JSON envelope. The public methods purchase, restore and querySubscription parse the request,
 * turn it away if it is invalid or if another request is running, and then set the shared
 * pendingRequest and purchaseInProgress fields; reportFailure, reportVerifyResult and
 * reportQueryResult all clear them. A purchase runs launchPurchaseFlow, then the billing UI,
 * onPurchasesUpdated, handlePurchase, verifyPurchaseOnServer and reportVerifyResult. A restore
 * feeds the newest owned subscription into handlePurchase, and a query goes straight to the status
 * endpoint. Request bodies are form-encoded and then encrypted, responses are decrypted before
 * parsing, and results are posted to the main thread.
 */
package com.lorneno.talk.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;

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
import com.netease.nim.uikit.common.http.NimHttpClient;
import com.lorneno.talk.ui.nim.ApiUrls;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.nim.UserPrefs;
import app.config.RequestEncryptor;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Implements PurchasesUpdatedListener because initBillingClient registers this instance with
 * setListener(this), so results from the billing purchase screen arrive in onPurchasesUpdated. The
 * single pendingRequest field means each instance tracks one outstanding request at a time.
 */
public class BillingSubscriptionManager implements PurchasesUpdatedListener {

    /**
     * Receives the outcome of each request. onResult gets the action name and the serialized
     * envelope built in notifyCallback, always posted to the main looper. onLog is called directly
     * from the connection listener in setupBillingListener.
     */
    public interface BillingCallback {

        void onResult(@NonNull String action, @NonNull String resultJson);

        void onLog(@NonNull String message);
    }

    /**
     * Immutable snapshot of one incoming request. tier, channelCode and productId come from the
     * nested "payload" object and decide which product resolveProductId picks; they are also
     * echoed in failure payloads.
     */
    private static final class SubscriptionRequest {
        final String version;
        final String action;
        final String requestId;
        final long timestamp;
        final String source;
        final String tier;
        final String channelCode;
        final String productId;
        /**
         * True only when action, requestId and source are all non-empty after defaults are
         * applied; every public entry point answers an invalid request with reportFailure instead
         * of doing work.
         */
        final boolean valid;

        private SubscriptionRequest(String version,
                String action,
                String requestId,
                long timestamp,
                String source,
                String tier,
                String channelCode,
                String productId,
                boolean valid) {
            this.version = version;
            this.action = action;
            this.requestId = requestId;
            this.timestamp = timestamp;
            this.source = source;
            this.tier = tier;
            this.channelCode = channelCode;
            this.productId = productId;
            this.valid = valid;
        }

        /**
         * Never throws, because any exception while reading the JSON gives an invalid request that
         * still carries defaultAction, so the caller can still be sent a failure envelope. For
         * example, {"action":"","requestId":"r1"} falls back to defaultAction, gets source "h5",
         * and is valid.
         */
        static SubscriptionRequest parse(String requestJson, String defaultAction) {
            try {
                JSONObject root = JSON.parseObject(requestJson);
                // If the parse yields null, every field takes its default. requestId then becomes
                // "", which makes the request invalid.
                JSONObject payload = root == null ? null : root.getJSONObject("payload");
                String action = root == null ? defaultAction : valueOrDefault(root.getString("action"), defaultAction);
                // A missing requestId is replaced by a random UUID with its dashes removed, a
                // 32-character hex string, so only the null-root case above leaves it empty.
                String requestId = root == null ? "" : valueOrDefault(root.getString("requestId"),
                        UUID.randomUUID().toString().replace("-", ""));
                String tier = payload == null ? "" : valueOrDefault(payload.getString("tier"), "");
                String channelCode = payload == null ? "" : valueOrDefault(payload.getString("channelCode"), "");
                String productId = payload == null ? "" : valueOrDefault(payload.getString("productId"), "");
                String source = root == null ? "h5" : valueOrDefault(root.getString("source"), "h5");
                String version = root == null ? "1" : valueOrDefault(root.getString("version"), "1");
                // With a root present, a missing "timestamp" reads as 0 through getLongValue
                // rather than the current time.
                long timestamp = root == null
                        ? System.currentTimeMillis()
                        : root.getLongValue("timestamp");
                boolean valid = !TextUtils.isEmpty(action)
                        && !TextUtils.isEmpty(requestId)
                        && !TextUtils.isEmpty(source);
                return new SubscriptionRequest(version, action, requestId, timestamp, source, tier, channelCode,
                        productId, valid);
            } catch (Exception ignored) {
                return new SubscriptionRequest("1", defaultAction,
                        UUID.randomUUID().toString().replace("-", ""),
                        System.currentTimeMillis(), "h5", "", "", "", false);
            }
        }

        /**
         * Checks emptiness before trimming, so "  vip " becomes "vip", while a value made only of
         * spaces becomes "" rather than the default. An action of "   " therefore ends up empty
         * and marks the request invalid.
         */
        private static String valueOrDefault(String value, String def) {
            return TextUtils.isEmpty(value) ? def : value.trim();
        }

    }

    /**
     * resolveProductId chooses among these four ids by tier ("svip" or anything else) and by
     * whether a channel code is present.
     */
    private static final String PRODUCT_VIP_MONTHLY_STD = "com.lorneno.match.vip_monthly_std";
    private static final String PRODUCT_VIP_MONTHLY_CHANNEL = "com.lorneno.match.vip_monthly_channel2";
    private static final String PRODUCT_SVIP_MONTHLY_STD = "com.lorneno.match.svip_monthly_std";
    private static final String PRODUCT_SVIP_MONTHLY_CHANNEL = "com.lorneno.match.svip_monthly_channel2";

    private final Activity activity;
    private final Context appContext;
    private final BillingCallback callback;

    /**
     * Set to null by release. After that, whenBillingReady runs its fail action, because the
     * client is built only in the constructor.
     */
    private BillingClient billingClient;
    /**
     * Used by notifyCallback so onResult runs on the main thread even when billing or HTTP
     * callbacks fire on other threads.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds the request that started the current flow. onPurchasesUpdated receives no request
     * context of its own, so it reads this field to tie a billing result back to the request.
     */
    private SubscriptionRequest pendingRequest;
    /**
     * Guards against overlapping requests. It is set by the three public entry points and cleared
     * by each report method and by release.
     */
    private boolean purchaseInProgress;

    public BillingSubscriptionManager(@NonNull Activity activity, @NonNull BillingCallback callback) {
        this.activity = activity;
        this.appContext = activity.getApplicationContext();
        this.callback = callback;
        initBillingClient();
    }

    // Quotes and escapes a value for use as a JavaScript string literal.
    public static String escapeJsString(String value) {
        // Backslashes are escaped before quotes are added so that the escapes introduced later are
        // not doubled. For example, a'b becomes 'a\'b', and null becomes ''.
        String source = value == null ? "" : value;
        return "'" + source.replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\r", "\\r")
                .replace("\n", "\\n") + "'";
    }

    /**
     * Purchase-path status. A missing response or a non-zero "code" gives "failed". A missing code
     * counts as success. If the server accepted the request but resultData carries no entitlement
     * flag, the result is "success" rather than "verified".
     */
    private String buildStatus(JSONObject response, JSONObject resultData) {
        if (response == null) {
            return "failed";
        }
        Integer code = response.getInteger("code");
        if (code != null && code != 0) {
            return "failed";
        }
        return isEntitled(resultData) ? "verified" : "success";
    }

    // Server fields plus result data; missing entitlement flags follow the server's verified status.
    private JSONObject buildExtra(JSONObject response, JSONObject resultData) {
        JSONObject extra = new JSONObject();
        if (response != null) {
            // Server fields go in first, so a resultData key with the same name, such as
            // "serverCode", overwrites them in the loop below.
            extra.put("serverCode", getStringOrEmpty(response, "code"));
            extra.put("serverMessage", getStringOrEmpty(response, "msg"));
        }
        if (resultData != null) {
            for (String key : resultData.keySet()) {
                // Every value is stored as a string, so a boolean true from the server becomes
                // "true" here, which is the form isEntitled compares against.
                extra.put(key, resultData.getString(key));
            }
        }
        // Reuses the purchase-path status. For example, code 0 with resultData
        // {"subscriptionStatus":"ACTIVE"} makes active true, so the missing "verified" and
        // "entitled" keys are filled with "true".
        boolean active = "verified".equals(buildStatus(response, resultData));
        if (!extra.containsKey("verified")) {
            extra.put("verified", String.valueOf(active));
        }
        if (!extra.containsKey("entitled")) {
            extra.put("entitled", String.valueOf(active));
        }
        if (!extra.containsKey("subscriptionStatus")) {
            extra.put("subscriptionStatus", active ? "ACTIVE" : "FAILED");
        }
        return extra;
    }

    /**
     * Adds "&" only between pairs. Keys are written as they are and only values are URL-encoded,
     * and a null or empty value still produces "key=".
     */
    private void appendParam(StringBuilder body, String key, String value) {
        if (body.length() > 0) {
            body.append('&');
        }
        body.append(key).append('=').append(urlEncode(value));
    }

    /**
     * Puts the account name and token first in every request body that is sent.
     */
    private void appendUserParams(StringBuilder body) {
        appendParam(body, "kik_username", UserPrefs.getAccount());
        appendParam(body, "kik_usertoken", UserPrefs.getToken());
    }

    private String buildUserBody(String userId) {
        StringBuilder body = new StringBuilder();
        appendUserParams(body);
        appendParam(body, "userId", userId);
        return body.toString();
    }

    /**
     * Builds the verification form. userId repeats the account already sent as kik_username. tier
     * is derived from the purchased productId rather than from the request's tier. A null request
     * gets a fresh random requestId and an empty channelCode.
     */
    private String buildVerifyBody(String productId, Purchase purchase, SubscriptionRequest request) {
        StringBuilder body = new StringBuilder();
        appendUserParams(body);
        appendParam(body, "userId", UserPrefs.getAccount());
        appendParam(body, "productId", productId);
        appendParam(body, "purchaseToken", purchase.getPurchaseToken());
        appendParam(body, "requestId",
                request == null ? UUID.randomUUID().toString().replace("-", "") : request.requestId);
        appendParam(body, "packageName", activity.getPackageName());
        appendParam(body, "orderId", purchase.getOrderId());
        appendParam(body, "channelCode", request == null ? "" : request.channelCode);
        appendParam(body, "tier", resolveTier(productId));
        appendParam(body, "environment", "release");
        appendParam(body, "appVersion", "1.0.4");
        // Sends the device's ANDROID_ID from secure settings.
        appendParam(body, "deviceId", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
        return body.toString();
    }

    /**
     * Encodes as UTF-8. If encoding throws, the raw value is sent unencoded, and null or empty
     * values become "".
     */
    private String urlEncode(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (Exception ignored) {
            return value;
        }
    }

    /**
     * Wraps any encryption error in an IllegalStateException. Nothing in this class catches it, so
     * it reaches the caller of verifyPurchaseOnServer or fetchSubscriptionState rather than
     * becoming a failure envelope.
     */
    private String encryptBody(String plainBody) {
        try {
            return RequestEncryptor.encrypt(plainBody);
        } catch (Exception error) {
            throw new IllegalStateException("Failed to encrypt subscription request", error);
        }
    }

    private String encryptUserRequest(String userId) {
        return encryptBody(buildUserBody(userId));
    }

    private String encryptVerifyRequest(String productId, Purchase purchase, SubscriptionRequest request) {
        return encryptBody(buildVerifyBody(productId, purchase, request));
    }

    /**
     * Makes the first connection attempt at construction time and only logs the result. Each
     * request reconnects on demand through whenBillingReady instead of relying on this listener.
     */
    private void setupBillingListener() {
        if (billingClient == null) {
            return;
        }
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                if (callback != null) {
                    callback.onLog("billing setup: " + billingResult.getResponseCode() + " / "
                            + billingResult.getDebugMessage());
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                if (callback != null) {
                    callback.onLog("billing disconnected");
                }
            }
        });
    }

    /**
     * setListener(this) routes purchase results to onPurchasesUpdated. enablePendingPurchases
     * allows purchases that handlePurchase will later see in a non-PURCHASED state.
     */
    private void initBillingClient() {
        billingClient = BillingClient.newBuilder(activity)
                .setListener(this)
                .enablePendingPurchases()
                .build();
        setupBillingListener();
    }

    // Runs readyAction once the billing client is connected, reconnecting first if needed.
    private void whenBillingReady(@NonNull final Runnable readyAction, @NonNull final Runnable failAction) {
        // Already connected: the action runs at once, on the calling thread.
        if (billingClient != null && billingClient.isReady()) {
            readyAction.run();
            return;
        }
        // Null only after release. In that case no reconnection is possible and the caller gets
        // the fail action.
        if (billingClient == null) {
            failAction.run();
            return;
        }

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                // 0 is the billing library's OK response code. Any other setup result is treated
                // as not ready.
                if (billingResult.getResponseCode() == 0) {
                    readyAction.run();
                } else {
                    failAction.run();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                failAction.run();
            }
        });
    }

    /**
     * Wraps a payload in the response envelope. A null request, which onPurchasesUpdated can pass
     * when no request is pending, falls back to action "purchaseSubscription" and an empty
     * requestId. The timestamp is the send time rather than the request's, and source is fixed at
     * "native" to mark which side produced the envelope.
     */
    private void notifyCallback(final SubscriptionRequest request,
            final String status,
            final JSONObject payload) {
        final String action = request == null ? "purchaseSubscription" : request.action;
        final String requestId = request == null ? "" : request.requestId;

        JSONObject body = new JSONObject();
        body.put("version", "1");
        body.put("action", action);
        body.put("requestId", requestId);
        body.put("timestamp", System.currentTimeMillis());
        body.put("source", "native");
        body.put("status", status);
        body.put("payload", payload == null ? new JSONObject() : payload);

        // The envelope is built on the current thread, and only the delivery is posted to the main
        // looper.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(action, body.toJSONString());
            }
        });
    }

    /**
     * Reports a checked purchase. transactionId is the Play purchase token, receiptData is the
     * purchase's original JSON, and rawTransaction is that same JSON parsed. expireAt comes from
     * the server's resultData, and tier is derived from productId.
     */
    private JSONObject buildPurchasePayload(@NonNull SubscriptionRequest request,
            @NonNull Purchase purchase,
            @NonNull String productId,
            JSONObject response,
            JSONObject resultData) {
        JSONObject payload = new JSONObject();
        payload.put("tier", resolveTier(productId));
        payload.put("channelCode", request.channelCode);
        payload.put("productId", productId);
        payload.put("transactionId", purchase.getPurchaseToken());
        payload.put("originalTransactionId", "");
        payload.put("expireAt", getStringOrEmpty(resultData, "expireAt"));
        payload.put("isTrial", false);
        payload.put("receiptData", purchase.getOriginalJson());
        payload.put("errorCode", response == null ? 0 : response.getInteger("code"));
        payload.put("errorMessage", response == null ? "" : getStringOrEmpty(response, "msg"));
        payload.put("rawTransaction", parseRawJson(purchase.getOriginalJson()));
        payload.put("cachedProductIDs", purchase.getProducts());
        payload.put("localReceiptAvailable", true);
        payload.put("environment", "production");
        payload.put("extra", buildExtra(response, resultData));
        return payload;
    }

    /**
     * Reports a status query. Every field is read from the server's resultData, and any missing
     * one becomes "" through getStringOrEmpty. No local receipt is involved, so receiptData is
     * empty and rawTransaction is resultData itself, which may be null.
     */
    private JSONObject buildQueryPayload(@NonNull SubscriptionRequest request, JSONObject response,
            JSONObject resultData) {
        JSONObject payload = new JSONObject();
        payload.put("tier", getStringOrEmpty(resultData, "tier"));
        payload.put("channelCode", getStringOrEmpty(resultData, "channelCode"));
        payload.put("productId", getStringOrEmpty(resultData, "productId"));
        payload.put("transactionId", getStringOrEmpty(resultData, "transactionId"));
        payload.put("originalTransactionId", getStringOrEmpty(resultData, "originalTransactionId"));
        payload.put("expireAt", getStringOrEmpty(resultData, "expireAt"));
        payload.put("isTrial", resultData != null && resultData.getBooleanValue("isTrial"));
        payload.put("receiptData", "");
        payload.put("errorCode", response == null ? 0 : response.getInteger("code"));
        payload.put("errorMessage", response == null ? "" : getStringOrEmpty(response, "msg"));
        payload.put("rawTransaction", resultData);
        payload.put("cachedProductIDs", new ArrayList<String>());
        payload.put("localReceiptAvailable", false);
        payload.put("environment", "production");
        payload.put("extra", buildExtra(response, resultData));
        return payload;
    }

    /**
     * Any one of the three flags is enough, and all comparisons ignore case. For example,
     * {"subscriptionStatus":"active"} is entitled, and so is
     * {"verified":"false","entitled":"TRUE"}.
     */
    private boolean isEntitled(JSONObject resultData) {
        if (resultData == null) {
            return false;
        }
        String status = getStringOrEmpty(resultData, "subscriptionStatus");
        String verified = getStringOrEmpty(resultData, "verified");
        String entitled = getStringOrEmpty(resultData, "entitled");
        return "ACTIVE".equalsIgnoreCase(status)
                || "true".equalsIgnoreCase(verified)
                || "true".equalsIgnoreCase(entitled);
    }

    // An explicit product id wins; otherwise it is chosen by tier and whether a channel code is set.
    private String resolveProductId(SubscriptionRequest request) {
        // A null request yields "", which launchPurchaseFlow reports as an unknown product.
        if (request == null) {
            return "";
        }
        if (!TextUtils.isEmpty(request.productId)) {
            return request.productId;
        }
        boolean hasChannel = !TextUtils.isEmpty(request.channelCode);
        // Only the tier "svip", in any case, selects the svip products; any other tier, including
        // an empty one, falls through to vip. For example, tier "SVIP" with channelCode "c1" gives
        // the svip channel product, and tier "" with no channel gives the standard vip product.
        if ("svip".equalsIgnoreCase(request.tier)) {
            return hasChannel ? PRODUCT_SVIP_MONTHLY_CHANNEL : PRODUCT_SVIP_MONTHLY_STD;
        }
        return hasChannel ? PRODUCT_VIP_MONTHLY_CHANNEL : PRODUCT_VIP_MONTHLY_STD;
    }

    private String resolveTier(String productId) {
        // Uses a case-insensitive substring test with Locale.US, so the device locale cannot
        // change how the id is lowercased. Every id without "svip", including an empty one, maps
        // to "vip".
        if (!TextUtils.isEmpty(productId) && productId.toLowerCase(Locale.US).contains("svip")) {
            return "svip";
        }
        return "vip";
    }

    // Falls back to the first entry when no product id matches.
    private ProductDetails matchProductDetails(List<ProductDetails> productDetailsList, String productId) {
        if (productDetailsList == null || productDetailsList.isEmpty()) {
            return null;
        }
        for (ProductDetails productDetails : productDetailsList) {
            // Skips null entries, and the comparison handles null ids.
            if (productDetails != null && TextUtils.equals(productDetails.getProductId(), productId)) {
                return productDetails;
            }
        }
        return productDetailsList.get(0);
    }

    private String extractOfferToken(ProductDetails productDetails) {
        // Returns null for products without subscription offers. Otherwise it takes the first
        // offer in the order the library returns them, and launchPurchaseFlow fails when no token
        // is found.
        if (productDetails == null || productDetails.getSubscriptionOfferDetails() == null
                || productDetails.getSubscriptionOfferDetails().isEmpty()) {
            return null;
        }
        return productDetails.getSubscriptionOfferDetails().get(0).getOfferToken();
    }

    /**
     * Picks the purchase with the greatest purchase time. On ties the one found first is kept,
     * null entries are skipped, and a list of only nulls returns null.
     */
    private Purchase findLatestPurchase(List<Purchase> purchases) {
        Purchase latest = null;
        for (Purchase purchase : purchases) {
            if (purchase == null) {
                continue;
            }
            if (latest == null || purchase.getPurchaseTime() > latest.getPurchaseTime()) {
                latest = purchase;
            }
        }
        return latest;
    }

    /**
     * Resolves the product id, loads its subscription details, picks an offer token and opens the
     * purchase screen. When the launch succeeds nothing is reported here: the outcome arrives
     * later in onPurchasesUpdated, and purchaseInProgress stays set until then.
     */
    private void launchPurchaseFlow(@NonNull final SubscriptionRequest request) {
        if (billingClient == null || !billingClient.isReady()) {
            reportFailure(request, "Google Play Billing not ready");
            return;
        }

        final String productId = resolveProductId(request);
        if (TextUtils.isEmpty(productId)) {
            reportFailure(request, "Unknown subscription product");
            return;
        }

        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        productList.add(QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType("subs")
                .build());

        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build();

        billingClient.queryProductDetailsAsync(params, new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(@NonNull BillingResult billingResult,
                    List<ProductDetails> productDetailsList) {
                // Non-zero means the details query did not return OK.
                if (billingResult.getResponseCode() != 0) {
                    reportFailure(request, "Load product failed: " + billingResult.getDebugMessage());
                    return;
                }

                ProductDetails productDetails = matchProductDetails(productDetailsList, productId);
                if (productDetails == null) {
                    reportFailure(request, "Subscription product not found: " + productId);
                    return;
                }

                String offerToken = extractOfferToken(productDetails);
                if (TextUtils.isEmpty(offerToken)) {
                    reportFailure(request, "No subscription offer token found for " + productId);
                    return;
                }

                BillingFlowParams.ProductDetailsParams productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .setOfferToken(offerToken)
                        .build();

                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(Collections.singletonList(productParams))
                        .build();

                // The purchase screen needs the Activity given to the constructor, not the
                // application context.
                BillingResult launchResult = billingClient.launchBillingFlow(activity, flowParams);
                if (launchResult.getResponseCode() != 0) {
                    reportFailure(request, "Launch billing flow failed: " + launchResult.getDebugMessage());
                }
            }
        });
    }

    /**
     * Posts the encrypted verification form to the verify URL. Only a transport exception counts
     * as a failure here. The HTTP status code is not consulted, so every other response goes to
     * reportVerifyResult, where parsing and the server's "code" decide the outcome.
     */
    private void verifyPurchaseOnServer(@NonNull final SubscriptionRequest request,
            @NonNull final Purchase purchase,
            @NonNull final String productId) {
        String url = ApiUrls.VERIFY_URL;
        String body = encryptVerifyRequest(productId, purchase, request);
        NimHttpClient.getInstance().execute(url, body, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                if (exception != null) {
                    reportFailure(request, exception.getMessage() == null ? "Verify request failed"
                            : exception.getMessage());
                    return;
                }
                reportVerifyResult(request, purchase, productId, response);
            }
        });
    }

    // Acknowledges the purchase if needed, then verifies it on the server.
    private void handlePurchase(@NonNull final SubscriptionRequest request, @NonNull final Purchase purchase) {
        // Uses the first product on the purchase, falling back to the id resolved from the request
        // when the purchase lists none.
        String productId = purchase.getProducts() == null || purchase.getProducts().isEmpty()
                ? resolveProductId(request)
                : purchase.getProducts().get(0);

        // Pending purchases, allowed by enablePendingPurchases, stop here with a failure and are
        // not acknowledged or verified.
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            reportFailure(request, "Purchase state is not PURCHASED");
            return;
        }

        // An unacknowledged purchase is acknowledged first, and the server is asked to verify only
        // after the acknowledgement returns OK. An already acknowledged purchase, as a restore may
        // return, goes straight to verification.
        if (!purchase.isAcknowledged()) {
            AcknowledgePurchaseParams ackParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();

            final String finalProductId = productId;
            billingClient.acknowledgePurchase(ackParams, new AcknowledgePurchaseResponseListener() {
                @Override
                public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                    if (billingResult.getResponseCode() != 0) {
                        reportFailure(request, "Acknowledge failed: " + billingResult.getDebugMessage());
                        return;
                    }
                    verifyPurchaseOnServer(request, purchase, finalProductId);
                }
            });
            return;
        }

        verifyPurchaseOnServer(request, purchase, productId);
    }

    /**
     * Empty input gives {}, and text that fails to parse is kept under the key "raw", so
     * rawTransaction is always an object.
     */
    private JSONObject parseRawJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return new JSONObject();
        }
        try {
            return JSON.parseObject(json);
        } catch (Exception ignored) {
            JSONObject raw = new JSONObject();
            raw.put("raw", json);
            return raw;
        }
    }

    /**
     * Decrypts and then parses. Any failure becomes a synthetic object with code -1, which both
     * status builders turn into "failed". For example, a body that cannot be decrypted yields
     * {"code":-1,"msg":...,"rawResponse":...}.
     */
    private JSONObject parseResponse(String response) {
        try {
            return JSON.parseObject(NimAccountApi.decryptResponse(response));
        } catch (Exception error) {
            JSONObject invalid = new JSONObject();
            invalid.put("code", -1);
            invalid.put("msg", error.getMessage() == null ? "parse error" : error.getMessage());
            invalid.put("rawResponse", response);
            return invalid;
        }
    }

    /**
     * Converts with String.valueOf, so numbers, booleans and nested objects become text; for
     * example, a code of 0 becomes "0".
     */
    private String getStringOrEmpty(JSONObject object, String key) {
        if (object == null || !object.containsKey(key) || object.get(key) == null) {
            return "";
        }
        return String.valueOf(object.get(key));
    }

    /**
     * Final step of a status query: it builds the payload, sends the query-path status and clears
     * the busy state.
     */
    private void reportQueryResult(@NonNull SubscriptionRequest request, String response) {
        JSONObject json = parseResponse(response);
        JSONObject resultData = json == null ? null : json.getJSONObject("resultData");
        JSONObject payload = buildQueryPayload(request, json, resultData);
        notifyCallback(request, buildVerifiedStatus(json, resultData), payload);
        purchaseInProgress = false;
        pendingRequest = null;
    }

    /**
     * Query-path status. Unlike buildStatus, a null response and a successful response without
     * entitlement both give "unverified", while a non-zero code gives "failed".
     */
    private String buildVerifiedStatus(JSONObject response, JSONObject resultData) {
        if (response == null) {
            return "unverified";
        }
        Integer code = response.getInteger("code");
        if (code != null && code != 0) {
            return "failed";
        }
        return isEntitled(resultData) ? "verified" : "unverified";
    }

    /**
     * Final step of a purchase or restore: the server's reply is merged with the local purchase
     * data, and the busy state is cleared after the envelope is queued.
     */
    private void reportVerifyResult(@NonNull SubscriptionRequest request,
            @NonNull Purchase purchase,
            @NonNull String productId,
            String response) {
        JSONObject json = parseResponse(response);
        JSONObject resultData = json == null ? null : json.getJSONObject("resultData");
        JSONObject payload = buildPurchasePayload(request, purchase, productId, json, resultData);
        notifyCallback(request, buildStatus(json, resultData), payload);
        purchaseInProgress = false;
        pendingRequest = null;
    }

    /**
     * Produces the same payload keys as the purchase and query builders, so the receiver always
     * sees one shape. A null request is allowed. productId echoes only an explicit id from the
     * request, so it is empty when the product was chosen by tier.
     */
    private void reportFailure(SubscriptionRequest request, String message) {
        JSONObject payload = new JSONObject();
        payload.put("tier", request == null ? "" : request.tier);
        payload.put("channelCode", request == null ? "" : request.channelCode);
        payload.put("productId", request == null ? "" : request.productId);
        payload.put("transactionId", "");
        payload.put("originalTransactionId", "");
        payload.put("expireAt", "");
        payload.put("isTrial", false);
        payload.put("receiptData", "");
        payload.put("errorCode", -1);
        payload.put("errorMessage", message);
        payload.put("rawTransaction", new JSONObject());
        payload.put("cachedProductIDs", new ArrayList<String>());
        payload.put("localReceiptAvailable", false);
        payload.put("environment", "production");

        JSONObject extra = new JSONObject();
        extra.put("verified", "false");
        extra.put("entitled", "false");
        extra.put("subscriptionStatus", "FAILED");
        extra.put("errorMessage", message);
        payload.put("extra", extra);

        notifyCallback(request, "failed", payload);
        purchaseInProgress = false;
        pendingRequest = null;
    }

    /**
     * Asks Play for owned subscriptions and sends the newest one through handlePurchase, the same
     * acknowledge-then-verify path a new purchase takes.
     */
    private void restorePurchases(@NonNull final SubscriptionRequest request) {
        if (billingClient == null || !billingClient.isReady()) {
            reportFailure(request, "Google Play Billing not ready");
            return;
        }

        QueryPurchasesParams params = QueryPurchasesParams.newBuilder()
                .setProductType("subs")
                .build();

        billingClient.queryPurchasesAsync(params, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, List<Purchase> purchases) {
                if (billingResult.getResponseCode() != 0) {
                    reportFailure(request, "Restore failed: " + billingResult.getDebugMessage());
                    return;
                }
                if (purchases == null || purchases.isEmpty()) {
                    reportFailure(request, "No subscription purchases found");
                    return;
                }
                Purchase purchase = findLatestPurchase(purchases);
                if (purchase == null) {
                    reportFailure(request, "Restore returned invalid purchase data");
                    return;
                }
                handlePurchase(request, purchase);
            }
        });
    }

    private void fetchSubscriptionState(@NonNull final SubscriptionRequest request) {
        // The status endpoint is keyed by the logged-in account, so without one the query fails
        // before any request is sent.
        String userId = UserPrefs.getAccount();
        if (TextUtils.isEmpty(userId)) {
            reportFailure(request, "userId is empty");
            return;
        }

        String url = ApiUrls.STATUS_URL;
        String body = encryptUserRequest(userId);
        // Billing readiness plays no part in this path; it depends only on the HTTP call.
        NimHttpClient.getInstance().execute(url, body, new NimHttpClient.NimHttpCallback() {
            @Override
            public void onResponse(String response, int code, Throwable exception) {
                if (exception != null) {
                    reportFailure(request, exception.getMessage() == null ? "Status request failed"
                            : exception.getMessage());
                    return;
                }
                reportQueryResult(request, response);
            }
        });
    }

    /**
     * The request is validated and checked against the busy flag before any billing work starts.
     * The shared fields are set before the asynchronous steps, so a second call made while this
     * one is running is answered with a failure envelope.
     */
    public void purchase(@NonNull String requestJson) {
        final SubscriptionRequest request = SubscriptionRequest.parse(requestJson, "purchaseSubscription");
        if (!request.valid) {
            reportFailure(request, "Invalid subscription request");
            return;
        }
        if (purchaseInProgress) {
            reportFailure(request, "Subscription request is already in progress");
            return;
        }

        pendingRequest = request;
        purchaseInProgress = true;

        whenBillingReady(new Runnable() {
            @Override
            public void run() {
                launchPurchaseFlow(request);
            }
        }, new Runnable() {
            @Override
            public void run() {
                reportFailure(request, "Google Play Billing not ready");
            }
        });
    }

    /**
     * Follows the same validation and state steps as purchase, but on success it restores owned
     * subscriptions instead of opening the purchase screen.
     */
    public void restore(@NonNull String requestJson) {
        final SubscriptionRequest request = SubscriptionRequest.parse(requestJson, "restoreSubscription");
        if (!request.valid) {
            reportFailure(request, "Invalid subscription request");
            return;
        }
        if (purchaseInProgress) {
            reportFailure(request, "Subscription request is already in progress");
            return;
        }

        pendingRequest = request;
        purchaseInProgress = true;

        whenBillingReady(new Runnable() {
            @Override
            public void run() {
                restorePurchases(request);
            }
        }, new Runnable() {
            @Override
            public void run() {
                reportFailure(request, "Google Play Billing not ready");
            }
        });
    }

    /**
     * Unlike purchase and restore, this does not wait for the billing connection, because only the
     * server is asked.
     */
    public void querySubscription(@NonNull String requestJson) {
        final SubscriptionRequest request = SubscriptionRequest.parse(requestJson, "querySubscriptionState");
        if (!request.valid) {
            reportFailure(request, "Invalid subscription request");
            return;
        }
        if (purchaseInProgress) {
            reportFailure(request, "Subscription request is already in progress");
            return;
        }

        pendingRequest = request;
        purchaseInProgress = true;
        fetchSubscriptionState(request);
    }

    /**
     * Ends the connection and drops the client. Because the client is not rebuilt, later purchase
     * or restore calls on this instance fail with "Google Play Billing not ready".
     */
    public void release() {
        if (billingClient != null) {
            billingClient.endConnection();
            billingClient = null;
        }
        purchaseInProgress = false;
        pendingRequest = null;
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, List<Purchase> purchases) {
        // Any non-OK code, including a user cancelling the purchase screen, is reported as a
        // failure with the library's debug message.
        if (billingResult.getResponseCode() != 0) {
            reportFailure(pendingRequest, "Purchase failed: " + billingResult.getDebugMessage());
            return;
        }
        if (purchases == null || purchases.isEmpty()) {
            reportFailure(pendingRequest, "Purchase update returned no data");
            return;
        }

        // When several purchases arrive together, only the newest is handled.
        Purchase purchase = findLatestPurchase(purchases);
        if (purchase == null) {
            reportFailure(pendingRequest, "Purchase update returned invalid data");
            return;
        }

        handlePurchase(pendingRequest, purchase);
    }
}
