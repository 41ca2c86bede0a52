/*
 * Static formatting helpers and a fixed language table for Java and Kotlin callers; the language
 * lists are rebuilt from that table on each call.
 */
package util

import android.content.Context
import app.model.Language
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.log10
import kotlin.math.pow

/**
 * Dates as "dd MMM yyyy" with English month names, the form the lists use everywhere, and sizes in
 * B, KB, MB, GB or TB; and the app's languages, whose position is the index stored under
 * "app_language".
 */
object DateFormatter {

    @JvmStatic
    fun format(date: Long): String = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(Date(date))

    @JvmStatic
    fun format(context: Context, date: Long): String = format(date)

    @JvmStatic
    fun formatSize(size: Long): String {
        // Zero and negative sizes both give "0 B".
        if (size <= 0) return "0 B"
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        // The unit is the floor of the log base 1024: 1536 gives 1.057, so KB, and 1.5 KB after
        // dividing. Sizes of 1024^5 and above stay in TB.
        val group = (log10(size.toDouble()) / log10(1024.0)).toInt().coerceAtMost(units.size - 1)
        return DecimalFormat("#,##0.#").format(size / 1024.0.pow(group)) + " " + units[group]
    }

    /** Locale code, English name and own name of each language, in list order. */
    private val languages = listOf(
        Triple("en", "English", "English"),
        Triple("ar", "Arabic", "العربية"),
        Triple("bn", "Bengali", "বাংলা"),
        Triple("de", "German", "Deutsch"),
        Triple("es", "Spanish", "Español"),
        Triple("fr", "French", "Français"),
        Triple("hi", "Hindi", "हिन्दी"),
        Triple("in", "Indonesian", "Bahasa Indonesia"),
        Triple("it", "Italian", "Italiano"),
        Triple("ja", "Japanese", "日本語"),
        Triple("ko", "Korean", "한국어"),
        Triple("pt", "Portuguese", "Português"),
        Triple("ru", "Russian", "Русский"),
        Triple("tr", "Turkish", "Türkçe"),
        Triple("ur", "Urdu", "اردو"),
        Triple("vi", "Vietnamese", "Tiếng Việt"),
        Triple("zh", "Chinese", "中文")
    )

    /**
     * Codes come in table order, so stored index 3 is "de".
     */
    @JvmStatic
    fun languageCodes(): List<String> = languages.map { it.first }

    /** The resources hold no flag images, so the icon is 0 (none). */
    @JvmStatic
    fun languageList(): List<Language> = languages.map { Language(it.second, 0, it.third) }

    /**
     * Gives the same list as languageList.
     */
    @JvmStatic
    fun getLanguages(): List<Language> = languageList()
}
