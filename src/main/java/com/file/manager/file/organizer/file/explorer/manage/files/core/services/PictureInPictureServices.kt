/*
 * Runs a video in a floating overlay window as a foreground service. onCreate builds the
 * PipController and the notification manager, and on Android O and later the notification channel,
 * then enters the foreground through updateNotification. Each start command loads the intent into
 * the controller, builds the player and views, adds the overlay to the window manager, makes it
 * draggable and starts playback. The controller holds the player, views and source factory that
 * onDestroy releases, and it gets a reference back to this service after each start.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.services

import androidx.core.app.NotificationCompat.Builder
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.util.Log
import com.file.manager.file.organizer.file.explorer.manage.files.R
import app.notification.channels.NotificationChannels
import app.notification.helper.NotificationChannelHelper
import pip.player.PipController
import pip.player.PipDragListener
import app.activity.VideoPlayerUtils

class PictureInPictureServices : Service() {

    /**
     * Created in onCreate, which the system runs before any onStartCommand or onDestroy, so the
     * lateinit reads there find it set.
     */
    private lateinit var picInPicWindowManager: PipController


    private lateinit var notificationManager: NotificationManager
    private lateinit var notification: Builder

    /**
     * Serves both as the channel id and as the channel's name when onCreate creates it.
     */
    private val channelId = "VideoPlayerChannel"

    /**
     * Builds a fresh notification on each call. With play false it moves the service into the
     * foreground; with play true it reposts under the same id 800, which replaces the foreground
     * notification.
     */
    fun updateNotification(play:Boolean) {
        // Channel-based builders need API 26, so older versions use the constructor without a
        // channel.
        notification = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Builder(this, channelId)
        } else {
            Builder(this)
        }

        notification.setContentTitle("Pop-up-Play")
        notification.setContentText("Picture in picture mode")
        try {
            notification.setSmallIcon(R.drawable.ic_message)
        } catch (ex: Exception) {
            ex.printStackTrace()
            notification.setSmallIcon(R.drawable.ic_message)
        }

        notification.setPriority(2)
        notification.setColor(-16777216)

        if (play){
            notificationManager.notify(800,notification.build())
        }else{
            startForeground(800, notification.build())
        }
    }

    override fun onCreate() {
        super.onCreate()
        picInPicWindowManager = PipController(this)

        notificationManager = (this.getSystemService(Context.NOTIFICATION_SERVICE)) as  NotificationManager

        // The channel must exist before startForeground on API 26 and later, so it is created
        // before updateNotification(false).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // Android Oreo
            NotificationChannels.ensureCreated()
            NotificationChannelHelper.createChannel(channelId, channelId).also {
                it.setVibrationPattern(longArrayOf())
                NotificationChannelHelper.enableVibration(it)
                NotificationChannelHelper.disableSound(it)
                notificationManager.createNotificationChannel(it)
            }
        }

        updateNotification(false)

    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }


    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent throws here, outside the try below, so the catch never handles that case.
        intent!!

        // A failure during player setup or adding the view stops the service, so no notification
        // stays up without a player; pipService is still assigned below.
        try {

            // Intent data is loaded before the player and views are built, and the overlay is
            // added to the window only after bindViews.
            picInPicWindowManager.loadIntentData(intent)
            picInPicWindowManager.createPlayer()
            picInPicWindowManager.bindViews()
            picInPicWindowManager.windowManager.addView(
                picInPicWindowManager.overlayView,
                picInPicWindowManager.layoutParams
            )
            Log.d("TAG", "showPicInPic: added")
            picInPicWindowManager.playerView.setOnTouchListener(PipDragListener(picInPicWindowManager))
            (picInPicWindowManager.player as androidx.media3.exoplayer.ExoPlayer).setPlayWhenReady(true)

            picInPicWindowManager.videoUri?.let {
                picInPicWindowManager.playVideo(it)
            }
            // Restore the video's playback position if it was playing in PIP mode
            if (picInPicWindowManager.savedPosition != 0L)
                VideoPlayerUtils.seekNext(
                    picInPicWindowManager.player,
                    picInPicWindowManager.savedPosition,
                    true
                );

        } catch (_: Exception) {
            stopSelf()
        }

        picInPicWindowManager.pipService = this
        // If the process is killed, the system does not recreate the service.
        return Service.START_NOT_STICKY
    }




    /**
     * Releases the player and the source factory before removing the overlay view; sourceFactory
     * is nulled so it is never released twice. After a failed setup, what was never made is
     * skipped.
     */
    override fun onDestroy() {
        super.onDestroy()

        // Stop the player and release resources
        try {
            (picInPicWindowManager.player as androidx.media3.exoplayer.ExoPlayer).removeListener(picInPicWindowManager.playerListener)
            (picInPicWindowManager.player as androidx.media3.exoplayer.ExoPlayer).release()
            picInPicWindowManager.sourceFactory?.release()
            picInPicWindowManager.sourceFactory = null
            picInPicWindowManager.windowManager.removeView(picInPicWindowManager.overlayView)
        } catch (_: Exception) {
        }

        // Passing true also removes notification 800, which updateNotification posted.
        stopForeground(true)
    }



}
