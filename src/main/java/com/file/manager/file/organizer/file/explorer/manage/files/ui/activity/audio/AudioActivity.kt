/*
 * Audio browser screen: four tab fragments in a pager, plus a mini-player bar driven by shared
 * `MusicServiceManager` state. `onStart` binds to the music service when it runs unbound and
 * stores the returned value in `ApplicationUtils.deleteCallback`; `unbind` receives that same
 * value later. `onResume` registers a receiver for player broadcasts and refreshes the bar, and
 * `onPause` unregisters it. A `isReceiverRegistered` flag keeps these two calls paired. Back
 * presses go through `ActivityHelper`, and `finishBackPressed` completes the exit.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.audio

import compat.NotificationChannels
import com.bumptech.glide.request.RequestOptions
import ads.config.isPlacementEnabled
import app.ads3.AdLoader
import consent.FileIcons as ActionLogger
import android.Manifest
import android.content.IntentFilter
import android.util.Log
import app.core.ui.BaseSelectionActivity
import app.core.ui.TabPagerAdapter
import actions.StartupFactory
import app.media.callbacks.ClickDispatcher
import com.bumptech.glide.Glide
import com.bumptech.glide.d_2
import com.melvalio.musicplayer.MusicService
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.config.AdIdManager
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.config.AdPlacement
import com.file.manager.file.organizer.file.explorer.manage.files.core.utils.ApplicationUtils
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.audio.albums.AlbumFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.audio.artists.ArtistFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.audio.folders.FolderFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.audio.tracks.TracksFragment
import app.core.AppConstants
import app.databinding.MainScreenBinding as ActivityAudioBinding
import app.activity.hasPermissions
import app.activity.isNetworkAvailable
import app.activity.isServiceRunning
import app.activity.requestPermission
import app.activity.showMessage
import helper.ActivityHelper
import app.audio.flows.AudioActivityListener
import listeners.AudioClickListener
import app.audio.flows.PlayerServiceConnection
import app.music.binding.MusicServiceManager
import app.music.binding.MusicUtils
import player.MusicPlayerListener
import app.core.AppPreferences
import player.receiver.PlayerActionReceiver

class AudioActivity :
    BaseSelectionActivity<ActivityAudioBinding>(ActivityAudioBinding::inflate),
    MusicPlayerListener {

    /**
     * A fresh instance is built each time `onResume` registers. `onPause` must unregister this
     * same instance.
     */
    private lateinit var receiver: PlayerActionReceiver
    /**
     * Android throws `IllegalArgumentException` when unregistering a receiver that is not
     * registered. This flag prevents that and prevents double registration across repeated resume
     * and pause calls.
     */
    private var isReceiverRegistered = false
    /**
     * Lazy, so the adapter and its `supportFragmentManager` are first touched in `afterBind`, not
     * during construction.
     */
    private  val tabAdapter: Lazy<TabPagerAdapter> =
        lazy { TabPagerAdapter(supportFragmentManager) }


    override fun beforeBind(binding: ActivityAudioBinding) { with(binding) {
        // Each clickable view gets its own listener with a distinct index; only `button1` uses
        // `ClickDispatcher`.
        miniRoot.setOnClickListener(AudioClickListener(this@AudioActivity, 0))
        button1.setOnClickListener(ClickDispatcher(2))
        button2.setOnClickListener(AudioClickListener(this@AudioActivity, 1))
        toolbar.setNavigationOnClickListener(AudioClickListener(this@AudioActivity, 2))
    }}

    override fun afterBind(binding: ActivityAudioBinding) { with(binding) {
        setSupportActionBar(toolbar)

        // Insertion order sets the tab positions: tracks 0, albums 1, artists 2, folders 3.
        tabAdapter.value.apply {
            addFragment(TracksFragment(), getString(R.string.lbl_tracks))
            addFragment(AlbumFragment(), getString(R.string.lbl_album))
            addFragment(ArtistFragment(), getString(R.string.lbl_artists))
            addFragment(FolderFragment(), getString(R.string.lbl_folders))
        }

        pager.adapter = tabAdapter.value
        // With four pages, a limit of 4 keeps every page alive once created, so swiping never
        // rebuilds a fragment.
        pager.setOffscreenPageLimit(4)
        tabs.setupWithViewPager(pager)

            // The banner is requested only when all three hold: network available, placement
            // enabled and user not premium.
            if (isNetworkAvailable(this@AudioActivity)) {
                val isAdEnabled = isPlacementEnabled(AdPlacement.HOME_COLLAPS_BANNER)

                if (isAdEnabled && !AppPreferences.isPremium()) {
                    this@AudioActivity.showMessage("Audio banner req sent")
                    AdLoader.loadBanner(
                        this@AudioActivity,
                        AdIdManager.getDisplayAdId(AdPlacement.HOME_COLLAPS_BANNER),
                        AudioActivityListener(this@AudioActivity, 1),
                        StartupFactory(12)
                    )
                }
            }



        // `isShowing` is reset after attaching, so a leftover true value does not affect this
        // screen's back handling.
        ActivityHelper.attach(this@AudioActivity)
        ActivityHelper.isShowing = false

        // The notification permission is only requested at runtime on Android 13 and later; older
        // versions skip the request.
        if (AppConstants.isAndroidTiramisuOrLater() &&
            !hasPermissions(this@AudioActivity, Manifest.permission.POST_NOTIFICATIONS)
        ) {
            requestPermission(Manifest.permission.POST_NOTIFICATIONS, this@AudioActivity)
        }
    }}

    // ---- MusicPlayerListener ----

    override fun onServiceDisconnected() {

    }

    /**
     * A negative `songId` skips the update, so the bar keeps whatever it showed before.
     */
    override fun updateSongInfo() {
        val currentSong = MusicServiceManager.currentSong
        if (currentSong.songId >= 0) {
            val request = Glide.with(binding.icon)
                .load(MusicUtils.getAlbumArtUri(currentSong.albumId))
            // Shared transform options, built and locked once
            request
                .apply(RequestOptions.circleCropTransform())
                .error(R.drawable.icon_gradient_thumbnail)
                .into(binding.icon)
            binding.subtitle.text = currentSong.title
            binding.title.text = currentSong.album
        }
    }

    override fun onQueueChanged() {

    }

    override fun updateMiniPlayerVisibility() {
        // Unbinds first, using the value saved in `onStart`, then passes `miniRoot` to `d_2.e` or
        // `d_2.d` depending on whether the service is running.
        MusicServiceManager.unbind(ApplicationUtils.deleteCallback)
        if (isServiceRunning(MusicService::class.java)) {
            d_2.e(binding.miniRoot)
        } else {
            d_2.d(binding.miniRoot)
        }
    }

    override fun updatePlayButton() {
        // The pause icon is shown while playing and the play icon otherwise.
        if (MusicServiceManager.isPlaying) {
            binding.button1.setIconResource(R.drawable.ic_pause_mini_player)
        } else {
            binding.button1.setIconResource(R.drawable.ic_play_mini_player)
        }
    }

    override fun hideMiniPlayerIfEmpty() {
        val queue = MusicServiceManager.queue
        // An empty queue stops the service: `keepRunning` is cleared before `quit`, then it
        // unbinds and passes `miniRoot` to `d_2.d`.
        if (queue.isEmpty()) {
            MusicServiceManager.service?.keepRunning = false
            MusicServiceManager.service?.quit()
            MusicServiceManager.unbind( ApplicationUtils.deleteCallback)
            d_2.d(binding.miniRoot)
        }
    }

    override fun onBackPressed() {
        // The event is logged on every back press. The actual navigation is left to the lambda
        // that `ActivityHelper` runs.
        ActionLogger.logEvent("audios_backpress")
        ActivityHelper.handleBackPress(this) {
            ActivityHelper.isShowing = false
            super.onBackPressed()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // The service is torn down only when nothing is playing, so playback outlives this screen.
        if (!MusicServiceManager.isPlaying) {
            MusicServiceManager.service?.keepRunning = false
            MusicServiceManager.service?.quit()
            MusicServiceManager.unbind(ApplicationUtils.deleteCallback)
        }


    }

    override fun onPause() {
        super.onPause()
        if (isReceiverRegistered) {
            unregisterReceiver(receiver)
            isReceiverRegistered = false
        }
    }

    override fun onResume() {
        super.onResume()
        if (!isReceiverRegistered) {
            // Build your receiver
            receiver = PlayerActionReceiver(this)
            // These eight actions cover playback, queue, metadata, favorite and quit changes sent
            // by the player.
            val filter = IntentFilter().apply {
                addAction("com.example.musicplayer.playstatechanged")
                addAction("com.example.musicplayer.shufflemodechanged")
                addAction("com.example.musicplayer.repeatmodechanged")
                addAction("com.example.musicplayer.metachanged")
                addAction("com.example.musicplayer.queuechanged")
                addAction("com.example.musicplayer.mediastorechanged")
                addAction("com.example.musicplayer.favoritestatechanged")
                addAction("com.example.musicplayer.quitservice")
            }

            // On Android 13 and later, registration goes through
            // `NotificationChannels.registerExported`; earlier versions use plain
            // `registerReceiver`.
            if (AppConstants.isAndroidTiramisuOrLater()) {
                NotificationChannels.registerExported(this,receiver, filter)
            } else {
                registerReceiver(receiver, filter)
            }

            // Broadcasts sent while the screen was paused were not received, so the song info and
            // play button are refreshed here.
            updateSongInfo()
            updatePlayButton()
            // The flag is set only after registration and the refresh, so an exception above
            // leaves it false.
            isReceiverRegistered = true
        }
    }

    override fun onStart() {
        super.onStart()
        // Binding happens only when the service runs and no reference is held yet. A second
        // `onStart` with `service` already set does not bind again.
        if (isServiceRunning(MusicService::class.java)) {
            d_2.e(binding.miniRoot)
            Log.d("TAG", "bindService: ${MusicServiceManager.service != null}")
            if (isServiceRunning(MusicService::class.java) &&
                MusicServiceManager.service == null
            ) {
                ApplicationUtils.deleteCallback=
                    MusicServiceManager.bind(this, PlayerServiceConnection(0, this))
            } else {
                if (!isServiceRunning(MusicService::class.java)) {
                    d_2.d(binding.miniRoot)
                }
            }
        } else {
            d_2.d(binding.miniRoot)
        }

    }



    /** Leaves the screen the way the back press does once its exit ad has answered. */
    fun finishBackPressed() {
        // Calls the superclass directly, which skips this class's `onBackPressed`. This avoids
        // logging the event twice and re-entering `handleBackPress`.
        ActivityHelper.isShowing = false
        super.onBackPressed()
    }

    companion object {
        const val DEFAULT_TAB = 0

        /** The exit ad's answer (shown or not) ends in the same back navigation. */
        fun onResultReceived(activity: AudioActivity) {
            // The activity is passed in explicitly because the companion holds no reference to any
            // instance.
            activity.finishBackPressed()
        }
    }
}
