package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.ftp_connection.file_explore

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.drop_box.DropBoxViewModel
import Yb.ActivityScopes

class ViewModelSupplier(
    private val fragment: Fragment,
    private val qualifier: Hi.a_2?,
    private val storeOwnerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parametersProducer: (() -> Any?)?,
) : Function0<DropBoxViewModel> {

    override fun invoke(): DropBoxViewModel {
        // The store owner is produced on each invoke, so the owner at that moment decides which
        // store holds the model.
        val storeOwner = storeOwnerProducer().viewModelStore
        // Without an extras producer, the fragment's default creation extras are used.
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope = ActivityScopes.scopeOf(fragment)
        return Oi.a_2.a(
            DropBoxViewModel::class,
            storeOwner,
            extras,
            qualifier,
            scope,
            parametersProducer,
        )
    }
}
