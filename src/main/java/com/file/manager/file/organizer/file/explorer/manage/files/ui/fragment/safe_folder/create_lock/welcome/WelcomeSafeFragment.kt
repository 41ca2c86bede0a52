/*
 * Shows the safe-folder welcome screen and sends both the toolbar's navigation tap and the system
 * back press to action objects built with this fragment and the codes 15 and 19.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.safe_folder.create_lock.welcome

import actions.ActionRunner
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseFragment
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.FragmentWelcomeSafeBinding
import app.activity.addBackPressCallback
import app.ui.listeners.ActionClickListener

class WelcomeSafeFragment :
    BaseFragment<FragmentWelcomeSafeBinding>(WelcomeSafeBinder, R.layout.fragment_welcome_safe) {

    override fun FragmentWelcomeSafeBinding.onBindingCreated() {
        welcomeToolbar.setNavigationOnClickListener(ActionClickListener(15, this@WelcomeSafeFragment))
        this@WelcomeSafeFragment.addBackPressCallback(ActionRunner(19, this@WelcomeSafeFragment))
    }
}
