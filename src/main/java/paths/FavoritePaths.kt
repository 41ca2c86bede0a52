/*
 * Builds a Favourite by reading the file at this path from disk each time it is called.
 */
package paths

import app.model.Favourite
import app.util.FileTypes
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import java.io.File

/**
 * The favourite record for the file at this path: its name, date and size as the file reports
 * them, its type from the extension (FOLDER for a directory) and the name of its folder.
 */
fun String.toFavoritePath(): Favourite {
    val file = File(this)
    // The first match wins and the directory check comes first, so a folder named trip.jpg is
    // FOLDER, not IMAGE.
    val type = when {
        file.isDirectory -> FileType.FOLDER
        FileTypes.isImage(this) -> FileType.IMAGE
        FileTypes.isVideo(this) -> FileType.VIDEO
        FileTypes.isAudio(this) -> FileType.AUDIO
        FileTypes.isDocument(this) -> FileType.DOCUMENT
        FileTypes.isApk(this) -> FileType.APK
        FileTypes.isArchive(this) -> FileType.ARCHIVE
        else -> FileType.OTHER
    }
    // A missing file gives 0 for both date and size; a path with no parent, such as photo.jpg,
    // gives an empty folderName.
    return Favourite(
        title = file.name,
        path = this,
        date = file.lastModified(),
        size = file.length(),
        fileType = type,
        folderName = file.parentFile?.name.orEmpty()
    )
}
