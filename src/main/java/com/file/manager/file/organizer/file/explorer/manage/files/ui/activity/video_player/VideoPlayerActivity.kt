/*
 * Plays a file path or URI with ExoPlayer and steps through the other videos of its folder.
 * onCreate builds the gesture helpers, wires the controls and picks a start route. A data URI is
 * resolved first; a file path without storage access waits behind a dialog; anything else goes
 * straight to MultiActionLambda. initPlayer must run before playVideo, which returns early while
 * player is null. All overlays share hideInfoJob, so each show or hide cancels the pending hide.
 * Back presses go to an ad or an exit dialog, whose callbacks end in the companion helpers.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.video_player

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.DefaultTimeBar
import app.activity.getNavigationBarHeight
import app.activity.getStatusBarHeight
import app.activity.hasStorageAccess
import app.activity.isLandscape
import app.activity.seekNext
import app.activity.seekPrevious
import app.audio.BrightnessManager
import app.audio.Playlist
import app.audio.VideoGestureHandler
import app.audio.VolumeController
import app.core.AppPreferences
import com.google.android.material.dialog.MaterialAlertDialogBuilder as RoundedAlertDialogBuilder
import app.media.callbacks.DialogClickListener
import app.media.callbacks.MultiActionLambda
import app.media.callbacks.VideoPlayerClickListener
import app.media.callbacks.VideoPlayerLambda
import app.media.callbacks.VideoPlayerListener
import app.media.callbacks.VideoPlayerSupplier
import app.media.callbacks.VideoSeekListener
import app.media.callbacks.ViewerDialogClickListener
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.services.PictureInPictureServices
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ActivityVideoPlayerBinding
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.main.MainActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.video_speed.VideoSpeedSheet
import com.melvalio.example.core.enums.VideoZoom
import consent.AnalyticsTracker
import consent.FileIcons as EventLogger
import app.util.FileTypes
import helper.ActivityHelper
import app.activity.stopPictureInPictureService
import app.activity.createIntentWithExtras as createIntent
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.activity.daysSince
import app.activity.isLastAppTask as isLastActivity
import app.activity.resolveFilePath
import app.activity.runIfAlive as showRatingDialog
import java.io.File
import java.util.Calendar

/**
 * Plays a video, and the other videos of its folder as a playlist, with media3 ExoPlayer. Started
 * with "path" (and "isFromSplash" when another app opened the video), or from the pop-up player
 * with "video_extra" and "currentPosition". The controls, gestures and player callbacks live in
 * app.media.callbacks and app.audio and act on the fields below.
 */
class VideoPlayerActivity : AppCompatActivity() {

    /**
     * The helpers are static so callbacks built outside the activity can call them with the
     * instance. Each ends by starting MainActivity or by calling superOnBackPressed.
     */
    companion object {
        /** Leaves the player; when it is the task's last screen, the main screen opens instead. */
        @JvmStatic
        fun goToMainActivity(activity: VideoPlayerActivity) {
            // MainActivity is started, then the player finishes, so the user lands in the app
            // instead of leaving it. The return skips the plain back press.
            if (isLastActivity(activity)) {
                activity.startActivity(activity.createIntent(MainActivity::class.java))
                activity.finish()
                return
            }
            activity.superOnBackPressed()
        }

        /**
         * Result of the exit dialog. Asks for a rating at most once a day while the user has not
         * rated and did not confirm leaving, otherwise leaves.
         */
        @JvmStatic
        fun finishWithRating(activity: VideoPlayerActivity, result: Boolean?) {
            // The event is logged on every call, whether or not a rating dialog follows.
            EventLogger.logEvent("video_play_backpress")
            val preferences = AppPreferences.preferences
            // A null result counts like false. The date check then needs daysSince to report at
            // least one day; a RATING_DATE that was never saved reads as 0.
            if (!preferences.getBoolean("IS_RATING", false) && result != true) {
                if (daysSince(activity, preferences.getLong("RATING_DATE", 0L)) >= 1L) {
                    // The date is saved before the dialog appears, so the next exit measures from
                    // this moment.
                    AppPreferences.setRatingDate(Calendar.getInstance().timeInMillis)
                    showRatingDialog(activity, VideoPlayerLambda(activity, 2))
                    return
                }
            }
            activity.superOnBackPressed()
        }

        /** Called when the rating dialog closes: the user is not asked again. */
        @JvmStatic
        fun exitApp(activity: VideoPlayerActivity) {
            AppPreferences.markRated()
            activity.superOnBackPressed()
        }
    }

