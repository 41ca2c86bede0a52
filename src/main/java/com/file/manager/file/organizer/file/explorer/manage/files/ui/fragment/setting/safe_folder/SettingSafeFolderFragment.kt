/*
 * Shows and changes the safe-folder fingerprint setting. On view creation it builds a
 * BiometricLauncher, wires back navigation and the switch, then reads the stored value into the
 * switch. Changes to the switch go to the dispatcher and come back through refreshSettings, so the
 * switch is reloaded from preferences rather than kept from its own state.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.setting.safe_folder

import com.file.manager.file.organizer.file.explorer.manage.files.databinding.FragmentSettingSafeFolderBinding
import app.dispatch.CallbackDispatcher
import app.core.AppPreferences
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseFragment
import pip.player.BiometricLauncher

/**
 * Safe folder settings: the fingerprint unlock switch. Its changes go through CallbackDispatcher
 * kind 11, which stores "finger_print" (or opens the enrolment settings when no fingerprint is
 * enrolled) and calls refreshSettings.
 */
class SettingSafeFolderFragment : BaseFragment<FragmentSettingSafeFolderBinding>(
    FragmentSettingSafeFolderBinding::bind, R.layout.fragment_setting_safe_folder
) {

    var launcher: BiometricLauncher? = null

    override fun FragmentSettingSafeFolderBinding.onBindingCreated() {
        launcher = BiometricLauncher(requireActivity()) {}
        toolbar.setNavigationOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
        fingerprint.setCheckChangeListener { checked ->
            CallbackDispatcher(11, this@SettingSafeFolderFragment).invoke(checked)
        }
        applySettings()
    }

    override fun FragmentSettingSafeFolderBinding.onBindingReleased() {
    }

    /** Shows the stored settings on the views. */
    fun applySettings() {
        // Reads "finger_print" with false as the default, so the switch is off until the value has
        // been stored; once the view is released, binding is null and nothing happens.
        binding?.fingerprint?.switchState = AppPreferences.preferences.getBoolean("finger_print", false)
    }

    /** Called after a setting changed, so the views show the new stored value. */
    fun refreshSettings() {
        applySettings()
    }
}
