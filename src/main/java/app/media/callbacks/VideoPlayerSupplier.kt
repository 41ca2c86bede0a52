/*
 * Bundles player-side actions and factories as a no-argument function chosen by id. Branches 0 and
 * 1 act and return Unit. Branch 2 returns a freshly inflated overlay binding, and any other id
 * returns a volume controller built around the system audio service.
 */
package app.media.callbacks

import android.Manifest
import android.content.Context
import android.media.AudioManager
import android.os.Build
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.isApiLevelAtLeast
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.video_player.VideoPlayerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.PlayerOverlayBinding
import app.activity.hasWriteStoragePermission
import app.activity.openAllFilesAccessSettings
import app.activity.openAppSettingsForPackage
import app.activity.requestPermission
import app.audio.VolumeController

class VideoPlayerSupplier(
    val activity: VideoPlayerActivity,
    val id: Int) : () -> Any? {

    override fun invoke(): Any? {
        when (id) {
            0 -> {
                // On API 30 and above the all-files access screen opens. Below that, app settings
                // open when write permission is already held; otherwise the permission is
                // requested.
                if (isApiLevelAtLeast(Build.VERSION_CODES.R)) {
                    openAllFilesAccessSettings(activity)
                } else if (hasWriteStoragePermission(activity)) {
                    openAppSettingsForPackage(activity.packageName, activity)
                } else {
                    requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, activity)
                }
            }
            1 ->  {
                VideoPlayerActivity.exitApp(activity)
            }
            2 ->  {
                return PlayerOverlayBinding.inflate(activity.layoutInflater)
            }
            else ->  {
                return VolumeController(activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager)
            }
        }
        return Unit
    }
}
