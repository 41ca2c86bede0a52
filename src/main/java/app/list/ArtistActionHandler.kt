/*
 * Handles one user choice for an artist's track list. When MusicService is running it acts on the
 * music service queue; otherwise it opens SimplePlayerActivity with the list. With kind 0 the
 * argument is an ActionType from a menu: two of its ordinals dispatch again through
 * fragment.withActivity as a new handler of kind 1 or kind 2, and the third starts playback at
 * once. Kinds 1 and 2 expect an Activity argument, and they convert every audio of the Artist with
 * toSong before handing the list on.
 */
package app.list

import android.app.Activity
import app.activity.createIntentWithExtras
import app.activity.isServiceRunning
import app.activity.withActivity
import kotlin.Function1 as Callback
import app.model.Artist
import app.music.binding.MusicServiceManager
import com.melvalio.musicplayer.MusicService
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ActionType
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.toSong
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.music_player.SimplePlayerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.audio.artists.ArtistFragment

class ArtistActionHandler(
    val fragment: ArtistFragment, val item: Artist, val kind: Int
) : Callback<Any?, Any?> {
    override fun invoke(it: Any?) {
        when (kind) {
            0 -> {
                // A non-ActionType argument throws ClassCastException here, and any ordinal other
                // than 0xb, 0xc or 0xd falls through with no effect.
                when ((it as ActionType).ordinal) {
                    // The new handler casts its argument to Activity, so withActivity has to
                    // supply an Activity for this chain to work.
                    0xb -> fragment.withActivity(ArtistActionHandler(fragment, item, 1))

                    0xc -> fragment.withActivity(ArtistActionHandler(fragment, item, 2))

                    0xd -> {
                        if (fragment.activity?.isServiceRunning(MusicService::class.java) == true) {
                            // Passes the whole converted list with start index 0 and the flag
                            // true, unlike the kind 1 and kind 2 paths, which use enqueue and
                            // playNext.
                            MusicServiceManager.playQueue(
                                item.audios.map { it.toSong() }, 0, true
                            )
                        } else {
                            // Here the details are set before startActivity. When
                            // fragment.activity is null, the details are still set but no screen
                            // opens.
                            fragment.audioDetailViewModel.value.setAudioDetails(0 to item.audios)
                            fragment.activity?.also {
                                it.startActivity(it.createIntentWithExtras(SimplePlayerActivity::class.java))
                            }
                        }
                    }
                }
            }

            1 -> {
                // The cast only checks the argument's type; the activity used below is read again
                // from fragment.activity.
                it as Activity
                if (fragment.activity?.isServiceRunning(MusicService::class.java) == true) {
                    // The converted list is copied into an ArrayList, which is the form enqueue
                    // and playNext are given here.
                    MusicServiceManager.enqueue(ArrayList(item.audios.map { it.toSong() }))
                } else {
                    fragment.audioDetailViewModel.value.setAudioDetails(0 to item.audios)
                    fragment.activity?.also {
                        it.startActivity(it.createIntentWithExtras(SimplePlayerActivity::class.java))
                    }
                }
            }

            else -> {
                // Every kind other than 0 and 1 reaches this branch, for example 2 from ordinal
                // 0xc. The branch sends the list to playNext instead of enqueue, and a
                // non-Activity argument throws ClassCastException.
                it as Activity
                if (fragment.activity?.isServiceRunning(MusicService::class.java) == true) {
                    MusicServiceManager.playNext(ArrayList(item.audios.map { it.toSong() }))
                } else {
                    fragment.audioDetailViewModel.value.setAudioDetails(0 to item.audios)
                    fragment.activity?.also {
                        it.startActivity(it.createIntentWithExtras(SimplePlayerActivity::class.java))
                    }
                }
            }
        }
    }
}
