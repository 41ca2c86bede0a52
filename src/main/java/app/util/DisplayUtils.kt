package app.util

import android.content.res.Resources

/** Sizes for the video player's touch zones. */
object DisplayUtils {

    /** [dp] in pixels for the screen density of [resources]. */
    @JvmStatic
    fun dpToPx(resources: Resources, dp: Int): Int = (dp * resources.displayMetrics.density).toInt()

    /** [dp] in pixels for the screen density of [context]. */
    @JvmStatic
    fun dpToPx(context: android.content.Context, dp: Int): Int = dpToPx(context.resources, dp)
}
