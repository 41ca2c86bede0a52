/*
 * Runs the audio actions for one selected folder and always returns Unit. In mode 0 the argument
 * is an ActionType. Ordinals 11 and 12 pass a new handler for the same fragment and folder, in
 * mode 1 or 2, to withActivity, and that handler casts its own argument to Activity. Every
 * playback path branches on the same test. If the fragment has no activity or MusicService is not
 * running, it stores Pair(0, audios) through setAudioDetails on the folder view model and opens
 * SimplePlayerActivity. Otherwise it converts the audios with toSong and calls
 * MusicServiceManager.
 */
package app.adapter

import android.app.Activity
import app.activity.createIntentWithExtras
import app.activity.isServiceRunning
import app.activity.withActivity
import kotlin.Function1 as Callback
import ui.viewmodel.CopyMoveViewModel
import app.model.AudioFolder
import app.music.binding.MusicServiceManager
import com.melvalio.musicplayer.MusicService
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ActionType
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.toSong
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.music_player.SimplePlayerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.audio.folders.FolderFragment

/**
 * mode 0 reads the argument as an ActionType. Mode 1 and every other value read it as an Activity,
 * and mode 1 differs from the rest only in the MusicServiceManager call.
 */
class FolderActionHandler(
    val fragment: FolderFragment,
    val selection: AudioFolder,
    val mode: Int
) : Callback<Any, Any?> {

    /**
     * The casts throw ClassCastException when the argument does not match the mode, for example an
     * Activity passed to a mode 0 handler.
     */
    override operator fun invoke(action: Any): Any {
        when (mode) {
            0 -> {
                // Branches are picked by ordinal number, so reordering the ActionType constants
                // changes which branch runs.
                when ((action as ActionType).ordinal) {
                    11 -> fragment.withActivity(
                        FolderActionHandler(
                            fragment,
                            selection, 1
                        )
                    )

                    12 -> fragment.withActivity(
                        FolderActionHandler(
                            fragment,
                            selection, 2
                        )
                    )

                    13 -> {
                        val activity = fragment.activity
                        // This is the same fallback as modes 1 and 2: the view model gets index 0
                        // plus the full audio list before the player screen is started.
                        if (activity == null || !activity.isServiceRunning(MusicService::class.java)) {
                            (fragment.folderViewModel.value as CopyMoveViewModel).setAudioDetails(
                                Pair(
                                    0,
                                    selection.audios
                                )
                            )
                            // The activity is read again and null-checked before it is used, so a
                            // detached fragment only gets the view model update and no screen is
                            // launched.
                            val activity = fragment.activity
                            if (activity != null) {
                                activity.startActivity(
                                    activity.createIntentWithExtras(SimplePlayerActivity::class.java)
                                )
                            }
                        } else {
                            // This replaces the queue with the folder's songs and starts at index
                            // 0.
                            MusicServiceManager.playQueue(
                                selection.audios.map { it.toSong() },
                                0,
                                true
                            )
                        }
                    }

                    else -> {}
                }
                return Unit
            }

            1 -> {
                // A wrong argument type fails here. The activity that is used afterwards comes
                // from the fragment, not from this argument.
                action as Activity
                val activity1 = fragment.activity
                if (activity1 == null || !activity1.isServiceRunning(MusicService::class.java)) {
                    (fragment.folderViewModel.value as CopyMoveViewModel).setAudioDetails(
                        Pair(
                            0,
                            selection.audios
                        )
                    )
                    val activity = fragment.activity
                    if (activity != null) {
                        activity.startActivity(
                            activity.createIntentWithExtras(SimplePlayerActivity::class.java)
                        )
                    }
                } else {
                    // When the service is running, the songs are added to the existing queue
                    // instead of replacing it.
                    MusicServiceManager.enqueue(selection.audios.map { it.toSong() })
                }
                return Unit
            }

            else -> {
                var activity: Activity? = action as Activity
                val activity1 = fragment.activity
                if (activity1 == null || !activity1.isServiceRunning(MusicService::class.java)) {
                    (fragment.folderViewModel.value as CopyMoveViewModel).setAudioDetails(
                        Pair(
                            0,
                            selection.audios
                        )
                    )
                    // The passed Activity is overwritten with fragment.activity, so a null here
                    // means no screen is launched.
                    activity = fragment.activity
                    if (activity != null) {
                        activity.startActivity(
                            activity.createIntentWithExtras(SimplePlayerActivity::class.java)
                        )
                    }
                } else {
                    // When the service is running, the songs are passed to playNext rather than
                    // enqueue, which is the only difference from mode 1.
                    MusicServiceManager.playNext(selection.audios.map { it.toSong() })
                }
                return Unit
            }
        }
    }
}
