/*
 * Holds the archive MIME types as a list to match against, and a map that names a kind for only
 * the three zip types.
 */
package drive.tasks

import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ArchiveType

// The archive MIME types a Drive listing is classified by.
object ArchiveMimeTypes {
    /**
     * A MIME type such as "application/x-rar-compressed" is in this list, but looking it up in
     * archiveTypeByMime gives null.
     */
    val mimeTypes: List<String> = listOf(
        "application/zip",
        "application/x-tar",
        "application/x-rar-compressed",
        "application/x-zip-compressed",
        "application/x-7z-compressed",
        "application/x-compressed",
        "application/x-gzip",
        "multipart/x-zip"
    )

    // The zip kinds; the other archive types are not in the map.
    val archiveTypeByMime: Map<String, ArchiveType> = mapOf(
        "application/zip" to ArchiveType.ZIP,
        "application/x-zip-compressed" to ArchiveType.ZIP,
        "multipart/x-zip" to ArchiveType.ZIP
    )
}
