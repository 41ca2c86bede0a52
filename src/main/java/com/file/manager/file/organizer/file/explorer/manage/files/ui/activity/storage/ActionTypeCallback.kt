package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.storage

import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ActionType

/** Forwards [ActionType] values from the selection layout to [StorageActivity.handleAction]. */
class ActionTypeCallback internal constructor(
    private val receiver: StorageActivity
) : (ActionType) -> Unit {
    /**
     * Each call is passed straight through; no state or filtering is kept here.
     */
    override fun invoke(type: ActionType) {
        receiver.handleAction(type)
    }
}
