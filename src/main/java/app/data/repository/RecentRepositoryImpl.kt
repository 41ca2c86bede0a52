/*
 * Reads and writes the tbl_recent table of recent files through raw SQL on Room's connection
 * helpers, taking the database and insert adapter from the DAO, which must be a RecentDao2.
 * Deletes and inserts run through performSuspending as writes in a transaction, the existence
 * check runs read-only, and the recent list is a Flow that Room builds from its query.
 */
package app.data.repository

import app.database2.RecentDao
import app.database2.RecentDao2
import app.database2.StringListInsertTask
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteStatement
import app.domain.repository.FileRepository
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entity.RecentEntity
import kotlinx.coroutines.flow.Flow

import androidx.room.util.appendPlaceholders

import androidx.room.util.performSuspending

class RecentRepositoryImpl(
    val recentDao: RecentDao
) : FileRepository {
    override suspend fun deleteRecentPaths(paths: List<String>) {
        // The cast throws ClassCastException for any RecentDao that is not a RecentDao2, here and
        // in each method below.
        val dao = recentDao as RecentDao2
        val builder = StringBuilder()
        builder.append("DELETE FROM tbl_recent WHERE  path IN (")
        // Placeholders for the IN list, one per path.
        appendPlaceholders(builder, paths.size)
        // For three paths the SQL becomes DELETE FROM tbl_recent WHERE  path IN (?,?,?).
        val sql = builder.append(")").toString()
        // The paths go along with the SQL so each placeholder gets a value.
        performSuspending<Any>(
            dao.database,
            false,
            true,
            StringListInsertTask(1, sql, paths)
        )
    }

    override suspend fun checkIfExist(path: String): Boolean {
        val dao = recentDao as RecentDao2
        // true, false: read-only, without a transaction.
        return performSuspending(dao.database, true, false) { connection ->
            val statement: SQLiteStatement = connection.prepare("SELECT EXISTS(SELECT * FROM tbl_recent WHERE path = ?)")
            try {
                // Bind positions start at 1, matching the single placeholder.
                statement.bindText(1, path)
                // EXISTS yields one row holding 0 or 1, so the result is true only when a row with
                // this path is stored; if step() finds no row the result is false.
                statement.step() && statement.getLong(0).toInt() != 0
            } finally {
                statement.close()
            }
        }
    }

    override suspend fun insertFileInRecent(list: List<RecentEntity>) {
        val dao = recentDao as RecentDao2
        // false, true: a write inside a transaction, so the whole list is inserted as one unit.
        performSuspending(dao.database, false, true) { connection ->
            dao.insertAdapter.insert(connection, list)
        }
    }

    /**
     * Emits the whole table, most recently opened first, and again after each change to tbl_recent.
     */
    override fun getRecentFiles(): Flow<List<RecentEntity>> {
        val dao = recentDao as RecentDao2
        return createFlow(dao.database, false, arrayOf("tbl_recent")) { connection ->
            val statement: SQLiteStatement = connection.prepare("SELECT * FROM tbl_recent ORDER BY recentTime DESC")
            try {
                // Indices are looked up once, before the loop; a missing column throws here
                // instead of reading the wrong field for every row.
                val idIndex = getColumnIndexOrThrow(statement, "id")
                val nameIndex = getColumnIndexOrThrow(statement, "name")
                val pathIndex = getColumnIndexOrThrow(statement, "path")
                val sizeIndex = getColumnIndexOrThrow(statement, "size")
                val dateIndex = getColumnIndexOrThrow(statement, "date")
                val typeIndex = getColumnIndexOrThrow(statement, "type")
                val recentTimeIndex = getColumnIndexOrThrow(statement, "recentTime")
                val result = ArrayList<RecentEntity>()
                // One RecentEntity per row in query order; an empty table gives an empty list.
                while (statement.step()) {
                    result += RecentEntity(
                        id = statement.getLong(idIndex),
                        name = statement.getText(nameIndex),
                        path = statement.getText(pathIndex),
                        size = statement.getLong(sizeIndex),
                        date = statement.getLong(dateIndex),
                        type = statement.getText(typeIndex),
                        recentTime = statement.getLong(recentTimeIndex),
                    )
                }
                result
            } finally {
                // Closing in finally frees the statement even when reading a row throws.
                statement.close()
            }
        }
    }
}
