/*
 * A screen that lists files in the recycle bin, grouped under headers. The list comes from
 * viewModel.uiState into trashAdapter. Outside selection mode, a tap opens the file in a viewer
 * chosen by its type. A long press starts selection mode. In that mode, taps on items or on whole
 * header groups are recorded by position in the inherited selectedItems. The action bar then
 * deletes the files for good or restores them, using the adapter's own selectedItems. Delete and
 * restore only work after a long press has wired their buttons.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.recycle_bin

import app.dispatch.GroupedFileAdapter
import app.dispatch.ActionHolder
import app.dispatch.ActionRunnable
import com.file.manager.file.organizer.file.explorer.manage.files.core.async_task.trash.RestoreTrashTask
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Trash
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.delete_file.DeletePermanentSheet
import consent.FileIcons.logEvent as logAdsEvent
import app.core.ui.BaseSelectionActivity
import app.core.ui.SelectionState
import app.core.ui.BaseItemViewHolder
import app.model.Header as HeaderInfo
import helper.ActivityHelper
import app.home6.ItemListener
import group.GroupEntry as Header
import app.activity.createIntentWithExtras
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.DocumentTypes
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ActivityRecycleBinBinding
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Document
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Photo
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Video
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.document_viewer.DocumentViewerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.pdf_viewer.PDFViewerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.safe_folder.image_preview.SafePreviewActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.video_player.VideoPlayerActivity
import com.google.android.gms.ads.nativead.NativeAd
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import androidx.lifecycle.repeatOnLifecycle
import org.koin.androidx.viewmodel.ext.android.viewModel

class RecycleBinActivity :
        BaseSelectionActivity<ActivityRecycleBinBinding>(ActivityRecycleBinBinding::inflate),
        ItemListener {

    /**
     * Koin supplies this view model. It provides the uiState flow that fills the list and the
     * isTrashEmpty callback.
     */
    val viewModel: RecycleBinViewModel by viewModel()
    /**
     * Released in onDestroy when it is non-null.
     */
    var nativeAd: NativeAd? = null

    /**
     * Created lazily on first use, with this activity as its ItemListener, so the adapter's taps
     * and long presses come back to the overrides below.
     */
    val trashAdapter: GroupedFileAdapter by lazy { GroupedFileAdapter(this) }

    override fun getMenuResId(): Int? = R.menu.toolbar_menu

    /**
     * The adapter is attached once binding is done, so the collector started in beforeBind always
     * submits into a list the RecyclerView already shows.
     */
    override fun afterBind(binding: ActivityRecycleBinBinding) { with(binding) {
        setSupportActionBar(toolbar)
        rvTrash.adapter = trashAdapter
    }}

    override fun beforeBind(binding: ActivityRecycleBinBinding) { with(binding) {
        // Collect Trash Items and notify if list is empty
        lifecycleScope.launch(Dispatchers.IO) {
            // repeatOnLifecycle cancels collection when the screen drops below RESUMED and
            // restarts it on each resume. collectLatest drops an update still being applied when a
            // newer list arrives.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.uiState.collectLatest { uiState ->
                    // Ensures UI updates are performed on the Main thread
                    withContext(Dispatchers.Main) {
                        // Adapter submission and view visibility must run on the main thread, so
                        // each list is applied there even though collection runs on IO.
                        trashAdapter.submitGroupedItems(uiState)
                        d_2.f(layoutEmptyView.root, uiState.isEmpty())
                    }
                }
            }
        }
        with(toolbar) {
            // The shared toolbar menu's recent action is hidden on this screen.
            menu.findItem(R.id.action_recent).isVisible = false
            // Toolbar menu clicks go through onOptionsItemSelected, so the base menu handling
            // applies.
            setOnMenuItemClickListener { onOptionsItemSelected(it) }
            setNavigationOnClickListener {
                logAdsEvent("trash_backpress")
                finish()
            }
        }

        // The empty view is shown only when the callback gives 0, and any other value hides it.
        // The collector above also sets it, and whichever runs last decides.
        viewModel.isTrashEmpty { isEmpty -> layoutEmptyView.root.isVisible = isEmpty == 0 }
    }}

    override fun onBackPressed() {
        logAdsEvent("trash_backpress")
        // Only the system back path clears this flag; toolbar navigation just logs and finishes.
        ActivityHelper.isActive = false
        // enable default behavior
        super.onBackPressed()
    }

    override fun onDestroy() {
        // The ad is destroyed before super.onDestroy tears the activity down.
        nativeAd?.destroy()

        super.onDestroy()
    }

    /**
     * Mirrors the item's own selection flag into selectedItems by adapter position. For example, a
     * selected item at 4 adds 4 and a deselected one removes it. The title is then refreshed with
     * the total file count.
     */
    private fun toggleSelection(item: SelectionState, position: Int) {
        if (item.isSelected) {
            selectedItems.add(position)
        } else {
            selectedItems.remove(position)
        }
        updateSelectionTitle(trashAdapter.files.size)
    }

    // Clicks, selections, changes and drops reach this screen through the adapter, which reports
    // them as onItemRemoved, onItemHidden and onItemLongPressed; these are not called here.
    override fun onItemClick(position: Int, view: View) {
    }

    override fun onItemSelected(position: Int, holder: BaseItemViewHolder) {
    }

    override fun onItemChanged(position: Int, holder: BaseItemViewHolder) {
    }

    override fun onItemDropped(position: Int, holder: BaseItemViewHolder) {
    }

    /**
     * Tap handler. Outside action mode it opens a viewer chosen by the model type: PDF documents
     * go to PDFViewerActivity, other documents to DocumentViewerActivity, photos to
     * SafePreviewActivity and videos to VideoPlayerActivity. Any other type is ignored. In action
     * mode a tap toggles the item instead.
     */
    override fun onItemRemoved(position: Int) {

        val item = trashAdapter.getItemAt(position)
        when (isActionModeActive) {
            false ->
                    when (item?.getSelectionState()) {
                        is Document -> {
                            val document = item.getSelectionState() as Document
                            // A null path is passed as an empty string.
                            val path = document.path ?: ""
                            val intent =
                                    when (document.docType) {
                                        DocumentTypes.PDF ->
                                                this.createIntentWithExtras(
                                                        PDFViewerActivity::class.java,
                                                        "path" to path
                                                )
                                        else ->
                                                this.createIntentWithExtras(
                                                        DocumentViewerActivity::class.java,
                                                        "path" to path
                                                )
                                    }

                            startActivity(intent)
                        }
                        is Photo -> {
                            val photo = item.getSelectionState() as Photo
                            // The photo viewer gets its folder and type too, and a trash flag of
                            // true. The type name is null when fileType is missing.
                            val intent =
                                    this.createIntentWithExtras(
                                            SafePreviewActivity::class.java,
                                            "path" to photo.path,
                                            "folder" to photo.folder,
                                            "type" to photo.fileType?.name,
                                            "trash" to true
                                    )
                            startActivity(intent)
                        }
                        is Video -> {
                            val video = item.getSelectionState() as Video
                            val intent =
                                    this.createIntentWithExtras(
                                            VideoPlayerActivity::class.java,
                                            "path" to video.path
                                    )
                            startActivity(intent)
                        }
                        else -> {}
                    }
            true -> {
                item?.getSelectionState()?.let { toggleSelection(it, position) }
            }
        }
    }

    /**
     * Acts only in action mode. A header applies its own selection state to its group's rows,
     * while any other item is toggled like a tap.
     */
    override fun onItemHidden(position: Int) {
        val item = trashAdapter.getItemAt(position)
        when (isActionModeActive) {
            false -> {}
            true -> {
                when (item) {
                    is Header -> {
                        val header = item.header as HeaderInfo?
                        if (header != null) {
                            // Apply the header's selection to every item of its group
                            for (k in position + 1..position + header.count) {
                                // The group's rows follow the header. A header at 3 with count 4
                                // covers positions 4 to 7, and a count of 0 gives an empty range.
                                if (header.isSelected) {
                                    // Positions already recorded are skipped, so each is added
                                    // only once when the group is selected again.
                                    if (!selectedItems.contains(k)) {
                                        selectedItems.add(k)
                                    }
                                } else {
                                    selectedItems.remove(k)
                                }
                            }
                            // The title is refreshed once, after the whole group is updated.
                            updateSelectionTitle(trashAdapter.files.size)
                        }
                    }
                    else -> {
                        item?.getSelectionState()?.let { toggleSelection(it, position) }
                    }
                }
            }
        }
    }

    /**
     * Outside action mode, a long press on a non-header row starts selection, selects that row and
     * only then wires the delete and restore buttons. Headers, and long presses during action
     * mode, do nothing.
     */
    override fun onItemLongPressed(position: Int) {
        when (isActionModeActive) {
            false -> {
                val itemAtPos = trashAdapter.getItemAt(position)
                when (itemAtPos) {
                    is Header -> {}
                    else -> {
                        startSelection()
                        itemAtPos?.getSelectionState()?.let { toggleSelection(it, position) }
                        val binding = binding
                        binding.layoutActionBar.btnDelete.setOnClickListener {
                            createDeleteDialog()
                        }

                        binding.layoutActionBar.btnRestore.setOnClickListener {
                            createRestoreDialog()
                        }
                    }
                }
            }
            true -> {}
        }
    }

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        return when (item?.itemId) {
            R.id.action_select_all -> {
                // allSelected picks the direction. Both selectedItems and the adapter's selection
                // are changed together, so the title and the row states agree.
                when (allSelected) {
                    true -> {
                        // Unselect all call
                        unselectAllCall()
                        trashAdapter.clearSelection()
                    }
                    false -> {
                        // Select all call
                        selectAllCall(trashAdapter.files.indices)
                        trashAdapter.selectAll()
                    }
                }
                true
            }
            else -> false
        }
    }

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        // Paired with d_2.d on the same view in onDestroyActionMode.
        d_2.e(binding.layoutActionBar.root)
        return super.onCreateActionMode(mode, menu)
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
        super.onDestroyActionMode(mode)
        // The adapter leaves selection mode after the base class has ended the action mode.
        trashAdapter.exitSelectionMode()
        d_2.d(binding.layoutActionBar.root)
    }

    /**
     * Plays the animation while the selection is deleted; the list collector sets it again when
     * the new list arrives.
     */
    fun showLoading() {
        d_2.e(binding.layoutEmptyView.root)
    }

    /**
     * Asks before deleting the selected files for good; on confirmation ActionRunnable kind 1
     * deletes them. A null path is passed as an empty string.
     */
    fun createDeleteDialog() {
        // The adapter's selection is cast to BaseDocumentFile and its paths are copied into an
        // ArrayList. Two selected files give a list of their two paths.
        val paths = ArrayList((trashAdapter.selectedItems as List<BaseDocumentFile>).map { it.path ?: "" })
        // The runnable runs only from the sheet's confirm callback; the sheet is shown with an
        // empty tag.
        DeletePermanentSheet.newInstance { ActionRunnable(1, this, paths).run() }
            .show(supportFragmentManager, "")
    }

    /**
     * Restores the selected files to where they were trashed from; RestoreTrashTask shows its
     * progress dialog, and the result goes to ActionHolder kind 0. A missing folder or path
     * becomes an empty string, and a missing type FileType.IMAGE.
     */
    fun createRestoreDialog() {
        val files = trashAdapter.selectedItems as List<BaseDocumentFile>
        // One Trash record is built per selected file, and the whole list is passed to a single
        // execute call.
        RestoreTrashTask(this, ActionHolder(0, this)).execute(
            files.map { file ->
                Trash(
                    oldPath = file.folder ?: "",
                    newPath = file.path ?: "",
                    type = file.fileType ?: FileType.IMAGE,
                )
            })
    }
}
