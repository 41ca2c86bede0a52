package settings

import android.view.View
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.language.LanguageSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.setting.SettingFragment

/**
 * The settings rows' clicks: 0 the toolbar's back arrow, which closes the settings screen; 2 the
 * language row, which opens the language sheet and recreates the screen in the chosen language.
 * Rows 1, 3, 4 and 5 have no action.
 */
class SettingClickListener(
    private val fragment: SettingFragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> fragment.activity?.finish()
            2 -> {
                LanguageSheet.callback = { fragment.activity?.recreate() }
                LanguageSheet().show(fragment.childFragmentManager, "")
            }
        }
    }
}
