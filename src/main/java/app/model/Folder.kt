/*
 * Pairs a folder title with the BaseDocumentFile items it holds, extending SelectionState.
 */
package app.model

import app.core.ui.SelectionState
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile

data class Folder(
    val title: String,
    val items: List<BaseDocumentFile>
) : SelectionState()
