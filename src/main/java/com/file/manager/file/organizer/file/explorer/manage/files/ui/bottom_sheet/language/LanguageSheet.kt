package com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.language

import app.options.OptionAdapter
import app.core.AppPreferences
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseBottomSheetFragment
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.SheetLanguageBinding
import util.DateFormatter

class LanguageSheet : BaseBottomSheetFragment<SheetLanguageBinding>(
    bindingInflater = SheetLanguageBinding::bind,
    layoutId = R.layout.sheet_language
) {
    companion object {
        /**
         * Shared by every instance. It runs before the dismiss, once for each option chosen, after
         * the choice is stored under "app_language".
         */
        var callback: () -> Unit = {}
    }

    /**
     * Lazy, so the stored language is read on first use, when the sheet is set up. The same adapter
     * is then reused on every later setup.
     */
    val adapter: OptionAdapter by lazy {
        OptionAdapter(AppPreferences.preferences.getInt("app_language", 0)) {
            AppPreferences.preferences.edit().putInt("app_language", adapter.selectedPosition).apply()
            callback.invoke()
            dismissAllowingStateLoss()
        }
    }

    override fun SheetLanguageBinding.onBindingReleased() {
        recyclerView.adapter = adapter
        val languages = DateFormatter.getLanguages()
        // Replace the adapter's contents with the current language list
        adapter.items.clear()
        adapter.items.addAll(languages)
        // A whole-list refresh, because the items were cleared and refilled rather than edited in
        // place.
        adapter.notifyDataSetChanged()
    }
}
