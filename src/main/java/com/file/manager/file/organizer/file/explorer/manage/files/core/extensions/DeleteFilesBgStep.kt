/*
 * Hands each item to FileDialogs.deleteFile in list order, giving each its own DeleteStepCallback
 * that shares one flag and one result list across the batch.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.extensions

import app.ads.ActionDispatcher
import app.activity.FileDialogs
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseStorageActivity
import file.model.FileDirItem
import kotlin.jvm.internal.Ref

internal suspend fun deleteFilesBgStep(activity: BaseStorageActivity, items: List<FileDirItem>, isPermanent: Boolean, callback: ActionDispatcher) {

    // Shared by all per-item callbacks.
    val state = Ref.BooleanRef()
    // Also passed to every callback; this function never reads it.
    val collected = ArrayList<FileDirItem>()

    // With an empty list, no deleteFile call is made and callback is never passed on.
    items.forEachIndexed { index, file ->

        val delCallback = DeleteStepCallback(state, collected, file, index, items, activity, callback)

        FileDialogs.deleteFile(activity, file, isPermanent, true, delCallback)
    }

}
