/*
 * Returns the activity's StorageViewModel through Koin each time it is invoked, so it can act as
 * the factory behind a lazy delegate. The view model store, creation extras and Koin scope all
 * come from the same activity, together with the optional qualifier and parameters.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.storage

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.viewmodel.resolveViewModel
import org.koin.core.qualifier.Qualifier
import org.koin.android.ext.android.getKoinScope

/**
 * ViewModel initializer for StorageActivity's lazy delegate.
 * Handles ViewModel creation with activity scope.
 */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class StorageViewModelLazy(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parametersProducer: org.koin.core.parameter.ParametersDefinition?
) : () -> StorageViewModel {
    override fun invoke(): StorageViewModel {
        val store = activity.viewModelStore
        // The given extras producer takes precedence, and a missing or null result falls back to
        // defaultViewModelCreationExtras.
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        val scope = activity.getKoinScope()
        // The key argument is null, so no explicit store key is supplied.
        return resolveViewModel(
            StorageViewModel::class,
            store, null,
            extras,
            qualifier,
            scope,
            parametersProducer
        )
    }
}
