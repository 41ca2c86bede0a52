/*
 * Only wraps an AppDataStore reference and adds no behaviour.
 */
package app.homecat

import com.file.manager.file.organizer.file.explorer.manage.files.data.data_store.AppDataStore

class AppDataHolder(val appDataStore: AppDataStore)
