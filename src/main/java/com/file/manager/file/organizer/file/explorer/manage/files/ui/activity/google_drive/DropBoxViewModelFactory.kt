package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.google_drive

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.drop_box.DropBoxViewModel
import app.auth.types.Qualifier
import resolver.KoinViewModelResolver
import scope.Scope2
import scopes.ActivityScopes

/**
 * Although it sits in this package, this factory produces a DropBoxViewModel. It resolves through
 * Koin against the activity's ViewModelStore and activity scope.
 */
class DropBoxViewModelFactory(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parameters: (() -> Any?)?
) : () -> DropBoxViewModel {
    override fun invoke(): DropBoxViewModel {
        val viewModelStore: ViewModelStore = activity.viewModelStore
        // Extras from the producer take priority. When there is no producer, or it returns null,
        // the activity's default extras are used.
        val creationExtras: CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        val scope: Scope2 = ActivityScopes.getScope(activity)
        return KoinViewModelResolver.resolveViewModel(
            DropBoxViewModel::class,
            viewModelStore,
            creationExtras,
            qualifier,
            scope,
            parameters
        )
    }
}
