/*
 * Acts as a one-argument callback for taps on a download list item, driven by the selection held
 * in the bound holder. Each opening mode stores the passed value as a Boolean flag, adds the
 * selected file to recents through the fragment's view model, and then launches a viewer. For
 * photos and videos it also pushes the full list of paths of that kind, with the selected index,
 * into the shared view model. Permission modes only wrap a new handler around the same fragment
 * and holder.
 */
package app.fileops

import app.activity.createIntentWithExtras
import app.core.ui.ItemSelectionBinder
import helper.ActivityHelper
import kotlin.Function1 as Callback
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.DocumentTypes
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Document
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Photo
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Video
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.document_viewer.DocumentViewerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.pdf_viewer.PDFViewerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.photo_viewer.PhotoViewerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.video_player.VideoPlayerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.download.DownloadFragment
import app.image.PhotoItem
import ui.viewmodel.CopyMoveViewModel
import app.video.VideoItem

/**
 * Modes 0-2 open the selected photo, document or video; modes 3-5 hand a handler
 * with the matching opening mode to [ActivityHelper.requestPermission].
 */
class DownloadItemClickHandler(
    val fragment: DownloadFragment,
    val holder: ItemSelectionBinder,
    val mode: Int
) : Callback<Any, Any?> {
    override fun invoke(value: Any) {
        when (mode) {
            0 -> {
                // The cast throws if the value is not a Boolean, before recents or the view model
                // are touched.
                ActivityHelper.sysEnabled = value as Boolean
                // The selection must be a BaseDocumentFile or this cast throws; it is recorded as
                // recent before any viewer opens.
                fragment.viewModel.insertRecent(listOf((holder.getSelectionState() as BaseDocumentFile).toTimestampedRecord()))
                val list = fragment.adapter.items
                val photoItems = list.filterIsInstance<PhotoItem>()
                // Items without a path become empty strings, so indexes stay aligned with
                // photoItems: for paths [a, b, c] and a selected b the pair sent is (1, [a, b,
                // c]), and a path missing from the list gives index -1.
                val paths = photoItems.map { it.photo?.path ?: "" }
                (fragment.sharedViewModel.value as CopyMoveViewModel).setThumbnailDetails(
                    Pair(paths.indexOf((holder.getSelectionState() as Photo?)?.path ?: ""), paths)
                )
                // With no attached activity nothing starts, though recents and the shared view
                // model were already updated.
                fragment.activity?.run {
                    startActivity(this.createIntentWithExtras(PhotoViewerActivity::class.java))
                }
            }
            1 -> {
                ActivityHelper.sysEnabled = value as Boolean
                fragment.viewModel.insertRecent(listOf((holder.getSelectionState() as BaseDocumentFile).toTimestampedRecord()))
                val doc = holder.getSelectionState() as Document
                // PDFs go to the PDF viewer and all other document types to the generic document
                // viewer, each with the path under the "path" extra, empty when the path is null.
                when (doc.docType) {
                    DocumentTypes.PDF -> fragment.activity?.run {
                        val pathDoc = holder.getSelectionState() as Document
                        val path = pathDoc.path ?: ""
                        startActivity(this.createIntentWithExtras(PDFViewerActivity::class.java, "path" to path))
                    }
                    else -> fragment.activity?.run {
                        val pathDoc = holder.getSelectionState() as Document
                        val path = pathDoc.path ?: ""
                        startActivity(this.createIntentWithExtras(DocumentViewerActivity::class.java, "path" to path))
                    }
                }
            }
            2 -> {
                ActivityHelper.sysEnabled = value as Boolean
                fragment.viewModel.insertRecent(listOf((holder.getSelectionState() as BaseDocumentFile).toTimestampedRecord()))
                val list = fragment.adapter.items
                val videoItems = list.filterIsInstance<VideoItem>()
                // Same alignment as for photos: the index is that of the selected video's path
                // among all VideoItem paths.
                val paths = videoItems.map { it.video?.path ?: "" }
                (fragment.sharedViewModel.value as CopyMoveViewModel).setThumbnailDetails(
                    Pair(
                        paths.indexOf(
                            (holder.getSelectionState() as Video?)?.path ?: ""
                        ), paths
                    )
                )
                fragment.activity?.run {
                    // Unlike the nullable cast used for the index lookup, this cast throws if the
                    // selection is null.
                    val videoDoc = holder.getSelectionState() as Video
                    val path = videoDoc.path
                    startActivity(this.createIntentWithExtras(VideoPlayerActivity::class.java, "path" to path))
                }
            }
            // Mode 3 wraps the document mode 1, mode 4 wraps the photo mode 0, and every other
            // value, including 5 or any out-of-range number, wraps the video mode 2.
            3 -> ActivityHelper.requestPermission(
                fragment.requireActivity(),
                DownloadItemClickHandler(fragment, holder, 1)
            )
            4 -> ActivityHelper.requestPermission(
                fragment.requireActivity(),
                DownloadItemClickHandler(fragment, holder, 0)
            )
            else -> ActivityHelper.requestPermission(
                fragment.requireActivity(),
                DownloadItemClickHandler(fragment, holder, 2)
            )
        }
    }
}
