/*
 * Trash DAO on a RoomDatabase; its insert adapter uses classId 3 to write trash_data, and it needs
 * no type converters.
 */
package app.database2

import androidx.room.RoomDatabase
import kotlin.reflect.KClass

class TrashDao2(val database: RoomDatabase) : TrashDao {

    val insertAdapter = DaoInsertAdapter(3)

    init {
        EntityChangeAdapter()
    }

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }

}
