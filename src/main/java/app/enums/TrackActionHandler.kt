/*
 * Routes a track action from the tracks screen through a chain of bottom sheets, screens and
 * background tasks, with the numeric mode picking the step. A first-stage mode usually opens a
 * sheet and gives it a new handler for the follow-up mode, and the sheet calls that handler back
 * with its result: rename goes from 0 to 12, copy from 1 to 10, move from 2 to 9, compress from 7
 * to 11, and delete from 8 to 13 and then, for the recycle bin, on to 14. Every handler in a chain
 * carries the same item list and fragment. Each handler reads or writes the fragment's view
 * models, selection UI and host activity.
 */
package app.enums

import android.app.Activity
import app.activity.createIntentWithExtras
import app.activity.isServiceRunning
import app.activity.toFileItem
import kotlin.Function1 as Callback
import app.music.binding.MusicServiceManager
import app.core.AppPreferences
import com.melvalio.musicplayer.MusicService
import com.file.manager.file.organizer.file.explorer.manage.files.core.async_task.FileDeleteTask
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.CopyMoveType
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.toSong
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Audio
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.drop_box.DropBoxActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.ftp_connections.FTPConnectionActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.google_drive.GoogleDriveActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.music_player.SimplePlayerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.safe_folder.create_lock.CreateLockActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.storage.StorageActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.compress.CompressSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.confirmation.ConfirmationSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.copy_move.CopyMoveSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.delete_file.DeleteFileSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.detail.DetailSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.rename.RenameFileSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.audio.tracks.TracksFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.audio.AudioViewModel.Companion.loadAudioOnCreate

/**
 * Serves as a one-argument callback whose argument type depends on mode: an Activity in modes 0 to
 * 8, a CopyMoveType in 9 and 10, a File and nullable String pair in 11, a String in 12, and a
 * Boolean in 13 and above. A value of the wrong type makes the cast throw ClassCastException.
 */
