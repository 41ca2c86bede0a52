/*
 * Runs the PIN-entry screen of the safe-folder lock setup. It wires the ten digit buttons, the
 * cancel, back and navigation controls, and the system back press to listeners that receive this
 * fragment. The PIN being built is kept in public fields that those listeners update, and the
 * reset hook returns the screen to its create-PIN texts.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.safe_folder.create_lock.create.pin

import actions.ActionRunner
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseFragment
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.FragmentPinLockBinding
import app.activity.addBackPressCallback
import app.ui.listener.DispatchClickListener
import app.pinlock.PinLockClickListener

class PinLockFragment :
    BaseFragment<FragmentPinLockBinding>(PinLockBinder, R.layout.fragment_pin_lock) {

    // Exposed as fields because the click listeners read and write them directly.
    @JvmField
    var confirming = false

    @JvmField
    var firstPin = ""

    @JvmField
    var enteredPin = ""

    /**
     * All ten digits share the dispatch code 8 and differ only by the button passed as the third
     * argument.
     */
    override fun FragmentPinLockBinding.onBindingCreated() {
        listOf(
            digit0, digit1, digit2, digit3, digit4,
            digit5, digit6, digit7, digit8, digit9
        ).forEach { btn ->
            btn.setOnClickListener(DispatchClickListener(8, this@PinLockFragment, btn))
        }

        cancelB.setOnClickListener(PinLockClickListener(this@PinLockFragment, 0))
        backB.setOnClickListener(PinLockClickListener(this@PinLockFragment, 1))
        toolbar.setNavigationOnClickListener(PinLockClickListener(this@PinLockFragment, 2))
        this@PinLockFragment.addBackPressCallback(ActionRunner(18, this@PinLockFragment))
    }

    /**
     * This runs only while binding is non-null. It empties firstPin before calling clearPin, so
     * both stored PINs end up empty and the title and description show the create-PIN strings.
     */
    override fun FragmentPinLockBinding.onBindingReleased() {
        binding?.let { current ->
            firstPin = ""
            current.titleText.setText(getString(R.string.create_pin))
            current.descriptionText.setText(getString(R.string.set_a_new_pin))
            clearPin()
        }
    }

    // Empties the PIN field and the typed PIN while a binding is attached.
    fun clearPin() {
        // With no binding attached, enteredPin keeps its value, because it is cleared only inside
        // the let.
        binding?.let { current ->
            current.pinView.setText("")
            enteredPin = ""
        }
    }
}
