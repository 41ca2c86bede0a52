package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.drop_box

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.google_drive.GoogleDriveViewModel
import di.activityScope
import app.auth.types.Qualifier
import resolver.KoinViewModelResolver
import scope.Scope2

class DropBoxDriveViewModelLazy(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> Any)?
) : Function0<Any> {

    /**
     * Despite the class name, this resolves a GoogleDriveViewModel, using this activity's
     * ViewModelStore, extras and activity scope.
     */
    override fun invoke(): Any {
        val viewModelStore = activity.viewModelStore
        // Caller extras win, and defaultViewModelCreationExtras is used only when no producer was
        // passed.
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        val scope: Scope2 = activity.activityScope()

        return KoinViewModelResolver.resolve(
            GoogleDriveViewModel::class,
            viewModelStore,
            extras,
            qualifier,
            scope,
            parameters
        )
    }
}
