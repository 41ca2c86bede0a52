package ui.viewmodel

import actions.ActionRunner
import androidx.lifecycle.ViewModel
import app.model.Album
import app.model.Artist
import app.model.AudioFolder
import app.core.ui.SelectionState
import app.transfer.CopyMoveState
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.CopyMoveType
import com.dropbox.core.v2.files.Metadata as DropboxEntry
import file.model.FileDirItem
import java.io.File

class CopyMoveViewModel(val managerStatesHolder: CopyMoveState) : ViewModel() {

    val lazyResult = lazy(ActionRunner(17, this))

    /** The holder itself, under the name the screens read it by. */
    val statesHolder: CopyMoveState
        get() = managerStatesHolder

    /** The photo viewer's start index and paths, as setThumbnailDetails last set them. */
    @Suppress("UNCHECKED_CAST")
    val lazyDetails: Lazy<Pair<Int, List<String>?>>
        get() = lazyResult as Lazy<Pair<Int, List<String>?>>

    /**
     * The pending copy or move as a transfer into a server folder reads it: where the items come
     * from, whether they move, and the items of each source (local paths set by
     * setCopyMoveSources, Dropbox entries by setCopyMoveTargets, Drive items by setCopyMoveItems).
     */
    val state = TransferState()

    inner class TransferState {
        val storageProvider: CopyMoveType
            get() = managerStatesHolder.storageType

        /** The first value of the set triples is true for a copy. */
        val isMove: Boolean
            get() = !managerStatesHolder.finished

        val localFiles: List<FileDirItem>?
            get() = managerStatesHolder.skippedItems?.map { item ->
                item as? FileDirItem ?: File(item.toString()).let { FileDirItem(it.absolutePath, it.name, it.isDirectory) }
            }

        val dropboxFiles: List<DropboxEntry>?
            get() = managerStatesHolder.conflictItems?.filterIsInstance<DropboxEntry>()

        @Suppress("UNCHECKED_CAST")
        val driveFiles: List<SelectionState>?
            get() = managerStatesHolder.failedItems as List<SelectionState>?

        // The same under the names the Dropbox screen's paste bar reads them by.
        val mode: CopyMoveType get() = storageProvider
        val source: CopyMoveType get() = storageProvider
        val isCopy: Boolean get() = managerStatesHolder.finished
        val files: List<FileDirItem>? get() = localFiles
        val items: List<*>? get() = driveFiles
        @Suppress("UNCHECKED_CAST")
        val paths: List<String>? get() = managerStatesHolder.skippedItems as List<String>?
        val selectedPaths: List<String>? get() = paths
    }

    /**
     * The holder's list is returned as is, without a copy.
     */
    val audioDetails: Pair<Int, ArrayList<*>?>
        get() =
            managerStatesHolder.fileCount to managerStatesHolder.destinations


    val previewState: Triple<Album?, Artist?, AudioFolder?>
        get() = Triple(
            managerStatesHolder.source,
            managerStatesHolder.target,
            managerStatesHolder.progressInfo
        )

    /**
     * The pending copy or move as the storage screen's paste bar reads it: the lists the three
     * setCopyMove methods hold (source paths, targets, items) and the flag they last wrote.
     */
    val copyMoveData = CopyMoveData()

    /** The pending transfer under the names the Drive and Dropbox paste bars read it by. */
    val transferData: TransferState get() = state
    val operation: TransferState get() = state

    /**
     * This view model itself: the screens hold it through a lazy `by viewModel()` delegate, and
     * their action handlers read it as that delegate's value.
     */
    val value: CopyMoveViewModel get() = this

    inner class CopyMoveData {
        @Suppress("UNCHECKED_CAST")
        val copyMoveSources: ArrayList<String>?
            get() = managerStatesHolder.skippedItems as ArrayList<String>?

        val copyMoveTargets: ArrayList<*>?
            get() = managerStatesHolder.conflictItems

        val copyMoveItems: ArrayList<*>?
            get() = managerStatesHolder.failedItems

        val copyMoveState: Boolean
            get() = managerStatesHolder.finished
    }

    fun setAudioDetails(audioDetails: Pair<Int, List<*>?>) {
        managerStatesHolder.fileCount = audioDetails.first
        // The incoming list is copied so that later edits by the caller don't reach the holder.
        // Null stays null.
        managerStatesHolder.destinations = audioDetails.second?.let { ArrayList(it) }
    }

    fun setPreviewState(triple: Triple<Album?, Artist?, AudioFolder?>) {
        managerStatesHolder.source = triple.first
        managerStatesHolder.target = triple.second
        managerStatesHolder.progressInfo = triple.third
    }

    /**
     * All three setCopyMove methods write finished and storageType, so the last call decides both.
     */
    fun setCopyMoveSources(copyMoveDetails: Triple<Boolean, CopyMoveType, List<*>?>) {
        managerStatesHolder.finished = copyMoveDetails.first
        managerStatesHolder.storageType = copyMoveDetails.second
        managerStatesHolder.skippedItems = copyMoveDetails.third?.let { ArrayList(it) }
    }

    fun setCopyMoveTargets(copyMoveDetails: Triple<Boolean, CopyMoveType, List<*>?>) {
        managerStatesHolder.finished = copyMoveDetails.first
        managerStatesHolder.storageType = copyMoveDetails.second
        managerStatesHolder.conflictItems = copyMoveDetails.third?.let { ArrayList(it) }
    }

    /** The Drive screen's name for setCopyMoveItems (its selected items, for another screen to paste). */
    fun update(copyMoveDetails: Triple<Boolean, CopyMoveType, List<*>?>) = setCopyMoveItems(copyMoveDetails)

    fun setCopyMoveItems(copyMoveDetails: Triple<Boolean, CopyMoveType, List<*>?>) {
        managerStatesHolder.finished = copyMoveDetails.first
        managerStatesHolder.storageType = copyMoveDetails.second
        managerStatesHolder.failedItems = copyMoveDetails.third?.let { ArrayList(it) }
    }

    /**
     * As with the other setters, the list is copied and null is kept.
     */
    fun setThumbnailDetails(previewDetails: Pair<Int, List<*>?>) {
        managerStatesHolder.mode = previewDetails.first
        managerStatesHolder.selectedItems = previewDetails.second?.let { ArrayList(it) }
    }
}
