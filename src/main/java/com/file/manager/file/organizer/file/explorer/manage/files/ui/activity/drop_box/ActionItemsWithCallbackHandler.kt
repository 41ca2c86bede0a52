/*
 * Works like the plain action callback but also hands the listener to applyAction; each invocation
 * launches one IO coroutine in the activity's lifecycleScope, so the work is cancelled if the
 * activity is destroyed.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.drop_box

import androidx.lifecycle.lifecycleScope
import app.model.DropBoxFile as ActionListener
import app.model.DropBoxFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ActionItemsWithCallbackHandler(
    private val activity: DropBoxActivity,
    private val items: ArrayList<*>,
    private val listener: ActionListener,
) : (String) -> Unit {
    override fun invoke(action: String) {
        activity.lifecycleScope.launch(Dispatchers.IO) {
            activity.applyAction(items, action, listener)
        }
    }
}
