/*
 * Supplies a DropBoxViewModel for a fragment through Koin each time it is invoked as a no-argument
 * function. The store comes from the owner producer, and the creation extras come from the extras
 * producer or else the fragment's defaults. The fragment's Koin scope, the optional qualifier and
 * the parameters are passed through.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.ftp_connection.file_explore

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.drop_box.DropBoxViewModel
import org.koin.android.ext.android.getKoinScope

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class ViewModelSupplier(
    private val fragment: Fragment,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val storeOwnerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parametersProducer: org.koin.core.parameter.ParametersDefinition?,
) : Function0<DropBoxViewModel> {

    /**
     * The view model is looked up in that store first, so repeated calls reuse one instance.
     */
    override fun invoke(): DropBoxViewModel {
        val storeOwner = storeOwnerProducer().viewModelStore
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope = fragment.getKoinScope()
        return org.koin.viewmodel.resolveViewModel(
            DropBoxViewModel::class,
            storeOwner, null,
            extras,
            qualifier,
            scope,
            parametersProducer,
        )
    }
}
