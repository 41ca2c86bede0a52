/*
 * Converts Trash domain items into TrashEntity rows and passes them, with the DAO, to a block that
 * performSuspending runs in a writable transaction on the DAO's database. invoke only forwards to
 * insertTrash.
 */
package app.trash

import androidx.room.util.performSuspending

class TrashWriter(
    val trashRepository: app.domain.repository.TrashRepository,
) {
    suspend fun insertTrash(trashItems: List<com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Trash>) {
        // Storing type.name gives TrashEntityMapper the string it parses back with valueOf, so
        // renaming a FileType constant breaks reading existing rows.
        val entities = trashItems.map { trash ->
            com.file.manager.file.organizer.file.explorer.manage.files.data.local.entity.TrashEntity(
                id = trash.id,
                oldPath = trash.oldPath,
                newPath = trash.newPath,
                type = trash.type.name,
            )
        }
        val trashDao = (trashRepository as app.data.repository.TrashRepositoryImpl).trashDao as app.database2.TrashDao2
        // Writable transaction on the trash database.
        performSuspending(trashDao.database, false, true, app.dispatch.LambdaDispatcher(17, trashDao, entities))
    }

    suspend operator fun invoke(trashItems: List<com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Trash>) = insertTrash(trashItems)
}
