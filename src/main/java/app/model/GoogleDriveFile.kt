/*
 * Describes one Google Drive file; date and size are nullable, so users of it must handle missing
 * values.
 */
package app.model

import app.core.ui.SelectionState
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ArchiveType
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.DocumentTypes
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType

/**
 * documentTypes defaults to null and zipType to ArchiveType.ZIP, so any file built without a
 * zipType still carries ZIP.
 */
data class GoogleDriveFile(
    val id: String,
    val title: String,
    val date: Long?,
    val size: Long?,
    val path: String,
    val mimeType: String,
    val fileType: FileType,
    val documentTypes: DocumentTypes? = null,
    val zipType: ArchiveType = ArchiveType.ZIP
) : SelectionState()
