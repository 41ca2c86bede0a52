/*
 * Reads and writes app settings in two SharedPreferences stores. Instance methods use a private
 * file opened from the given Context for theme colors and storage locations. Companion functions
 * use the store behind preferences for premium, lock, view-type, sort and prompt flags. Every
 * getter supplies a default when the key is absent, and setters write single keys without reading
 * first, so calls can come in any order. The storage-path getters fall back to detecting paths
 * through PermissionUtils until a value is saved.
 */
package app.core

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import app.R
import app.ui.helpers.PermissionUtils
import app.core.AppConstants.isAndroidSOrLater
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.DecoderPriority

/**
 * Manages the loading and storing of app related information, using SharedPreferences.
 */
open class AppPreferences(private val context: Context) {

    /**
     * Opened once per instance and kept apart from the companion's store, so a key written here is
     * not seen there.
     */
    val prefs: SharedPreferences = context.getSharedPreferences("Prefs", Context.MODE_PRIVATE)

    /**
     * The app-wide settings, kept in the default SharedPreferences that AppClass stores in d_2.a.
     * View types are stored as ListViewType names, sort choices as SortType/SortOrder values, and
     * the lock type as -1 (no lock), 0 (PIN) or 1 (pattern).
     */
    companion object {

        // Read anew on each access, so every companion call uses whatever store d_2.a holds at
        // that moment.
        @JvmStatic
        val preferences: SharedPreferences
            get() = d_2.a

        @JvmStatic
        fun isPremium(): Boolean = preferences.getBoolean("IS_PREMIUM", false)

        @JvmStatic
        fun setPremium(premium: Boolean) {
            // The core-ktx edit block applies changes asynchronously by default, so the new value
            // is visible in memory at once but may reach disk later.
            preferences.edit { putBoolean("IS_PREMIUM", premium) }
        }

        // Returns -1 until a lock type has been saved.
        @JvmStatic
        fun getLockType(): Int = preferences.getInt("lock_type", -1)

        @JvmStatic
        fun setLockType(lockType: Int) {
            preferences.edit { putInt("lock_type", lockType) }
        }

        @JvmStatic
        fun setPin(pin: String) {
            preferences.edit { putString("pin", pin) }
        }

        @JvmStatic
        fun setPattern(pattern: String) {
            preferences.edit { putString("pattern", pattern) }
        }

        @JvmStatic
        fun setQuestionReply(reply: String) {
            preferences.edit { putString("question_reply", reply) }
        }

        @JvmStatic
        fun isHiddenFileVisible(): Boolean = preferences.getBoolean("hidden_file", false)

        @JvmStatic
        fun isPdfScrollHorizontal(): Boolean =
            preferences.getBoolean("pdf_scroll_horizontal", false)

        // The stored int is used as an index into DecoderPriority.entries: the default 0 gives the
        // first entry, and a stored value outside the entry range throws
        // IndexOutOfBoundsException.
        @JvmStatic
        val decoderPriority: DecoderPriority
            get() = DecoderPriority.entries[preferences.getInt("decoder_priority", 0)]

        @JvmStatic
        fun isReturnToLastPageHidden(): Boolean =
            preferences.getBoolean("return_to_last_page_hidden", false)

        @JvmStatic
        fun getInternalStorageViewType(): String =
            preferences.getString("INTERNAL_STORAGE_VIEW_TYPE", "LIST")!!

        @JvmStatic
        fun setInternalStorageViewType(viewType: String) {
            preferences.edit { putString("INTERNAL_STORAGE_VIEW_TYPE", viewType) }
        }

        @JvmStatic
        fun getDownloadViewType(): String = preferences.getString("DOWNLOAD_VIEW_TYPE", "LIST")!!

        @JvmStatic
        val docViewType: String
            get() = preferences.getString("DOC_VIEW_TYPE", "LIST")!!

        @JvmStatic
        fun setGoogleViewType(viewType: String) {
            preferences.edit { putString("GOOGLE_DRIVE_VIEW_TYPE", viewType) }
        }

        // Writes GOOGLE_SORT_BY, not the in-storage sort keys below.
        @JvmStatic
        fun saveSortType(sortType: Int) {
            preferences.edit { putInt("GOOGLE_SORT_BY", sortType) }
        }

        @JvmStatic
        fun getInStorageSortBy(): Int = preferences.getInt("IN_STORAGE_SORT_BY", 0)

        @JvmStatic
        fun setInStorageSortBy(sortBy: Int) {
            preferences.edit { putInt("IN_STORAGE_SORT_BY", sortBy) }
        }

        @JvmStatic
        fun getInStorageSortOrder(): Int = preferences.getInt("IN_STORAGE_SORT_ORDER", 0)

        @JvmStatic
        fun setInStorageSortOrder(sortOrder: Int) {
            preferences.edit { putInt("IN_STORAGE_SORT_ORDER", sortOrder) }
        }

        @JvmStatic
        fun getImageSortBy(): Int = preferences.getInt("IMAGE_SORT_BY", 0)

        @JvmStatic
        fun getImageSortOrder(): Int = preferences.getInt("IMAGE_SORT_ORDER", 0)

        @JvmStatic
        fun getVideoSortBy(): Int = preferences.getInt("VIDEO_SORT_BY", 0)

        @JvmStatic
        fun getVideoSortOrder(): Int = preferences.getInt("VIDEO_SORT_ORDER", 0)

        /** Stamps when the rating prompt was last shown; it waits a day from this time. */
        @JvmStatic
        fun setRatingDate(time: Long) {
            preferences.edit { putLong("RATING_DATE", time) }
        }

        /** The user has rated: the rating prompt is not shown again. */
        @JvmStatic
        fun markRated() {
            preferences.edit { putBoolean("IS_RATING", true) }
        }

        /** The free FTP use has been taken. */
        @JvmStatic
        fun markFtpUsed() {
            preferences.edit { putBoolean("IS_FTP", true) }
        }
    }

