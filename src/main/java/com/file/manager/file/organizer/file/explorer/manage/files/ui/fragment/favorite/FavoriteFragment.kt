/*
 * Shows the favorite files of one FileType as a list and opens, shares or otherwise acts on them.
 * Each emission from FavoriteViewModel.getFavorite is turned into typed BaseDocumentFile models
 * and handed to DownloadFileAdapter. Row callbacks from the adapter either open the item in a
 * type-specific screen or, in action mode, change the selection. The selection is tracked in two
 * places that are kept in step: the base class's selectedItems index set and the adapter's own
 * marks. While action mode is open, the host activity's pager swiping and tab taps are turned off.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.favorite

import app.fileops.DownloadFileAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ActionMode
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseFragment
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ActionType
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.DocumentTypes
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.FragmentFavoriteBinding
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.APK
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Archives
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Audio
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Document
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Photo
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Video
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.document_viewer.DocumentViewerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.favorite.FavoriteActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.favorite.FavoriteViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.music_player.SimplePlayerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.pdf_viewer.PDFViewerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.photo_viewer.PhotoViewerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.search.SearchActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.video_player.VideoPlayerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.extract_file.ExtractFileSheet
import com.google.android.material.tabs.TabLayout
import com.simplemobiletools.commons.views.MyViewPager
import app.model.Header
import app.activity.createIntentWithExtras
import helpers.findAudioByPath
import app.activity.openFile
import app.activity.withActivity
import group.GroupEntry
import consent.FileIcons
import filetype.archiveTypeOf
import filetype.documentTypeOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.home6.ItemListener
import app.util.FileTypes
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.image.PhotoItem
import app.core.ui.BaseItemViewHolder as ItemHolder
import app.core.ui.SelectionState
import app.activity.openFile as openPath
import app.ui.helpers.sendPaths
import app.video.VideoItem
import ui.viewmodel.CopyMoveViewModel
import android.app.AlertDialog
import android.app.WallpaperManager
import android.widget.Toast
import app.ui.helpers.ToastUtils
import android.media.RingtoneManager
import android.net.Uri
import android.provider.Settings
import androidx.core.content.FileProvider
import app.dispatch.LambdaDispatcher
import jalvavik.FavoriteFragmentLambda
import jalvavik.FavoriteMoreMenuLambda
import java.io.File
import java.io.FileInputStream

/**
 * Row events from the adapter arrive through the ItemListener overrides. The host must be a
 * FavoriteActivity because onAttach casts the context to it.
 */
