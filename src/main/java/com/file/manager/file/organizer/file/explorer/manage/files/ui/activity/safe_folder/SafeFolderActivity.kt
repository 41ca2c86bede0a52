/*
 * Shows the safe folder's contents as a grouped list and lets the user open, select, delete or
 * restore those files, add more, or change the folder's lock. The view model's state flow feeds
 * the adapter while the activity is resumed. The size of each list decides whether the empty card
 * and the lock menu entry are shown. Adapter callbacks come back through the ItemListener methods:
 * in selection mode they keep the base class's selectedItems in step with each item's selected
 * flag, and otherwise a tap opens the matching viewer. Selection starts with a long press, which
 * also wires the selection bar's two buttons, and leaving the action mode switches adapter
 * selection off again.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.safe_folder

import app.dispatch.GroupedFileAdapter
import android.content.Intent
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.core.ui.BaseItemViewHolder
import app.core.ui.BaseSelectionActivity
import app.core.ui.SelectionState
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.DocumentTypes
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ActivitySafeFolderBinding
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Document
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Photo
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Video
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.document_viewer.DocumentViewerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.pdf_viewer.PDFViewerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.safe_folder.image_preview.SafePreviewActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.video_player.VideoPlayerActivity
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.internal.measurement.P1_2
import consent.FileIcons
import group.GroupEntry
import helper.ActivityHelper
import app.activity.createIntentWithExtras
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.home6.ItemListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.viewmodel.CopyMoveViewModel

class SafeFolderActivity: BaseSelectionActivity<ActivitySafeFolderBinding>(ActivitySafeFolderBinding::inflate), ItemListener {

    /**
     * Koin-provided; its state flow drives the list and its isSafeEmpty callback adjusts the
     * layout in afterBind.
     */
    val viewModel: SafeFolderViewModel by viewModel()
    private val copyMoveViewModel: CopyMoveViewModel by viewModel()
    /**
     * Lazy, so the adapter is built on first use with this activity as its ItemListener; every
     * item callback below arrives from it.
     */
    val adapter: GroupedFileAdapter by lazy { GroupedFileAdapter(this) }

    /**
     * The item ids handled in beforeBind's toolbar listener (find_lock, select, moreInfo, toOpen)
     * belong to this menu resource.
     */
    override fun getMenuResId(): Int? = R.menu.safe_more_options

    /**
     * Released in onDestroy; nothing in this class assigns it, so it stays null unless it is set
     * from outside.
     */
    var nativeAd: NativeAd? = null


    override fun beforeBind(binding: ActivitySafeFolderBinding) { with(binding) {
        // Collection runs on IO and switches to Main for each list, because adapter and view
        // updates must happen on the main thread. repeatOnLifecycle(RESUMED) cancels the collector
        // whenever the activity drops below resumed and restarts it on return, so the list is
        // collected again after coming back from the category screen or a viewer.
        lifecycleScope.launch(Dispatchers.IO) {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // collectLatest cancels an unfinished UI update when a newer list arrives, so only
                // the most recent list ends up drawn.
                viewModel.state.collectLatest { documents ->
                    withContext(Dispatchers.Main) {
                        adapter.submitGroupedItems(documents)
                        d_2.f(emptyCard.root, documents.isEmpty())
                        // The lock entry is visible only while the folder holds files. The
                        // find_lock handler reads this same visibility to decide whether to ask
                        // for confirmation before applying a lock choice.
                        toolbar.menu.findItem(R.id.find_lock)?.isVisible = documents.isNotEmpty()
                    }
                }
            }
        }

        // Each click logs two events and then opens the category screen through
        // ActivityHelper.runAction; the new files show up via the collector when this activity
        // resumes.
        fab.setOnClickListener {
            FileIcons.logEvent("safefolder_add")
            FileIcons.logEvent("safe_folder_add")
            ActivityHelper.runAction(this@SafeFolderActivity) {
                startActivity(Intent(this@SafeFolderActivity, SafeFolderCategoryActivity::class.java))
            }
        }

        // The select entry is hidden here, so selection is started by a long press on an item
        // (onItemLongPressed).
        toolbar.menu.findItem(R.id.select).isVisible = false
        toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.find_lock -> {
                    FileIcons.logEvent("safefolder_security")
                    FileIcons.logEvent("safe_folder_security")
                    ActivityHelper.runAction(this@SafeFolderActivity) {
                        // The lock-type sheet hands back the chosen AppLockType. Every path below
                        // that accepts it runs the same five steps: log the event, store the
                        // selection, write 4 under isRecentUnlock, set result code 2 and finish.
                        UserLockPreferenceBottomSheet.show(supportFragmentManager) { selectedOption ->
                            if (binding.toolbar.menu.findItem(R.id.find_lock).isVisible) {
                                SplashAppBottomSheet.show(
                                    fragmentManager = this@SafeFolderActivity.supportFragmentManager,
                                    isForResult = true,
                                    byApp = 0,
                                    onSelect = { isPassword ->
                                        if (isPassword) {
                                            // With an existing password the sheet verifies it
                                            // (isCreatePassword false); without one, the same
                                            // sheet asks the user to create it. In both cases
                                            // actionRetry falls back to bio, and the choice is
                                            // applied only from inside bio's callback.
                                            if (InternalEntry.hasPassword()){
                                                AppLockBottomSheet.show(
                                                    fragmentManager = this@SafeFolderActivity.supportFragmentManager,
                                                    isCreatePassword = false,
                                                    onSuccess = {
                                                        FileIcons.logEventWithValue("safe_locked", "closed")
                                                        InternalEntry.setUserLockSelection(selectedOption)
                                                        SharedPref.put(this@SafeFolderActivity, InternalEntry.isRecentUnlock, 4)
                                                        setResult(2, Intent())
                                                        this@SafeFolderActivity.finish()
                                                    }, actionRetry = {
                                                        bio {
                                                            FileIcons.logEventWithValue("safe_locked", "closed")
                                                            InternalEntry.setUserLockSelection(selectedOption)
                                                            SharedPref.put(this@SafeFolderActivity, InternalEntry.isRecentUnlock, 4)
                                                            setResult(2, Intent())
                                                            this@SafeFolderActivity.finish()
                                                        }
                                                    }
                                                )
                                            } else {
                                                AppLockBottomSheet.show(
                                                    fragmentManager = this@SafeFolderActivity.supportFragmentManager,
                                                    isCreatePassword = true,
                                                    onSuccess = {
                                                        FileIcons.logEventWithValue("safe_locked", "closed")
                                                        InternalEntry.setUserLockSelection(selectedOption)
                                                        SharedPref.put(this@SafeFolderActivity, InternalEntry.isRecentUnlock, 4)
                                                        setResult(2, Intent())
                                                        this@SafeFolderActivity.finish()
                                                    }, actionRetry = {
                                                        bio {
                                                            FileIcons.logEventWithValue("safe_locked", "closed")
                                                            InternalEntry.setUserLockSelection(selectedOption)
                                                            SharedPref.put(this@SafeFolderActivity, InternalEntry.isRecentUnlock, 4)
                                                            setResult(2, Intent())
                                                            this@SafeFolderActivity.finish()
                                                        }
                                                    }
                                                )
                                            }
                                        } else {
                                            // When the password path is declined, only a BIOMETRIC
                                            // choice goes on to bio; any other choice leaves the
                                            // selection unstored and the activity open.
                                            if (selectedOption == AppLockType.BIOMETRIC) {
                                                bio {
                                                    FileIcons.logEventWithValue("safe_locked", "closed")
                                                    InternalEntry.setUserLockSelection(selectedOption)
                                                    SharedPref.put(this@SafeFolderActivity, InternalEntry.isRecentUnlock, 4)
                                                    setResult(2, Intent())
                                                    finish()
                                                }

                                            }
                                        }
                                    }
                                )
                            } else {
                                FileIcons.logEventWithValue("safe_locked", "closed")
                                InternalEntry.setUserLockSelection(selectedOption)
                                SharedPref.put(this@SafeFolderActivity, InternalEntry.isRecentUnlock, 4)
                                setResult(2, Intent())
                                this@SafeFolderActivity.finish()
                            }
                        }
                    }
                }

                // Clears any old selection before turning the adapter's selection mode on, so
                // indices from an earlier pass do not carry over.
                R.id.select -> {
                    resetSelection()
                    adapter.enableSelection()

                }

                R.id.moreInfo -> {
                    MoreInfoBottomSheet.show(
                        fragmentManager = supportFragmentManager,
                        isSafeFolder = true,
                        icon = R.drawable.question,
                        iconTint = R.color.bottom_more_info_tint,
                        title = R.string.info_safe_folder_title,
                        subtitle = R.string.info_safe_folder_subtitlte
                    )
                }

                R.id.toOpen -> {
                    FileIcons.logEvent("safefolder_openapp")
                    FileIcons.logEvent("safe_folder_openapp")
                    ActivityHelper.runAction(this@SafeFolderActivity) {
                        startActivity(
                            PermissionHelper.createShareAppIntent(
                                context = this@SafeFolderActivity,
                                subject = R.string.app_name,
                                appUrl = "https://play.google.com/store/apps/details?id=",
                            )
                        )
                    }
                }

                else -> {}
            }
            // Returns true for every id, unknown ones included, so the toolbar treats every click
            // as handled.
            true
        }

        // Sets the same result code 2 as the lock path, so the caller gets one code whether the
        // user leaves by the arrow or by changing the lock.
        toolbar.setNavigationOnClickListener {
            FileIcons.logEvent("safefolder_backpress")
            FileIcons.logEvent("safe_folder_backpress")
            ActivityHelper.runAction(this@SafeFolderActivity) {
                setResult(2, Intent())
                finish()
            }
        }
    }}

    override fun afterBind(binding: ActivitySafeFolderBinding) { with(binding) {
        // The block given to isSafeEmpty changes the new-item dialog, the animation, the empty
        // card and the FAB together. The list collector also sets emptyCard on every new list, so
        // its later state comes from there.
        recyclerView.adapter = adapter
        viewModel.isSafeEmpty {
            d_2.d(newItemDialog.root)
            d_2.e(animationView.root)
            d_2.e(emptyCard.root)
            d_2.e(fab)
        }
    }}

    /**
     * super runs before the events are logged. Unlike the toolbar arrow, this path sets no result
     * code.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        FileIcons.logEvent("safefolder_backpress")
        FileIcons.logEvent("safe_folder_backpress")
        ActivityHelper.runAction(this) {}
    }

    /**
     * Shows the selection bar as the action mode starts; onDestroyActionMode hides it again and
     * switches adapter selection off.
     */
    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        d_2.e(binding.selectionBar.root)
        return super.onCreateActionMode(mode, menu)
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
        super.onDestroyActionMode(mode)
        adapter.disableSelection()
        d_2.d(binding.selectionBar.root)
    }

    override fun onItemClick(position: Int, view: View) {
        P1_2.s(view)
    }

    override fun onItemSelected(position: Int, holder: BaseItemViewHolder) {
        P1_2.r(holder)
    }

    /**
     * In selection mode a tap toggles the item's selection. Otherwise the type of selectionState
     * picks the viewer: PDF documents open in PDFViewerActivity and other documents in
     * DocumentViewerActivity, photos open in SafePreviewActivity with path, folder and type name,
     * and videos open in VideoPlayerActivity. A document with a null path is passed as an empty
     * string, and a null state opens nothing.
     */
    override fun onItemRemoved(position: Int) {
        val item = adapter.getItemAt(position)
        if (isActionModeActive) {
            item?.selectionState?.let { toggleSelection(it, position) }
        } else {
            when (item?.selectionState) {
                is Document -> when ((item.selectionState as Document).docType){
                    DocumentTypes.PDF -> startActivity(
                        createIntentWithExtras(
                            PDFViewerActivity::class.java,
                            "path" to ((item.selectionState as Document).path ?: "")
                        )
                    )
                    else -> startActivity(
                        createIntentWithExtras(
                            DocumentViewerActivity::class.java,
                            "path" to ((item.selectionState as Document).path ?: "")
                        )
                    )
                }
                is Photo -> startActivity(
                    createIntentWithExtras(
                        SafePreviewActivity::class.java,
                        "path" to (item.selectionState as Photo).path,
                        "folder" to (item.selectionState as Photo).folder,
                        "type" to (item.selectionState as Photo).fileType?.name
                    )
                )
                is Video -> startActivity(
                    createIntentWithExtras(
                        VideoPlayerActivity::class.java,
                        "path" to (item.selectionState as Video).path,
                    )
                )
                null -> ""
            }
        }
    }

    /**
     * Acts only in selection mode. A GroupEntry with a header pushes the header's selected flag
     * onto the items under it; any other item toggles itself.
     */
    override fun onItemHidden(position: Int) {
        val item = adapter.getItemAt(position)
        if (isActionModeActive) {
            when (item) {
                is GroupEntry -> {
                    item.header?.let { header ->
                        // Apply the header's selection to every item of its group
                        for (i in position + 1..position + header.count) {
                            if (header.selected) {
                                if (!selectedItems.contains(i)) {
                                    selectedItems.add(i)
                                }
                            } else {
                                selectedItems.remove(i)
                            }
                        }

                        // The title is refreshed once after the whole group has been applied,
                        // against the total file count.
                        updateSelectionTitle(adapter.files.size)
                    }
                }
                else -> {
                    item?.selectionState?.let { selectionState ->
                        toggleSelection(selectionState, position)
                    }
                }
            }
        }
    }

    override fun onItemChanged(position: Int, holder: BaseItemViewHolder) {
        P1_2.t(holder)
    }

    /**
     * A long press on a group header never starts selection. A long press on a file starts
     * selection and marks that file at once.
     */
    override fun onItemLongPressed(position: Int) {
        // Early return if action mode is already active
        if (isActionModeActive) return
        val item = adapter.getItemAt(position)

        // Early return if the item is a GroupEntry
        if (item is GroupEntry) return

        // Start selection and apply toggle if item state is available
        startSelection()
        item?.selectionState?.let { selectionState ->
            toggleSelection(selectionState, position)
        }

        // The listeners are set each time selection starts; setting them again replaces the
        // earlier ones, so presses never fire twice. Both buttons go through
        // ActivityHelper.runAction before deleting or restoring.
        with(binding.selectionBar) {
            button1.setOnClickListener {
                FileIcons.logEvent("safefolder_deletefiles")
                FileIcons.logEvent("safe_folder_deletefiles")
                ActivityHelper.runAction(this@SafeFolderActivity) { delete() }
            }
            button2.setOnClickListener {
                FileIcons.logEvent("safefolder_restorefiles")
                FileIcons.logEvent("safe_folder_restorefiles")
                ActivityHelper.runAction(this@SafeFolderActivity) { unlock() }
            }
        }
    }

    override fun onItemDropped(position: Int, holder: BaseItemViewHolder) {
        P1_2.q(holder)
    }

    /**
     * Copies the item's selected flag into selectedItems by position: true at position 2 adds 2,
     * and false removes it. The title is then refreshed against adapter.files.size.
     */
    private fun toggleSelection(item: SelectionState, position: Int) {
        if (item.selected) selectedItems.add(position)
        else selectedItems.remove(position)
        updateSelectionTitle(adapter.files.size)
    }

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.select_all -> {
                // Works as a toggle. When everything is already selected, it clears both the base
                // selection and the adapter's. Otherwise it selects every index in both places;
                // with 5 files that is 0..4.
                when (allSelected) {
                    true -> {
                        resetSelection()
                        adapter.clearSelection()
                    }

                    false -> {
                        selectIndices(adapter.files.indices)
                        adapter.selectAll()
                    }
                }
            }
            else -> return false
        }
        // Only select_all is reported as handled; every other id returned false above.
        return true
    }

    override fun onDestroy() {
        // The ad is released before super, so it is gone before the rest of the activity's
        // teardown runs.
        nativeAd?.destroy()
        super.onDestroy()
    }

    /**
     * Plays the animation while the selection is deleted; the list collector sets it again when
     * the new list arrives.
     */
    fun showLoading() {
        // Changes only emptyCard; the other views set in afterBind keep their state.
        d_2.e(binding.emptyCard.root)
    }

    /** The selection bar's delete: the selected files are deleted for good. */
    private fun delete() = app.dispatch2.SafeFolderClickListener(this, 0).onClick(binding.selectionBar.button1)

    /** The selection bar's restore: the selected files go back to where they came from. */
    private fun unlock() = app.dispatch2.SafeFolderClickListener(this, 1).onClick(binding.selectionBar.button2)
}
