/*
 * Handles clicks for music playback controls, search-category filter toggles and the extract
 * dialog, with the action chosen by the integer kind given at construction. Playback actions go
 * through the shared MusicServiceManager and its optional musicService. Filter toggles change the
 * shared SearchCatSheet.selectedTypes collection in place. Any kind without its own branch falls
 * through to ExtractDialog.callback().
 */
package app.media.callbacks

import android.view.View
import app.image.bounceView
import app.music.binding.MusicServiceManager
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.search_category.SearchCatSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialog.extract.ExtractDialog

/**
 * kind is fixed for the listener's lifetime, so each view that needs a different action needs its
 * own instance.
 */
class ClickDispatcher(val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Kinds 2 and 9 do the same thing, as do 12 and 15 and also 13 and 14; kinds 0 and 1 do
        // nothing, and any other value, including negatives and anything above 17, calls
        // ExtractDialog.callback().
        when (kind) {
            0 -> {}
            1 -> {}
            // The choice uses MusicServiceManager.isPlaying, not the service itself; with no
            // service neither call happens, but bounceView still runs, and v!! throws if the view
            // is null.
            2 -> { if (MusicServiceManager.isPlaying) MusicServiceManager.musicService?.pause() else MusicServiceManager.musicService?.play(); v!!.bounceView() }
            // Flips membership of one type; for example {IMAGE, VIDEO} becomes {VIDEO} after a
            // kind 3 click and {IMAGE, VIDEO} again after a second one.
            3 -> { val types = SearchCatSheet.selectedTypes; if (FileType.IMAGE in types) { types.remove(FileType.IMAGE) } else { types.add(FileType.IMAGE) } }
            4 -> { val types = SearchCatSheet.selectedTypes; if (FileType.VIDEO in types) { types.remove(FileType.VIDEO) } else { types.add(FileType.VIDEO) } }
            5 -> { val types = SearchCatSheet.selectedTypes; if (FileType.AUDIO in types) { types.remove(FileType.AUDIO) } else { types.add(FileType.AUDIO) } }
            6 -> { val types = SearchCatSheet.selectedTypes; if (FileType.DOCUMENT in types) { types.remove(FileType.DOCUMENT) } else { types.add(FileType.DOCUMENT) } }
            7 -> { val types = SearchCatSheet.selectedTypes; if (FileType.ARCHIVE in types) { types.remove(FileType.ARCHIVE) } else { types.add(FileType.ARCHIVE) } }
            8 -> { val types = SearchCatSheet.selectedTypes; if (FileType.APK in types) { types.remove(FileType.APK) } else { types.add(FileType.APK) } }
            9 -> { if (MusicServiceManager.isPlaying) MusicServiceManager.musicService?.pause() else MusicServiceManager.musicService?.play(); v!!.bounceView() }
            // The next index comes from the service's own getNextPosition(true) and is passed
            // straight to playSongAt.
            10 -> { MusicServiceManager.musicService?.let { it.playSongAt(it.getNextPosition(true)) } }
            11 -> { MusicServiceManager.musicService?.playPreviousSong() }
            // Shuffle mode 0 becomes 1, and any other value, not only 1, becomes 0.
            12 -> { MusicServiceManager.musicService?.let { if (it.shuffleMode == 0) it.applyShuffleMode(1) else it.applyShuffleMode(0) } }
            13 -> { MusicServiceManager.toggleRepeatMode() }
            14 -> { MusicServiceManager.toggleRepeatMode() }
            15 -> { MusicServiceManager.musicService?.let { if (it.shuffleMode == 0) it.applyShuffleMode(1) else it.applyShuffleMode(0) } }
            // Rewind by ten seconds, not before the start
            16 -> { val n = ((MusicServiceManager.musicService?.getPosition() ?: -1) - 10000).let { if (it > 0) it else 0 }; MusicServiceManager.musicService?.seekTo(n, true) }
            // Forward by ten seconds, only while still inside the track
            17 -> { ((MusicServiceManager.musicService?.getPosition() ?: -1) + 10000).let { if (it < MusicServiceManager.currentPosition) MusicServiceManager.musicService?.seekTo(it, true) } }
            else -> ExtractDialog.callback()
        }
    }

    private fun handleClick(view: View) {}
}
