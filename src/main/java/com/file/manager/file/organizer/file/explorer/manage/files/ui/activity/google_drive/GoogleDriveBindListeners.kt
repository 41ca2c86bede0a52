/*
 * Runs collectFiles only while the owner is at least in the given state. It is cancelled when the
 * lifecycle drops below that state and restarted when it returns.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.google_drive

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun GoogleDriveActivity.observeFiles(owner: LifecycleOwner, state: Lifecycle.State) {
    // This call suspends until the owner is destroyed, so the caller's coroutine stays busy until
    // then.
    owner.lifecycle.repeatOnLifecycle(state) {
        collectFiles()
    }
}
