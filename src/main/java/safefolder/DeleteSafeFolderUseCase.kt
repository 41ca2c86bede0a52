/*
 * Deletes rows with hand-built SQL run through Room instead of a DAO method. The database is
 * reached by casting the repository down to SafeFolderRepositoryImpl and SafeFolderDao2, so any
 * other implementation makes the cast throw. The paths are bound in order and the statement is
 * stepped once, inside a write transaction.
 */
package safefolder

import androidx.room.util.appendPlaceholders
import androidx.room.util.performSuspending
import app.data.repository.SafeFolderRepositoryImpl
import app.database2.SafeFolderDao2
import app.domain.repository.SafeFolderRepository

/**
 * Removes the safe-folder rows whose hidden path is one of the given paths.
 */
class DeleteSafeFolderUseCase(val repository: SafeFolderRepository) {

    suspend fun delete(paths: List<String>) {
        val dao = (repository as SafeFolderRepositoryImpl).safeFolderDataDao as SafeFolderDao2
        val builder = StringBuilder("DELETE FROM safe_folder_data WHERE newPath IN (")
        // Two paths give DELETE FROM safe_folder_data WHERE newPath IN (?,?).
        appendPlaceholders(builder, paths.size)
        val sql = builder.append(")").toString()
        performSuspending(dao.database, false, true) { connection ->
            val statement = connection.prepare(sql)
            try {
                // SQLite bind indices start at 1, not 0.
                var argIndex = 1
                for (path in paths) {
                    statement.bindText(argIndex, path)
                    argIndex++
                }
                statement.step()
            } finally {
                // Closed in finally, so the statement is released even when binding or stepping
                // throws.
                statement.close()
            }
        }
    }
}
