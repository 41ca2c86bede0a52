package files

import app.util.FileTypes
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ArchiveType
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.DocumentTypes
import consent.FileIcons

/** The document kind of the file at [path], by its extension. */
fun getDocumentType(path: String): DocumentTypes = FileIcons.toDocumentType(FileTypes.fromPath(path))

/** The archive kind of the file at [path], by its extension. */
fun getArchiveType(path: String): ArchiveType = FileIcons.toArchiveType(FileTypes.fromPath(path))

/** The number of entries directly inside this folder; hidden ones only with [countHidden]. */
fun java.io.File.getDirectChildrenCount(countHidden: Boolean): Int =
    listFiles()?.count { countHidden || !it.name.startsWith(".") } ?: 0

/** The size of this file, or of everything inside this folder; hidden entries only with [countHidden]. */
fun java.io.File.getFileSize(countHidden: Boolean): Long = FileIcons.getSize(this, countHidden)
