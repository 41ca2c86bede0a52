/*
 * Carries out the home screen's dialog, sheet and permission steps, chosen by kind. Most kinds
 * take an Activity and cast ctx only to check it, then work through the fragment; kinds 5 and 6
 * take a NativeAd or an AdView instead, and a wrong type throws ClassCastException. ExitDialog
 * gets its ad, type and callbacks through companion fields, and the callbacks given to dialogs and
 * sheets are HomeActions instances that lead back into the home flow.
 */
package app.home3

import android.Manifest
import android.app.Activity

import androidx.core.content.edit

import app.activity.launchAllFilesAccessSettings
import app.activity.requestPermission
import app.activity.requestStoragePermission
import app.activity.withActivity
import app.dispatch.LambdaDispatcher
import app.dispatch2.DefinitionDispatcher
import app.core.AppPreferences
import actions.StartupFactory

import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.boarding.BoardingSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.permission.PermissionSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialog.exit_dialog.ExitDialog
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.main.home.HomeFragment
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAd

import java.util.Calendar

class HomeDialogActions(
    private val fragment: HomeFragment,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(ctx: Any?) {
        when (kind) {
            0 -> {
                (ctx as Activity)
                // IS_FIRST is stored before the boarding sheet is shown; dismissing the sheet runs
                // HomeActions kind 3, which calls checkPermissionsAndLoad.
                AppPreferences.preferences.edit {
                    putBoolean("IS_FIRST", true)
                }

                BoardingSheet.onDismissCallback = { HomeActions(fragment, 3)() }
                BoardingSheet().show(fragment.childFragmentManager, "")
            }

            1 -> {
                (ctx as Activity)
                // With the fragment detached, activity is null and nothing is launched;
                // HomeActions takes this kind on Android R and above.
                fragment.activity?.let {
                    launchAllFilesAccessSettings(
                        it,
                        fragment.permissionLauncher
                    )
                }
            }

            2 -> {
                (ctx as Activity)
                fragment.activity?.let {
                    requestStoragePermission(
                        it,
                        fragment.notificationLauncher
                    )
                }
            }

            3 -> {

                (ctx as Activity)
                // Stores the current time as the rating date before the dialog opens.
                AppPreferences.setRatingDate(Calendar.getInstance().timeInMillis)
                val nativeAd =
                    if (fragment.nativeAd != null && !AppPreferences.isPremium()) {
                        fragment.nativeAd
                    } else {
                        null
                    }
                val ratingCallback = DefinitionDispatcher(14)
                val exitCallback = HomeActions(fragment, 4)
                val cancelCallback = StartupFactory(3)
                // The ad, type and callbacks are all assigned on ExitDialog's companion before the
                // dialog is created and shown.
                ExitDialog.nativeAd = nativeAd
                ExitDialog.dialogType = ExitDialog.DialogType.RATING
                ExitDialog.ratingCallback = ratingCallback
                ExitDialog.exitCallback = exitCallback
                ExitDialog.cancelCallback = cancelCallback
                ExitDialog().show(
                    fragment.childFragmentManager,
                    ""
                )
            }

            4 -> {

                (ctx as Activity)
                // The !! relies on HomeActions kind 1, which reaches this kind only when nativeAd
                // is non-null and the user is not premium.
                val nativeAd = fragment.nativeAd!!
                val exitCallback = HomeActions(fragment, 5)
                val cancelCallback = StartupFactory(26)
                ExitDialog.nativeAd = nativeAd
                ExitDialog.dialogType = ExitDialog.DialogType.EXIT
                ExitDialog.exitCallback = exitCallback
                ExitDialog.cancelCallback = cancelCallback
                ExitDialog().show(
                    fragment.childFragmentManager,
                    ""
                )
            }

            5 -> {

                // Here ctx is the loaded NativeAd rather than an Activity.
                val nativeAd = ctx as NativeAd
                fragment.withActivity(
                    LambdaDispatcher(
                        fragment,
                        nativeAd,
                        23,
                        false
                    )
                )
            }

            6 -> {

                val adView = ctx as AdView
                fragment.withActivity(
                    LambdaDispatcher(
                        22,
                        fragment,
                        adView
                    )
                )
            }

            7 -> {
                (ctx as Activity)
                // The sheet's callback runs HomeActions kind 2, which picks the all-files settings
                // screen or the storage request by API level.
                PermissionSheet.newInstance { HomeActions(fragment, 2)() }.show(
                    fragment.childFragmentManager, ""
                )
            }

            else -> {

                (ctx as Activity)
                // Any kind outside 0 to 7 requests POST_NOTIFICATIONS.
                fragment.activity?.let {
                    requestPermission(
                        Manifest.permission.POST_NOTIFICATIONS,
                        it
                    )
                }
            }
        }
    }
}
