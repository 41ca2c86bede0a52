/*
 * Acts as a one-argument callback that opens an audio file from the download list. In mode 0 it
 * stores the passed value as a Boolean flag and puts the audio into the shared view model as a
 * one-item list at position 0. It then starts the player screen.
 */
package app.fileops

import android.content.Intent
import helper.ActivityHelper
import kotlin.Function1 as Callback
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Audio
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.music_player.SimplePlayerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.download.DownloadFragment
import ui.viewmodel.CopyMoveViewModel

/**
 * Mode 0 plays [audio]; any other mode hands a mode-0 handler to [ActivityHelper.requestPermission].
 */
class DownloadAudioClickHandler(
    val fragment: DownloadFragment,
    val audio: Audio,
    val mode: Int
) : Callback<Any, Any?> {
    override fun invoke(value: Any) {
        when (mode) {
            0 -> {
                // The cast throws if the value is not a Boolean, so the player is never prepared
                // in that case.
                ActivityHelper.sysEnabled = value as Boolean
                (fragment.sharedViewModel.value as CopyMoveViewModel).setAudioDetails(Pair(0, listOf(audio)))
                fragment.startActivity(Intent(fragment.requireContext(), SimplePlayerActivity::class.java))
            }
            else -> ActivityHelper.requestPermission(
                fragment.requireActivity(),
                DownloadAudioClickHandler(fragment, audio, 0)
            )
        }
    }
}
