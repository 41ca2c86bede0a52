/*
 * Relays the store's answer about product details. Both callbacks pass straight through to the
 * wrapped listener, so this object adds no handling of its own.
 */
package mapping

import com.anjlab.android.iab.v3.BillingProcessor as BillingClientManager
import com.anjlab.android.iab.v3.BillingProcessor.ISkuDetailsResponseListener as ListCallback
import com.anjlab.android.iab.v3.SkuDetails

/**
 * The listener the premium screen gives for the one-time product's listing: it hands the store's
 * answer on to [callback]. The manager and the two values passed besides (10, false) are kept as
 * given; no caller reads them.
 */
class FileTypeMapping(
    val manager: BillingClientManager,
    val callback: ListCallback,
    val kind: Int,
    val flag: Boolean,
) : ListCallback {

    /**
     * The same list object is passed on, not a copy, so the wrapped listener sees exactly what the
     * store delivered.
     */
    override fun onSkuDetailsResponse(products: ArrayList<SkuDetails>) {
        callback.onSkuDetailsResponse(products)
    }

    override fun onBillingError(error: String) {
        callback.onBillingError(error)
    }
}
