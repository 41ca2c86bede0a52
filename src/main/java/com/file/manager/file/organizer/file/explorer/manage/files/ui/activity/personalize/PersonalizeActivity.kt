/*
 * Shows every PersonalizeTypes entry in a list for the user to pick from, under a locale chosen
 * from the stored "app_language" index. attachBaseContext runs before any view exists and wraps
 * the base context in that locale. initViews wires the back and save buttons, and initListeners
 * fills the adapter. The adapter and view model are internal so SaveClickListener can read the
 * selection and store it. Leaving the screen through either button starts MainActivity and
 * finishes this activity.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.personalize

import android.content.Context
import androidx.core.content.edit
import app.core.ui.BaseActivity
import app.activity.createIntentWithExtras
import app.locale.LocaleWrapper as LocaleHelper
import app.personalize.PersonalizeAdapter
import app.personalize.PersonalizeViewModel
import app.callbacks2.SwitchFunction1
import app.core.AppPreferences
import util.DateFormatter
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.PersonalizeTypes
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ActivityPersonalizeBinding
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.main.MainActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale

class PersonalizeActivity : BaseActivity<ActivityPersonalizeBinding>(
    ActivityPersonalizeBinding::inflate
) {
    internal val adapter by lazy { PersonalizeAdapter(SwitchFunction1(18, this)) }
    internal val viewModel: PersonalizeViewModel by viewModel()

    companion object {
        const val INITIAL_INDEX = 0
    }

    /* ---------------- LOCALE ---------------- */
    override fun attachBaseContext(newBase: Context) {
        val prefs = AppPreferences.preferences
        // A missing preference reads as INITIAL_INDEX, and so does a stored 0; both resolve to the
        // position of "en" in languageCodes().
        val initialIndex = prefs.getInt("app_language", INITIAL_INDEX)
        val languageIndex =
            if (initialIndex == INITIAL_INDEX)
                DateFormatter.languageCodes().indexOf("en")
            else initialIndex

        // A resolved index of 100 is replaced by INITIAL_INDEX before it is used to look up the
        // language code.
        val index = if (languageIndex == 100) INITIAL_INDEX else languageIndex
        val locale = Locale(DateFormatter.languageCodes()[index])

        super.attachBaseContext(LocaleHelper.wrap(newBase, locale))
    }

    override fun onBackPressed() {
        // Starts MainActivity explicitly, because the back step alone would not bring it up.
        super.onBackPressed()
        startActivity(this.createIntentWithExtras(MainActivity::class.java))
        finish()
    }
    override fun ActivityPersonalizeBinding.initViews() {
        backButton.setOnClickListener { onBackPressed() }
        saveButton.setOnClickListener(SaveClickListener(this@PersonalizeActivity))
    }

    override fun ActivityPersonalizeBinding.initListeners() {
        val prefs = AppPreferences.preferences
        // Sets the flag every time the views are initialised, before any save happens.
        prefs.edit { putBoolean("IS_PERSONAL", true) }
        // Clearing first keeps the entries from being duplicated if this runs again on the same
        // adapter.
        adapter.items.clear()
        adapter.items.addAll(PersonalizeTypes.entries)
        adapter.notifyDataSetChanged()
        recyclerView.adapter = adapter
    }
}
