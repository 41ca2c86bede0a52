/*
 * Turns broadcast intents into MusicPlayerListener calls by matching the intent's action. The
 * metadata, queue, shuffle, repeat, play-state and quit actions each call one listener method. The
 * favourite-state and media-store actions, any other action and a null action do nothing.
 */
package player.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import player.MusicPlayerListener

class PlayerActionReceiver(private val listener: MusicPlayerListener) :

    BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {

        // Actions are compared as exact strings, so a broadcast whose action differs in any
        // character reaches no branch.
        when (intent.action) {

            "com.example.musicplayer.metachanged" -> listener.onMetaChanged()

            "com.example.musicplayer.queuechanged" -> listener.onQueueChanged()

            "com.example.musicplayer.shufflemodechanged" -> listener.onShuffleModeChanged()

            "com.example.musicplayer.repeatmodechanged" -> listener.onRepeatModeChanged()

            "com.example.musicplayer.playstatechanged" -> listener.onPlayStateChanged()

            // Nothing to do for this event
            "com.example.musicplayer.favoritestatechanged" -> {}

            "com.example.musicplayer.quitservice" -> listener.onServiceQuit()

            // Nothing to do for this event
            "com.example.musicplayer.mediastorechanged" -> {}

        }

    }

}
