/*
 * Callback tied to a DocumentActivity whose branch is fixed by the constructor id. Id 0 finishes
 * the back press, and any other id casts its argument to AdView and, through runIfAlive, places it
 * in the activity's banner container.
 */
package ui.document

import app.activity.runIfAlive
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.document.DocumentActivity
import com.google.android.gms.ads.AdView

class DocumentActivityCallback(
    private val activity: DocumentActivity,
    private val id: Int
) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        when (id) {
            0    -> {
                val isInterstitialShow = p0 as Boolean
                activity.finishBackPressed()
            }

            else -> {
                val ad = p0 as AdView
                runIfAlive(activity) { activity ->
                    setOtherBannerAdsContainer(activity, ad, this.activity.binding.bannerContainer)
                }
            }
        }
        // Every branch returns Unit; a wrong argument type fails at the cast instead.
        return Unit
    }

}
