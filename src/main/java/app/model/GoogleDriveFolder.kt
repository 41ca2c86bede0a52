/*
 * Describes one Google Drive folder with nullable date and size; fileType defaults to
 * FileType.FOLDER.
 */
package app.model

import app.core.ui.SelectionState
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType

data class GoogleDriveFolder(
    val id: String,
    val title: String,
    val date: Long?,
    val size: Long?,
    val path: String,
    val mimeType: String,
    val fileType: FileType = FileType.FOLDER
) : SelectionState()
