/*
 * Toggles a view between VISIBLE and GONE.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.path_selection

import android.view.View

/**
 * Shows the view when it is hidden and hides it (GONE) when it is shown.
 */
fun View.changeVisibility() {
    // INVISIBLE counts as not shown, so it becomes VISIBLE.
    visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
}
