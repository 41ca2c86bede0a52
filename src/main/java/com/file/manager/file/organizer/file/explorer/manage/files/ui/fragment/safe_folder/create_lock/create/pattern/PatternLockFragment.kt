/*
 * Sets up a pattern-lock screen. The pattern view reports to a listener holding this fragment and
 * its binding, the app bar navigation and the skip button share one listener type told apart by
 * the codes 0 and 1, and back presses go to an ActionRunner. On binding release, the fragment puts
 * its state and texts back to their starting values.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.safe_folder.create_lock.create.pattern

import com.file.manager.file.organizer.file.explorer.manage.files.databinding.FragmentPatternLockBinding
import app.ui.listener2.PatternLockButtonListener
import app.ui.listener2.PatternLockListener
import actions.ActionRunner
import app.activity.addBackPressCallback
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseFragment

class PatternLockFragment :
    BaseFragment<FragmentPatternLockBinding>(FragmentPatternLockBinding::bind, 2131558586) {

    /**
     * Both fields are cleared together in onBindingReleased, so each new round starts with false
     * and an empty pattern.
     */
    var isConfirming = false
    var firstPattern = ""

    override fun FragmentPatternLockBinding.onBindingCreated() {
        patternLockView.addPatternLockListener(PatternLockListener(this@PatternLockFragment, this))

        this.topAppBar.setNavigationOnClickListener(
            PatternLockButtonListener(this@PatternLockFragment, 0)
        )
        this.skip.setOnClickListener(PatternLockButtonListener(this@PatternLockFragment, 1))

        this@PatternLockFragment.addBackPressCallback(ActionRunner(16, this@PatternLockFragment))
    }

    override fun FragmentPatternLockBinding.onBindingReleased() {

        // This uses the fragment's binding property, not the receiver. If binding is null, no
        // state or text is reset.
        binding?.apply {
            isConfirming = false
            firstPattern = ""
            titleText.text = getString(2132017605)
            descriptionText.text = getString(2132017636)
        }
    }

}