class FavoriteFragment :
    BaseFragment<FragmentFavoriteBinding>(FragmentFavoriteBinding::bind, R.layout.fragment_favorite),
    ItemListener {

    companion object {
        /**
         * Stores the enum name under "type", for example FileType.VIDEO becomes "VIDEO". onCreate
         * turns it back with valueOf, so the key and the stored name must stay in sync.
         */
        fun newInstance(fileType: FileType): FavoriteFragment {
            val args = Bundle()
            val fragment = FavoriteFragment()
            args.putString("type", fileType.name)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Set in onAttach; reading it before attachment throws UninitializedPropertyAccessException.
     */
    lateinit var favoriteActivity: FavoriteActivity
    val activityViewModel: FavoriteViewModel by viewModel()
    /**
     * The lazy is kept as a public value and the private viewModel below delegates to it, so both
     * resolve to the same CopyMoveViewModel instance.
     */
    val copyMoveViewModelLazy = viewModel<CopyMoveViewModel>()
    private val viewModel: CopyMoveViewModel by copyMoveViewModelLazy
    /**
     * Created on first access with this fragment as the listener, so every row callback lands in
     * the overrides further down.
     */
    internal val adapter by lazy { DownloadFileAdapter(itemClickListeners = this) }
    /**
     * Stays OTHER until onCreate reads the argument.
     */
    internal var fileType: FileType = FileType.OTHER

    override fun getActionMenuResId(): Int = R.menu.action_menu_favorite

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the fragment is attached to any other activity.
        favoriteActivity = context as FavoriteActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Missing arguments fall back to "OTHER". A stored name that is not a FileType constant
        // makes valueOf throw IllegalArgumentException.
        val type = arguments?.getString("type", "OTHER")
        fileType = FileType.valueOf(type ?: "OTHER")
    }

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        // Turns off swiping and tab taps while action mode is open; onDestroyActionMode turns both
        // back on.
        setPagerAndTabsEnabled(false, false)
        return super.onCreateActionMode(mode, menu)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_favorite, menu)
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
        super.onDestroyActionMode(mode)
        // Clears the adapter's selection marks before the pager and tabs are re-enabled.
        adapter.disableSelection()
        setPagerAndTabsEnabled(true, true)
    }

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        // Action-mode menu item that toggles selecting every item
        if (item?.itemId != 2131362097) {
            return false
        }
        // Toggles between all and none. Both the index set and the adapter marks are updated
        // together, because otherwise the counts and the checkboxes would drift apart.
        if (allSelected) {
            clearSelection()
            adapter.deselectAll()
        } else {
            selectIndices(adapter.items.indices)
            adapter.selectAll()
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.search -> activity?.let {
                it.startActivity(
                    it.createIntentWithExtras(SearchActivity::class.java,
                        *arrayOf()
                    )
                )
            }

            // Only acts when action mode is not already running: it starts action mode, wires the
            // buttons, then marks every row. If action mode is already on, nothing happens and the
            // item is still reported as handled.
            R.id.selectAll -> if (!inActionMode) {
                startSelectionMode()
                initSelectionLayout()
                adapter.selectAll()
                selectIndices(adapter.items.indices)
                return true
            }

            else -> return false
        }
        return true
    }

    override fun FragmentFavoriteBinding.onBindingCreated() {
        // Collection runs only while the view is at least STARTED and restarts when it comes back.
        // collectLatest cancels a mapping still in progress when a newer favorites list arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                activityViewModel.getFavorite(fileType).collectLatest {
                    // A fresh list is built for each emission, so the adapter always receives the
                    // complete current set.
                    val items = ArrayList<BaseDocumentFile>()
                    it.forEach { favourites ->
                        val docFile = when (favourites.fileType) {
                            // The subtype of each model is derived from the file's path; for
                            // documents and archives the matching helper does this.
                            FileType.IMAGE -> Photo(FileTypes.fromPath(favourites.path))
                            FileType.VIDEO -> Video(videoType = FileTypes.fromPath(favourites.path))
                            FileType.AUDIO -> Audio(FileTypes.fromPath(favourites.path))
                            FileType.DOCUMENT -> Document(documentTypeOf(favourites.path))
                            // An APK row is built from the archive's package info. If that info is
                            // null or any exception is thrown, this favorite is left out of the
                            // list entirely.
                            FileType.APK -> {
                                withActivity {
                                    try {
                                        val packageInfo = it.packageManager.getPackageArchiveInfo(
                                            favourites.path.orEmpty(), 0
                                        )
                                        if (packageInfo != null) {
                                            // Pointing sourceDir and publicSourceDir at the file
                                            // lets loadIcon read the icon out of an archive that
                                            // is not installed.
                                            packageInfo.applicationInfo?.sourceDir = favourites.path
                                            packageInfo.applicationInfo?.publicSourceDir =
                                                favourites.path

                                            APK(
                                                // APK keeps only the icon; it has no field for the package name or label.
                                                packageInfo.applicationInfo?.loadIcon(it.packageManager)
                                            ).let { apk ->
                                                apk.folder = favourites.folderName
                                                // The APK branch copies the shared fields itself,
                                                // because the return below skips the common copying.
                                                apk.path = favourites.path
                                                apk.size = favourites.size
                                                apk.dateModified = favourites.date
                                                apk.title = favourites.title
                                                apk.fileType = favourites.fileType
                                                items.add(apk)
                                            }
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                                // Skips the shared field copying and the add below, so the APK is
                                // not added a second time.
                                return@forEach
                            }

                            FileType.ARCHIVE -> Archives(archiveTypeOf(favourites.path))
                            else -> BaseDocumentFile()
                        }
                        // Every non-APK favorite gets the same fields copied from the stored
                        // record, including the fallback BaseDocumentFile for OTHER and unmatched
                        // types.
                        docFile.title = favourites.title
                        docFile.path = favourites.path
                        docFile.size = favourites.size
                        docFile.dateModified = favourites.date
                        docFile.fileType = favourites.fileType
                        docFile.folder = favourites.folderName
                        items.add(docFile)
                    }
                    // The adapter and the empty-layout view are touched on the main thread.
                    withContext(Dispatchers.Main) {
                        adapter.setItems(items)
                        d_2.f(emptyLayout.root, items.isEmpty())
                    }
                }
            }
        }
    }

    override fun FragmentFavoriteBinding.onBindingReleased() {
        // The RecyclerView gets the shared lazy adapter here.
        recyclerView.adapter = adapter
    }

    /**
     * Works on the adapter's current selection, cast without a check to BaseDocumentFile. EXTRACT
     * needs at least one selected item, because it uses first(). RINGTONE, STREAM and WALLPAPER
     * use only the first selected item, or null if there is none.
     */
    fun onActionSelected(action: ActionType) {
        val items = adapter.selectedItems as List<BaseDocumentFile>
        when (action) {
            // Favorites are already favorites, so this action does nothing here.
            ActionType.FAVORITE -> {}
            ActionType.WHATSAPP, ActionType.SHARE -> {
                // Null paths are sent as empty strings.
                activity?.let { it.sendPaths(items.map { file -> file.path.orEmpty() }) }
            }

            ActionType.DELETE, ActionType.RECYCLE_BIN -> {
                // DELETE and RECYCLE_BIN both pass the selected paths to deleteFav, then reset the
                // selection UI.
                activityViewModel.deleteFav(items.map { it.path.orEmpty() })
                resetSelectionUi()
            }

            ActionType.EXTRACT -> {
                withActivity {
                    // Opens the extract sheet for the first selected file. The folder chosen there
                    // is forwarded through LambdaDispatcher together with that file.
                    ExtractFileSheet.create(items.first().path.orEmpty(), LambdaDispatcher(12, items.first(), this@FavoriteFragment)::invoke).show(childFragmentManager, "")
                }
            }

            ActionType.MOVE -> {
                withActivity {
                    // The selection is copied into a new ArrayList, so later selection changes do
                    // not affect the list being acted on. COPY below differs only in its numeric
                    // argument.
                    FavoriteFragmentLambda(ArrayList(items), this@FavoriteFragment, 11)(it)
                }
            }

            ActionType.COPY -> {
                withActivity {
                    FavoriteFragmentLambda(ArrayList(items), this@FavoriteFragment, 12)(it)
                }
            }

            ActionType.RENAME -> {
                // Rename uses the other constructor order, taking the fragment before the copied
                // list.
                withActivity { FavoriteFragmentLambda(this@FavoriteFragment, ArrayList(items), 10)(it) }
            }

            ActionType.RINGTONE -> {
                withActivity {
                    // A null path makes the dialog return without showing anything.
                    showSetRingtoneDialog(items.firstOrNull()?.path)
                }
            }

            ActionType.STREAM -> {
                withActivity {
                    // Opens the first selected path with the shared opener; with no selection an
                    // empty path is passed.
                    openPath((items).firstOrNull()?.path.orEmpty(), it)
                }
            }

            ActionType.WALLPAPER -> withActivity {
                // Like the ringtone, this uses only the first selected item.
                showSetWallpaperDialog(items.firstOrNull()?.path)
            }

            else -> {}
        }
    }

    /**
     * Wires the four bottom buttons to share, delete, copy and the more-options handler, then
     * labels them in that same order. It is called right after startSelectionMode at both entry
     * points.
     */
    fun initSelectionLayout() {
        firstActionButton?.setOnClickListener {
            onActionSelected(ActionType.WHATSAPP)
        }
        secondActionButton?.setOnClickListener {
            onActionSelected(ActionType.DELETE)
        }
        thirdActionButton?.setOnClickListener {
            onActionSelected(ActionType.COPY)
        }
        fourthActionButton?.setOnClickListener {
            withActivity {
                // The more button reads the adapter's selection when tapped, not when it is wired.
                FavoriteSelectionAction(adapter.selectedItems as List<BaseDocumentFile>, this@FavoriteFragment)(it)
            }
        }
        labelActionButtons(R.string.share to R.drawable.ic_share_2, R.string.delete to R.drawable.ic_home_recycle_bin, R.string.copy to R.drawable.ic_copy, R.string.more to R.drawable.ic_more)
    }

    /**
     * Mirrors the item's selected flag into the index set, then reports the total row count so the
     * base class can update its selection state.
     */
    fun toggleSelection(selectionState: SelectionState, position: Int) {
        if (selectionState.selected) selectedItems.add(position) else selectedItems.remove(
            position
        )
        updateSelectionState(adapter.items.size)
    }

    /**
     * Does nothing unless the activity has both a view_pager and a tab_layout. Each tab view is
     * reached as a child of the TabLayout's first child, and each one is enabled or disabled in
     * turn.
     */
    private fun setPagerAndTabsEnabled(isPagerEnabled: Boolean, isTabsEnabled: Boolean) {
        val viewPager = activity?.findViewById<MyViewPager>(R.id.view_pager)
        val tabLayout = activity?.findViewById<TabLayout>(R.id.tab_layout)
        if (viewPager != null && tabLayout != null) {
            // Enable/disable view pager interactions
            viewPager.setSwipeEnabled(isPagerEnabled)
            // Enable/disable tab layout interactions
            for (i in 0 until activity?.findViewById<TabLayout>(R.id.tab_layout)!!.tabCount) {
                (activity?.findViewById<TabLayout>(R.id.tab_layout)!!.getChildAt(0) as ViewGroup).getChildAt(
                    i
                ).isEnabled = isTabsEnabled
            }
        }
    }

    override fun onItemChanged(pos: Int, holder: ItemHolder) {
    }

    /**
     * Opens the per-item more menu for the tapped position.
     */
    override fun onItemClick(pos: Int, view: View) {
        withActivity {
            FavoriteMoreMenuLambda(this@FavoriteFragment, pos, 1)(it)
        }
    }

    override fun onItemDropped(pos: Int, holder: ItemHolder) {
    }

    override fun onItemSelected(pos: Int, holder: ItemHolder) {
    }

    /**
     * Only has an effect in action mode. A header row applies its own selected flag to the count
     * rows after it; for example, a header at pos 3 with count 4 covers indices 4 to 7. The
     * contains check keeps duplicates out of the index set. Any other row simply toggles itself.
     */
    override fun onItemHidden(pos: Int) {
        val item = adapter.getItemAt(pos)
        if (inActionMode) {
            if (item is GroupEntry) {
                val header = item.header as Header?
                header?.let {
                    // Apply the header's selection to every item grouped under it
                    val headerSize = it.count
                    val start = pos + 1
                    val end = pos + headerSize
                    for (i in start..end) {
                        if (it.selected) {
                            if (!selectedItems.contains(i)) {
                                selectedItems.add(i)
                            }
                        } else {
                            selectedItems.remove(i)
                        }
                    }
                    // The total is recalculated once, after the whole group has been updated.
                    updateSelectionState(adapter.items.size)
                }
            } else {
                item?.getSelectionState()?.let { selectionState ->
                    toggleSelection(selectionState, pos)
                }
            }
        }
    }

    /**
     * A long press on a header is ignored. Any other row starts action mode with that row
     * selected, and then the buttons are wired.
     */
    override fun onItemLongPressed(pos: Int) {
        if (!inActionMode) {
            val item = adapter.getItemAt(pos)
            if (item is GroupEntry) {
                return
            }
            startSelectionMode()
            item?.getSelectionState()?.let { selectionState ->
                toggleSelection(selectionState, pos)
            }
            initSelectionLayout()
        }
    }

    /**
     * In action mode a tap toggles the row's selection. Otherwise the row is opened in a screen
     * that matches its model type, and most types are first recorded in recents.
     */
    override fun onItemRemoved(pos: Int) {
        val item = adapter.getItemAt(pos)
        if (inActionMode) {
            item?.getSelectionState()?.let { selectionState ->
                toggleSelection(selectionState, pos)
            }
        } else {
            when (val selectionState = item?.getSelectionState()) {
                is Document -> {
                    // The file is recorded in recents before the viewer opens.
                    activityViewModel.insertRecent(listOf(selectionState.toTimestampedRecord()))
                    when (selectionState.docType) {
                        // PDFs go to the PDF viewer; every other document type goes to the generic
                        // document viewer, and both receive the file under "path".
                        DocumentTypes.PDF -> activity?.let {
                            it.startActivity(
                                it.createIntentWithExtras(
                                    PDFViewerActivity::class.java,
                                    *arrayOf("path" to selectionState.path.orEmpty())
                                )
                            )
                        }

                        else -> activity?.let {
                            it.startActivity(
                                it.createIntentWithExtras(DocumentViewerActivity::class.java,
                                    *arrayOf("path" to selectionState.path.orEmpty())
                                )
                            )
                        }
                    }
                }

                is Photo -> {
                    activityViewModel.insertRecent(listOf(selectionState.toTimestampedRecord()))

                    // Collects every photo path in adapter order and the tapped photo's index. For
                    // example, photos [a, b, c] with b tapped give (1, [a, b, c]), and a path that
                    // is not found gives index -1. The viewer is started without extras, so the
                    // pair is handed over only through setThumbnailDetails.
                    val photos =
                        adapter.items.filterIsInstance<PhotoItem>().map { (it.data as Photo?)?.path.orEmpty() }
                    val index =
                        photos.indexOf((item.getSelectionState() as? Photo)?.path.orEmpty())
                    val data = index to photos
                    viewModel.setThumbnailDetails(data)
                    activity?.let {
                        it.startActivity(
                            it.createIntentWithExtras(PhotoViewerActivity::class.java, *arrayOf()
                            )
                        )
                    }
                }

                is Video -> {
                    activityViewModel.insertRecent(listOf(selectionState.toTimestampedRecord()))

                    // Builds the same index-and-list pair for videos. Unlike photos, the tapped
                    // path is also sent as the "path" extra.
                    val videos =
                        adapter.items.filterIsInstance<VideoItem>().map { (it.data as Video?)?.path.orEmpty() }
                    val index =
                        videos.indexOf((item.getSelectionState() as? Video)?.path.orEmpty())
                    val data = index to videos
                    viewModel.setThumbnailDetails(data)
                    activity?.let {
                        it.startActivity(
                            it.createIntentWithExtras(VideoPlayerActivity::class.java, *arrayOf("path" to selectionState.path)
                            )
                        )
                    }
                }

                is APK -> {
                    // APKs are recorded in recents, then passed to openFile.
                    activityViewModel.insertRecent(listOf(selectionState.toTimestampedRecord()))
                    activity?.let {
                        openFile(
                            selectionState.path.orEmpty(),
                            it
                        )
                    }
                }

                is Audio -> {
                    // Audio is not recorded in recents. A file the media lookup finds is played as
                    // a one-track queue starting at index 0; otherwise the generic opener is used.
                    val audio = context?.findAudioByPath(selectionState.path.orEmpty())
                    if (audio != null) {
                        val data = 0 to listOf(audio)
                        viewModel.setAudioDetails(data)
                        startActivity(
                            Intent(
                                requireContext(),
                                SimplePlayerActivity::class.java
                            )
                        )
                    } else {
                        activity?.let { openPath(selectionState.path.orEmpty(), it) }
                    }
                }

                is Archives -> {
                    // Archive taps open the extract sheet directly, and the chosen folder is
                    // dispatched with this archive.
                    val file = selectionState as BaseDocumentFile
                    ExtractFileSheet.create(selectionState.path.orEmpty(), { selectedFolder ->
                        withActivity {
                            LambdaDispatcher(12, file, this@FavoriteFragment)(selectedFolder)
                        }
                    }).show(childFragmentManager, "")
                }

                else -> activity?.let {
                    // Any other model type falls back to the generic opener by path.
                    openPath(
                        (selectionState as BaseDocumentFile?)?.path.orEmpty(),
                        it
                    )
                }
            }
        }
    }

    /**
     * Asks, then makes the file at [path] the default ringtone. Without leave to write system
     * settings, that settings page opens instead.
     */
    private fun showSetRingtoneDialog(path: String?) {
        val context = context ?: return
        if (path == null) return
        if (!Settings.System.canWrite(context)) {
            // Opens this app's page for the write-settings permission and returns; the action has
            // to be started again once it is granted.
            startActivity(Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + context.packageName)))
            return
        }
        AlertDialog.Builder(context)
            .setTitle(File(path).name)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val uri = FileProvider.getUriForFile(context, context.packageName + ".provider", File(path))
                RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, uri)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /**
     * Asks, then sets the image at [path] as the wallpaper; the image is read off the main thread.
     * A file that can't be read or set tells the user the operation failed.
     */
    private fun showSetWallpaperDialog(path: String?) {
        val context = context ?: return
        if (path == null) return
        AlertDialog.Builder(context)
            .setTitle(File(path).name)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                lifecycleScope.launch(Dispatchers.IO) {
                    try {
                        FileInputStream(path).use { WallpaperManager.getInstance(context).setStream(it) }
                    } catch (e: Exception) {
                        // Any failure, such as a missing file or an image the WallpaperManager
                        // rejects, ends in the operation-failed toast.
                        ToastUtils.showToast(context, R.string.operation_failed, Toast.LENGTH_SHORT)
                    }
                }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
