/*
 * Completion step of the compress job on the favorite screen, written as a no-argument Kotlin
 * function.
 */
package jalvavik

import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.favorite.FavoriteFragment
import kotlin.Function0 as NoArgCallback
import kotlin.Unit as Done

/**
 * Runs when a file operation started from the favorite screen (compress) succeeds: the selection
 * is reset and the lists are loaded again.
 */
class FavoriteOperationCallback(val fragment: FavoriteFragment, val kind: Int) : NoArgCallback<Any> {
    /**
     * The selection is cleared before the reload, and Unit is returned to meet the Any result
     * type.
     */
    override fun invoke(): Any {
        fragment.resetSelectionUi()
        fragment.activityViewModel.loadData(null)
        return Done
    }
}
