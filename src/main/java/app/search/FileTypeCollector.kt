/*
 * Maps each File from an upstream flow to a StorageItem and hands it to the downstream collector,
 * working as a mapping stage between a flow of files and its consumer. Each emit reads the file's
 * metadata from disk and classifies the file by extension. It then suspends until the downstream
 * collector has accepted the item.
 */
package app.search

import app.core.AppConstants
import app.media2.MimeTypes
import app.model.StorageItem
import strings.StringHelper
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import java.io.File
import kotlinx.coroutines.flow.FlowCollector

class FileTypeCollector(
    private val downstream: FlowCollector<StorageItem>
) : FlowCollector<File> {

    override suspend fun emit(value: File) {
        val filePath = value.absolutePath
        val fileName = value.name
        val isFolder = value.isDirectory

        val fileCount = when {
            // Only directories are listed, and only their direct entries are counted. A null
            // listing, as for an unreadable directory, counts as 0.
            isFolder -> value.listFiles()?.size ?: 0
            else -> 0
        }

        // Regular files get their byte length, and directories or other entries get 0.
        val size = when {
            value.isFile -> value.length()
            else -> 0L
        }

        val dateModified = value.lastModified()

        // The checks run in this order and the first match wins, comparing the path's end
        // case-insensitively. A directory is therefore never classified by its name, and a name
        // that appears in two lists takes the earlier category. For example, photo.JPG becomes
        // IMAGE if the image list contains .jpg.
        val fileType = when {
            isFolder -> FileType.FOLDER

            AppConstants.imageExtensions.any {
                StringHelper.endsWith(filePath, it, true)
            } -> FileType.IMAGE

            AppConstants.videoExtensions.any {
                StringHelper.endsWith(filePath, it, true)
            } -> FileType.VIDEO

            AppConstants.audioExtensions.any {
                StringHelper.endsWith(filePath, it, true)
            } -> FileType.AUDIO

            AppConstants.archiveExtensions.any {
                StringHelper.endsWith(filePath, it, true)
            } -> FileType.ARCHIVE

            AppConstants.documentExtensions.any {
                StringHelper.endsWith(filePath, it, true)
            } -> FileType.DOCUMENT

            // APK is tested only after all the extension lists, and anything still unmatched
            // becomes OTHER.
            StringHelper.endsWith(filePath, ".apk", true) -> FileType.APK
            else -> FileType.OTHER
        }

        val item = StorageItem(
            path = filePath,
            name = fileName,
            isDirectory = isFolder,
            children = fileCount,
            size = size,
            modified = dateModified,
            fileType = fileType
        )

        downstream.emit(item)
    }
}
