package app.activity

import android.app.Activity
import androidx.fragment.app.Fragment

/**
 * Runs [callback] with the fragment's activity; nothing runs while the fragment has none.
 */
fun Fragment.withActivity(callback: (Activity) -> Any?) {
    activity?.let { callback(it) }
}
