/*
 * Supplies a CopyMoveViewModel on demand by resolving it from Koin against the store of the owner
 * that ownerProducer returns. The qualifier and parameters are passed through unchanged.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.ftp_connection.file_explore

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

import ui.viewmodel.CopyMoveViewModel

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class ExtraViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> Any,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : () -> CopyMoveViewModel {
    override fun invoke(): CopyMoveViewModel {
        // The cast fails at runtime if the producer returns an object that does not own a
        // ViewModelStore.
        val owner = (ownerProducer.invoke() as ViewModelStoreOwner).viewModelStore
        // A null extrasProducer falls back to the fragment's own default creation extras.
        val extras: CreationExtras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        // The scope is taken from the fragment rather than from the store owner.
        val scope = fragment.getKoinScope()
        return resolveViewModel(
            CopyMoveViewModel::class,
            owner,
            extras = extras,
            qualifier = qualifier,
            scope = scope,
            parameters = parameters
        )
    }
}
