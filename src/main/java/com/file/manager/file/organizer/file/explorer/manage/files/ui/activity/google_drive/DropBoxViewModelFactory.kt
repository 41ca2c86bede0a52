/*
 * Supplies the DropBoxViewModel to an activity by resolving it through Koin against the activity's
 * own ViewModelStore and Koin scope. Because it implements a no-argument function type, an
 * instance can serve as the producer behind a lazy property.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.google_drive

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.drop_box.DropBoxViewModel
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel
import org.koin.core.scope.Scope as Scope2
import org.koin.android.ext.android.getKoinScope

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class DropBoxViewModelFactory(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parameters: org.koin.core.parameter.ParametersDefinition?
) : () -> DropBoxViewModel {
    override fun invoke(): DropBoxViewModel {
        val viewModelStore: ViewModelStore = activity.viewModelStore
        // The producer's extras are used when it exists and returns non-null; otherwise the
        // activity's default creation extras fill in.
        val creationExtras: CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        val scope: Scope2 = activity.getKoinScope()
        // The optional qualifier and parameters are forwarded to Koin unchanged.
        return resolveViewModel(
            DropBoxViewModel::class,
            viewModelStore, null,
            creationExtras,
            qualifier,
            scope,
            parameters
        )
    }
}
