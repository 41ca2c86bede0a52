/*
 * Describes one Dropbox file, with its revision string, as a SelectionState subtype.
 */
package app.model

import app.core.ui.SelectionState

data class DropBoxFile(
    val id: String,
    val name: String,
    val date: Long,
    val size: Long,
    val folder: String,
    val path: String,
    val rev: String
) : SelectionState()
