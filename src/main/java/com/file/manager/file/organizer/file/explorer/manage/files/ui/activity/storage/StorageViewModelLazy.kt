package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.storage

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import koin.KoinViewModelResolver
import app.auth.types.Qualifier
import scopes.ActivityScopes

/**
 * ViewModel initializer for StorageActivity's lazy delegate.
 * Handles ViewModel creation with activity scope.
 */
class StorageViewModelLazy(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parametersProducer: (() -> Any?)?
) : () -> StorageViewModel {
    /**
     * Extras from the producer win. When there is no producer, or it returns null, the activity's
     * default creation extras are used. Resolution goes through the activity's own store and Koin
     * activity scope.
     */
    override fun invoke(): StorageViewModel {
        val store = activity.viewModelStore
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        val scope = ActivityScopes.activityScope(activity)
        return KoinViewModelResolver.resolveViewModel(
            StorageViewModel::class,
            store,
            extras,
            qualifier,
            scope,
            parametersProducer
        )
    }
}
