package app.flow.wrap

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * The app's one preferences DataStore (home categories and the like), made once per process.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "app_data_store")
