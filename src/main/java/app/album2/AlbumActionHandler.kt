/*
 * Runs one chosen action on one album, and is used as a plain callback that takes an ActionType.
 * For play next, add to queue and play all, it first asks whether MusicService is running. If it
 * is, the album's audios are turned into songs and handed to MusicServiceManager. If not, the
 * whole album with start index 0 goes to the fragment's audioDetailViewModel and
 * SimplePlayerActivity is opened. Every other action does nothing.
 */
package app.album2

import app.activity.createIntentWithExtras
import app.activity.isServiceRunning
import app.activity.withActivity
import app.model.Album
import app.music.binding.MusicServiceManager
import com.melvalio.musicplayer.MusicService
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ActionType
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.toSong
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.music_player.SimplePlayerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.audio.albums.AlbumFragment

class AlbumActionHandler(
    private val fragment: AlbumFragment,
    private  val selection: Album
) : (ActionType) -> Unit {

    override fun invoke(action: ActionType) {
        when (action) {
            ActionType.PLAY_NEXT -> {
                fragment.withActivity {

                    // The result is a nullable Boolean and is null when the fragment has no
                    // activity, so the `== true` test treats a detached fragment as "service not
                    // running".
                    val isServiceRunning = fragment.activity?.isServiceRunning(MusicService::class.java)

                    if (isServiceRunning == true) {
                        MusicServiceManager.playNext(selection.audios.map { it.toSong() })
                    } else {
                        // All three fallbacks store the same Pair(0, all audios), so with no
                        // service running, play next and add to queue act just like play all.
                        fragment.audioDetailViewModel.setAudioDetails(
                            Pair(0, selection.audios)
                        )

                        // The `?.let` skips the launch when the fragment has no activity at this
                        // point.
                        fragment.activity?.let { host ->
                            host.startActivity(host.createIntentWithExtras(SimplePlayerActivity::class.java))
                        }
                    }

                }
            }

            ActionType.ADD_TO_QUEUE -> {
                fragment.withActivity {

                    val isServiceRunning = fragment.activity?.isServiceRunning(MusicService::class.java)

                    if (isServiceRunning == true) {

                        MusicServiceManager.enqueue(selection.audios.map { it.toSong() })

                    } else {

                        fragment.audioDetailViewModel.setAudioDetails(
                            Pair(0, selection.audios)
                        )

                        fragment.activity?.let { host ->
                            host.startActivity(host.createIntentWithExtras(SimplePlayerActivity::class.java))
                        }
                    }
                }
            }

            ActionType.PLAY_ALL -> {

                // Unlike the two branches above, this one is not wrapped in withActivity.
                val isServiceRunning = fragment.activity?.isServiceRunning(MusicService::class.java)
                if (isServiceRunning == true) {

                    // The whole album is passed as the new queue, starting at index 0, with the
                    // flag set to true.
                    MusicServiceManager.playQueue(
                        selection.audios.map { audio ->
                            audio.toSong()
                        }, 0, true
                    )

                } else {
                    fragment.audioDetailViewModel.setAudioDetails(
                        Pair(0, selection.audios)
                    )

                    fragment.activity?.let {
                        it.startActivity(it.createIntentWithExtras(SimplePlayerActivity::class.java))
                    }
                }
            }

            else -> {

            }
        }
    }

}
