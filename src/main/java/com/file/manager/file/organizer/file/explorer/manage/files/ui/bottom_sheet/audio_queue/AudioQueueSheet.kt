/*
 * Shows the music service's current queue in a bottom sheet list whose rows can be dragged through
 * ItemTouchHelper with QueueDragCallback. onBindingReleased copies MusicServiceManager.queue into
 * the adapter, attaches the drag helper and scrolls past the playing track; dismissing only logs a
 * debug tag.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.audio_queue

import android.content.DialogInterface
import androidx.recyclerview.widget.ItemTouchHelper
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseBottomSheetFragment
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.SheetAudioQueueBinding
import logging.logDebug
import app.music.binding.MusicServiceManager
import app.queue.QueueAdapter
import app.queue.QueueDragCallback

class AudioQueueSheet : BaseBottomSheetFragment<SheetAudioQueueBinding>(
    layoutId = R.layout.sheet_audio_queue,
    bindingInflater = SheetAudioQueueBinding::bind
) {
    val adapter by lazy { QueueAdapter(mutableListOf()) }
    private val touchHelper = ItemTouchHelper(QueueDragCallback(this))

    companion object {}
    override fun SheetAudioQueueBinding.onBindingReleased() {
        recyclerView.adapter = adapter
        val songs = MusicServiceManager.queue
        // Clearing first keeps repeated binds from appending the queue twice to the adapter's
        // list.
        adapter.items.clear()
        adapter.items.addAll(songs)
        adapter.notifyDataSetChanged()
        touchHelper.attachToRecyclerView(recyclerView)
        // Scroll to the track after the current one (or to the top when no service is running)
        val index = MusicServiceManager.service?.index ?: -1
        // Service index 3 scrolls to row 4; no service gives -1, hence row 0.
        recyclerView.scrollToPosition(index + 1)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        "Queue_backpress".logDebug()
    }
}
