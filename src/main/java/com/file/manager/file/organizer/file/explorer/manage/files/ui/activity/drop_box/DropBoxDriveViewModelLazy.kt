/*
 * Resolves a GoogleDriveViewModel through Koin each time it is invoked. The model is created
 * through the activity's ViewModelStore and Koin scope, so its lifetime follows that store. The
 * qualifier and parameters are passed to Koin unchanged, and a null key is given.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.drop_box

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.google_drive.GoogleDriveViewModel
import org.koin.android.ext.android.getKoinScope as activityScope
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel
import org.koin.core.scope.Scope as Scope2

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class DropBoxDriveViewModelLazy(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: org.koin.core.parameter.ParametersDefinition?
) : Function0<Any> {

    override fun invoke(): Any {
        val viewModelStore = activity.viewModelStore
        // When no extras producer is supplied, the activity's default creation extras are used
        // instead.
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        val scope: Scope2 = activity.activityScope()

        return resolveViewModel(
            GoogleDriveViewModel::class,
            viewModelStore, null,
            extras,
            qualifier,
            scope,
            parameters
        )
    }
}
