// Stand-in for Play Billing's BillingClientStateListener: told when the (local, always unpaid) billing setup ends.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    /**
     * Lacks onBillingServiceDisconnected, which the library's interface also declares.
     */
    void onBillingSetupFinished(BillingResult result);
}
