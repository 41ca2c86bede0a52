package app.data.repository

import app.database2.RecentDao
import app.database2.RecentDao2
import app.database2.StringListInsertTask
import app.domain.repository.FileRepository

import com.google.android.gms.internal.measurement.V1_2

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class RecentRepositoryImpl(
    private val recentDao: RecentDao
) : FileRepository {
    override suspend fun deleteRecentPaths(paths: List<String>) {
        // Throws ClassCastException unless the dao is a RecentDao2, which supplies the database
        // handle.
        val dao = recentDao as RecentDao2
        val builder = StringBuilder()
        builder.append("DELETE FROM tbl_recent WHERE  path IN (")
        // Placeholders for the IN list, one per path.
        V1_2.b(paths.size, builder)
        val sql = builder.append(")").toString()
        // The paths go along with the SQL so each placeholder gets a value. The call either
        // suspends until the task finishes or returns its result directly.
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            androidx.room.util.a_2.e(
                continuation,
                dao.database,
                false,
                true,
                StringListInsertTask(1, sql, paths)
            )
        }
    }
}
