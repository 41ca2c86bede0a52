/*
 * Runnable that drives a CopyTask's progress notification. Kind 0 refreshes it and marks when
 * elapsed time reaches the threshold; any other kind sets up the channel and builder, then shows
 * the first update.
 */
package notification2

import android.os.Build
import app.ui.helpers.ToastUtils
import app.notification.helper.NotificationChannelHelper
import com.melvalio.example.ftp_client.R
import app.notification.channels.NotificationChannels

internal class NotificationTask(
    private val owner: CopyTask,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                owner.updateNotification()
                // With thresholdSeconds 3, an elapsed time of 3000 ms or more sets the flag, and
                // less leaves it unchanged.
                if (owner.elapsedMillis / 1000 >= owner.thresholdSeconds) {
                    owner.thresholdReached = true
                }
            }
        else ->  {
            val context = owner.context
            val message = context.getString(
                if (owner.isMove) R.string.t_notification_move_progress_msg else R.string.t_notification_copy_progress_msg,
            )
            // Channels exist only from Android 8.0 (API 26), where one must be registered before a
            // notification can be shown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannels.prepare()

                val channel = NotificationChannels.createChannel(message)

                NotificationChannelHelper.configureChannel(channel)
                NotificationChannelHelper.applyChannelDefaults(channel)
                ToastUtils.getNotificationManager(context).createNotificationChannel(channel)
            }

            owner.notificationBuilder.run {
                setContentTitle(message)
                setSmallIcon(2131231205)
                setChannelId("Copy/Move")
                owner.updateNotification()
            }
        }
        }
    }
}
