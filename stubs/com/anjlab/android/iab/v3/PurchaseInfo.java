// Stand-in for anjlab in-app billing's PurchaseInfo: the store's data of one purchase (never made here: unpaid).
package com.anjlab.android.iab.v3;

public class PurchaseInfo {
    public final String responseData;
    public final String signature;

    public PurchaseInfo(String responseData, String signature) {
        this.responseData = responseData;
        this.signature = signature;
    }
}
