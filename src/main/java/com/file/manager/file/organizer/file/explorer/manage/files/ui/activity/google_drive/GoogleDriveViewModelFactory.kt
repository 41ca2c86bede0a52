package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.google_drive

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.auth.types.Qualifier
import resolver.KoinViewModelResolver
import scope.Scope2
import scopes.ActivityScopes

/**
 * Lazy producer for the GoogleDriveViewModel. It resolves through Koin against the activity's
 * ViewModelStore and activity scope, using an optional qualifier and parameters.
 */
class GoogleDriveViewModelFactory(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parameters: (() -> Any?)?
) : () -> GoogleDriveViewModel {
    override fun invoke(): GoogleDriveViewModel {
        val viewModelStore: ViewModelStore = activity.viewModelStore
        // Extras from the producer take priority. When there is no producer, or it returns null,
        // the activity's default extras are used.
        val creationExtras: CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        val scope: Scope2 = ActivityScopes.getScope(activity)
        return KoinViewModelResolver.resolveViewModel(
            GoogleDriveViewModel::class,
            viewModelStore,
            creationExtras,
            qualifier,
            scope,
            parameters
        )
    }
}
