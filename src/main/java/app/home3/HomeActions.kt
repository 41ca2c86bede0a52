/*
 * Runs one of six home-screen actions chosen by kind: building the HomeAdapter, handling a back
 * press, starting the storage permission flow, reloading, marking the app rated and exiting, or
 * dropping the native ad and closing the task. Kinds 1 and 2 hand work to HomeDialogActions
 * through withActivity, and HomeDialogActions in turn builds HomeActions kinds 2 to 5 as its
 * dialog and sheet callbacks.
 */
package app.home3

import android.os.Build
import android.os.Handler
import android.os.Looper

import app.activity.daysSince
import app.activity.withActivity
import app.dispatch.RunnableTask
import app.home5.HomeAdapter
import app.core.AppPreferences
import app.ui.helpers.ToastUtils

import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.isApiLevelAtLeast
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.main.home.HomeFragment

class HomeActions(
    private val fragment: HomeFragment,
    private val kind: Int
) : Function0<Any> {
    /**
     * Only kind 0 yields a value, a new HomeAdapter; every other kind returns Unit to fit the Any
     * return type.
     */
    override fun invoke(): Any = when (kind) {
        0 -> HomeAdapter(fragment)
        1 -> {
            // Ask for a rating first, then show the exit ad, else exit on a second press.
            val isRated = AppPreferences.preferences.getBoolean("IS_RATING", false)
            if (!isRated) {
                val ctx = fragment.context
                // With no context the day count falls back to 0 and the activity finishes;
                // otherwise the rating dialog opens once daysSince on RATING_DATE, read with
                // default 0, reaches 1.
                if ((ctx?.let { daysSince(it, AppPreferences.preferences.getLong("RATING_DATE", 0L)) } ?: 0L) >= 1L) {
                    fragment.withActivity(HomeDialogActions(fragment, 3))
                } else fragment.activity?.finish()
            } else {
                if (fragment.nativeAd != null && !AppPreferences.isPremium()) {
                    fragment.withActivity(HomeDialogActions(fragment, 4))
                } else {
                    if (fragment.isBillingReady) {
                        fragment.activity?.finish()
                    } else {
                        // isBillingReady acts as the first-press flag: the first press sets it,
                        // shows billing_error and posts RunnableTask(14, fragment) after 2000 ms,
                        // and a press while it is true finishes the activity.
                        fragment.isBillingReady = true
                        fragment.activity?.let {
                            ToastUtils.show(it, 0, fragment.getString(R.string.billing_error))
                        }
                        Handler(Looper.getMainLooper()).postDelayed(
                            RunnableTask(14, fragment),
                            2000
                        )
                    }
                }
            }
            Unit
        }

        2 -> {
            if (isApiLevelAtLeast(Build.VERSION_CODES.R)) {
                fragment.withActivity(HomeDialogActions(fragment, 1))
            } else {
                fragment.withActivity(HomeDialogActions(fragment, 2))
            }
            Unit
        }

        3 -> {
            fragment.checkPermissionsAndLoad()
            Unit
        }

        4 -> {
            AppPreferences.markRated()
            fragment.activity?.finish()
            Unit
        }

        else -> {
            // The native ad is destroyed and the reference cleared before the task's activities
            // close.
            fragment.nativeAd?.destroy()
            fragment.nativeAd = null
            fragment.activity?.finishAffinity()
            Unit
        }
    }
}
