/*
 * Routes a single-argument callback into CategoryActivity, with each instance fixed to one kind.
 * Each call either triggers the activity's back-press handling or passes the banner to an
 * ActionDispatcher run through runIfAlive.
 */
package app.category2

import kotlin.Function1 as Callback
import app.activity.runIfAlive
import app.ads.ActionDispatcher
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.category.CategoryActivity
import com.google.android.gms.ads.AdView

// kind 0 handles a boolean result, any other kind receives the loaded banner
internal class CategoryActivityCallback(
    @JvmField val activity: CategoryActivity,
    @JvmField val kind: Int
) : Callback<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // The cast is the only check made on the value, so true and false lead to the same
                // back-press call, and a non-Boolean throws ClassCastException.
                p1 as Boolean
                CategoryActivity.handleBackPress(activity)
                return Unit
            }
            else -> {
                p1 as AdView
                runIfAlive(activity, ActionDispatcher(7, activity, p1))
                return Unit
            }
        }
    }
}
