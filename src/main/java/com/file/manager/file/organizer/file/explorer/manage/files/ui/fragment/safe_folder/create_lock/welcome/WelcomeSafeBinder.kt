/*
 * Builds a FragmentWelcomeSafeBinding from an inflated view. The two HomeComponentView rows and
 * the toolbar must all be present, and a NullPointerException names the first one that is missing.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.safe_folder.create_lock.welcome

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.FragmentWelcomeSafeBinding
import com.file.manager.file.organizer.file.explorer.manage.files.ui.custom.HomeComponentView
import com.google.android.material.appbar.MaterialToolbar
import kotlin.Function1 as Callback
import util.ViewFinder

// Binds the inflated layout, failing with the resource name of the first missing view.
object WelcomeSafeBinder : Callback<Any, FragmentWelcomeSafeBinding> {
    override fun invoke(view: Any): FragmentWelcomeSafeBinding {
        val rootView = view as View
        // id tracks the lookup in progress, so the thrown message names the view that returned
        // null.
        var id = R.id.createNewLockHV
        (ViewFinder.find(R.id.createNewLockHV, rootView) as HomeComponentView?)?.let {
            id = R.id.enterExistingLockHV
            (ViewFinder.find(R.id.enterExistingLockHV, rootView) as HomeComponentView?)?.let {
                id = R.id.welcomeToolbar
                (ViewFinder.find(R.id.welcomeToolbar, rootView) as MaterialToolbar?)?.also {
                    // Here it is the toolbar from the innermost also, since each nested lambda's
                    // it shadows the outer one. Returning at this point leaves invoke directly.
                    return FragmentWelcomeSafeBinding(rootView as ConstraintLayout, it)
                }
            }
        }

        val missingId = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $missingId")
    }
}
