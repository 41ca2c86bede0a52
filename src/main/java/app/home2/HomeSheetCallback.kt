/*
 * Callback handed to withActivity that, when invoked, either shows the rating bottom sheet or
 * starts the settings screen, depending on mode.
 */
package app.home2

import android.app.Activity
import app.activity.createIntentWithExtras
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.setting.SettingActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.rating.RatingSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.home_navigation_menu.HomeNavigationFragment

// mode 0 opens the rating sheet, any other mode the settings screen
class HomeSheetCallback(
    private val fragment: HomeNavigationFragment,
    private val mode: Int
) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        if (mode == 0) {
            // The RatingSheet settings are static, so they are assigned before each show,
            // replacing whatever an earlier caller left there.
            RatingSheet.cancelHidden = true
            RatingSheet.defaultCallback = {}
            RatingSheet().show(fragment.childFragmentManager, "")
        } else {
            // This uses fragment.activity rather than the activity argument, so nothing starts if
            // the fragment is detached.
            fragment.activity?.startActivity(
                fragment.activity?.createIntentWithExtras(SettingActivity::class.java)
            )
        }

    }
}
