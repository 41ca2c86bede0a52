/*
 * Recent-files DAO on a RoomDatabase; its insert adapter uses classId 1 to write tbl_recent, and
 * it needs no type converters.
 */
package app.database2

import androidx.room.RoomDatabase
import kotlin.reflect.KClass

class RecentDao2(val database: RoomDatabase) : RecentDao {

    val insertAdapter = DaoInsertAdapter(1)

    init {
        EntityChangeAdapter()
    }

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }

}
