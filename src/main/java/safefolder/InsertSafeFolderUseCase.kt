/*
 * Turns safe-folder records into database rows and writes them in one batch: each domain item
 * becomes an entity with the same id and paths plus its type's enum name, and all of them are
 * inserted through the DAO inside a suspending database call.
 */
package safefolder

import androidx.room.util.performSuspending
import app.data.repository.SafeFolderRepositoryImpl
import app.database2.SafeFolderDao2
import app.domain.repository.SafeFolderRepository
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entity.SafeFolderEntity
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.SafeFolder

/**
 * Records files moved into the safe folder, each with its original and its hidden path.
 */
class InsertSafeFolderUseCase(val repository: SafeFolderRepository) {

    /**
     * Types are stored by enum name, so GetSafeFolderUseCase can restore them with valueOf.
     */
    suspend operator fun invoke(safeFolders: List<SafeFolder>) {
        val entities = safeFolders.map { safeFolder ->
            SafeFolderEntity(
                id = safeFolder.id,
                oldPath = safeFolder.oldPath,
                newPath = safeFolder.newPath,
                type = safeFolder.type.name,
            )
        }
        // The repository must be a SafeFolderRepositoryImpl holding a SafeFolderDao2; anything
        // else fails here with ClassCastException.
        val dao = (repository as SafeFolderRepositoryImpl).safeFolderDataDao as SafeFolderDao2
        performSuspending(dao.database, false, true) { connection ->
            dao.insertAdapter.insert(connection, entities)
        }
    }
}
