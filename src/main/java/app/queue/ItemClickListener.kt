/*
 * Handles row clicks. Kind 0 plays the stored queue position and refreshes the queue adapter; any
 * other kind passes the file at that position to the FileListAdapter2 callback.
 */
package app.queue

import android.view.View
import app.music.binding.MusicServiceManager
import app.ui.listeners2.FileListAdapter2

class ItemClickListener(@JvmField val target: Any, @JvmField val position: Int, @JvmField val kind: Int) :
    View.OnClickListener {
        /**
         * Queue rows always get kind 0.
         */
        constructor(
            position: Int,
            target: QueueAdapter
        ) : this(target, position, 0)

        override fun onClick(v: View) {
            when (kind) {
                0 -> {
                    // Play the tapped queue entry
                    val adapter = target as QueueAdapter
                    // With no service, nothing plays, but the list still refreshes.
                    MusicServiceManager.musicService?.playAtPosition(position)
                    adapter.notifyDataSetChanged()
                }

                else -> {
                    // Hand the clicked file to the callback
                    target as FileListAdapter2
                    target.onClick.invoke(target.files[position])
                }
            }
        }
    }
