/*
 * Dispatches a settings-row click by the kind fixed at construction, acting through the fragment's
 * host activity or its child fragment manager.
 */
package settings

import android.view.View
import app.activity.createIntentWithExtras
import app.activity.sendEmail
import app.activity.shareText
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.personalize.PersonalizeActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.language.LanguageSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.rating.RatingSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.setting.SettingFragment

/**
 * The settings rows' clicks: 0 the toolbar's back arrow, which closes the settings screen; 1 the
 * home categories screen; 2 the language row, which opens the language sheet and recreates the
 * screen in the chosen language; 3 share, 4 the rating sheet and 5 the feedback mail, as the home
 * menu's entries do.
 */
class SettingClickListener(
    private val fragment: SettingFragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            // Each branch that needs the activity does nothing when the fragment has none, for
            // example after it is detached.
            0 -> fragment.activity?.finish()
            1 -> fragment.activity?.let { it.startActivity(it.createIntentWithExtras(PersonalizeActivity::class.java)) }
            2 -> {
                // The sheet's callback is a shared field, so it is set before the sheet is shown.
                // Each click replaces the previous callback, and the activity is recreated so the
                // new language loads.
                LanguageSheet.callback = { fragment.activity?.recreate() }
                LanguageSheet().show(fragment.childFragmentManager, "")
            }
            // The shared text is the app's package name.
            3 -> fragment.activity?.let { it.shareText(it.packageName) }
            4 -> RatingSheet().show(fragment.childFragmentManager, "")
            // Opens a mail to the contact address from resources, with a fixed English subject.
            5 -> fragment.activity?.sendEmail(fragment.getString(R.string.contact_email), "Feedback for File manager")
        }
    }
}
