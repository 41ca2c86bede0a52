// Stand-in for anjlab in-app billing's BillingProcessor (the library is served by no registry): no store
// is reached, so nothing is owned and every check answers unpaid; a purchase attempt and a product
// listing are reported to the caller as errors. Only a test's own call (setOwnedForTests) makes a
// product owned. Members are the ones the app calls.
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class BillingProcessor {

    /** Told when billing is ready, when a product was bought and when billing fails. */
    public interface IBillingHandler {
        void onBillingInitialized();

        void onProductPurchased(String productId);

        /**
         * Takes only the throwable, whereas the library's handler gets an error code with it, and
         * its purchase callback also gets the purchase details.
         */
        void onBillingError(Throwable error);
    }

    /** Receives the store's listing of the asked products, or why there is none. */
    public interface ISkuDetailsResponseListener {
        void onSkuDetailsResponse(ArrayList<SkuDetails> products);

        void onBillingError(String error);
    }

    /** The owned product ids of one product type, as loaded from the store. */
    public static final class BillingCache {
        private final Set<String> productIds = new HashSet<>();

        public boolean isPurchased(String productId) {
            return productIds.contains(productId);
        }
    }

    /** Set when this process first touched billing; read by the code only to load the class. */
    public static final Date referenceDate = new Date();

    private static final Set<String> ownedProducts = new HashSet<>();
    private static final Set<String> ownedSubscriptions = new HashSet<>();

    /**
     * For tests only: the store answers as if productIds of type ("inapp" or "subs") had been bought
     * before; called with no ids, that type is owned by nobody again.
     */
    public static synchronized void setOwnedForTests(String type, String... productIds) {
        Set<String> owned = "subs".equals(type) ? ownedSubscriptions : ownedProducts;
        owned.clear();
        for (String productId : productIds) {
            owned.add(productId);
        }
    }

    public final IBillingHandler listener;
    public final BillingCache productCache = new BillingCache();
    public final BillingCache subscriptionCache = new BillingCache();
    public long retryDelayMs = 1000L;
    public boolean purchasesLoaded;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean released;

    public BillingProcessor(Context context, String licenseKey, IBillingHandler handler) {
        // Context and licenseKey are ignored here; the library uses the license key to check the
        // signatures of purchases.
        this.listener = handler;
    }

    /**
     * Connects to the (local) store; the owned purchases are loaded once (from memory, so at once),
     * then the handler is told on the main thread.
     */
    public void initialize() {
        released = false;
        retryDelayMs = 1000L;
        if (!purchasesLoaded && loadOwnedPurchases()) {
            onPurchasesLoaded();
        } else {
            post(listener::onBillingInitialized);
        }
    }

    /** Stops talking to the store; no callback follows. */
    public void release() {
        released = true;
        mainHandler.removeCallbacksAndMessages(null);
    }

    /** Tries the connection again after retryDelayMs, waiting twice as long before the next try. */
    public void scheduleReconnect() {
        mainHandler.postDelayed(this::initialize, retryDelayMs);
        retryDelayMs *= 2;
    }

    /** The code is not handed on: the handler gets the throwable only. */
    public void reportError(int code, Throwable error) {
        post(() -> listener.onBillingError(error));
    }

    /** No store lists products here: the listener is told there are no details. */
    public void querySkuDetails(ArrayList<String> productIds, String type, ISkuDetailsResponseListener detailsListener) {
        post(() -> detailsListener.onBillingError("No store is reached: no details for " + productIds));
    }

    /** No store sells here: the purchase is not made and the handler gets the error. */
    public void launchPurchase(Activity activity, String productId, String type) {
        // Always fails without showing anything, whereas the library opens the Google Play
        // purchase flow.
        post(() -> listener.onBillingError(new IllegalStateException("No store is reached: " + productId + " is not bought")));
    }

    /** Fills the caches from the store's owned purchases (those a test set). */
    boolean loadOwnedPurchases() {
        synchronized (BillingProcessor.class) {
            productCache.productIds.clear();
            productCache.productIds.addAll(ownedProducts);
            subscriptionCache.productIds.clear();
            subscriptionCache.productIds.addAll(ownedSubscriptions);
        }
        return true;
    }

    void onPurchasesLoaded() {
        purchasesLoaded = true;
        post(listener::onBillingInitialized);
    }

    private void post(Runnable callback) {
        mainHandler.post(() -> {
            if (!released) {
                callback.run();
            }
        });
    }
}
