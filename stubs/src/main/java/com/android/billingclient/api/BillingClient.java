// Stand-in for Play Billing (not served; there is no Play store here). It connects, offers no products
// and answers unpaid: a purchase flow never starts and no purchase is ever granted. Only a test's own
// call (setPurchasesForTest) can put purchases in its store. Listeners are called on the main thread.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BillingClient {
    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    private static final List<Purchase> store = Collections.synchronizedList(new ArrayList<>());
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient() {
    }

    /** Test hook: the purchases the stand-in store reports as owned. */
    public static void setPurchasesForTest(List<Purchase> purchases) {
        store.clear();
        if (purchases != null) store.addAll(purchases);
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;
        private boolean pending;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            pending = true;
            return this;
        }

        public BillingClient build() {
            if (listener == null || !pending) {
                throw new IllegalArgumentException("a PurchasesUpdatedListener and enablePendingPurchases() are required");
            }
            return new BillingClient();
        }
    }

    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        main.post(() -> listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, "")));
    }

    public void endConnection() {
        ready = false;
    }

    public boolean isReady() {
        return ready;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        BillingResult result = ready ? new BillingResult(BillingResponseCode.OK, "")
                : new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE, "not connected");
        main.post(() -> listener.onProductDetailsResponse(result, new ArrayList<>()));
    }

    /** No product is for sale here, so no flow starts and nothing reaches onPurchasesUpdated. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        return new BillingResult(BillingResponseCode.ITEM_UNAVAILABLE, "no purchases can be made here");
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        BillingResult result = ready ? new BillingResult(BillingResponseCode.OK, "")
                : new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE, "not connected");
        List<Purchase> owned = ready ? new ArrayList<>(store) : new ArrayList<>();
        main.post(() -> listener.onQueryPurchasesResponse(result, owned));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        Purchase owned = null;
        synchronized (store) {
            for (Purchase purchase : store) {
                if (purchase.getPurchaseToken().equals(params.purchaseToken)) owned = purchase;
            }
        }
        if (owned != null) owned.acknowledge();
        BillingResult result = owned != null ? new BillingResult(BillingResponseCode.OK, "")
                : new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "unknown purchase token");
        main.post(() -> listener.onAcknowledgePurchaseResponse(result));
    }
}
