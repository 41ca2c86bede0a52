/*
 * Invoking it first resets the fragment's selection UI and then reloads the view model's data with
 * a null argument. The Unit return only satisfies the Function0<Any> signature.
 */
package app.recent.actions

import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.recent.RecentFragment
import kotlin.Function0

/**
 * Runs when a file operation started from the recent screen (compress) succeeds: the selection is
 * reset and the list is loaded again.
 */
class RecentOperationCallback(
    val fragment: RecentFragment,
    val kind: Int,
) : Function0<Any> {
    override fun invoke(): Any {
        fragment.resetSelectionUi()
        fragment.activityViewModel.loadData(null)
        return Unit
    }
}
