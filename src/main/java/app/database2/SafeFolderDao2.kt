package app.database2

import androidx.room.RoomDatabase

class SafeFolderDao2(private val appDatabase: RoomDatabase) : SafeFolderDao {

    private val safeFolderInsertAdapter = DaoInsertAdapter(2)

    init {
        EntityChangeAdapter()
    }

    companion object

}
