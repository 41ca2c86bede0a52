/*
 * Resolves a CopyMoveViewModel through Koin for the given activity each time it is invoked.
 * Creation extras come from extrasProducer when it is given and otherwise from the activity's
 * defaults. The activity's Koin scope and ViewModelStore, the qualifier and the parameters are
 * passed to resolveViewModel with a null key.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.drop_box

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope as activityScope
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel
import org.koin.core.scope.Scope as Scope2
import ui.viewmodel.CopyMoveViewModel

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class DropBoxSecondViewModelLazy(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: org.koin.core.parameter.ParametersDefinition?
) : Function0<Any> {

    override fun invoke(): Any {
        val viewModelStore = activity.viewModelStore
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        // The scope is read from the activity on each call instead of being captured once at
        // construction.
        val scope: Scope2 = activity.activityScope()

        return resolveViewModel(
            CopyMoveViewModel::class,
            viewModelStore, null,
            extras,
            qualifier,
            scope,
            parameters
        )
    }
}
