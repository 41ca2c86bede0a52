/*
 * Keeps preference key strings at top level and, inside AppConstants, stateless helpers: fixed
 * extension lists, Android version checks, a main-thread offloading runner and a per-path
 * resolution lookup, each usable on its own.
 */
package app.core

import android.os.Build
import android.os.Looper

/**
 * Keys used by AppPreferences; renaming one orphans values already saved under the old name.
 */
const val IS_USING_SYSTEM_THEME = "is_using_system_theme"

const val TEXT_COLOR = "text_color"

const val BACKGROUND_COLOR = "background_color"

const val KEEP_LAST_MODIFIED = "keep_last_modified"

const val PRIMARY_COLOR_2 = "primary_color_2"
const val SD_CARD_PATH_2 = "sd_card_path_2"
const val OTG_PARTITION_2 = "otg_partition_2"
const val OTG_REAL_PATH_2 = "otg_real_path_2"
const val OTG_TREE_URI_2 = "otg_tree_uri_2"
const val TREE_URI_2 = "tree_uri_2"

/**
 * The app's shared constants and small helpers; the preference keys above stay top-level.
 */
object AppConstants {

private val iconColorSuffixes = arrayListOf(".Red", ".Pink", ".Purple", ".Deep_purple", ".Indigo", ".Blue",
    ".Light_blue", ".Cyan", ".Teal", ".Green", ".Light_green", ".Lime", ".Yellow", ".Amber", ".Orange",
    ".Deep_orange", ".Brown", ".Blue_grey", ".Grey_black")

private val placeholderColors = arrayListOf(3436392239L, 3435272283L, 3424220882L, 3422718161L, 3422590887L,
    3422583147L, 3426258492L, 3429408568L, 3438640128L, 3437644313L)

/**
 * Matches runs of Unicode combining diacritical marks.
 */
private val diacriticsRegex = Regex("\\p{InCombiningDiacriticalMarks}+")

private val appNames = arrayListOf("draw", "gallery", "filemanager", "contacts", "notes", "calendar")

/**
 * Runs [callback] on a new thread when called from the main thread, otherwise runs it directly.
 *
 * @param callback The custom code to run.
 */
@JvmStatic
fun runOffMainThread(callback: () -> Any?) {
    // From the main thread a new thread starts on every call and this returns at once; on any
    // other thread the callback runs synchronously. Its result is discarded either way.
    if (Looper.myLooper() == Looper.getMainLooper()) Thread { callback() }.start()
    else callback()
}

/**
 * Returns the value stored for [path], the single value stored under the empty key, or 1.
 */
fun getResolution(resolutions: LinkedHashMap<String, Int>, path: String): Int {
    // A map holding only the empty key applies its value to every path: {""→3} gives 3 for any
    // path, while {"/a"→2} gives 2 for "/a" and 1 for "/b".
    if (resolutions.size == 1 && resolutions.containsKey("")) {
        return resolutions[""]!!
    }
    if (resolutions.containsKey(path)) {
        return resolutions[path]!!
    }
    return 1
}

/**
 * Each getter builds a fresh array on every access, so callers may change the result freely;
 * entries keep their leading dot.
 */
val documentExtensions: Array<String>
    get() = arrayOf(".pdf", ".doc", ".docx", ".odt", ".rtf", ".txt", ".csv", ".tex", ".xls", ".xlsx", ".ods", ".ppt", ".pptx", ".odp", ".key", ".epub", ".mobi", ".azw")

val archiveExtensions: Array<String>
    get() = arrayOf(".7z", ".bzip2", ".gzip", ".tar", ".wim", ".xz", ".zip", ".rar")

val audioExtensions: Array<String>
    get() = arrayOf(".mp3", ".wav", ".wma", ".ogg", ".m4a", ".opus", ".flac", ".aac", ".m4b")

val imageExtensions
    get() = arrayOf(".jpg", ".png", ".jpeg", ".bmp", ".webp", ".heic", ".heif", ".apng", ".avif")

val videoExtensions
    get() = arrayOf(".mp4", ".mkv", ".webm", ".avi", ".3gp", ".mov", ".m4v", ".3gpp")

/**
 * True on the named release and every later one.
 */
fun isAndroidTiramisuOrLater(): Boolean =
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

fun isAndroidROrLater(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

fun isAndroidSOrLater(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

fun isAndroidQOrLater(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
}
