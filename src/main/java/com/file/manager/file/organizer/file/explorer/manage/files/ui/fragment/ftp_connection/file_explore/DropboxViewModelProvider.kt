/*
 * Resolves a ConnectionExploreViewModel through Koin each time this no-argument function is
 * invoked. The instance is tied to the view-model store of whatever ownerProducer returns.
 * Creation extras, the Koin scope and defaults come from the wrapped fragment.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.ftp_connection.file_explore

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.ui.listeners2.FileExploreViewModel as ConnectionExploreViewModel

import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class DropboxViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> Any,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : () -> ConnectionExploreViewModel {
    override fun invoke(): ConnectionExploreViewModel {
        // ownerProducer is typed Any, so this cast throws ClassCastException when it yields
        // anything that is not a ViewModelStoreOwner.
        val owner = (ownerProducer.invoke() as ViewModelStoreOwner).viewModelStore
        // Extras from extrasProducer win, and the fragment's default creation extras are used only
        // when no producer was given.
        val extras: CreationExtras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        // Definitions are looked up in the fragment's Koin scope even when the store belongs to a
        // different owner.
        val scope = fragment.getKoinScope()
        return resolveViewModel(
            ConnectionExploreViewModel::class,
            owner,
            extras = extras,
            qualifier = qualifier,
            scope = scope,
            parameters = parameters
        )
    }
}
