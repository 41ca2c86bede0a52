/*
 * After tracks leave the list, this runnable brings the view model in line: the removed paths are
 * collected once and the same list goes to three updates of the audio data.
 */
package app.enums

import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.audio.tracks.TracksFragment

/**
 * Runs on the UI thread once tracks have left the list (mode 0: after the recycle-bin access
 * check, 1: moved to the recycle bin, 2: moved into the safe folder). Mode 0 ends the selection
 * first; then the paths are dropped from the repository's audio list, the favourites and the
 * recents. A file without a path is passed as an empty string.
 */
class TrackUpdateRunnable(
    val fragment: TracksFragment,
    val paths: ArrayList<Any>,
    val mode: Int
) : Runnable {

    override fun run() {
        // Only mode 0 ends the selection here; modes 1 and 2 go straight to the data updates.
        if (mode == 0) {
            fragment.resetSelectionUi()
        }
        // Every element must be a BaseDocumentFile or the cast throws; a null path still yields an
        // entry, so 3 files with one missing path give 3 strings.
        val filePaths = paths.map { (it as BaseDocumentFile).path ?: "" }
        fragment.audioViewModel.updateFileType(FileType.AUDIO, filePaths)
        fragment.audioViewModel.deleteFav(filePaths)
        fragment.audioViewModel.deleteRecent(filePaths)
    }
}