class TrackActionHandler(
    private val items: ArrayList<Any>,
    private val fragment: TracksFragment,
    private val mode: Int
) : Callback<Any?, Unit> {

    /**
     * This is an argument-order overload. For an ArrayList argument, Kotlin picks this overload
     * over the List one, so the caller's list is stored as it is rather than copied.
     */
    constructor(fragment: TracksFragment, items: ArrayList<Any>, mode: Int) : this(items, fragment, mode)

    /** The fragment's selection comes as a List; the handler keeps its own copy. */
    constructor(fragment: TracksFragment, items: List<Any>, mode: Int) : this(ArrayList(items), fragment, mode)

    /**
     * Takes the items first and, like the fragment-first List overload, copies them into a new
     * ArrayList.
     */
    constructor(items: List<Any>, fragment: TracksFragment, mode: Int) : this(ArrayList(items), fragment, mode)

    override fun invoke(value: Any?): Unit {
        // Any mode without its own branch, including 14, falls to the final else.
        when (mode) {

            // AUDIO RENAME
            0 -> {
                value as Activity
                // Only the first item is renamed, and an empty list makes first() throw
                // NoSuchElementException. A null path is passed as an empty string, and the
                // sheet's answer returns to mode 12.
                RenameFileSheet.newInstance(
                    (items.first() as BaseDocumentFile).path ?: "",
                    TrackActionHandler(fragment, items, 12)
                ).show(fragment.childFragmentManager, "")
            }

            // AUDIO COPY
            1 -> {
                value as Activity
                // true marks a copy; the chosen destination comes back to mode 10.
                CopyMoveSheet.newInstance(true, TrackActionHandler(items, fragment, 10))
                    .show(fragment.childFragmentManager, "")
            }

            // AUDIO MOVE
            2 -> {
                value as Activity
                // false marks a move; the chosen destination comes back to mode 9.
                CopyMoveSheet.newInstance(false, TrackActionHandler(items, fragment, 9))
                    .show(fragment.childFragmentManager, "")
            }

            // AUDIO DETAILS
            3 -> {
                value as Activity
                DetailSheet.newInstance(
                    ArrayList<String>().apply {
                        // Adds one path per item in list order, with null paths becoming empty
                        // strings, so the sheet gets as many entries as there are items.
                        items.forEach { add((it as BaseDocumentFile).path ?: "") }
                    }
                ).show(fragment.childFragmentManager, "")
            }

            // AUDIO ADD TO QUEUE
            4 -> {
                value as Activity
                // An empty selection does nothing.
                if (items.isNotEmpty()) {
                    val activity = fragment.activity
                    // If the music service is running, the songs are appended to its queue.
                    // Otherwise the items, each assumed to be an Audio, are stored as the player's
                    // list from index 0, and the player screen opens if the fragment still has an
                    // activity.
                    if (activity != null && activity.isServiceRunning(MusicService::class.java)) {
                        MusicServiceManager.enqueue(
                            items.map { (it as Audio).toSong() }
                        )
                    } else {
                        fragment.sortViewModel.setAudioDetails(Pair(0, items as List<Audio>))
                        fragment.activity?.let {
                            it.startActivity(it.createIntentWithExtras(SimplePlayerActivity::class.java))
                        }
                    }
                }
            }

            // AUDIO PLAY NEXT
            5 -> {
                value as Activity
                if (items.isNotEmpty()) {
                    val activity = fragment.activity
                    // Works the same as add-to-queue, except that a running service gets the songs
                    // as the ones to play next.
                    if (activity != null && activity.isServiceRunning(MusicService::class.java)) {
                        MusicServiceManager.playNext(
                            items.map { (it as Audio).toSong() }
                        )
                    } else {
                        fragment.sortViewModel.setAudioDetails(Pair(0, items as List<Audio>))
                        fragment.activity?.let {
                            it.startActivity(it.createIntentWithExtras(SimplePlayerActivity::class.java))
                        }
                    }
                }
            }

            // AUDIO LOCK
            6 -> {
                value as Activity
                // A stored lock type of -1 opens CreateLockActivity with setup set to true. Any
                // other value asks for confirmation, whose result goes to TrackPathsAction in mode
                // 0.
                if (AppPreferences.getLockType() == -1)
                    fragment.activity?.let {
                        it.startActivity(
                            it.createIntentWithExtras(CreateLockActivity::class.java, Pair("setup", true))
                        )
                    }
                else
                    ConfirmationSheet.newInstance(
                        TrackPathsAction(fragment, items, 0)
                    ).show(fragment.childFragmentManager, "")
            }

            // AUDIO COMPRESS
            7 -> {
                value as Activity
                // The compress sheet sends its settings back to mode 11.
                CompressSheet.newInstance(TrackActionHandler(fragment, items, 11))
                    .show(fragment.childFragmentManager, "")
            }

            // AUDIO DELETE
            8 -> {
                value as Activity
                // The delete sheet sends a Boolean back to mode 13.
                DeleteFileSheet.newInstance(TrackActionHandler(items, fragment, 13))
                    .show(fragment.childFragmentManager, "")
            }

            // AUDIO MOVE DESTINATION
            9 -> {
                val type = value as CopyMoveType
                val paths = ArrayList<String>()
                // The !! throws NullPointerException for any item without a path, before any
                // source is stored.
                items.forEach { paths.add((it as BaseDocumentFile).path!!) }
                // Sources are stored and the selection is cleared before any destination screen
                // opens. The first element false marks a move.
                fragment.sortViewModel.setCopyMoveSources(
                    Triple(false, CopyMoveType.INTERNAL_STORAGE, paths)
                )
                fragment.resetSelectionUi()

                // Each destination type opens its own screen. Internal, external and USB all use
                // StorageActivity and differ only in the type extra. If the fragment is detached,
                // nothing opens, but the sources are already stored and the selection cleared.
                when (type) {
                    CopyMoveType.INTERNAL_STORAGE -> fragment.activity?.let {
                        it.startActivity(
                            it.createIntentWithExtras(StorageActivity::class.java, Pair("type", "INTERNAL"))
                        )
                    }
                    CopyMoveType.DROP_BOX -> fragment.activity?.let {
                        it.startActivity(it.createIntentWithExtras(DropBoxActivity::class.java))
                    }
                    CopyMoveType.GOOGLE_DRIVE -> fragment.activity?.let {
                        it.startActivity(it.createIntentWithExtras(GoogleDriveActivity::class.java))
                    }
                    CopyMoveType.FTP -> fragment.activity?.let {
                        it.startActivity(it.createIntentWithExtras(FTPConnectionActivity::class.java))
                    }
                    CopyMoveType.EXTERNAL_STORAGE -> fragment.activity?.let {
                        it.startActivity(
                            it.createIntentWithExtras(StorageActivity::class.java, Pair("type", "EXTERNAL"))
                        )
                    }
                    CopyMoveType.USB_STORAGE -> fragment.activity?.let {
                        it.startActivity(
                            it.createIntentWithExtras(StorageActivity::class.java, Pair("type", "USB"))
                        )
                    }
                }
            }

            // AUDIO COPY DESTINATION
            10 -> {
                val type = value as CopyMoveType
                val paths = ArrayList<String>()
                items.forEach { paths.add((it as BaseDocumentFile).path!!) }
                // Same as the move branch, except true marks a copy.
                fragment.sortViewModel.setCopyMoveSources(
                    Triple(true, CopyMoveType.INTERNAL_STORAGE, paths)
                )
                fragment.resetSelectionUi()

                // The destination screens match the move branch one for one.
                when (type) {
                    CopyMoveType.INTERNAL_STORAGE -> fragment.activity?.let {
                        it.startActivity(
                            it.createIntentWithExtras(StorageActivity::class.java, Pair("type", "INTERNAL"))
                        )
                    }
                    CopyMoveType.DROP_BOX -> fragment.activity?.let {
                        it.startActivity(it.createIntentWithExtras(DropBoxActivity::class.java))
                    }
                    CopyMoveType.GOOGLE_DRIVE -> fragment.activity?.let {
                        it.startActivity(it.createIntentWithExtras(GoogleDriveActivity::class.java))
                    }
                    CopyMoveType.FTP -> fragment.activity?.let {
                        it.startActivity(it.createIntentWithExtras(FTPConnectionActivity::class.java))
                    }
                    CopyMoveType.EXTERNAL_STORAGE -> fragment.activity?.let {
                        it.startActivity(
                            it.createIntentWithExtras(StorageActivity::class.java, Pair("type", "EXTERNAL"))
                        )
                    }
                    CopyMoveType.USB_STORAGE -> fragment.activity?.let {
                        it.startActivity(
                            it.createIntentWithExtras(StorageActivity::class.java, Pair("type", "USB"))
                        )
                    }
                }
            }

            // AUDIO COMPRESS CONFIRMED
            11 -> {
                // The pair's type arguments are not checked at run time, so a pair of the wrong
                // types fails only where its parts are used. Null paths become empty strings, and
                // the outcome of the operation goes to TrackResultCallback in mode 1.
                val settings = value as Pair<java.io.File, String?>
                val paths = items.map { (it as BaseDocumentFile).path ?: "" }
                fragment.runFileOperation(
                    settings, paths,
                    TrackResultCallback(fragment, 1)
                )
            }

            // AUDIO RENAME CONFIRMED
            12 -> {
                val isFavorite = value as String
                // Reloads the audio list and clears the selection first. updateFav then gets the
                // first item's path together with the callback value, and deleteRecent gets every
                // item's path.
                fragment.audioViewModel.loadAudioOnCreate()
                fragment.resetSelectionUi()
                fragment.audioViewModel.updateFav(
                    (items.first() as BaseDocumentFile).path ?: "",
                    isFavorite
                )
                fragment.audioViewModel.deleteRecent(
                    items.map { (it as BaseDocumentFile).path ?: "" }
                )
            }

            // AUDIO DELETE CONFIRMED
            13 -> {
                // Empty items do nothing. True asks the host activity for access to the first
                // item's path and continues in mode 14, and nothing happens if audioActivity is
                // null. False deletes all paths with FileDeleteTask, whose result reaches
                // TrackLoadCallback in mode 0.
                val isRecycleBin = value as Boolean
                if (items.isNotEmpty()) {
                    if (isRecycleBin)
                        fragment.audioActivity?.requestPathAccess(
                            (items.first() as BaseDocumentFile).path ?: "",
                            TrackActionHandler(fragment, items, 14)
                        )
                    else
                        FileDeleteTask(
                            fragment.requireActivity(), false, TrackLoadCallback(fragment, items, 0)
                        ).execute(
                            ArrayList<String>().apply {
                                // Each path goes through !!, so an item with a null path throws
                                // before the task starts.
                                items.forEach { add((it as BaseDocumentFile).path!!) }
                            }
                        )
                }
            }

            //AUDIO RECYCLE BIN
            else -> {
                // Mode 14 arrives here with the access result. Only true goes on: every item is
                // turned into a file item, access is checked, and TrackPathsAction continues in
                // mode 1. A false value ends the chain.
                if (value as Boolean) {
                    fragment.audioActivity?.checkFilesAccess(
                        items.map { toFileItem(it as BaseDocumentFile) },
                        TrackPathsAction(fragment, items, 1)
                    )
                }
            }
        }
        return Unit
    }
}
