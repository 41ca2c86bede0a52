package app.util

import java.util.Locale

/** Percent values as the video player shows them. */
object PercentFormatter {

    /** [value] rounded to a whole number, e.g. 56.25 gives "56". */
    @JvmStatic
    fun format(value: Float): String = String.format(Locale.getDefault(), "%.0f", value)
}
