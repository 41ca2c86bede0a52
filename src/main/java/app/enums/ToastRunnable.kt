/*
 * Shows a short, generic "something went wrong" toast for the tracks fragment. It is posted to the
 * UI thread with runOnUiThread. Mode 0 and every other mode show the same string.
 */
package app.enums

import android.widget.Toast
import app.ui.helpers.ToastUtils
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.audio.tracks.TracksFragment

class ToastRunnable(
    val fragment: TracksFragment,
    val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                // When the fragment is not attached, activity is null and no toast is shown.
                fragment.activity?.let {
                    ToastUtils.show(
                        it,
                        Toast.LENGTH_SHORT,
                        fragment.getString(R.string.msg_something_went_wrong)
                    )
                }
            }

            else -> fragment.activity?.let {
                ToastUtils.show(
                    it,
                    Toast.LENGTH_SHORT,
                    fragment.getString(R.string.msg_something_went_wrong)
                )
            }
        }
    }
}
