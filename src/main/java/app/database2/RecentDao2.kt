package app.database2

import androidx.room.RoomDatabase

class RecentDao2(private val appDatabase: RoomDatabase) : RecentDao {

    private val recentInsertAdapter = DaoInsertAdapter(1)

    init {
        EntityChangeAdapter()
    }

    companion object

}
