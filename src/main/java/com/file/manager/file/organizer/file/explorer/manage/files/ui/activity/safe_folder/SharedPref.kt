/*
 * Stores a single int in the app's default SharedPreferences.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.safe_folder

import android.content.Context
import androidx.core.content.edit
import android.preference.PreferenceManager

/**
 * Writes to the app's default SharedPreferences (the same file as AppPreferences.preferences).
 */
object SharedPref {

    fun put(context: Context, key: String, value: Int) {
        // The edit extension applies the change asynchronously, because commit defaults to false.
        PreferenceManager.getDefaultSharedPreferences(context).edit { putInt(key, value) }
    }
}
