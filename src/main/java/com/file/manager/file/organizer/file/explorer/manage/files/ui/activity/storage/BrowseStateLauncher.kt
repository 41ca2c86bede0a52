/*
 * Collects the storage view model's item stream while the activity's lifecycle is at least the
 * given state. On each emission it refreshes the activity, submits the items to the adapter,
 * passes the animation root and an emptiness flag to d_2.f, and then posts a FinishRunnable.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.storage

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ActivityStorageBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext
import app.list2.FinishRunnable
import androidx.appcompat.app.AppCompatActivity as ActivityRef

/**
 * Launch browse state observer within [Lifecycle.State] in the given [StorageActivity].
 */
internal suspend inline fun ActivityRef.launchBrowseState(
    state: Lifecycle.State,
    activity: StorageActivity,
    binding: ActivityStorageBinding
){
    // The block restarts each time the lifecycle re-enters the state and is cancelled when the
    // lifecycle drops below it.
    lifecycle.repeatOnLifecycle(state) {
        // collectLatest cancels an unfinished UI update when a newer list arrives.
        activity.getStorageViewModel().storageState.collectLatest { items ->
            withContext(Dispatchers.Main) {
                activity.refreshOnUiThread()

                activity.adapter.submitItems(items)
                d_2.f(binding.animationBinding.root, items.isEmpty())

                activity.runOnUiThread(FinishRunnable(activity, 1))
            }
        }
    }
}
