package models

import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType as MediaType

/**
 * A file item as carried in JSON: the fields a favourite row is built from, with its kind as
 * mediaType.
 */
data class FileType(
    val id: Long = 0,
    val title: String,
    val path: String,
    val date: Long,
    val size: Long,
    val mediaType: MediaType,
    val folderName: String,
)
