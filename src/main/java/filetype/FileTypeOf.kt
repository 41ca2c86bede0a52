package filetype

import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ArchiveType
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.DocumentTypes
import consent.FileIcons

/** The document kind of [path], by its lowercase extension. */
fun documentTypeOf(path: String): DocumentTypes =
    FileIcons.toDocumentType(path.substringAfterLast('.', "").lowercase())

/** The archive kind of [path], by its lowercase extension. */
fun archiveTypeOf(path: String): ArchiveType =
    FileIcons.toArchiveType(path.substringAfterLast('.', "").lowercase())
