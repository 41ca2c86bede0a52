package app.trash

import androidx.room.util.appendPlaceholders
import androidx.room.util.performSuspending

/**
 * Carries the trash repository; invoking it removes the trash rows of the given paths.
 */
class TrashRepositoryHolder(
    val trashRepository: app.domain.repository.TrashRepository,
) {
    /**
     * Removes the trash rows whose newPath, the file's place in the recycle bin, is one of paths.
     */
    suspend operator fun invoke(paths: List<String>) {
        val trashDao = (trashRepository as app.data.repository.TrashRepositoryImpl).trashDao as app.database2.TrashDao2
        val builder = StringBuilder("DELETE FROM trash_data WHERE newPath IN (")
        appendPlaceholders(builder, paths.size)
        val sql = builder.append(")").toString()
        performSuspending(trashDao.database, false, true) { connection ->
            val statement = connection.prepare(sql)
            try {
                var argIndex = 1
                for (path in paths) {
                    statement.bindText(argIndex, path)
                    argIndex++
                }
                statement.step()
            } finally {
                statement.close()
            }
        }
    }
}
