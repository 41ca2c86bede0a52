/*
 * Describes one Dropbox folder by id, name and path, extending SelectionState.
 */
package app.model

import app.core.ui.SelectionState

data class DropBoxFolder(
    val id: String,
    val name: String,
    val path: String
) : SelectionState()
