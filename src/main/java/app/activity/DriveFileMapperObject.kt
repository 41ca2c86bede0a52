/*
 * An object that forwards to the List<File>.sortFiles and File.toFileItem extensions, so a caller
 * can sort a Drive listing and turn each file into a SelectionState row without an extension
 * receiver.
 */
package app.activity

import app.core.ui.SelectionState
import com.google.api.services.drive.model.File

/**
 * The Drive listing helpers of DriveFileMapper.kt in the form the Drive view model calls them.
 */
object DriveFileMapper {
    /** The files sorted by the saved sort field and order (ordinals of SortType and SortOrder). */
    fun sortFiles(sortTypeOrdinal: Int, files: List<File>, sortOrderOrdinal: Int): List<File> =
        files.sortFiles(sortTypeOrdinal, sortOrderOrdinal)

    fun toFileItem(file: File): SelectionState = file.toFileItem()
}
