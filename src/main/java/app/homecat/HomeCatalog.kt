/*
 * Supplies the fixed set of home-screen category types, next to the data store and application
 * context it was built with.
 */
package app.homecat

import android.content.Context
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.HomeCatTypes
import com.file.manager.file.organizer.file.explorer.manage.files.data.data_store.AppDataStore

class HomeCatalog(val appDataStore: AppDataStore, val appContext: Context) {
    /**
     * Builds a new ten-entry list on every read, always in this order.
     */
    val categories: List<HomeCatTypes>
        get() = listOf(
            HomeCatTypes.DOWNLOAD,
            HomeCatTypes.IMAGES,
            HomeCatTypes.VIDEOS,
            HomeCatTypes.AUDIOS,
            HomeCatTypes.DOCUMENTS,
            HomeCatTypes.ZIP,
            HomeCatTypes.APPLICATION,
            HomeCatTypes.SCREEN_SHOT,
            HomeCatTypes.MANAGE_ON_PC,
            HomeCatTypes.FTP
        )
}