    lateinit var binding: ActivityVideoPlayerBinding

    /**
     * Null before initPlayer and after onDestroy; every use here is a safe call or a null check.
     * onResume treats null as playback not yet started.
     */
    var player: ExoPlayer? = null
    /**
     * Assigned in initPlayer along with the player, so it can be read only after a player exists.
     */
    lateinit var trackSelector: DefaultTrackSelector

    /** The videos of the folder of the first video, in name order. */
    val playlistManager = Playlist()
    /**
     * Set by playVideo, or by onCreate while storage access is missing. onResume replays it, and
     * openPictureInPicture hands it to the pop-up.
     */
    var currentPath: String? = null

    var zoom: VideoZoom = VideoZoom.BEST_FIT
    /**
     * Read by the HUNDRED_PERCENT zoom; while it is null that mode leaves the frame unscaled.
     */
    var videoSize: VideoSize? = null

    /** True while the screen lock hides the controls and disables gestures. */
    @JvmField
    var isSeekingForward: Boolean = false

    /** False from a switch to another video until its first frame shows. */
    var isGestureEnabled: Boolean = true

    /** Set once the player is ready; gestures wait for it. */
    var isControllerLocked: Boolean = false
    var isSeekPending: Boolean = false

    /** True when a scrub paused a playing video, so the scrub's end resumes it. */
    var isFirstFrame: Boolean = false
    var scrubStartPosition: Long = -1
    /**
     * onSeekRelease compares each position with this one to choose the seek direction, then stores
     * the new position.
     */
    var lastSeekPosition: Long = 0

    /** Position to seek to on the first ready state, e.g. when coming back from the pop-up. */
    var startPosition: Long = 0

    var hideInfoJob: Job? = null

    /**
     * Kept so onResume and onDestroy can dismiss the storage dialog.
     */
    @JvmField var alertDialog: AlertDialog? = null

    lateinit var brightnessManager: BrightnessManager
    lateinit var volumeController: VolumeController
    lateinit var gestureHandler: VideoGestureHandler

    var isFromSplash: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Keeps the screen on while this window is shown; the flag belongs to the window, so it
        // ends with the activity.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Opening the full player closes a running pop-up player.
        stopPictureInPictureService(this)

        isFromSplash = intent.getBooleanExtra("isFromSplash", false)
        brightnessManager = BrightnessManager(this)
        volumeController = VideoPlayerSupplier(this, 3).invoke() as VolumeController
        // volumeController must exist before gestureHandler, which receives it along with
        // brightnessManager. showVolumeLevel reads the same instance.
        gestureHandler = VideoGestureHandler(this, volumeController, brightnessManager)
        bindControls()

