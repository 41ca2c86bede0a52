package app.premium

import com.anjlab.android.iab.v3.BillingProcessor.ISkuDetailsResponseListener as ListCallback
import android.util.Log
import com.anjlab.android.iab.v3.SkuDetails
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.premium.PremiumActivity

/**
 * Mode 0 fills only the one-time price; any other mode fills the monthly and yearly prices from
 * the same result list.
 */
class SkuDetailsCallback(
    private val activity: PremiumActivity,
    private val mode: Int,
) : ListCallback {

    override fun onSkuDetailsResponse(result: ArrayList<SkuDetails?>) {
        when (mode) {
            0 -> {
                for (details in result) {
                    // Null entries and entries whose productId matches none of the expected ids are
                    // skipped, so a missing entry leaves its text unchanged.
                    if (details?.productId == "onetime_payment") {
                       Log.e("TAG", "onSkuDetailsResponse: $details" )
                        activity.binding.oneTimePrice.text = details.priceText
                    }
                }
            }
            else -> {
                for (details in result) {
                    if (details?.productId == "monthly_sub") {
                        Log.e("TAG", "onSkuDetailsResponse: $details" )
                        activity.binding.monthlyPrice.text =
                            "${details.priceText}${activity.getString(R.string.txt_month)}"
                    } else if (details?.productId == "yearly_sub") {
                        Log.e("TAG", "onSkuDetailsResponse: $details" )
                        // The yearly text passes priceText into the txt_week format string, while the
                        // monthly text appends txt_month after priceText.
                        activity.binding.yearlyPrice.text =
                            activity.getString(R.string.txt_week, details.priceText)
                    }
                }
            }
        }
    }

    /**
     * Errors are ignored in both modes, so the price fields keep their previous text.
     */
    override fun onBillingError(errorMessage: String) {
        when (mode) {
            0 -> {
            }

            else -> {
            }
        }
    }
}
