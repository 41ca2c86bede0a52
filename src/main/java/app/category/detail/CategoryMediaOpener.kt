/*
 * Opens the selected photo or video in its viewer from the category detail screen: kind 0 handles
 * photos, any other kind videos, and the Boolean p1 is copied into the global
 * ActivityHelper.isSafeFolder. Each branch records the item in recents and builds the ordered list
 * of all same-type paths in the adapter along with the item's index. It stores that pair in the
 * secondary view model and only then starts the viewer activity.
 */
package app.category.detail

import helper.ActivityHelper
import app.activity.createIntentWithExtras
import app.core.ui.ItemSelectionBinder
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Photo
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Video
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.category.detail.CategoryDetailActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.photo_viewer.PhotoViewerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.video_player.VideoPlayerActivity
import app.image.PhotoItem
import app.video.VideoItem
import kotlin.Function1 as Callback

class CategoryMediaOpener(
    val activity: CategoryDetailActivity,
    val selection: ItemSelectionBinder,
    val kind: Int
) : Callback<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val isSafeFolder = p1 as Boolean
        when (kind) {
            0 -> {
                ActivityHelper.isSafeFolder = isSafeFolder
                val model = activity.viewModel
                val file = selection.selectionState as BaseDocumentFile
                model.insertRecent(listOf(file.toTimestampedRecord()))

                // Other rows are skipped, so indexes count photos only: photos at adapter rows 0
                // and 2 give a two-path list in which the second has index 1; a missing data path
                // becomes an empty string so positions stay aligned.
                val allImages = activity.adapter.items.filterIsInstance<PhotoItem>().map { (it.data as Photo?)?.path ?: "" }
                // indexOf yields -1 when the selected path is absent and the first match when
                // paths repeat.
                val index = allImages.indexOf((selection.selectionState as Photo?)?.path ?: "")
                activity.secondaryViewModel.setThumbnailDetails(Pair(index, allImages))
                activity.startActivity(activity.createIntentWithExtras(PhotoViewerActivity::class.java))
                return Unit
            }
            else -> {
                ActivityHelper.isSafeFolder = isSafeFolder
                val model = activity.viewModel
                val file = selection.selectionState as BaseDocumentFile
                model.insertRecent(listOf(file.toTimestampedRecord()))

                val allVideos = activity.adapter.items.filterIsInstance<VideoItem>().map { (it.data as Video?)?.path ?: "" }
                val index = allVideos.indexOf((selection.selectionState as Video?)?.path ?: "")
                activity.secondaryViewModel.setThumbnailDetails(Pair(index, allVideos))
                // Unlike the photo branch, the path also goes in an intent extra; this non-null
                // cast throws if the selection holds no Video.
                activity.startActivity(
                    activity.createIntentWithExtras(
                        VideoPlayerActivity::class.java,
                        Pair("path", (selection.selectionState as Video).path)
                    )
                )
                return Unit
            }
        }
    }
}
