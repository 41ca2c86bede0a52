/*
 * Passed where StorageActivity expects a one-argument function. invoke ignores both the result and
 * kind and returns Unit on every call.
 */
package app.list2

import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.storage.StorageActivity

/**
 * One-argument callbacks of StorageActivity, selected by [kind]. Kind 2 (the answer of deleting a
 * moved source through SAF) and kind 4 (the answer of the operation dialog offered for an empty
 * folder) have no written case: they capture only the activity and their sites show no work for
 * the answer.
 */
class ResultCallback(val activity: StorageActivity, val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) = Unit
}
