/*
 * Builds and drives a floating video window. The constructor inflates the overlay view and
 * computes centered window layout parameters. createPlayer builds the ExoPlayer and attaches its
 * listener, bindViews wires the overlay's views to that player, and playVideo loads a path.
 * createPlayer must run before bindViews or playVideo, because both read the lateinit player.
 * PipControlClickListener, PipDragListener and PipPlayerListener all hold this controller and read
 * or replace its player, buttons, layoutParams and windowX/windowY, so those fields are state
 * shared across the window.
 */
package pip.player

import androidx.media3.common.Player
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSession.Builder as s_2
import androidx.media3.exoplayer.ExoPlayer as a0_2
import androidx.media3.common.AudioAttributes.Builder as g_2
import com.google.common.collect.ImmutableList
import androidx.media3.common.MediaItem
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.media.audiofx.LoudnessEnhancer
import android.net.Uri
import android.os.Build
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.WindowManager.LayoutParams
import android.widget.ImageView
import androidx.media3.ui.PlayerView
import app.audio.Playlist
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.services.PictureInPictureServices
import kotlin.Any as InjectedDependency
import androidx.media3.exoplayer.ExoPlayer as C_2
import androidx.media3.exoplayer.DefaultRenderersFactory
import com.google.common.base.Supplier
import androidx.media3.exoplayer.ExoPlayer.Builder as r_2
import kotlin.LazyThreadSafetyMode
import kotlin.NoWhenBranchMatchedException
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector.Parameters.Builder as e_2
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector.Parameters
import app.core.AppPreferences
import app.activity.dpToPx
import java.io.File

class PipController(val context: Context) : org.koin.core.component.KoinComponent {
    lateinit var playerView: PlayerView
    lateinit var pipClose: ImageView
    lateinit var pipNextBtn: ImageView
    lateinit var pipPreviousBtn: ImageView
    lateinit var pipPlayPauseBtn: ImageView
    lateinit var pipFullScreen: ImageView
    /**
     * Inflated once in init with no parent. PipDragListener and PipPlayerListener pass it to
     * windowManager.updateViewLayout.
     */
    val overlayView: View
    var isPortrait: Boolean = false
    var videoUri: String? = null
    /**
     * Last dragged window position. PipDragListener writes it, and PipPlayerListener reuses it
     * when it rebuilds layoutParams after a video size change.
     */
    var windowX: Int = 0
    var windowY: Int = 0
    var savedPosition: Long = 0
    var pipService: PictureInPictureServices? = null
    /**
     * PipPlayerListener.onVideoSizeChanged replaces this object outright, so callers must read it
     * through the controller each time rather than keep a reference.
     */
    var layoutParams: LayoutParams
    lateinit var player: a0_2
    var sourceFactory: MediaSession? = null
    val sourceHolder: Playlist = Playlist()
    lateinit var trackSelector: DefaultTrackSelector
    val playerListener: PipPlayerListener = PipPlayerListener(this)
    val playbackSpeed: Float = 1.0f
    val playWhenReady: Boolean = true
    val windowManager: WindowManager =
        context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    init {
        // Dependency resolved lazily from the root scope; the delegate is never read
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            getKoin().get<InjectedDependency>(InjectedDependency::class, null, null)
        }
        overlayView =
            (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.layout_pip_player,
                null
            )
        // isPortrait is still false here, so this picks the 300 by 170 dp size, and the block
        // below overwrites width and height anyway.
        layoutParams = LayoutParams(
            context.dpToPx(if (isPortrait) 165 else 300
            ), context.dpToPx(if (isPortrait) 280 else 170
            ),
            if (Build.VERSION.SDK_INT >= 26) 2038 else 2002,
            LayoutParams.FLAG_NOT_FOCUSABLE or LayoutParams.FLAG_NOT_TOUCH_MODAL or LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH or LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            -3
        )


