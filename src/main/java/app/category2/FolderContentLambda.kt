/*
 * Turns a folder name into a StateFlow of that folder's media. It wraps the repository's photo or
 * video flow in a folder collector that runs on Dispatchers.IO.
 */
package app.category2

import kotlin.Function1 as Callback
import androidx.lifecycle.viewModelScope
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.category.CategoryViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn

// kind 0 builds the image state of a folder, any other kind the video state
class FolderContentLambda(
    @JvmField val model: CategoryViewModel,
    @JvmField val kind: Int
) : Callback<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // Any non-String argument throws ClassCastException before a flow is built.
        val folderName = p1 as String
        when (kind) {
            0 -> {
                val viewModel = model
                val images = viewModel.fileRepository.photos
                val flow = CategoryViewModel.ImageFolderCollector(images, folderName).flowOn(Dispatchers.IO)
                val scope = viewModel.viewModelScope
                // Eagerly starts collecting at once in viewModelScope, and that scope ends the
                // collection when the view model is cleared. Until the first value arrives,
                // readers see an empty map.
                return flow.stateIn(scope, SharingStarted.Eagerly, emptyMap<Any, Any>())
            }
            else -> {
                val viewModel = model
                val videos = viewModel.fileRepository.videos
                val flow = CategoryViewModel.VideoFolderCollector(videos, folderName).flowOn(Dispatchers.IO)
                val scope = viewModel.viewModelScope
                // The same sharing rules apply as in the image branch.
                return flow.stateIn(scope, SharingStarted.Eagerly, emptyMap<Any, Any>())
            }
        }
    }
}
