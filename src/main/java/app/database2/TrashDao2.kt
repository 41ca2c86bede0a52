package app.database2

import androidx.room.RoomDatabase

class TrashDao2(private val appDatabase: RoomDatabase) : TrashDao {

    private val trashInsertAdapter = DaoInsertAdapter(3)

    init {
        EntityChangeAdapter()
    }

    companion object

}
