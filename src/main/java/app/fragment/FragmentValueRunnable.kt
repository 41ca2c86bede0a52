/*
 * When run, applies a stored value to a fragment's views, with kind choosing the target; any kind
 * other than 2 does nothing.
 */
package app.fragment

import androidx.fragment.app.Fragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialog.extract.ExtractDialog

/**
 * Hands a value to a fragment on the UI thread. Kind 2: the progress of the extract dialog's
 * indicator, in hundredths of a percent (0 to 10000).
 */
class FragmentValueRunnable(
    private val fragment: Fragment,
    private val value: Int,
    private val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            // A null binding or a null indicator skips the update.
            2 -> (fragment as ExtractDialog).binding?.progressIndicator?.let {
                // Max is set on every run, before progress, so a value of 5000 shows as half of
                // 10000.
                it.max = 10000
                it.progress = value
            }
        }
    }
}
