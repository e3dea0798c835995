// Stand-in for Play Billing (not served; there is no Play store here). It connects, offers no products
// and answers unpaid: a purchase flow never starts and no purchase is ever granted or owned. Listeners
// are called on the main thread.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public final class BillingClient {
    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient() {
    }

    /**
     * The context is ignored here, since there is no Play service to bind to.
     */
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
        // This always reports OK and is ready at once, before the posted callback runs. Play
        // Billing binds to the Play Store service, can report a failure and may call
        // onBillingServiceDisconnected, which this stub never does.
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
        main.post(() -> listener.onQueryPurchasesResponse(result, new ArrayList<>()));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        // This answers ITEM_NOT_OWNED for any token, even when not connected, where Play Billing
        // acknowledges a purchase the user owns.
        BillingResult result = new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "unknown purchase token");
        main.post(() -> listener.onAcknowledgePurchaseResponse(result));
    }
}
