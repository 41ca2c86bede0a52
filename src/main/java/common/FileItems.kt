/*
 * Turns a path into the two records the lists use. toFileDirItem reads the entry's folder flag,
 * name, size and modified time into a FileDirItem. toFileDirItemPath builds a Favourite whose kind
 * comes from the first FileTypes check that matches.
 */
package common

import app.model.Favourite
import app.util.FileTypes
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import file.model.FileDirItem
import java.io.File

/**
 * The file or folder at [path] as a FileDirItem, read from disk: a folder's children are its
 * direct entries.
 */
fun toFileDirItem(path: String): FileDirItem {
    val file = File(path)
    // listFiles gives null when the folder can't be read, and that counts as 0 children.
    val children = if (file.isDirectory) file.listFiles()?.size ?: 0 else 0
    return FileDirItem(path, file.name, file.isDirectory, children, file.length(), file.lastModified())
}

/**
 * The file at [path] as a favourite entry; its kind follows the extension and its folder is the
 * parent folder's name.
 */
fun toFileDirItemPath(path: String): Favourite {
    val file = File(path)
    // Order matters: the first check that matches wins, so a path that several checks accept takes
    // the earlier kind. A path that no check accepts is OTHER.
    val fileType = when {
        FileTypes.isImage(path) -> FileType.IMAGE
        FileTypes.isVideo(path) -> FileType.VIDEO
        FileTypes.isAudio(path) -> FileType.AUDIO
        FileTypes.isDocument(path) -> FileType.DOCUMENT
        FileTypes.isApk(path) -> FileType.APK
        FileTypes.isArchive(path) -> FileType.ARCHIVE
        else -> FileType.OTHER
    }
    // folderName is empty for a path with no parent folder, such as the bare name "a.txt".
    return Favourite(
        title = file.name,
        path = path,
        date = file.lastModified(),
        size = file.length(),
        fileType = fileType,
        folderName = file.parentFile?.name.orEmpty()
    )
}
