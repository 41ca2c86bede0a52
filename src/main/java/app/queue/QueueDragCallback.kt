/*
 * Lets the user reorder the queue sheet by dragging rows. During a drag, onMove swaps neighbouring
 * entries in the adapter's musicList and tracks where the drag began and where it is now. When the
 * drag ends, onSelectedChanged applies a single move from start to end to the service's playing
 * queue, and also to the original queue when shuffleMode is 0. It then adjusts the current index
 * so it still names the same song, calls the service's notifyChange and broadcastChange, and
 * resets the drag state.
 */
package app.queue

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.music.binding.MusicServiceManager
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.audio_queue.AudioQueueSheet

// Drag directions 3 (up and down), no swipe directions.
class QueueDragCallback(@JvmField val sheet: AudioQueueSheet) : ItemTouchHelper.SimpleCallback(3, 0) {

    /**
     * Set by the first onMove of a drag, so startPosition is captured only once per drag.
     */
    @JvmField
    var hasMoved = false
    @JvmField
    var startPosition = 0
    @JvmField
    var fromPosition = -1
    /**
     * -1 means no move has been seen; while it is -1, onSelectedChanged leaves the queue alone.
     */
    @JvmField
    var toPosition = -1

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        // 1 is the swipe action state
        if (actionState == 1) {
            // Only drawing for the swipe state goes to the default; other states draw nothing
            // here.
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        }
    }

    override fun onMove(
        recyclerView: RecyclerView,
        source: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        if (!hasMoved) {
            hasMoved = true
            startPosition = source.absoluteAdapterPosition // Save initial position
        }
        fromPosition = source.absoluteAdapterPosition
        toPosition = target.absoluteAdapterPosition
        val adapter = sheet.adapter
        val from = fromPosition
        val to = toPosition
        val songs = adapter.musicList
        // Each call swaps two neighbours. Dragging from 2 to 5 passes through 2↔3, 3↔4 and 4↔5,
        // which leaves the song at 5 and shifts the songs at 3 to 5 up by one, the same result as
        // one remove-and-insert.
        val song = songs[from]
        songs[from] = songs[to]
        songs[to] = song
        recyclerView.adapter?.notifyItemMoved(fromPosition, toPosition) // Update UI
        return true
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // 0 is the idle action state: the drag has ended
        if (actionState == 0) {
            val to = toPosition
            if (to != -1) {
                val start = startPosition
                // The service must exist and both indexes must lie inside
                // MusicServiceManager.queue; otherwise only the drag state is reset.
                if (MusicServiceManager.musicService != null && start >= 0 && to >= 0 &&
                    start < MusicServiceManager.queue.size && to < MusicServiceManager.queue.size
                ) {
                    val service = MusicServiceManager.musicService!!
                    if (start != to) {
                        // Examples: a move from 5 to 2 with current at 3 puts a song ahead of the
                        // playing one, so current becomes 4. A move from 1 to 4 with current at 3
                        // gives 2. Moving the playing song itself makes current equal to the
                        // target.
                        var current = service.currentPosition
                        val song = service.playingQueue.removeAt(start)
                        service.playingQueue.add(to, song)
                        // The original order is reordered only while shuffleMode is 0.
                        if (service.shuffleMode == 0) {
                            val originalSong = service.originalQueue.removeAt(start)
                            service.originalQueue.add(to, originalSong)
                        }
                        // Keep the current index pointing at the same song
                        if (to <= current && current < start) {
                            current++
                            service.currentPosition = current
                        } else if (start + 1 <= current && current <= to) {
                            current--
                            service.currentPosition = current
                        } else if (start == current) {
                            service.currentPosition = to
                        }
                        service.notifyChange("com.example.musicplayer.queuechanged")
                        service.broadcastChange("com.example.musicplayer.queuechanged")
                    }
                }
                // Reset state
                startPosition = 0
                // This reset runs only after a move was recorded; fromPosition is left as is until
                // the next onMove overwrites it.
                hasMoved = false
                toPosition = -1
            }
        }
    }

    /**
     * No swipe directions are enabled in the constructor, so nothing arrives here to handle.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }
}
