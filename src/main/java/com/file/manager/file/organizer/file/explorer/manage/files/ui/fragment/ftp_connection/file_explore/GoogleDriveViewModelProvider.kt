/*
 * Builds the GoogleDriveViewModel when called, asking Koin for it against the view-model store of
 * the owner that ownerProducer returns. The qualifier and parameters are forwarded as given, so
 * identical arguments reach the same stored instance.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.ftp_connection.file_explore

import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.google_drive.GoogleDriveViewModel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class GoogleDriveViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> Any,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : () -> GoogleDriveViewModel {
    override fun invoke(): GoogleDriveViewModel {
        // Any owner that is not a ViewModelStoreOwner makes this cast throw a ClassCastException.
        val owner = (ownerProducer.invoke() as ViewModelStoreOwner).viewModelStore
        // Supplied extras take priority, and the fragment's default creation extras fill in when
        // extrasProducer is null.
        val extras: CreationExtras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        // The fragment's Koin scope is used for resolution regardless of which object owns the
        // store.
        val scope = fragment.getKoinScope()
        return resolveViewModel(
            GoogleDriveViewModel::class,
            owner,
            extras = extras,
            qualifier = qualifier,
            scope = scope,
            parameters = parameters
        )
    }
}
