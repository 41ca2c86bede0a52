/*
 * Wraps the Android O notification channel calls for the FTP server. findChannel looks the channel
 * up by CHANNEL_FTP_ID, and create builds a low-importance channel with that same id for the
 * caller to register. Because both key on the one id, a channel that findChannel returns is one
 * that create made. registerExported registers a receiver through ContextCompat with the exported
 * flag.
 */
package compat

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import com.melvalio.ftpservice.ConstantsKt

/** The FTP server's notification channel. */
@RequiresApi(Build.VERSION_CODES.O)
object NotificationChannels {

    /** The FTP channel if it was made before, else null. */
    fun findChannel(manager: NotificationManager): NotificationChannel? =
        manager.getNotificationChannel(ConstantsKt.CHANNEL_FTP_ID)

    /** Nothing needs to be set up before the channel is made. */
    fun prepare() {}

    /** A new FTP channel with the given user-visible name; the caller registers it. */
    fun create(name: String): NotificationChannel =
        NotificationChannel(ConstantsKt.CHANNEL_FTP_ID, name, NotificationManager.IMPORTANCE_LOW)

    /** Registers [receiver] for [filter] as exported, as Android 13 and later require it be said. */
    fun registerExported(context: Context, receiver: BroadcastReceiver?, filter: IntentFilter) {
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_EXPORTED)
    }
}
