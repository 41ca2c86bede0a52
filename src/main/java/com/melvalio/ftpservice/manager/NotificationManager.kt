/*
 * Builds the ongoing notification shown while the FTP server starts. startNotification supplies
 * the starting title and text to buildNotification, which sets up the builder, can attach a stop
 * button, and on Android O and later makes sure the notification channel exists first. The stop
 * button sends the ACTION_STOP_FTPSERVER broadcast that FtpReceiver handles by stopping
 * FtpService. getPendingIntentFlag adapts that button's PendingIntent flags to the platform
 * version.
 */
package com.melvalio.ftpservice.manager

import androidx.core.app.NotificationCompat.Builder
import androidx.core.app.NotificationCompat.Action

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.annotation.Keep
import androidx.annotation.RequiresApi

import com.melvalio.ftpservice.R

import compat.NotificationChannels

@Keep
class NotificationManager {

    @Suppress("Deprecation")
    private fun buildNotification(
        context: Context,
        title: Int,
        message: String,
        showStopAction: Boolean
    ): Builder {
        val time = System.currentTimeMillis()
        // The channel id only matters on O and later, where the notification is posted to that
        // channel.
        val builder = Builder(
            context, "ftpChannel"
        )
        builder.setContentTitle(context.getString(title))
        builder.setContentText(message)
        builder.setSmallIcon(R.drawable.ic_ftp_light)
        builder.setTicker(
            (context.getString(R.string.ftp_notif_starting)))
        builder.setWhen(time)
        // Ongoing keeps the notification from being swiped away, and alert-once stops later
        // updates from sounding again.
        builder.setOngoing(true)
        builder.setOnlyAlertOnce(true)

        if (showStopAction) {
            // setPackage limits the broadcast to this app. FLAG_ONE_SHOT lets the PendingIntent
            // fire only once.
            val stopAction = Action(
                android.R.drawable.ic_menu_close_clear_cancel,
                context.getString(R.string.ftp_notif_stop_server),
                PendingIntent.getBroadcast(
                    context,
                    0,
                    Intent("com.melvalio.ftpservice.receiver.FTPReceiver.ACTION_STOP_FTPSERVER").setPackage(context.packageName),
                    getPendingIntentFlag(PendingIntent.FLAG_ONE_SHOT)
                )
            )
            // The action is added straight to the builder's action list rather than through
            // addAction.
            builder.mActions.add(stopAction)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createFtpChannel(context)
        } else {
            // Pre-O: no channels, so category and level are set on the builder itself
            builder.setCategory(Notification.CATEGORY_SERVICE)
            // 1 is the platform's public visibility value, so the full content shows on the lock
            // screen.
            builder.setVisibility(1)
        }
        return builder
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createFtpChannel(context: Context) {
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager).let { manager ->
            NotificationChannels.findChannel(manager) ?: NotificationChannels.prepare().let {
                NotificationChannels.create(
                    context.getString(R.string.channel_name_ftp)
                ).apply {
                    description = context.getString(R.string.channel_description_ftp)
                    manager.createNotificationChannel(this)
                }
            }
        }
    }

    /**
     * On Android S and later, PendingIntents must declare mutability, so FLAG_IMMUTABLE is added.
     * For example, FLAG_ONE_SHOT becomes FLAG_ONE_SHOT or FLAG_IMMUTABLE.
     */
    fun getPendingIntentFlag(flag: Int): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_IMMUTABLE or flag
        } else {
            flag
        }
    }

    /**
     * Returns the built notification without posting it, so the caller decides how to show it.
     */
    fun startNotification(context: Context, showStopAction: Boolean): Notification {
        val startTitle = R.string.ftp_notif_starting_title
        val startText = context.getString(R.string.ftp_notif_starting)
        val builder =
            buildNotification(context, startTitle, startText, showStopAction)
        return builder.build()
    }
}