        // Resizes the window to 250 by 200 dp using screen density and centers it. With density
        // 2.0 on a 1080 by 2340 screen, width is 500 and height 400, so x is (1080 - 500) / 2 =
        // 290 and y is (2340 - 400) / 2 = 970.
        DisplayMetrics().let { metrics ->
            windowManager.defaultDisplay.getMetrics(metrics)

            layoutParams.gravity = 8388659
            layoutParams.width = (metrics.density * 250).toInt()
            layoutParams.height = (metrics.density * 200).toInt()
            layoutParams.x = (metrics.widthPixels - layoutParams.width) / 2
            layoutParams.y = (metrics.heightPixels - layoutParams.height) / 2
        }
    }

    @SuppressLint("UnsafeOptInUsageError")
    fun createPlayer() {
        val rendererFactory = DefaultRenderersFactory(this.context)
        rendererFactory.setEnableDecoderFallback(true)
        // Maps the preference's enum position to an extension renderer mode. An enum with more
        // than three values would reach the throwing branch.
        when (AppPreferences.decoderPriority.ordinal) {
            0 -> rendererFactory.setExtensionRendererMode(1)
            1 -> rendererFactory.setExtensionRendererMode(2)
            2 -> rendererFactory.setExtensionRendererMode(0)
            else -> throw NoWhenBranchMatchedException()
        }

        val selector = DefaultTrackSelector(this.context)
        val parameters: Parameters = selector.parameters
        val parametersBuilder: e_2 = parameters.buildUpon()
        parametersBuilder.setPreferredAudioLanguages("")
        parametersBuilder.setPreferredTextLanguages("")
        selector.setParameters(parametersBuilder.build())
        this.trackSelector = selector

        val playerBuilder = r_2(this.context)
        // The builder builds only once, so every setting goes before build(). Add new settings
        // before that line.
        playerBuilder.setRenderersFactory(
            rendererFactory)
        val currentSelector = this.trackSelector
        playerBuilder.setTrackSelector(
            currentSelector)
        val audioAttributesBuilder = g_2()
        audioAttributesBuilder.setUsage(1)
        audioAttributesBuilder.setContentType(3)
        val audioAttributes = audioAttributesBuilder.build()
        playerBuilder.setAudioAttributes(
            audioAttributes,
            true)
        playerBuilder.setHandleAudioBecomingNoisy(
            true)
        // build() checks that it runs once.
        player =
            playerBuilder.build()

        // Any exception from building the MediaSession or the LoudnessEnhancer is only printed, so
        // setup continues and the listener below is still attached.
        try {
            this.sourceFactory = s_2(
                this.context,
                this.player
            ).build()
            val currentPlayer = this.player
            var audioSessionId = 0
            if (currentPlayer != null) {
                val exoPlayer = currentPlayer as C_2
                audioSessionId =
                    exoPlayer.audioSessionId
            }
            LoudnessEnhancer(audioSessionId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        (this.player as C_2).let {
            // PipPlayerListener reacts to end-of-playback, track, error and size events, and it
            // touches pipPlayPauseBtn and playerView, which bindViews assigns.
            it.addListener(playerListener)
        }
        Log.d("TAG", "createPlayer: ;listenerset")
    }

    /**
     * Must run after createPlayer, because setPlayer reads the lateinit player and throws if it is
     * unset.
     */
    fun bindViews() {
        playerView = overlayView.findViewById(R.id.pip_player_view)
        pipClose = overlayView.findViewById(R.id.pip_close_btn)
        pipNextBtn = overlayView.findViewById(R.id.pip_next_btn)
        pipPreviousBtn = overlayView.findViewById(R.id.pip_previous_btn)
        pipPlayPauseBtn = overlayView.findViewById(R.id.pip_play_pause_btn)
        pipFullScreen = overlayView.findViewById(R.id.pip_full_screen)



        playerView.setShowBuffering(PlayerView.SHOW_BUFFERING_ALWAYS)
        playerView.setPlayer(this.player)

        // The overlay controls hide after two seconds without interaction.
        playerView.setControllerShowTimeoutMs(2000)

        // Ids 0 to 4 select the branch in PipControlClickListener.onClick. The full-screen button
        // relies on 4 falling into the else branch.
        pipClose.setOnClickListener(PipControlClickListener(this, 0))
        pipNextBtn.setOnClickListener(PipControlClickListener(this, 1));
        pipPreviousBtn.setOnClickListener(PipControlClickListener(this, 2))
        pipPlayPauseBtn.setOnClickListener(PipControlClickListener(this, 3))
        pipFullScreen.setOnClickListener(PipControlClickListener(this, 4))
        Log.d("TAG", "clickListeners: ")
        Log.d("TAG", "initializations: ")

    }

    /**
     * Records the path in videoUri, which the full-screen button later sends to the full player,
     * and in sourceHolder. It then builds a MediaItem whose id and URI are both the path.
     */
    fun playVideo(path: String) {
        this.videoUri = path
        sourceHolder.currentName = path
        val mediaItemBuilder = MediaItem.Builder()
        mediaItemBuilder.setMediaId(path)
        mediaItemBuilder.setUri(Uri.parse(path))
        (this.player as Player).run {
            setMediaItem(
                mediaItemBuilder.build(),
                -9223372036854775807L
            )
        }

        (this.player as C_2).let {
            // playWhenReady is fixed at true, so playback starts as soon as prepare has loaded
            // enough media.
            it.setPlayWhenReady(playWhenReady)
            it.prepare()
        }
    }

    /**
     * Reads the keys that the full-screen button writes. A missing currentPosition gives 0.
     */
    fun loadIntentData(intent: Intent) {
        val videoPath = intent.getStringExtra("video_extra")
        File(videoPath)
        videoUri = videoPath
        savedPosition = intent.getLongExtra("currentPosition", 0L)
        Log.d("TAG", "settingData: $videoUri $savedPosition")
    }

}
