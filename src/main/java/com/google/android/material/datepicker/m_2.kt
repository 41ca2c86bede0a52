/*
 * Runs one of a few click actions, chosen by the kind given at construction. Kind 1 builds and
 * shows an AlertDialog whose message holds the crash details read from the activity's intent, and
 * kinds 23 and 25 go back. Any other kind makes the click do nothing. target must have the type
 * its kind expects, or the cast throws ClassCastException.
 */
package com.google.android.material.datepicker

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.media.callbacks.DialogClickListener
import cat.ereza.customactivityoncrash.CustomActivityOnCrash
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.crash.ErrorActivity

/**
 * The app's toolbar clicks, kept by the shrinker under this name; [kind] selects the action run on
 * [target]: 1 (crash screen's "more info") shows the error details with a button that shares
 * them as a report file; 23 (security question screen) and 25 (recent files screen) go back.
 */
class m_2(private val kind: Int, private val target: Any) : View.OnClickListener {

    /**
     * Activity.onBackPressed is deprecated, and this suppresses that warning.
     */
    @Suppress("DEPRECATION")
    override fun onClick(v: View?) {
        when (kind) {
            1 -> (target as ErrorActivity).let { activity ->
                AlertDialog.Builder(activity)
                    .setTitle(R.string.custom_act_error_info)
                    .setMessage(CustomActivityOnCrash.getAllErrorDetailsFromIntent(activity, activity.intent))
                    .setPositiveButton(R.string.share, DialogClickListener(4, activity))
                    .setNegativeButton(R.string.customactivityoncrash_error_activity_error_details_close, null)
                    .show()
            }
            23, 25 -> (target as Activity).onBackPressed()
        }
    }
}
