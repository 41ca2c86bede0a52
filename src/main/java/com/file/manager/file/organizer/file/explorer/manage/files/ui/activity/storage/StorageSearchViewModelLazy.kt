/*
 * Resolves a CopyMoveViewModel through Koin each time it is invoked, so it can serve as the
 * initializer of a lazy property. It combines the activity's ViewModelStore, creation extras and
 * Koin scope with the optional qualifier and parameters.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.storage

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.viewmodel.resolveViewModel
import org.koin.core.qualifier.Qualifier
import org.koin.android.ext.android.getKoinScope
import ui.viewmodel.CopyMoveViewModel

/**
 * ViewModel initializer for CopyMoveViewModel within StorageActivity.
 * Handles ViewModel creation with activity scope.
 */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class StorageSearchViewModelLazy(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parametersProducer: org.koin.core.parameter.ParametersDefinition?
) : () -> CopyMoveViewModel {
    override fun invoke(): CopyMoveViewModel {
        val store = activity.viewModelStore
        // When no producer is given, or the producer returns null, the extras fall back to the
        // activity's defaults.
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        val scope = activity.getKoinScope()
        // Resolving against the activity's store lets an instance already held there be reused
        // instead of created again.
        return resolveViewModel(
            CopyMoveViewModel::class,
            store, null,
            extras,
            qualifier,
            scope,
            parametersProducer
        )
    }
}
