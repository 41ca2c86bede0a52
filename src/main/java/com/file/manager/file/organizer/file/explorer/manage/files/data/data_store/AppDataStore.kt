/*
 * Stores the home screen's category list in a Preferences DataStore as a single comma-joined
 * string under homeCategoriesKey. setHomeCategories writes that string, and getHomeCategories
 * turns it back into a Flow of lists. A missing value reads back as an empty list, and so does an
 * empty one.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.data.data_store

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.HomeCatTypes
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

class AppDataStore(val dataSource: DataStore<Preferences>) {
    val homeCategoriesKey = stringPreferencesKey("HOME_CATEGORIES")

    fun getHomeCategories(): Flow<List<String>> =
         dataSource.data
                .catch { exception ->
                    if (exception is IOException) {
                        // A read failure with IOException is replaced by empty preferences, so
                        // collectors get an empty list instead of a failed flow. Any other
                        // exception is rethrown.
                        emit( emptyPreferences())
                    } else {
                        throw exception
                    }
                }
                .map { preferences -> preferences[homeCategoriesKey] ?: "" }
                .map { value -> if (value.isEmpty()) emptyList() else value.split(",") }

    /** The stored categories as [HomeCatTypes], by the names setHomeCategories stores. */
    fun observe(): Flow<List<HomeCatTypes>> =
        getHomeCategories().map { names -> names.map { HomeCatTypes.valueOf(it) } }

    suspend fun setHomeCategories(categories: ArrayList<String>) {
        // The values are joined with commas to match the split in getHomeCategories, so ["A","B"]
        // is stored as "A,B". An empty list is stored as an empty string, which reads back as an
        // empty list.
        val string = categories.joinToString(","){it}
        dataSource.edit {
            it[homeCategoriesKey] = string
        }
    }
}
