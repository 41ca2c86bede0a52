/*
 * Activity helpers for the file viewers: leaving through the shared ad gate, and drawing edge to
 * edge with the system bars shown.
 */
package helper

import android.app.Activity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Leaving a viewer: shows the loaded full-screen ad first (see ActivityHelper), then runs [onDone];
 * with no ad loaded, or one already showing, [onDone] runs at once.
 */
fun Activity.loadAppOpenAd(onDone: () -> Unit) {
    // The gate's Boolean is dropped, so onDone runs the same way whether or not an ad was shown.
    ActivityHelper.showBackAd(this) { onDone() }
}

/**
 * The viewer draws under the status and navigation bars and shows both of them.
 */
fun Activity.systemBarsAreDefined() {
    // With decor fitting off, the layout must apply the bar insets itself or its content lies
    // under the bars.
    WindowCompat.setDecorFitsSystemWindows(window, false)
    WindowInsetsControllerCompat(window, window.decorView).show(WindowInsetsCompat.Type.systemBars())
}
