/*
 * Clears the safe_folder_data table with one DELETE run on the database taken from the DAO.
 */
package app.data.repository

import androidx.room.util.performSuspending
import app.database2.SafeFolderDao
import app.database2.SafeFolderDao2
import app.domain.repository.SafeFolderRepository

/**
 * Keeps the given SafeFolderDao.
 */
class SafeFolderRepositoryImpl(
    val safeFolderDataDao: SafeFolderDao
) : SafeFolderRepository {
    /**
     * Empties safe_folder_data; the hidden files themselves are not touched.
     */
    override suspend fun deleteAll() {
        // Throws ClassCastException unless the DAO is a SafeFolderDao2.
        val dao = safeFolderDataDao as SafeFolderDao2
        // false, true: a write inside a transaction.
        performSuspending(dao.database, false, true) { connection ->
            val statement = connection.prepare("DELETE FROM safe_folder_data")
            try {
                // DELETE returns no rows, so one step runs it to completion.
                statement.step()
            } finally {
                statement.close()
            }
        }
    }
}
