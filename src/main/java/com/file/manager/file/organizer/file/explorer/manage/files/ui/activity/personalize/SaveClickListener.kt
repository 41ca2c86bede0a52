package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.personalize

import android.view.View
import androidx.lifecycle.viewModelScope
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.HomeCatTypes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class SaveClickListener(
    private val activity: PersonalizeActivity,
) : View.OnClickListener {

    /**
     * Any selection size other than five does nothing, so the screen stays open.
     */
    override fun onClick(v: View?) {
        val selected = activity.adapter.selected
        // Saves only when exactly five categories are selected
        if (selected.size == 5) {
            val viewModel = activity.viewModel
            // Maps each selection to the HomeCatTypes constant with the same name; valueOf throws
            // if no constant has that name.
            val homeCategories = selected.map { HomeCatTypes.valueOf(it.name) }
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.updateViewUseCase.appDataStore.setHomeCategories(ArrayList(homeCategories.map { it.name }))
            }
            // Runs right after the launch without waiting for the write, so the store may still be
            // updating when MainActivity starts.
            activity.onBackPressed()
        }
    }
}
