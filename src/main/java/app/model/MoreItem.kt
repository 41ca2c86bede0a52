package app.model

import app.core.ui.SelectionState
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.HomeCatTypes

/**
 * Generated equals and hashCode compare only type, not inherited members.
 */
data class MoreItem(val type: HomeCatTypes) : SelectionState() {
    /** The selection flag, as the category lists set it. */
    var checked: Boolean
        get() = selected
        set(value) {
            selected = value
        }

    override fun toString(): String {
        return "More(type=$type)"
    }
}
