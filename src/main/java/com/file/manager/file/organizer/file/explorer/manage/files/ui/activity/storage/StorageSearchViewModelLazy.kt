package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.storage

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import koin.KoinViewModelResolver
import app.auth.types.Qualifier
import scopes.ActivityScopes
import ui.viewmodel.CopyMoveViewModel

/**
 * ViewModel initializer for CopyMoveViewModel within StorageActivity.
 * Handles ViewModel creation with activity scope.
 */
class StorageSearchViewModelLazy(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parametersProducer: (() -> Any?)?
) : () -> CopyMoveViewModel {
    /**
     * Resolves CopyMoveViewModel, not a search type, against this activity's store and Koin
     * activity scope. Producer extras take priority, falling back to the activity's default
     * creation extras when absent or null.
     */
    override fun invoke(): CopyMoveViewModel {
        val store = activity.viewModelStore
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        val scope = ActivityScopes.activityScope(activity)
        return KoinViewModelResolver.resolveViewModel(
            CopyMoveViewModel::class,
            store,
            extras,
            qualifier,
            scope,
            parametersProducer
        )
    }
}
