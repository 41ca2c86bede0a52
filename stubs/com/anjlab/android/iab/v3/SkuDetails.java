// Stand-in for anjlab in-app billing's SkuDetails: a product id and its price text as the store lists it.
package com.anjlab.android.iab.v3;

/**
 * Holds only the id and price text, whereas the library's SkuDetails also carries title,
 * description, currency and price value.
 */
public class SkuDetails {
    public final String productId;
    public final String priceText;

    public SkuDetails(String productId, String priceText) {
        this.productId = productId;
        this.priceText = priceText;
    }

    @Override
    public String toString() {
        return productId + ": " + priceText;
    }
}
