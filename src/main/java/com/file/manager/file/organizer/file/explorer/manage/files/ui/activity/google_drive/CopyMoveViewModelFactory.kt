package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.google_drive

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.auth.types.Qualifier
import resolver.KoinViewModelResolver
import scope.Scope2
import scopes.ActivityScopes
import ui.viewmodel.CopyMoveViewModel

/**
 * Lazy producer for the CopyMoveViewModel. It resolves through Koin against the activity's
 * ViewModelStore and activity scope, with an optional qualifier and parameters.
 */
class CopyMoveViewModelFactory(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parameters: (() -> Any?)?
) : () -> CopyMoveViewModel {
    override fun invoke(): CopyMoveViewModel {
        val viewModelStore: ViewModelStore = activity.viewModelStore
        // Extras from the producer take priority. When there is no producer, or it returns null,
        // the activity's default extras are used.
        val creationExtras: CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        val scope: Scope2 = ActivityScopes.getScope(activity)
        return KoinViewModelResolver.resolveViewModel(
            CopyMoveViewModel::class,
            viewModelStore,
            creationExtras,
            qualifier,
            scope,
            parameters
        )
    }
}
