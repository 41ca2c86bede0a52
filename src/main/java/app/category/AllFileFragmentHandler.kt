/*
 * Handles taps on a single item of the fragment's list, with the code chosen at construction
 * picking what happens. Codes 0 and 2 record the selected file in recents, build the list of all
 * video or photo paths from the adapter along with the selected item's index, store that in
 * copyMoveViewModel, and open the player or viewer. Code 1 maps an ActionType either to a
 * FileActionHandler code or to a direct share or favorite call. Code 3, and every other code,
 * wraps a new handler of type 2 or 0 and passes it to ActivityHelper.runInActivity.
 */
package app.category

import app.activity.createIntentWithExtras
import app.activity.withActivity
import app.core.ui.ItemSelectionBinder
import kotlin.Function1 as Callback
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ActionType
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Photo
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Video
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.photo_viewer.PhotoViewerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.video_player.VideoPlayerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.category.all.AllFileFragment
import helper.ActivityHelper
import app.image.PhotoItem
import kotlin.Unit as Completion
import app.ui.helpers.sendPaths
import app.video.VideoItem

class AllFileFragmentHandler(
    private val fragment: AllFileFragment,
    private val selectedItem: ItemSelectionBinder,
    private val type: Int,
) : Callback<Any?, Any?> {
    override fun invoke(obj: Any?): Any? {
        when (type) {
            0 -> {
                // The argument must be a Boolean. It is stored in the shared
                // ActivityHelper.isLaunched flag before anything else runs.
                val launch = obj as Boolean
                ActivityHelper.isLaunched = launch
                val d = fragment.categoryViewModel
                d.insertRecent(
                    listOf(
                        (selectedItem.selectionState as BaseDocumentFile).toTimestampedRecord()
                    )
                )
                val videoList = fragment.adapter.items.filterIsInstance<VideoItem>()
                // Paths of every VideoItem in the adapter, in adapter order. indexOf gives the
                // selected video's position in that list, for example 2 when it is the third
                // video, and -1 when its path is not found.
                val pairList =
                    videoList.map { (it.data as Video?)?.path ?: "" }
                fragment.copyMoveViewModel
                    .setThumbnailDetails(
                        Pair(
                            pairList.indexOf((selectedItem.selectionState as Video?)?.path ?: ""),
                            pairList
                        )
                    )
                // The player gets the path as an extra. When the fragment has no activity nothing
                // opens, but recents and the thumbnail details have already been set.
                fragment.activity?.let { activity ->
                    val video = selectedItem.selectionState as Video
                    activity.startActivity(
                        activity.createIntentWithExtras(
                            cls = VideoPlayerActivity::class.java,
                            params = *arrayOf(
                                Pair(
                                    "path",
                                    video.path
                                )
                            )
                        )
                    )
                }
            }
            1 -> {
                // The argument must be an ActionType. Ordinals 2, 3 and 8 to 10 use
                // FileActionHandler(fragment, file, code) with codes 1, 2, 4, 5 and 6. Ordinals 6
                // and 7 use the constructor that takes the file first, with codes 0 and 3. Any
                // ordinal not listed does nothing; for example, ordinal 9 runs FileActionHandler
                // with code 5.
                val actionType = obj as ActionType
                val file = selectedItem.selectionState as BaseDocumentFile
                // Dispatches by ActionType ordinal
                when (actionType.ordinal) {
                    2 -> fragment.withActivity(
                        FileActionHandler(
                            fragment,
                            file,
                            1
                        )
                    )

                    3 -> {
                        fragment.withActivity(
                            FileActionHandler(
                                fragment,
                                file,
                                2
                            )
                        )
                    }

                    4 -> {
                        // Shares only this one file, and the call is skipped when the fragment has
                        // no activity.
                        fragment.activity?.sendPaths(
                            listOf(
                                file.path ?: ""
                            )
                        )
                    }

                    5 -> {
                        // Toggles the file through addOrRemoveFavorites, then clears the selection
                        // UI.
                        fragment.categoryViewModel.addOrRemoveFavorites(
                            listOf(
                                file.toRecord()
                            )
                        )
                        fragment.resetSelectionUi()
                    }

                    6 -> {
                        fragment.withActivity(
                            FileActionHandler(
                                file,
                                fragment,
                                0
                            )
                        )
                    }

                    7 -> {
                        fragment.withActivity(
                            FileActionHandler(
                                file,
                                fragment,
                                3
                            )
                        )
                    }

                    8 -> {
                        fragment.withActivity(
                            FileActionHandler(
                                fragment,
                                file,
                                4
                            )
                        )
                    }

                    9 -> {
                        fragment.withActivity(
                            FileActionHandler(
                                fragment,
                                file,
                                5
                            )
                        )
                    }

                    10 -> {
                        fragment.withActivity(
                            FileActionHandler(
                                fragment,
                                file,
                                6
                            )
                        )
                    }

                    else -> {}
                }
            }

            2 -> {
                val launch = obj as Boolean
                ActivityHelper.isLaunched = launch
                val d = fragment.categoryViewModel
                d.insertRecent(
                    listOf(
                        (selectedItem.selectionState as BaseDocumentFile).toTimestampedRecord()
                    )
                )
                // Same steps as the video branch, using PhotoItem and Photo; selectionState must
                // cast to both BaseDocumentFile and Photo.
                val photoList = fragment.adapter.items.filterIsInstance<PhotoItem>()
                val pairList =
                    photoList.map { (it.data as Photo?)?.path ?: "" }
                fragment.copyMoveViewModel
                    .setThumbnailDetails(
                        Pair(
                            pairList.indexOf((selectedItem.selectionState as Photo?)?.path ?: ""),
                            pairList
                        )
                    )
                // Unlike the video branch, no extras are given to the viewer; the index and path
                // list set just above are what this branch supplies.
                fragment.activity?.let { activity ->
                    activity.startActivity(
                        activity.createIntentWithExtras(
                            cls = PhotoViewerActivity::class.java
                        )
                    )
                }
            }

            3 -> {
                // requireActivity throws IllegalStateException when the fragment is not attached.
                // The new handler of type 2 reads its own argument as the Boolean launch flag.
                ActivityHelper.runInActivity(
                    fragment.requireActivity(),
                    AllFileFragmentHandler(
                        this.fragment,
                        selectedItem,
                        2
                    )
                )
            }

            else -> {
                // Reached by code 4 and above, or by a code below 0. Routes into the video branch
                // (type 0) the same way code 3 routes into the photo branch.
                ActivityHelper.runInActivity(
                    fragment.requireActivity(),
                    AllFileFragmentHandler(
                        this.fragment,
                        selectedItem,
                        0
                    )
                )
            }
        }
        // The result is always Unit, whatever the branch.
        return Completion
    }
}
