package util

import android.content.Context
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.log10
import kotlin.math.pow

/**
 * Dates as "dd MMM yyyy" with English month names, the form the lists use everywhere, and sizes in
 * B, KB, MB, GB or TB.
 */
object DateFormatter {

    @JvmStatic
    fun format(date: Long): String = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(Date(date))

    @JvmStatic
    fun format(context: Context, date: Long): String = format(date)

    @JvmStatic
    fun formatSize(size: Long): String {
        if (size <= 0) return "0 B"
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        val group = (log10(size.toDouble()) / log10(1024.0)).toInt().coerceAtMost(units.size - 1)
        return DecimalFormat("#,##0.#").format(size / 1024.0.pow(group)) + " " + units[group]
    }
}
