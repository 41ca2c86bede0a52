/*
 * Holds a section title with a count that defaults to 0.
 */
package app.model

import app.core.ui.SelectionState

data class Header(
    val title: String,
    val count: Int = 0
) : SelectionState()
