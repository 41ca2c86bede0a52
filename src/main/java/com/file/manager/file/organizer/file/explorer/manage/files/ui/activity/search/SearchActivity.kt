/*
 * Runs a file search screen. While the activity is resumed, a coroutine collects the view model's
 * filtered file list and pushes it into the result adapter, the count label and the empty view.
 * The search box, history list and category sheet send queries and type filters back into the view
 * model. Tapping a result opens it in a viewer chosen by extension or file type, or in the storage
 * screen for folders; in selection mode, taps and header taps edit the inherited set of selected
 * positions instead. Selection lives in two places, the activity's selectedItems positions and the
 * adapter's own selection, and select-all and action-mode teardown update both.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.search

import app.util.FileTypes
import ads.AppOpenAdState
import android.content.Intent
import android.text.TextUtils
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.core.AppConstants.archiveExtensions
import app.core.ui.BaseSelectionActivity
import app.core.ui.BaseItemViewHolder as ItemHolder
import app.core.ui.SelectionState
import app.dispatch.DispatchingCallback as ResultCallback
import app.dispatch.LambdaDispatcher as SheetCallback
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ActionType
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ActivitySearchBinding
import app.model.Header as SectionHeader
import app.model.StorageItem as Storage
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.document_viewer.DocumentViewerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.music_player.SimplePlayerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.pdf_viewer.PDFViewerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.photo_viewer.PhotoViewerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.storage.StorageActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.video_player.VideoPlayerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.compress.CompressSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.confirmation.ConfirmationSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.copy_move.CopyMoveSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.delete_file.DeleteFileSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.detail.DetailSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.extract_file.ExtractFileSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.rename.RenameFileSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.search_category.SearchCatSheet
import com.google.android.gms.internal.measurement.P1_2
import app.activity.createIntentWithExtras
import helpers.findAudioByPath
import app.list2.FileListAdapter2
import app.activity.openFile as openPath
import app.ui.helpers.sendPaths
import app.ui.helpers.showKeyboard
import app.ui.helpers.ToastUtils
import app.pipeline.TextItemAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.home6.ItemListener
import group.GroupEntry as VersionEntry
import app.core.AppConstants.audioExtensions
import app.core.AppConstants.imageExtensions
import app.core.AppConstants.videoExtensions
import org.koin.androidx.viewmodel.ext.android.viewModel
import paths.toFavoritePath
import app.core.AppPreferences
import app.search.SearchActionCallback
import app.search.SearchEditorActionListener
import app.search.SearchFilterAction
import app.search.SearchSortAction
import app.search.SearchTextWatcher
import app.search.SearchToolbarClickListener
import ui.viewmodel.CopyMoveViewModel

class SearchActivity : BaseSelectionActivity<ActivitySearchBinding>(ActivitySearchBinding::inflate),
    ItemListener {

    /**
     * Kept as a public Lazy so playerViewModel can delegate to it, which makes both names resolve
     * to one CopyMoveViewModel instance.
     */
    val copyMoveViewModelDelegate = viewModel<CopyMoveViewModel>()
    private val playerViewModel by copyMoveViewModelDelegate
    val searchViewModel by viewModel<SearchViewModel>()

    /**
     * Built on first access, which comes from showSearchHistory during beforeBind. The cast
     * requires SearchFilterAction with code 0 to return a TextItemAdapter, or it throws
     * ClassCastException.
     */
    private val historyAdapter by lazy { SearchFilterAction(this, 0).invoke() as TextItemAdapter }

    /**
     * Registered during construction, since the activity result API needs registration before the
     * activity starts; results go to a ResultCallback built with code 7 and this activity.
     */
    val pickerLauncher = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), ResultCallback(7, this)::onActivityResult)

    /**
     * Takes this activity as its ItemListener, whose overrides below handle the item events passed
     * to it; the collector in beforeBind fills this same lazy instance.
     */
    val resultAdapter by lazy { FileListAdapter2(this) }

    /**
     * SEARCH_TYPE is the intent extra naming a FileType that presets the filter; SEARCH_MODE is
     * the preference key that holds the search history.
     */
    companion object {
        const val SEARCH_TYPE = "filter"
        const val SEARCH_MODE = "search_list"
    }

    override fun beforeBind(binding: ActivitySearchBinding) {

        // Collection runs on IO only while the activity is RESUMED: repeatOnLifecycle cancels the
        // block on pause and restarts it on resume. collectLatest drops work on a list once a
        // newer one arrives, and every view write switches to Main.
        lifecycleScope.launch(Dispatchers.IO) {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                searchViewModel.filteredFiles.collectLatest { files ->
                    withContext(Dispatchers.Main) {
                        // An empty list puts the no_files string in the label and clears the
                        // adapter. Otherwise the label is the size followed by the results string,
                        // so twelve files give "12" plus that text.
                        if (files.isEmpty()) {
                            binding.tvResultCount.text = getString(R.string.no_files)
                            resultAdapter.submitItems(emptyList())
                        } else {
                            binding.tvResultCount.text = files.size.toString() + getString(R.string.results)
                            resultAdapter.submitItems(files)
                        }
                        // Shows the empty view only when there are no results
                        d_2.f(binding.layoutEmpty.root, files.isEmpty())
                    }
                }
            }
        }

        with(binding) {
            // Text changes, the keyboard action key and taps are handed to helper objects that
            // hold this activity. The integer passed to SearchToolbarClickListener differs per
            // view: 3 for the box, 4 back, 5 clear, and 0 to 2 for the selection toolbar.
            edtSearch.addTextChangedListener(SearchTextWatcher(this@SearchActivity))
            edtSearch.setOnEditorActionListener(SearchEditorActionListener(this, this@SearchActivity))
            edtSearch.setOnClickListener(
                SearchToolbarClickListener(
                    this@SearchActivity,
                    3
                )
            )
            // Runs before afterBind attaches historyAdapter to its RecyclerView, so the adapter
            // already holds its items when attached.
            showSearchHistory()
            btnBack.setOnClickListener(
                SearchToolbarClickListener(
                    this@SearchActivity, 4
                )
            )
            btnClear.setOnClickListener(
                SearchToolbarClickListener(
                    this@SearchActivity, 5
                )
            )
            // The callback is a static field on SearchCatSheet, set again just before each show.
            // The result therefore replaces the whole filter with a copy of the picked list
            // instead of merging into it.
            btnFilter.setOnClickListener {
                // The sheet hands its picks on when it closes; none picked lets every type through.
                SearchCatSheet.onSelectionChanged = { searchViewModel.fileTypeFilter.value = ArrayList(it) }
                SearchCatSheet().show(supportFragmentManager, "")
            }
        }
    }

    override fun afterBind(binding: ActivitySearchBinding) {
        // Lets the launching intent preset a one-type filter. The extra must match a FileType
        // constant name exactly, or valueOf throws IllegalArgumentException.
        if (intent.hasExtra(SEARCH_TYPE)) {
            searchViewModel.fileTypeFilter.value =
                ArrayList(listOf(FileType.valueOf(intent.getStringExtra(SEARCH_TYPE) ?: "")))
        }
        // Attaching the adapters here shows whatever the lazy instances already hold, including
        // history loaded in beforeBind.
        binding.searchRecyclerView.adapter = resultAdapter
        binding.historyRecyclerView.adapter = historyAdapter
        with(binding) {
            // The keyboard opens on the search box as soon as the screen binds.
            showKeyboard(edtSearch)
        }
    }

    /**
     * Dispatches a selection-toolbar action over the adapter's selected items, cast unchecked to a
     * list of StorageItem. MOVE and COPY build SearchActionCallback with the list first; the other
     * sheets pass the activity first, so these are two different constructor forms.
     */
    fun onSelectionAction(type: ActionType) {
        @Suppress("UNCHECKED_CAST")
        val selectedFiles = resultAdapter.selectedItems as ArrayList<Storage>
        when (type) {
            ActionType.MOVE -> {
                CopyMoveSheet.newInstance(
                    true, SearchActionCallback(
                        selectedFiles, this@SearchActivity,
                        1
                    )
                ).show(supportFragmentManager, "")
            }

            ActionType.COPY -> {
                CopyMoveSheet.newInstance(
                    false, SearchActionCallback(
                        selectedFiles, this@SearchActivity,
                        2
                    )
                ).show(supportFragmentManager, "")
            }

            // SHARE and FAVORITE act at once without a sheet; favorites are toggled on the paths
            // after each goes through toFavoritePath.
            ActionType.SHARE -> sendPaths(selectedFiles.map { it.path })

            ActionType.FAVORITE -> {
                searchViewModel.addOrRemoveFavorites(selectedFiles.map { it.path.toFavoritePath() })
            }

            // Rename works on the first selected item only, and first() throws
            // NoSuchElementException if the selection is empty.
            ActionType.RENAME -> {
                RenameFileSheet.newInstance(
                    selectedFiles.first().path,
                    SearchActionCallback(
                        this@SearchActivity, selectedFiles,
                        0
                    )
                ).show(supportFragmentManager, "")
            }

            ActionType.DETAILS -> DetailSheet.newInstance(selectedFiles.map { it.path })
                .show(supportFragmentManager, "")

            // A shortcut is refused if any selected item is a folder: the first directory found
            // shows a toast and returns from onSelectionAction, so no sheet opens. If no folder is
            // found, the ConfirmationSheet gets a SearchSortAction invoke reference as its action.
            ActionType.CreateShortcut -> {
                if (selectedFiles.isNotEmpty()) {
                    selectedFiles.forEach {
                        if (it.isDirectory) {
                            ToastUtils.showToast(this, 0, "List contain folder")
                            return
                        }
                    }
                }
                ConfirmationSheet.newInstance(
                    SearchSortAction(
                        this@SearchActivity,
                        selectedFiles,
                        0
                    )::invoke
                ).show(supportFragmentManager, "")
            }

            ActionType.COMPRESS -> {
                CompressSheet.newInstance(
                    SearchActionCallback(
                        this@SearchActivity, selectedFiles,
                        3
                    )
                ).show(supportFragmentManager, "")
            }

            ActionType.DELETE -> {
                DeleteFileSheet.newInstance(
                    SearchActionCallback(
                        this@SearchActivity, selectedFiles,
                        4
                    )
                ).show(supportFragmentManager, "")
            }

            else -> {}
        }
    }

    /**
     * Mirrors one item's selection flag into the inherited selectedItems positions, then refreshes
     * the title against the adapter's full item count, header rows included.
     */
    fun toggleSelection(state: SelectionState, position: Int) {
        if (state.selected) {
            selectedItems.add(position)
        } else {
            selectedItems.remove(position)
        }
        updateSelectionTitle(resultAdapter.items.size)
    }

    /**
     * Reloads history from preferences on every call and swaps which of searchGroup and
     * historyRecyclerView gets each d_2 call. TextUtils.split returns an empty array for an empty
     * stored string, so a missing key lands in the else branch.
     */
    fun showSearchHistory() {
        // History entries are stored as one string joined with a custom separator
        val arrayList = ArrayList(listOf(*TextUtils.split(
            AppPreferences.preferences.getString(SEARCH_MODE, ""), "\u201a\u2017\u201a"
        )))
        if (arrayList.isNotEmpty()) {
            d_2.d(binding.searchGroup)
            d_2.e(binding.historyRecyclerView)
            with(historyAdapter) {
                // The adapter's list is replaced wholesale, and notifyDataSetChanged redraws every
                // row.
                items.clear()
                items.addAll(arrayList)
                notifyDataSetChanged()
            }
        } else {
            d_2.e(binding.searchGroup)
            d_2.d(binding.historyRecyclerView)
        }
    }

    override fun onItemClick(position: Int, view: View) {
        P1_2.s(view)
    }

    override fun onItemSelected(position: Int, holder: ItemHolder) {
        P1_2.r(holder)
    }

    /**
     * Opens the result at position. In selection mode it only toggles that row's selection and
     * returns.
     */
    override fun onItemRemoved(position: Int) {
        val item = resultAdapter.getItemAt(position)

        if (isActionModeActive) {
            item?.selectionState?.let { toggleSelection(it, position) }
            return
        }
        // Outside selection mode, the row's selectionState is cast to StorageItem; a null item or
        // a state of another type throws at this cast.
        val storageItem = item?.selectionState as Storage
        // Folders open in StorageActivity with type OTHER and the folder path as extras.
        if (storageItem.isDirectory) {
            startActivity(
                createIntentWithExtras(StorageActivity::class.java,
                    *arrayOf("type" to "OTHER", "path" to storageItem.path)
                )
            )
            return
        }

        when {
            // The extension lists are tried in order: image, video, audio, then archive. Each uses
            // endsWith with ignoreCase, so "Photo.JPG" matches an entry "jpg", and a path matching
            // two lists takes the first.
            imageExtensions.any { storageItem.path.endsWith(it, true) } -> {
                // The photo viewer starts without extras, so the path travels only through the
                // view model, set first as a one-item list with index 0.
                playerViewModel.setThumbnailDetails(0 to listOf(storageItem.path))
                startActivity(createIntentWithExtras(PhotoViewerActivity::class.java))
                return
            }

            videoExtensions.any { storageItem.path.endsWith(it, true) } -> {
                startActivity(
                    createIntentWithExtras(VideoPlayerActivity::class.java,
                        "path" to storageItem.path
                    )
                )
                return
            }

            audioExtensions.any { storageItem.path.endsWith(it, true) } -> {
                // If findAudioByPath finds no audio entry for the path, the file goes to openPath
                // and the player is never started.
                val audioFile = this.findAudioByPath(storageItem.path) ?: run {
                    openPath(storageItem.path, this@SearchActivity)
                    return
                }
                playerViewModel.setAudioDetails(0 to listOf(audioFile))
                Intent(this@SearchActivity, SimplePlayerActivity::class.java).also {
                    startActivity(it)
                }
                return
            }

            // Archives open an extract sheet whose callback is a SheetCallback carrying code 6,
            // the item and this activity.
            archiveExtensions.any { storageItem.path.endsWith(it, true) } -> {
                ExtractFileSheet.create(
                    storageItem.path,
                    SheetCallback(6, storageItem, this@SearchActivity)
                ).show(supportFragmentManager, "")
                return
            }
        }

        // Paths that match none of the lists fall through to FileTypes.fromPath. pdf and the
        // listed office and text types open in-app viewers with a path extra; anything else goes
        // to openPath.
        when (FileTypes.fromPath(storageItem.path)) {
            "pdf" -> {
                startActivity(
                    createIntentWithExtras(PDFViewerActivity::class.java,
                        "path" to storageItem.path
                    )
                )
                return
            }

            "doc", "docx", "txt",
            "xls", "xlsx", "xml",
            "ppt", "pptx" -> {
                startActivity(
                    createIntentWithExtras(DocumentViewerActivity::class.java,
                        "path" to storageItem.path
                    )
                )
                return
            }

            else -> {
                openPath(storageItem.path, this@SearchActivity)
                return
            }

        }
    }

    /**
     * Acts only in selection mode. A VersionEntry whose header is a SectionHeader spreads that
     * header's selected flag over the count rows after it: a header at 4 with count 3 covers
     * positions 5 to 7.
     */
    override fun onItemHidden(position: Int) {
        val item = resultAdapter.getItemAt(position)

        when {
            isActionModeActive -> {
                when (item) {
                    is VersionEntry -> {
                        // Selecting a section header applies its state to all of its children
                        (item.header as SectionHeader?)?.run {
                            // The range is inclusive, running from position+1 through
                            // position+count, and a count of zero makes it empty.
                            val last = position + count
                            for (i in position + 1..last) {
                                when {
                                    selected -> {
                                        // The contains check keeps a position from being added
                                        // twice when a header is selected again.
                                        if (!selectedItems.contains(i)) {
                                            selectedItems.add(i)
                                        }
                                    }

                                    else -> {
                                        selectedItems.remove(i)
                                    }
                                }
                            }
                            updateSelectionTitle(resultAdapter.items.size)
                            // Returning skips the per-item toggle; a VersionEntry whose header is
                            // null drops out of the when with nothing changed.
                            return
                        }
                    }

                    else -> {
                        item?.selectionState?.let { toggleSelection(it, position) }
                    }
                }
            }
        }
    }

    override fun onItemChanged(position: Int, holder: ItemHolder) {
        P1_2.t(holder)
    }

    /**
     * Ignored while selection is already active and on VersionEntry header rows. Otherwise it
     * starts selection, selects the pressed row, and rebinds the selection toolbar buttons for
     * this session.
     */
    override fun onItemLongPressed(position: Int) {
        if (isActionModeActive) return
        val item = resultAdapter.getItemAt(position)
        when (item) {
            is VersionEntry -> return
            else -> {
                startSelection()

                item?.selectionState?.let { toggleSelection(it, position) }

                with(binding) {
                    selectionLayout.btnClose.setOnClickListener(SearchToolbarClickListener(this@SearchActivity, 0))
                    selectionLayout.btnDelete.setOnClickListener(SearchToolbarClickListener(this@SearchActivity, 1))
                    selectionLayout.btnShare.setOnClickListener(SearchToolbarClickListener(this@SearchActivity, 2))
                    selectionLayout.btnMore.setOnClickListener(MoreMenuClickListener(this@SearchActivity))
                }
            }
        }

    }

    /**
     * Select-all works as a toggle. When allSelected is true, both the inherited position set and
     * the adapter selection are cleared. Otherwise every adapter index, headers included, is
     * selected in both. Other menu items return false, so the base handling can take them.
     */
    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.selectAll -> {
                when (allSelected) {
                    true -> {
                        resetSelection()
                        resultAdapter.clearSelection()
                    }

                    else -> {
                        selectIndices(resultAdapter.items.indices)
                        resultAdapter.selectAll()
                    }
                }
                return true
            }
        }
        return false
    }

    override fun onBackPressed() {
        // The flag is cleared before the default back handling finishes the activity.
        AppOpenAdState.enabled = false
        super.onBackPressed()
    }

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        // Applies to selectionLayout the same d_2 pair used in showSearchHistory, and
        // onDestroyActionMode applies the other one.
        d_2.e(binding.selectionLayout.root)
        return super.onCreateActionMode(mode, menu)
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
        // Base teardown runs first. Then the selection toolbar gets the opposite d_2 call and the
        // adapter leaves selection mode, so the next long-press starts from an adapter with no
        // selection.
        super.onDestroyActionMode(mode)
        d_2.d(binding.selectionLayout.root)
        resultAdapter.disableSelection()
    }


    override fun onItemDropped(position: Int, holder: ItemHolder) {
        P1_2.q(holder)
    }
}