    /**
     * Defaults to true on Android 12 and later and to false on earlier releases, until a value is
     * saved.
     */
    fun isUsingSystemTheme(): Boolean =
        prefs.getBoolean(IS_USING_SYSTEM_THEME, isAndroidSOrLater())

    /**
     * The fallback resource color is resolved on every call, even when a stored value exists,
     * because the default argument is evaluated first.
     */
    fun getPrimaryColor(): Int = prefs.getInt(
        PRIMARY_COLOR_2,
        context.resources.getColor(R.color.default_primary_color)
    )

    fun getBackgroundColor(): Int = prefs.getInt(
        BACKGROUND_COLOR,
        context.resources.getColor(R.color.default_background_color)
    )

    fun getTextColor(): Int = prefs.getInt(
        TEXT_COLOR,
        context.resources.getColor(R.color.default_text_color)
    )

    /**
     * Once the key exists its stored value wins and the empty default is never returned. Before
     * that, every call detects the path again and nothing is saved; a fresh install calls
     * findInternalStoragePath each time until the key is stored.
     */
    fun getInternalStoragePath(): String = prefs.getString("internal_storage_path",
        if (prefs.contains("internal_storage_path")) "" else PermissionUtils.findInternalStoragePath(context)
    )!!

    fun getSdCardPath(): String = prefs.getString(SD_CARD_PATH_2,
        if (prefs.contains(SD_CARD_PATH_2)) "" else PermissionUtils.findSdCardPath(context)
    )!!

    /**
     * These OTG and tree URI getters return an empty string when nothing has been saved.
     */
    fun getOtgPartition(): String = prefs.getString(OTG_PARTITION_2, "")!!

    fun getOtgRealPath(): String = prefs.getString(OTG_REAL_PATH_2, "")!!

    fun getOtgTreeUri(): String = prefs.getString(OTG_TREE_URI_2, "")!!

    fun getTreeUri(): String = prefs.getString(TREE_URI_2, "")!!

    fun setOtgPartition(OTGPartition: String) {
        prefs.edit { putString(OTG_PARTITION_2, OTGPartition) }
    }

    fun setOtgTreeUri(OTGTreeUri: String) {
        prefs.edit { putString(OTG_TREE_URI_2, OTGTreeUri) }
    }

    fun setSdCardPath(sdCardPath: String) {
        prefs.edit { putString(SD_CARD_PATH_2, sdCardPath) }
    }

    fun setTreeUri(uri: String) {
        prefs.edit { putString(TREE_URI_2, uri) }
    }

    /**
     * Defaults to true when never set.
     */
    fun isKeepLastModified(): Boolean = prefs.getBoolean(KEEP_LAST_MODIFIED, true)
}
