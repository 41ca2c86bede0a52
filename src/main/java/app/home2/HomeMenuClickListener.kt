/*
 * Routes a click on one home navigation menu entry to a screen, sheet or action, chosen by the
 * action code fixed at construction. Some codes start an activity built by createIntentWithExtras,
 * some hand a callback to withActivity, and some pass a category to the fragment's
 * handleCategoryClick. Two entries read AppPreferences first to choose between two targets. Any
 * code not matched opens the email composer.
 */
package app.home2

import android.view.View
import app.activity.createIntentWithExtras
import app.activity.sendEmail
import app.activity.shareText
import app.activity.withActivity
import app.core.ui.ActivityAction
import app.core.AppPreferences
import app.ui.helpers.ToastUtils
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.HomeCatTypes
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.premium.PremiumActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.safe_folder.create_lock.CreateLockActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.storage.StorageActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.verify_lock.VerifyLockActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.home_navigation_menu.HomeNavigationFragment

// action selects which menu entry this listener handles
class HomeMenuClickListener(
    private val fragment: HomeNavigationFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Each code from 0 to 8 matches exactly one branch, so the order of the branches does not
        // change the result. The activity-starting branches use safe calls on fragment.activity,
        // so a click after the fragment loses its activity starts nothing.
        when (action) {
            3 -> {
                fragment.activity?.startActivity(
                    fragment.activity?.createIntentWithExtras(StorageActivity::class.java, "type" to "INTERNAL")
                )
            }

            7 -> {
                // Codes 7 and 8 share HomeSheetCallback: mode 1 opens the settings screen and mode
                // 0 the rating sheet.
                fragment.withActivity(HomeSheetCallback(fragment, 1))
            }

            8 -> {
                fragment.withActivity(HomeSheetCallback(fragment, 0))
            }

            1 -> {
                fragment.activity?.shareText(
                    sText = fragment.activity?.packageName ?: ""
                )
            }

            4 -> {
                // A negative lock type, such as -1, leads to CreateLockActivity. A value of 0 or
                // higher leads to VerifyLockActivity.
                if (AppPreferences.getLockType() < 0) {
                    fragment.activity?.startActivity(
                        fragment.activity?.createIntentWithExtras(CreateLockActivity::class.java)
                    )
                } else {
                    fragment.activity?.startActivity(
                        fragment.activity?.createIntentWithExtras(VerifyLockActivity::class.java)
                    )
                }
            }

            6 -> {
                fragment.handleCategoryClick(HomeCatTypes.FAVORITE)
            }

            5 -> {
                fragment.handleCategoryClick(HomeCatTypes.RECYCLE_BIN)
            }

            0 -> {
                // Premium users get a toast instead of the purchase screen. The toast needs a
                // context, so nothing is shown once the fragment is detached.
                if (AppPreferences.isPremium()) {
                    fragment.context?.let {
                        ToastUtils.show(it, 0, message = "Already subscribed!")
                    }
                } else {
                    fragment.activity?.startActivity(
                        fragment.activity?.createIntentWithExtras(PremiumActivity::class.java)
                    )
                }
            }

            2 -> {
                fragment.withActivity(ActivityAction(fragment, 1))
            }

            else -> {
                // Fallback for every code outside 0 to 8. The subject line is fixed text.
                fragment.activity?.sendEmail(
                    fragment.getString(2132017271),
                    "Feedback for File manager"
                )
            }
        }
        return
    }
}