        val data = intent.data
        // "path" wins over "video_extra"; startPosition is 0 when no position was passed.
        val path = intent.getStringExtra("path") ?: intent.getStringExtra("video_extra")
        startPosition = intent.getLongExtra("currentPosition", 0L)
        // Branch order matters. A data URI wins over any path extra, and a null or empty path
        // finishes at once. Only paths starting with "/" need storage access: "/sdcard/a.mp4"
        // without access waits for the dialog, while any other string goes straight to playback.
        when {
            data != null -> resolveFilePath(this, data, MultiActionLambda(0, this))
            path.isNullOrEmpty() -> finish()
            path.startsWith("/") && !hasStorageAccess(this) -> {
                // The path is stored before the dialog opens, so onResume can play it once access
                // is granted.
                currentPath = path
                requestStorageAccess()
            }
            else -> MultiActionLambda(0, this).invoke(null, path, null, null)
        }
    }

    /** Wires the controller's buttons to VideoPlayerClickListener by their ids. */
    private fun bindControls() {
        val root = binding.root
        // Each lookup may return null, so a layout lacking an id leaves that control unwired
        // instead of failing.
        root.findViewById<View?>(R.id.zoom)?.setOnClickListener(VideoPlayerClickListener(this, 0))
        root.findViewById<View?>(R.id.rotate)?.setOnClickListener(VideoPlayerClickListener(this, 1))
        root.findViewById<View?>(R.id.lock)?.setOnClickListener(VideoPlayerClickListener(this, 2))
        root.findViewById<View?>(R.id.play)?.setOnClickListener(VideoPlayerClickListener(this, 3))
        root.findViewById<View?>(R.id.next)?.setOnClickListener(VideoPlayerClickListener(this, 4))
        root.findViewById<View?>(R.id.previous)?.setOnClickListener(VideoPlayerClickListener(this, 5))
        root.findViewById<View?>(R.id.back)?.setOnClickListener(VideoPlayerClickListener(this, 6))
        root.findViewById<View?>(R.id.unlock)?.setOnClickListener(VideoPlayerClickListener(this, 7))
        root.findViewById<View?>(R.id.subtitle)?.setOnClickListener(VideoPlayerClickListener(this, 8))
        root.findViewById<View?>(R.id.pip)?.setOnClickListener(VideoPlayerClickListener(this, 9))
        root.findViewById<View?>(R.id.speed)?.setOnClickListener {
            VideoSpeedSheet().show(supportFragmentManager, "")
        }
        // The speed sheet keeps its value in VideoSpeedSheet.currentSpeed; it applies when the
        // sheet closes.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
                if (f is VideoSpeedSheet) {
                    player?.setPlaybackSpeed(VideoSpeedSheet.currentSpeed)
                }
            }
        }, false)
        root.findViewById<DefaultTimeBar?>(R.id.exo_progress)?.addListener(VideoSeekListener(this))
    }

    /** Asks for storage access before a file path can be played; cancelling closes the player. */
    private fun requestStorageAccess() {
        val builder = RoundedAlertDialogBuilder(this)
        builder.setTitle(getString(R.string.storage_permission))
            .setMessage(getString(R.string.storage_permission_desc))
        // The dialog cannot be dismissed by tapping outside, so the user has to choose cancel or
        // settings.
        builder.setCancelable(false)
        builder.setNegativeButton(getString(R.string.cancel), DialogClickListener(0, this))
        builder.setPositiveButton(
            getString(R.string.btn_settings),
            ViewerDialogClickListener(this, VideoPlayerSupplier(this, 0), 0)
        )
        // Stored so onResume can dismiss it when access arrives and onDestroy can dismiss it on
        // exit.
        alertDialog = builder.create()
        alertDialog?.show()
    }

    override fun onResume() {
        super.onResume()
        // Back from the settings screen with access granted: play the waiting path.
        val path = currentPath
        // All three conditions are needed: no player means playback has not started, a path is
        // waiting, and access now exists. Returning from settings without granting access does
        // nothing here.
        if (player == null && path != null && hasStorageAccess(this)) {
            alertDialog?.dismiss()
            MultiActionLambda(0, this).invoke(null, path, null, null)
        }
    }

    @SuppressLint("UnsafeOptInUsageError")
    fun initPlayer() {
        // A second call keeps the existing player and track selector.
        if (player != null) return
        val renderersFactory = DefaultRenderersFactory(this)
        renderersFactory.setEnableDecoderFallback(true)
        renderersFactory.setExtensionRendererMode(
            when (AppPreferences.decoderPriority.ordinal) {
                0 -> DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON
                1 -> DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER
                else -> DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF
            }
        )
        trackSelector = DefaultTrackSelector(this)
        // The true flag makes the player manage audio focus itself. Noisy handling pauses playback
        // when the audio output becomes noisy, such as headphones being unplugged.
        val exoPlayer = ExoPlayer.Builder(this, renderersFactory)
            .setTrackSelector(trackSelector)
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(C.USAGE_MEDIA)
                    .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
                    .build(),
                true
            )
            .setHandleAudioBecomingNoisy(true)
            .build()
        exoPlayer.addListener(VideoPlayerListener(this))
        // Play-when-ready and speed are set before any media is added, so the first prepared item
        // starts at the speed sheet's last value.
        exoPlayer.playWhenReady = true
        exoPlayer.setPlaybackSpeed(VideoSpeedSheet.currentSpeed)
        player = exoPlayer
    }

    /** Applies the margins of the current orientation before the first frame. */
    fun applyOrientation() {
        applyFullscreenMargins(isLandscape(this))
    }

    /**
     * Plays path. The first call also fills the playlist with the videos of path's folder, so
     * next and previous move within that folder.
     */
    fun playVideo(path: String) {
        // Returns silently while there is no player, so initPlayer has to come first.
        val exoPlayer = player ?: return
        // The playlist fills only while it is empty, so later calls keep the first folder's list
        // instead of rescanning.
        if (playlistManager.items.isEmpty()) {
            val folder = File(path).parentFile
            // A null parent or an unreadable folder gives null, which orEmpty turns into an empty
            // list. Names compare lowercased, so "B.mp4" sorts after "a.mp4".
            val videos = folder?.listFiles()
                ?.filter { it.isFile && FileTypes.isVideo(it.absolutePath) }
                ?.sortedBy { it.name.lowercase() }
                ?.map { it.absolutePath }
                .orEmpty()
            playlistManager.items.addAll(videos)
            // When the scan misses the played path, for example a URI string or a file FileTypes
            // rejects, the path goes first. After the first call the list therefore holds the
            // current item.
            if (!playlistManager.items.contains(path)) {
                playlistManager.items.add(0, path)
            }
        }
        currentPath = path
        playlistManager.currentName = path
        binding.root.findViewById<AppCompatTextView?>(R.id.video_title)?.text = File(path).name
        // Paths starting with "/" become file URIs; anything else, such as a content URI passed as
        // text, is parsed as is.
        val uri = if (path.startsWith("/")) Uri.fromFile(File(path)) else Uri.parse(path)
        // setMediaItem replaces the current item, and prepare then play start the new one whatever
        // the previous state was.
        exoPlayer.setMediaItem(MediaItem.fromUri(uri))
        exoPlayer.prepare()
        exoPlayer.play()
    }

    /** Fits the picture the way zoom says; with showInfo the mode's name is shown briefly. */
    fun applyVideoZoom(zoom: VideoZoom, showInfo: Boolean) {
        this.zoom = zoom
        val playerView = binding.playerView
        val frame = playerView.findViewById<AspectRatioFrameLayout?>(R.id.aspect_ratio_frame)
        // Scale is reset first, so leaving HUNDRED_PERCENT does not carry its scaling into the
        // other modes.
        frame?.scaleX = 1f
        frame?.scaleY = 1f
        val label = when (zoom) {
            VideoZoom.BEST_FIT -> {
                playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                getString(R.string.video_zoom_fit)
            }
            VideoZoom.STRETCH -> {
                playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
                getString(R.string.video_zoom_stretch)
            }
            VideoZoom.CROP -> {
                playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                getString(R.string.video_zoom_crop)
            }
            VideoZoom.HUNDRED_PERCENT -> {
                playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                // The picture at its own pixel size: scale the fitted frame back to the video's width.
                val size = videoSize
                if (frame != null && size != null && size.width > 0 && frame.width > 0) {
                    // A 640-pixel-wide video in a 1280-pixel frame gives 0.5, shrinking the fitted
                    // frame to the video's own width on both axes. Both widths must be positive,
                    // or the frame stays at 1.
                    val scale = size.width.toFloat() / frame.width
                    frame.scaleX = scale
                    frame.scaleY = scale
                }
                getString(R.string.video_zoom_100)
            }
        }
        if (showInfo) {
            showInfo(label, null)
            // The label stays for one second.
            hidePlayerInfo(1000)
        }
    }

    /**
     * Keeps the controls clear of the system bars: below the status bar, and beside the
     * navigation bar in landscape or above it in portrait.
     */
    fun applyFullscreenMargins(landscape: Boolean) {
        // Returns unchanged when the layout has no controls_root. The status bar height is always
        // the top padding.
        val controls = binding.root.findViewById<View?>(R.id.controls_root) ?: return
        val navigationBar = getNavigationBarHeight(this)
        if (landscape) {
            controls.setPadding(0, getStatusBarHeight(this), navigationBar, 0)
        } else {
            controls.setPadding(0, getStatusBarHeight(this), 0, navigationBar)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The orientation comes from newConfig, so the margins follow every change that reaches
        // this callback.
        applyFullscreenMargins(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
    }

    /** Seeks while the time bar is scrubbed; forward and backward seeks use their own sync mode. */
    fun onSeekRelease(position: Long) {
        val exoPlayer = player ?: return
        // Does nothing unless isSeekPending is set. With lastSeekPosition 3000, position 5000
        // seeks forward and 2000 seeks backward; an equal position counts as forward.
        if (!isSeekPending) return
        if (position >= lastSeekPosition) {
            exoPlayer.seekNext(position, false)
        } else {
            exoPlayer.seekPrevious(position, false)
        }
        lastSeekPosition = position
    }

    /** Shows text (and subText under it) in the middle of the screen until hidePlayerInfo. */
    fun showInfo(text: String, subText: String?) {
        // Cancelling the pending hide first keeps an earlier hidePlayerInfo from hiding this text
        // right after it appears.
        hideInfoJob?.cancel(null)
        d_2.e(binding.infoLayout)
        binding.infoText.text = text
        if (subText == null) {
            d_2.d(binding.infoSubtext)
        } else {
            d_2.e(binding.infoSubtext)
            binding.infoSubtext.text = subText
        }
    }

    /** Shows the volume level of the swipe gesture, in steps of the stream. */
    fun showVolumeLevel() {
        hideInfoJob?.cancel(null)
        d_2.e(binding.volumeGestureLayout)
        // A loudness enhancer doubles the range, so a stream maximum of 15 gives a 30-step bar.
        // Volume is truncated to an int for both the bar and the label.
        val max = volumeController.getMaxVolume() * (if (volumeController.loudnessEnhancer != null) 2 else 1)
        binding.volumeProgress.max = max
        binding.volumeProgress.progress = volumeController.volume.toInt()
        binding.volumeText.text = volumeController.volume.toInt().toString()
    }

    /** Hides the info, volume and brightness overlays after delayMillis. */
    fun hidePlayerInfo(delayMillis: Long) {
        hideInfoJob?.cancel(null)
        // Only one hide is pending at a time, and lifecycleScope cancels it when the activity is
        // destroyed.
        hideInfoJob = lifecycleScope.launch {
            delay(delayMillis)
            d_2.d(binding.infoLayout)
            d_2.d(binding.volumeGestureLayout)
            d_2.d(binding.brightnessGestureLayout)
        }
    }

    /**
     * Continues the video in the pop-up player. Drawing over other apps needs the user's
     * permission first; its settings screen opens when it is missing.
     */
    fun openPictureInPicture() {
        // Without overlay permission, the settings screen for this package opens and the player
        // stays open.
        if (!Settings.canDrawOverlays(this)) {
            startActivity(
                Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:$packageName"))
            )
            return
        }
        val intent = Intent(this, PictureInPictureServices::class.java)
        // Path and position go to the service under the same keys onCreate reads back when the
        // pop-up returns.
        intent.putExtra("video_extra", currentPath ?: "")
        intent.putExtra("currentPosition", player?.currentPosition ?: 0L)
        // The player is paused before the service starts. finish then leads to onDestroy, which
        // releases the player.
        player?.pause()
        startService(intent)
        finish()
    }

    override fun onPause() {
        super.onPause()
        // Playback stops whenever the activity leaves the foreground; onResume here does not call
        // play.
        player?.pause()
    }

    override fun onDestroy() {
        // The pending hide and the dialog are cleared before the player is released. player is
        // then set to null so later checks treat it as gone.
        hideInfoJob?.cancel(null)
        alertDialog?.dismiss()
        player?.release()
        player = null
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // When isFromSplash is set, the press goes through AnalyticsTracker.showAd; otherwise it
        // opens the exit dialog. Neither path calls super here, so the screen stays until a
        // callback finishes it.
        if (isFromSplash) {
            AnalyticsTracker.showAd(this, VideoPlayerLambda(this, 0))
        } else {
            ActivityHelper.showExitDialog(this, VideoPlayerLambda(this, 1))
        }
    }

    /** Lets the companion helpers finish the back press without re-entering onBackPressed. */
    private fun superOnBackPressed() {
        @Suppress("DEPRECATION")
        super.onBackPressed()
    }
}
