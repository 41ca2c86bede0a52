/*
 * Reads the PDF viewer's scroll direction from the app's stored preferences.
 */
package app.util

import android.content.Context
import app.core.AppPreferences

object ContextUtils {

    /** True when PDF pages scroll horizontally (the viewer's stored scroll setting). */
    @JvmStatic
    fun getScrollOrientation(context: Context): Boolean = AppPreferences.isPdfScrollHorizontal()
}
