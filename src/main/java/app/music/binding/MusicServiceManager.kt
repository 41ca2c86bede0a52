/*
 * Starts and binds the music playback service from an activity, and keeps the bound instance in
 * one shared reference that the queue and playback helpers use. bind wraps the activity, or its
 * parent, in a new ContextWrapper, starts the service and binds it through a
 * ServiceConnectionForwarder; the forwarder's connect callback fills service. The wrapper goes
 * back to the caller inside a ServiceBinding, and unbind uses it to find and release that same
 * connection. Every helper below reads service and does nothing, or returns a default, while it is
 * null, so calls made before the connect callback arrives have no effect.
 */
package app.music.binding

import android.content.ContextWrapper
import android.content.Intent
import android.content.ServiceConnection
import android.app.Activity as ActivityRef
import androidx.core.content.ContextCompat as ContextHelper
import app.image.showToast
import com.melvalio.musicplayer.MusicService
import com.melvalio.musicplayer.model.Song
import java.util.WeakHashMap

object MusicServiceManager {

    private val TAG = MusicServiceManager::class.java.simpleName

    /**
     * Maps each wrapper that bound successfully to its forwarder, so unbind can pass the identical
     * ServiceConnection to unbindService; weak keys let an entry disappear once its wrapper is no
     * longer referenced elsewhere.
     */
    val connections = WeakHashMap<ContextWrapper, ServiceConnectionForwarder>()

    /**
     * Written by ServiceConnectionForwarder on connect and disconnect, and cleared by unbind when
     * the last tracked connection is removed.
     */
    var service: MusicService? = null

    val musicService: MusicService?
        get() = service

    /**
     * Returns null when bindService reports failure, and then nothing is recorded in connections,
     * although the service may already have been started.
     */
    fun bind(context: ActivityRef, connection: ServiceConnection?): ServiceBinding? {
        // A child activity uses its parent as the base context for both the start and the bind.
        val base = context.parent ?: context
        val contextWrapper = ContextWrapper(base)
        val intent = Intent(contextWrapper, MusicService::class.java)

        // If the plain start throws, the service is started as a foreground service instead; an
        // exception from that second call reaches the caller.
        try {
            context.startService(intent)
        } catch (e: Exception) {
            ContextHelper.startForegroundService(context, intent)
        }

        val wrapper = ServiceConnectionForwarder(connection)

        // The bind goes through the new wrapper rather than the activity, so that wrapper object
        // is the key unbind must later present.
        return if (contextWrapper.bindService(
                Intent().setClass(contextWrapper, MusicService::class.java),
                wrapper, 1
            )
        ) {
            connections[contextWrapper] = wrapper
            ServiceBinding(contextWrapper)
        } else {
            null
        }
    }

    /**
     * A null binder is ignored, and a second call with the same binder finds no entry and does
     * nothing.
     */
    fun unbind(binder: ServiceBinding?) {
        if (binder == null) return
        val wrapper = binder.mWrappedContext
        val connection = connections.remove(wrapper)
        if (connection != null) {
            wrapper.unbindService(connection)
            // The shared reference survives while any other binding is tracked; with two bound
            // activities, unbinding one leaves service set.
            if (connections.isEmpty()) {
                service = null
            }
        }
    }

    /**
     * A current mode of 1 becomes 2 and any other value becomes 1, so 2 and 0 both end up as 1.
     */
    fun toggleRepeatMode() {
        service?.let {
            val newMode = if (it.repeatMode == 1) {
                2
            } else {
                1
            }
            it.repeatMode = newMode
        }
    }
    val queue: List<Song>
        get() = service?.queue ?: emptyList()

    val currentPosition: Int
        get() = service?.playbackManager?.player?.getDuration()
            ?: -1

    val isPlaying: Boolean
        get() = service?.isPlaying() ?: false

    /**
     * Falls back to Song.EMPTY when unbound or when getSongAt yields null for currentIndex.
     */
    val currentSong: Song
        get() = service?.getSongAt(service!!.currentIndex)
            ?: Song.EMPTY

    fun playQueue(queue: List<Song>, index: Int, startPlaying: Boolean) {
        val existingQueue = this.queue
        // Compares by identity, so only the list object the service already returns counts as the
        // same queue; an equal but separate list replaces the queue and seeks to 0.
        if (existingQueue === queue) {
            if (startPlaying) {
                service?.playAt(index)
            } else {
                service?.currentIndex = index
            }
        } else {
            service?.setQueue(queue, index, startPlaying)
            service?.seekTo(0)
        }
    }

    /**
     * Inserts songList directly after the current song in both queue and originalQueue; with
     * currentIndex 3, the first new song lands at index 4.
     */
    fun playNext(songList: List<Song>) {
        service?.let {
            val queue = this.queue
            val message = if (queue.isNotEmpty()) {
                it.queue.addAll(it.currentIndex + 1, songList)
                it.originalQueue.addAll(it.currentIndex + 1, songList)
                // The queue-changed action is both sent and broadcast, and only after both lists
                // have been updated.
                it.sendAction("com.example.musicplayer.queuechanged")
                it.notifyBroadcast("com.example.musicplayer.queuechanged")
                // A single song gets one resource string; any other count gets a second string
                // formatted with the count.
                if (songList.size == 1) {
                    it.getResources().getString(2132017226)
                } else {
                    it.getResources().getString(2132017227, songList.size)
                }
            } else {
                // With an empty queue the songs become the new queue, positioned at 0 and not
                // started.
                playQueue(songList, 0, false)
                if (songList.size == 1) {
                    it.getResources().getString(2132017226)
                } else {
                    it.getResources().getString(2132017227, songList.size)
                }
            }
            it.showToast(message)
        }
    }

    /**
     * Works like playNext, except that the songs are appended to the end of both queues.
     */
    fun enqueue(songList: List<Song>) {
        service?.let {
            val queue = this.queue
            val message = if (queue.isNotEmpty()) {
                it.queue.addAll(songList)
                it.originalQueue.addAll(songList)
                it.sendAction("com.example.musicplayer.queuechanged")
                it.notifyBroadcast("com.example.musicplayer.queuechanged")
                if (songList.size == 1) {
                    it.getResources().getString(2132017226)
                } else {
                    it.getResources().getString(2132017227, songList.size)
                }
            } else {
                playQueue(songList, 0, false)
                if (songList.size == 1) {
                    it.getResources().getString(2132017226)
                } else {
                    it.getResources().getString(2132017227, songList.size)
                }
            }
            it.showToast(message)
        }
    }
}
