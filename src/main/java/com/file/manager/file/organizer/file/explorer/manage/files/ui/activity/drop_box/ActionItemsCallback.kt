/*
 * Turns a picked action name into background work: invoking it with a string runs the activity's
 * applyAction on the held items on the IO dispatcher.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.drop_box

import androidx.lifecycle.lifecycleScope
import app.model.DropBoxFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ActionItemsCallback(
    private val activity: DropBoxActivity,
    private val items: ArrayList<*>,
) : (String) -> Unit {
    override fun invoke(action: String) {
        activity.lifecycleScope.launch(Dispatchers.IO) {
            activity.applyAction(items, action)
        }
    }
}
