/*
 * Describes one installed app by name, package, icon and path, as a plain class rather than a data
 * class.
 */
package app.model

import android.graphics.drawable.Drawable
import app.core.ui.SelectionState

class InstalledApp(
    val name: String,
    val packageName: String,
    val icon: Drawable?,
    selected: Boolean = false,
    val path: String
) : SelectionState()
