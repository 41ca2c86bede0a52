package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.drop_box

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import di.activityScope
import app.auth.types.Qualifier
import resolver.KoinViewModelResolver
import scope.Scope2
import ui.viewmodel.CopyMoveViewModel

class DropBoxSecondViewModelLazy(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> Any)?
) : Function0<Any> {

    /**
     * Same resolution as DropBoxViewModelLazy, but it yields a CopyMoveViewModel tied to this
     * activity's ViewModelStore and activity scope.
     */
    override fun invoke(): Any {
        val viewModelStore = activity.viewModelStore
        // When extrasProducer is null, the activity's default creation extras are used.
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        val scope: Scope2 = activity.activityScope()

        return KoinViewModelResolver.resolve(
            CopyMoveViewModel::class,
            viewModelStore,
            extras,
            qualifier,
            scope,
            parameters
        )
    }
}
