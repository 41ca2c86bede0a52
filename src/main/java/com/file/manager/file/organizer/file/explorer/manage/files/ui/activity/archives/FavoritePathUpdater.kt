package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.archives

import androidx.lifecycle.viewModelScope
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * selectedItems must be non-empty, since first() throws otherwise; only the first item's path is
 * re-pointed.
 */
class FavoritePathUpdater(private val activity: ArchiveActivity, private val selectedItems: ArrayList<BaseDocumentFile>) : (String) -> Unit {
    override fun invoke(newPath: String) {
        // ArchiveActivity.tag (a decompiled read of ArchiveActivity's compiler-made class-init marker; no source form)
        activity.getViewModel().loadArchives()
        activity.refreshOnUiThread()
        val viewModel = activity.getViewModel()
        val oldPath = selectedItems.first().path.orEmpty()
        // Point the favorite entry from the old path to the new one
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.updateFavUseCase.removeFavorite(oldPath, newPath)
        }
        // Runs without waiting for the favorite update launched above.
        activity.getViewModel().deleteRecent(selectedItems.map { it.path.orEmpty() })
    }
}
