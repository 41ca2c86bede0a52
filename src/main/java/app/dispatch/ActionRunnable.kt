/*
 * Runs deferred work for the recycle bin, safe folder, preview, category, document and video
 * player screens. The integer kind picks one branch, which casts target and argument to that
 * branch's own types. The branches either load or skip a native ad, start deleting selected paths
 * through a view model, clear a file's favourite and recent entries and then reload, or set a top
 * margin. Each run reads only the three constructor values and keeps no state between runs.
 */
package app.dispatch

import actions.StartupFactory
import androidx.constraintlayout.widget.ConstraintLayout
import app.activity.getStatusBarHeight
import app.activity.isNetworkAvailable
import ads.config.isPlacementEnabled
import app.ads3.AdLoader
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ActivityRecycleBinBinding as ActivityBinding
import app.media.DispatchRunnable
import app.core.AppPreferences
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.config.AdIdManager
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.config.AdPlacement
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.document.DocumentViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.recycle_bin.RecycleBinActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.recycle_bin.RecycleBinViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.safe_folder.SafeFolderActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.safe_folder.SafeFolderViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.safe_folder.image_preview.SafePreviewActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.video_player.VideoPlayerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.category.all.AllFileFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.document.DocumentFragment

/** Runs one of several deferred actions, selected by [kind], on [target] and [argument]. */
class ActionRunnable(val kind: Int, val target: Any?, val argument: Any?) : Runnable {


    /**
     * Each kind expects fixed types for target and argument; a mismatch fails the cast with
     * ClassCastException. A kind not listed does nothing.
     */
    override fun run() {
        // Kinds 4 and 5, and likewise 10 and 11, run the same steps. The lower kind wraps one
        // file's path in a single-element list, and the higher kind maps a whole list of files to
        // their paths.
        when (kind) {
            0 -> {
                val activity = target as RecycleBinActivity
                val binding = argument as ActivityBinding
                // The ad loads only when all three checks pass. For example, a premium user who is
                // online, with the placement enabled, fails the last check and takes the else
                // branch.
                if (isNetworkAvailable(activity) &&
                    isPlacementEnabled(AdPlacement.TRASH_NATIVE) &&
                    !AppPreferences.isPremium()
                ) {
                    // A new CallbackDispatcher and StartupFactory are built on every run, so no
                    // callback object is reused between loads.
                    AdLoader.loadNativeAd(
                        activity,
                        AdIdManager.getDisplayAdId(AdPlacement.TRASH_NATIVE),
                        CallbackDispatcher(0, activity),
                        StartupFactory(26)
                    )
                } else {
                    // The root of the ad container in the passed binding is handed to d_2.d when
                    // no ad is requested.
                    val constraintLayout = binding.layoutAd.root
                    com.bumptech.glide.d_2.d(constraintLayout)
                }
            }
            1 -> {
                val activity = target as RecycleBinActivity
                val selectedFiles = argument as ArrayList<String>
                // showLoading is called before the delete request, and nothing in this branch
                // hides the indicator again.
                activity.showLoading()
                activity.viewModel.delete(selectedFiles)
            }
            2 -> {
                val activity = target as SafeFolderActivity
                val selectedFiles = argument as ArrayList<String>
                activity.showLoading()
                activity.viewModel.delete(selectedFiles)
            }
            3 -> {
                val activity = target as SafePreviewActivity
                val filesToDelete = argument as ArrayList<String>
                // If run is already on the UI thread, runOnUiThread runs DispatchRunnable at once.
                // Otherwise it is posted and may run after the delete below.
                activity.runOnUiThread(DispatchRunnable(14, activity))
                // fromTrash decides which view model gets the paths. Each cast assumes that
                // property holds the matching view model type.
                if (activity.fromTrash) {
                    (activity.recycleBinViewModel as RecycleBinViewModel).delete(filesToDelete)
                } else {
                    (activity.safeFolderViewModel as SafeFolderViewModel).delete(filesToDelete)
                }
                // The preview is left right after the delete call returns.
                activity.onBackPressed()
            }
            4 -> {
                val fragment = target as AllFileFragment
                val file = argument as BaseDocumentFile
                // A null path becomes "", so each list always has exactly one element. loadData is
                // called last, after the favourite, recent and repository calls.
                fragment.categoryViewModel.deleteFav(listOf(file.path ?: ""))
                fragment.categoryViewModel.deleteRecent(listOf(file.path ?: ""))
                fragment.categoryViewModel.sendToRepository(fragment.fileType, listOf(file.path ?: ""))
                fragment.categoryViewModel.loadData(fragment.fileType)
            }
            5 -> {
                val fragment = target as AllFileFragment
                val docsToDelete = argument as ArrayList<BaseDocumentFile>
                // The paths are mapped three times. A null path adds "" at the same position in
                // each list, and an empty list still reaches loadData.
                fragment.categoryViewModel.deleteFav(docsToDelete.map { it.path ?: "" })
                fragment.categoryViewModel.deleteRecent(docsToDelete.map { it.path ?: "" })
                fragment.categoryViewModel.sendToRepository(fragment.fileType, docsToDelete.map { it.path ?: "" })
                fragment.categoryViewModel.loadData(fragment.fileType)
            }
            10 -> {
                val fragment = target as DocumentFragment
                val file = argument as BaseDocumentFile
                fragment.activityViewModel.deleteFav(listOf(file.path ?: ""))
                fragment.activityViewModel.deleteRecent(listOf(file.path ?: ""))
                // The type is fixed to FileType.DOCUMENT, while kinds 4 and 5 use the fragment's
                // own fileType.
                fragment.activityViewModel.setPathsForType(FileType.DOCUMENT, listOf(file.path ?: ""))
                DocumentViewModel.refreshDocuments(fragment.activityViewModel)
            }
            11 -> {
                val fragment = target as DocumentFragment
                val docsToDelete = argument as ArrayList<BaseDocumentFile>
                fragment.activityViewModel.deleteFav(docsToDelete.map { it.path ?: "" })
                fragment.activityViewModel.deleteRecent(docsToDelete.map { it.path ?: "" })
                fragment.activityViewModel.setPathsForType(FileType.DOCUMENT, docsToDelete.map { it.path ?: "" })
                DocumentViewModel.refreshDocuments(fragment.activityViewModel)
            }
            12 -> {
                // The roles are swapped here: target is the layout params and argument is the
                // activity. Only the params object's field is changed, and no layout request is
                // made in this branch.
                val lp = target as ConstraintLayout.LayoutParams
                val activity = argument as VideoPlayerActivity
                lp.topMargin = getStatusBarHeight(activity)
            }
        }
    }
}
