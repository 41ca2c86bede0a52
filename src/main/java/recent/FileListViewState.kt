/*
 * Turns the repository's flow of recent rows into document models. Each emission is mapped whole:
 * every row becomes the subclass for its stored type, and the row's fields are copied onto it.
 */
package recent

import app.domain.repository.FileRepository
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entity.RecentEntity
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.APK
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Archives
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Audio
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Document
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Photo
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Video
import files.getArchiveType
import files.getDocumentType
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The recent files, most recently opened first, re-emitted on each change to tbl_recent, each as
 * the document of its stored type.
 */
class FileListViewState(val repository: FileRepository) {

    /**
     * map runs on every emission, so each change rebuilds the full list of models.
     */
    operator fun invoke(): Flow<List<BaseDocumentFile>> =
        repository.getRecentFiles().map { list -> list.map { it.toFile() } }

    companion object {
        /**
         * FileType.valueOf throws IllegalArgumentException if a stored type string matches no
         * constant name, as the home screen's mapping of the same rows does.
         */
        fun RecentEntity.toFile(): BaseDocumentFile {
            val type = FileType.valueOf(type)
            // The extension is taken as written: /a/Report.PDF gives PDF, and a name without a dot
            // gives an empty string.
            val extension = File(path).extension
            // FOLDER, OTHER and any other type fall to a plain BaseDocumentFile; document and
            // archive subtypes are worked out from the path.
            val file = when (type) {
                FileType.IMAGE -> Photo(extension)
                FileType.VIDEO -> Video(videoType = extension)
                FileType.AUDIO -> Audio(extension)
                FileType.DOCUMENT -> Document(getDocumentType(path), extension)
                FileType.APK -> APK()
                FileType.ARCHIVE -> Archives(getArchiveType(path))
                else -> BaseDocumentFile()
            }
            // path and size are qualified because the file has properties with the same names,
            // which the apply receiver would otherwise supply.
            return file.apply {
                this.fileId = id
                this.path = this@toFile.path
                this.title = name
                this.size = this@toFile.size
                this.dateModified = date
                // The stored type is kept unchanged, whichever constant it is.
                this.fileType = type
            }
        }
    }
}
