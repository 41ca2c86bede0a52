package ui.viewmodel

import actions.ActionRunner
import androidx.lifecycle.ViewModel
import app.model.Album
import app.model.Artist
import app.model.AudioFolder
import app.transfer.CopyMoveState
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.CopyMoveType

class CopyMoveViewModel(val managerStatesHolder: CopyMoveState) : ViewModel() {

    val lazyResult = lazy(ActionRunner(17, this))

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

    fun setAudioDetails(audioDetails: Pair<Int, ArrayList<*>?>) {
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
    fun setCopyMoveSources(copyMoveDetails: Triple<Boolean, CopyMoveType, ArrayList<*>?>) {
        managerStatesHolder.finished = copyMoveDetails.first
        managerStatesHolder.storageType = copyMoveDetails.second
        managerStatesHolder.skippedItems = copyMoveDetails.third?.let { ArrayList(it) }
    }

    fun setCopyMoveTargets(copyMoveDetails: Triple<Boolean, CopyMoveType, ArrayList<*>?>) {
        managerStatesHolder.finished = copyMoveDetails.first
        managerStatesHolder.storageType = copyMoveDetails.second
        managerStatesHolder.conflictItems = copyMoveDetails.third?.let { ArrayList(it) }
    }

    fun setCopyMoveItems(copyMoveDetails: Triple<Boolean, CopyMoveType, ArrayList<*>?>) {
        managerStatesHolder.finished = copyMoveDetails.first
        managerStatesHolder.storageType = copyMoveDetails.second
        managerStatesHolder.failedItems = copyMoveDetails.third?.let { ArrayList(it) }
    }

    /**
     * As with the other setters, the list is copied and null is kept.
     */
    fun setThumbnailDetails(previewDetails: Pair<Int, ArrayList<*>?>) {
        managerStatesHolder.mode = previewDetails.first
        managerStatesHolder.selectedItems = previewDetails.second?.let { ArrayList(it) }
    }
}
