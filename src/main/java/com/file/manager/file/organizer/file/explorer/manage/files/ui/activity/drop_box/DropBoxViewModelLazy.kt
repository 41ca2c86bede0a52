/*
 * Resolves the DropBoxViewModel through Koin, using the activity's ViewModelStore, Koin scope and
 * creation extras. Extras come from extrasProducer when one is given and fall back to the
 * activity's defaults otherwise. The model's lifetime is tied to the store rather than to a single
 * call.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.drop_box

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope as activityScope
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel
import org.koin.core.scope.Scope as Scope2

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class DropBoxViewModelLazy(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: org.koin.core.parameter.ParametersDefinition?
) : Function0<Any> {

    override fun invoke(): Any {
        val viewModelStore = activity.viewModelStore
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        val scope: Scope2 = activity.activityScope()

        // The null argument is the key. Qualifier and parameters pass through as given.
        return resolveViewModel(
            DropBoxViewModel::class,
            viewModelStore, null,
            extras,
            qualifier,
            scope,
            parameters
        )
    }
}
