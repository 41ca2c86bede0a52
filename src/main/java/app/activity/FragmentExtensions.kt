/*
 * Fragment helpers: one runs code only while an activity is attached, the other registers a
 * back-press handler tied to the fragment's lifecycle.
 */
package app.activity

import android.app.Activity
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment

/**
 * Runs [callback] with the fragment's activity; nothing runs while the fragment has none.
 */
fun Fragment.withActivity(callback: (Activity) -> Any?) {
    activity?.let { callback(it) }
}

/**
 * Routes the back press to [callback] while this fragment is alive.
 */
fun Fragment.addBackPressCallback(callback: () -> Any?) {
    // requireActivity throws IllegalStateException on a detached fragment; passing this as owner
    // removes the callback once the fragment is destroyed.
    requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            callback()
        }
    })
}
