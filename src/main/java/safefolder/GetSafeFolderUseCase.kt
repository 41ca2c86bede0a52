/*
 * Reads the hidden-file table through Room's createFlow rather than a DAO method, reaching the
 * database by casting the repository down to SafeFolderRepositoryImpl and SafeFolderDao2. Each run
 * maps every row to a SafeFolderEntity. Each list is then turned into document models whose size
 * and date come from the hidden file on disk.
 */
package safefolder

import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import app.data.repository.SafeFolderRepositoryImpl
import app.database2.SafeFolderDao2
import app.domain.repository.SafeFolderRepository
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entity.SafeFolderEntity
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.APK
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Archives
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Audio
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Document
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Photo
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Video
import filetype.documentTypeOf
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The files in the safe folder, newest row first, re-emitted on each change to safe_folder_data.
 */
class GetSafeFolderUseCase(val repository: SafeFolderRepository) {

    fun getSafe(): Flow<List<BaseDocumentFile>> {
        val dao = (repository as SafeFolderRepositoryImpl).safeFolderDataDao as SafeFolderDao2
        // Registered on safe_folder_data, so Room reruns the whole query whenever that table
        // changes; the query does not run in a transaction.
        val entities = createFlow(dao.database, false, arrayOf("safe_folder_data")) { connection ->
            val statement = connection.prepare("SELECT * FROM safe_folder_data ORDER BY id DESC")
            try {
                // Columns are looked up by name once per run; a missing column throws before any
                // row is read.
                val idIndex = getColumnIndexOrThrow(statement, "id")
                val fullPathIndex = getColumnIndexOrThrow(statement, "full_path")
                val newPathIndex = getColumnIndexOrThrow(statement, "newPath")
                val typeIndex = getColumnIndexOrThrow(statement, "type")
                val result = ArrayList<SafeFolderEntity>()
                while (statement.step()) {
                    result += SafeFolderEntity(
                        id = statement.getLong(idIndex).toInt(),
                        oldPath = statement.getText(fullPathIndex),
                        newPath = statement.getText(newPathIndex),
                        type = statement.getText(typeIndex),
                    )
                }
                result
            } finally {
                statement.close()
            }
        }
        return entities.map { list -> list.map { it.toFile() } }
    }

    /**
     * Each file is read at its hidden location: path is the hidden copy and folder the original
     * path, as the trash rows are mapped.
     */
    private fun SafeFolderEntity.toFile(): BaseDocumentFile {
        // A type string that names no constant throws IllegalArgumentException here.
        val type = FileType.valueOf(type)
        // Size and date are read from disk, so a missing hidden file gives 0 for both.
        val hiddenFile = File(newPath)
        val file = when (type) {
            FileType.IMAGE -> Photo(hiddenFile.extension)
            FileType.VIDEO -> Video(videoType = hiddenFile.extension)
            FileType.AUDIO -> Audio(hiddenFile.extension)
            // The document subtype comes from documentTypeOf on the hidden path; archives get a
            // default Archives.
            FileType.DOCUMENT -> Document(documentTypeOf(newPath))
            FileType.APK -> APK()
            FileType.ARCHIVE -> Archives()
            else -> BaseDocumentFile()
        }
        return file.apply {
            this.path = newPath
            this.folder = oldPath
            this.title = hiddenFile.name
            this.size = hiddenFile.length()
            this.dateModified = hiddenFile.lastModified()
            // Only the six content types are kept as they are; FOLDER or any other constant
            // becomes OTHER.
            this.fileType = when (type) {
                FileType.IMAGE, FileType.VIDEO, FileType.AUDIO, FileType.DOCUMENT, FileType.APK, FileType.ARCHIVE -> type
                else -> FileType.OTHER
            }
        }
    }
}
