/*
 * Records one favourite file with its path, size, type and folder; id defaults to 0 when omitted.
 */
package app.model

import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType

data class Favourite(
    val id: Long = 0,
    val title: String,
    val path: String,
    val date: Long,
    val size: Long,
    val fileType: FileType,
    val folderName: String
)
