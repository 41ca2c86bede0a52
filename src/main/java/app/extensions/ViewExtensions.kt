/*
 * Shorthands that set a view's visibility; hide also takes the view out of layout.
 */
package app.extensions

import android.view.View

/** Makes the view VISIBLE. */
fun View.show() {
    visibility = View.VISIBLE
}

/** Hides the view (GONE). */
fun View.hide() {
    visibility = View.GONE
}
