/*
 * Runs the settings screen. When the binding is created it attaches click, switch and back-press
 * listeners. The reset hook fills the rows from stored preferences: the hidden-files switch state,
 * the chosen language's name and a theme label.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.setting

import app.media.callbacks.ClickDispatcher
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseFragment
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.AppTheme
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.FragmentSettingBinding
import app.dispatch2.DefinitionDispatcher
import app.activity.addBackPressCallback
import util.DateFormatter
import app.core.AppPreferences
import settings.SettingBackPressCallback
import settings.SettingClickListener

class SettingFragment :
    BaseFragment<FragmentSettingBinding>(SettingBinder, R.layout.fragment_setting) {

    override fun FragmentSettingBinding.onBindingCreated() {
        // SettingClickListener receives this fragment plus an index: 0 for the navigation icon and
        // 1 to 5 for the rows.
        settingToolbar.setNavigationOnClickListener(SettingClickListener(this@SettingFragment, 0))
        theme.setOnClickListener(ClickDispatcher(1))
        hiddenFiles.setCheckChangeListener(DefinitionDispatcher(27))
        item1.setOnClickListener(SettingClickListener(this@SettingFragment, 1))
        language.setOnClickListener(SettingClickListener(this@SettingFragment, 2))
        item3.setOnClickListener(SettingClickListener(this@SettingFragment, 3))
        item4.setOnClickListener(SettingClickListener(this@SettingFragment, 4))
        item5.setOnClickListener(SettingClickListener(this@SettingFragment, 5))
        this@SettingFragment.addBackPressCallback(SettingBackPressCallback(this@SettingFragment, 1))
    }

    override fun FragmentSettingBinding.onBindingReleased() {
        hiddenFiles.switchState = AppPreferences.isHiddenFileVisible()
        val languages = DateFormatter.getLanguages()
        val prefs = AppPreferences.preferences
        // app_language holds an index into the language list. With nothing stored, 0 picks the
        // first entry, and an index past the end fails.
        language.subTitle = languages[prefs.getInt("app_language", 0)].name
        val themeName = prefs.getString("app_theme", "LIGHT")
        // The label follows the enum constant's ordinal, not its name: position 0 shows System
        // Default, 1 shows Light, and every later position shows Dark. A null string falls back to
        // LIGHT, while an unknown stored name makes valueOf throw IllegalArgumentException.
        theme.subTitle = when (AppTheme.valueOf(themeName ?: "LIGHT").ordinal) {
            0 -> "System Default"
            1 -> "Light"
            else -> "Dark"
        }
        d_2.d(theme)
    }
}
