/*
 * Safe-folder DAO on a RoomDatabase; its insert adapter uses classId 2 to write safe_folder_data
 * rows, and it needs no type converters.
 */
package app.database2

import androidx.room.RoomDatabase
import kotlin.reflect.KClass

class SafeFolderDao2(val database: RoomDatabase) : SafeFolderDao {

    val insertAdapter = DaoInsertAdapter(2)

    init {
        EntityChangeAdapter()
    }

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }

}
