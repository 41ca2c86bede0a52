package app.core

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import app.R
import app.ui.helpers.PermissionUtils

/**
 * Manages the loading and storing of app related information, using SharedPreferences.
 */
open class AppPreferences(private val context: Context) {

    /**
     * Every setting here is kept in the single private file "Prefs".
     */
    private val prefs: SharedPreferences = context.getSharedPreferences("Prefs", Context.MODE_PRIVATE)

    companion object

    /**
     * With no stored choice, Android 12 and later default to the system theme.
     */
    fun isUsingSystemTheme(): Boolean =
        prefs.getBoolean(IS_USING_SYSTEM_THEME, isAndroidSOrLater())

    /**
     * Resource defaults apply only until a colour has been stored.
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
     * Storage detection runs only while the key is absent; once any value is stored, even an empty
     * one, it is returned as is.
     */
    fun getInternalStoragePath(): String = prefs.getString("internal_storage_path",
        if (prefs.contains("internal_storage_path")) "" else PermissionUtils.findInternalStoragePath(context)
    )!!

    fun getSdCardPath(): String = prefs.getString(SD_CARD_PATH_2,
        if (prefs.contains(SD_CARD_PATH_2)) "" else PermissionUtils.findSdCardPath(context)
    )!!

    /**
     * The OTG and tree URI getters return an empty string when nothing is stored.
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

    fun isKeepLastModified(): Boolean = prefs.getBoolean(KEEP_LAST_MODIFIED, true)
}
