package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.drop_box

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import di.activityScope
import app.auth.types.Qualifier
import resolver.KoinViewModelResolver
import scope.Scope2

class DropBoxViewModelLazy(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> Any)?
) : Function0<Any> {

    /**
     * Reading viewModelStore on a ComponentActivity throws if the activity is not yet attached to
     * the application, so this must not run before then.
     */
    override fun invoke(): Any {
        val viewModelStore = activity.viewModelStore
        // Extras from the caller take precedence, and the activity's defaults are used only when
        // none are given.
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        val scope: Scope2 = activity.activityScope()

        return KoinViewModelResolver.resolve(
            DropBoxViewModel::class,
            viewModelStore,
            extras,
            qualifier,
            scope,
            parameters
        )
    }
}
