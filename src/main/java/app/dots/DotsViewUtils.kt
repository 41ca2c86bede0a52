/*
 * Sets a view's layout width in pixels and requests a relayout so the new width is applied; the
 * view must already have layout params.
 */
package app.dots

import android.view.View

abstract class DotsViewUtils {

    companion object {

        fun setWidth(width: Int, view: View) {
            val layoutParams = view.layoutParams
            layoutParams.width = width
            view.requestLayout()
        }
    }
}
