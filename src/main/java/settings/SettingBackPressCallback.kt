/*
 * A no-argument callback whose kind picks the action; kinds other than 1 do nothing, and so does
 * kind 1 when no activity is attached.
 */
package settings

import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.setting.SettingFragment

/**
 * Back on the settings list: kind 1 closes the settings screen.
 */
class SettingBackPressCallback(
    private val fragment: SettingFragment,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            1 -> fragment.activity?.finish()
        }
    }
}
