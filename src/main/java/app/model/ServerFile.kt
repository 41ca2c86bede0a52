/*
 * Describes a file entry with owner user and group, Calendar timestamp, size, an optional link and
 * four kind flags, selectable through SelectionState.
 */
package app.model

import app.core.ui.SelectionState
import java.util.Calendar

data class ServerFile(
    val name: String,
    val size: Long,
    val user: String,
    val group: String,
    val timestamp: Calendar,
    val isDirectory: Boolean,
    val isFile: Boolean,
    val isSymbolicLink: Boolean,
    val isUnknown: Boolean,
    val link: String?
) : SelectionState() {
    companion object
}
