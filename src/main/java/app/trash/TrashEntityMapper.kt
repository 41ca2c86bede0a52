/*
 * Works as one stage of a flow collector. Each emitted list of stored trash rows becomes Trash
 * domain records, then file models, and the resulting list is emitted to the wrapped collector.
 * The stored type string picks the model class. Path, title, size and modification time come from
 * the recycled copy at newPath, while folder keeps oldPath. Each emission reads the file system
 * for every row in the emitting coroutine, and an empty list is forwarded as an empty list.
 */
package app.trash

import files.getArchiveType
import files.getDocumentType

// Maps stored trash rows to typed file models and passes them on to the downstream collector.
class TrashEntityMapper(
    val collector: kotlinx.coroutines.flow.FlowCollector<List<com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile>>,
) : kotlinx.coroutines.flow.FlowCollector<List<com.file.manager.file.organizer.file.explorer.manage.files.data.local.entity.TrashEntity>> {
    override suspend fun emit(value: List<com.file.manager.file.organizer.file.explorer.manage.files.data.local.entity.TrashEntity>) {
        // FileType.valueOf needs the stored type to match a constant name exactly, as TrashWriter
        // writes it from type.name. An unknown or renamed name throws IllegalArgumentException and
        // aborts the whole emission.
        val trashes = value.map { entity ->
            com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Trash(
                id = entity.id,
                oldPath = entity.oldPath,
                newPath = entity.newPath,
                type = com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType.valueOf(entity.type),
            )
        }

        val files = trashes.map { trash ->
            val path = trash.oldPath
            // If the recycled copy is missing, java.io.File reports length 0 and lastModified 0,
            // so such an entry shows as an empty file with a zero timestamp rather than failing.
            val newFile = java.io.File(trash.newPath)

            when (trash.type) {
                com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType.IMAGE ->
                    com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Photo(utils.FileNameUtils.getExtension(newFile)).apply {
                        this.path = trash.newPath
                        this.folder = path
                        this.title = newFile.name
                        this.size = newFile.length()
                        this.dateModified = newFile.lastModified()
                        this.fileType = trash.type
                    }

                com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType.VIDEO ->
                    com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Video(videoType = utils.FileNameUtils.getExtension(newFile)).apply {
                        this.path = trash.newPath
                        this.folder = path
                        this.title = newFile.name
                        this.size = newFile.length()
                        this.dateModified = newFile.lastModified()
                        this.fileType = trash.type
                    }

                com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType.AUDIO ->
                    com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Audio(utils.FileNameUtils.getExtension(newFile)).apply {
                        this.path = trash.newPath
                        this.folder = path
                        this.title = newFile.name
                        this.size = newFile.length()
                        this.dateModified = newFile.lastModified()
                        this.fileType = trash.type
                    }

                com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType.DOCUMENT ->
                    com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Document(getDocumentType(path)).apply {
                        this.path = trash.newPath
                        this.folder = path
                        this.title = newFile.name
                        this.size = newFile.length()
                        this.dateModified = newFile.lastModified()
                        this.fileType = trash.type
                    }

                com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType.APK ->
                    com.file.manager.file.organizer.file.explorer.manage.files.domain.model.APK().apply {
                        this.path = trash.newPath
                        this.folder = path
                        this.title = newFile.name
                        this.size = newFile.length()
                        this.dateModified = newFile.lastModified()
                        this.fileType = trash.type
                    }

                com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType.ARCHIVE ->
                    com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Archives(getArchiveType(path)).apply {
                        this.path = trash.newPath
                        this.folder = path
                        this.title = newFile.name
                        this.size = newFile.length()
                        this.dateModified = newFile.lastModified()
                        this.fileType = trash.type
                    }

                else ->
                    com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile().apply {
                        this.path = trash.newPath
                        this.folder = path
                        this.title = newFile.name
                        this.size = newFile.length()
                        this.dateModified = newFile.lastModified()
                        this.fileType = com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType.OTHER
                    }
            }
        }

        // The list is emitted only after every row has converted, so one failing row keeps the
        // whole list from reaching the collector.
        collector.emit(files)
    }
}
