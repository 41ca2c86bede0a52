package pip.player

import Dg.E_2
import V2.B_2
import V2.s_2
import X1.a0_2
import X1.g_2
import X1.n0_2
import X1.y_2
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
import di.InjectedDependency
import e2.C_2
import e2.o_2
import e2.q_2
import e2.r_2
import kotlin.LazyThreadSafetyMode
import kotlin.NoWhenBranchMatchedException
import n2.d_2
import n2.e_2
import n2.f_2
import app.core.AppPreferences
import app.activity.dpToPx
import java.io.File

/**
 * createPlayer must run before bindViews and playVideo, because both read the lateinit player and
 * throw if it is unset.
 */
class PipController(val context: Context) : zi.a_2 {
    lateinit var playerView: PlayerView
    lateinit var pipClose: ImageView
    lateinit var pipNextBtn: ImageView
    lateinit var pipPreviousBtn: ImageView
    lateinit var pipPlayPauseBtn: ImageView
    lateinit var pipFullScreen: ImageView
    val overlayView: View
    var isPortrait: Boolean = false
    var videoUri: String? = null
    /**
     * Written by PipDragListener and reapplied whenever PipPlayerListener rebuilds layoutParams.
     */
    var windowX: Int = 0
    var windowY: Int = 0
    var savedPosition: Long = 0
    var pipService: PictureInPictureServices? = null
    /**
     * PipPlayerListener replaces this object on each size change, so don't hold references to an
     * old instance.
     */
    var layoutParams: LayoutParams
    lateinit var player: a0_2
    var sourceFactory: B_2? = null
    val sourceHolder: Playlist = Playlist()
    lateinit var trackSelector: d_2
    val playerListener: PipPlayerListener = PipPlayerListener(this)
    val playbackSpeed: Float = 1.0f
    val playWhenReady: Boolean = true
    val windowManager: WindowManager =
        context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    init {
        // Dependency resolved lazily from the root scope; the delegate is never read
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            a().c.d.a<InjectedDependency>(InjectedDependency::class, null, null)
        }
        overlayView =
            (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.layout_pip_player,
                null
            )
        // isPortrait is still false here, so the landscape size is chosen. The block below
        // overrides width and height anyway.
        layoutParams = LayoutParams(
            context.dpToPx(if (isPortrait) 165 else 300
            ), context.dpToPx(if (isPortrait) 280 else 170
            ),
            if (Build.VERSION.SDK_INT >= 26) 2038 else 2002,
            LayoutParams.FLAG_NOT_FOCUSABLE or LayoutParams.FLAG_NOT_TOUCH_MODAL or LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH or LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            -3
        )


        DisplayMetrics().let { metrics ->
            windowManager.defaultDisplay.getMetrics(metrics)

            layoutParams.gravity = 8388659
            // Centres a 250x200 dp window. Density 2.0 on a 1080x2400 screen gives 500x400 px at x
            // 290, y 1000.
            layoutParams.width = (metrics.density * 250).toInt()
            layoutParams.height = (metrics.density * 200).toInt()
            layoutParams.x = (metrics.widthPixels - layoutParams.width) / 2
            layoutParams.y = (metrics.heightPixels - layoutParams.height) / 2
        }
    }

    @SuppressLint("UnsafeOptInUsageError")
    fun createPlayer() {
        val rendererFactory = o_2(this.context)
        rendererFactory.e = true
        // An ordinal outside 0 to 2 throws.
        when (AppPreferences.decoderPriority.ordinal) {
            0 -> rendererFactory.c = 1
            1 -> rendererFactory.c = 2
            2 -> rendererFactory.c = 0
            else -> throw NoWhenBranchMatchedException()
        }

        val selector = d_2(this.context)
        val parameters = synchronized(selector.d) { selector.h }
        val parametersBuilder = e_2(parameters)
        parametersBuilder.n = n0_2.f(arrayOf(""))
        parametersBuilder.s = n0_2.f(arrayOf(""))
        selector.o(f_2(parametersBuilder))
        this.trackSelector = selector

        val playerBuilder = r_2(this.context)
        // Every builder write follows k(!playerBuilder.v), and v is set true only after all of
        // them. Add new writes before that line.
        a2.d_2.k(!playerBuilder.v)
        playerBuilder.c = q_2(2, rendererFactory)
        val currentSelector = this.trackSelector
        a2.d_2.k(!playerBuilder.v)
        playerBuilder.e = q_2(1, currentSelector)
        val audioAttributesBuilder = g_2()
        audioAttributesBuilder.c = 1
        audioAttributesBuilder.a = 3
        val audioAttributes = audioAttributesBuilder.a()
        a2.d_2.k(!playerBuilder.v)
        playerBuilder.j = audioAttributes
        playerBuilder.k = true
        a2.d_2.k(!playerBuilder.v)
        playerBuilder.l = true
        a2.d_2.k(!playerBuilder.v)
        playerBuilder.v = true
        player = C_2(playerBuilder, null)

        // A failure here is only logged; the listener is still attached below.
        try {
            this.sourceFactory = s_2(
                this.context,
                this.player
            ).a()
            val currentPlayer = this.player
            var audioSessionId = 0
            if (currentPlayer != null) {
                val exoPlayer = (currentPlayer as e2.s_2) as C_2
                exoPlayer.N1()
                audioSessionId = exoPlayer.C1
            }
            LoudnessEnhancer(audioSessionId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        (this.player as C_2).let {
            it.D0(playerListener)
        }
        Log.d("TAG", "createPlayer: ;listenerset")
    }

    fun bindViews() {
        // All six IDs must exist in layout_pip_player.
        playerView = overlayView.findViewById(R.id.pip_player_view)
        pipClose = overlayView.findViewById(R.id.pip_close_btn)
        pipNextBtn = overlayView.findViewById(R.id.pip_next_btn)
        pipPreviousBtn = overlayView.findViewById(R.id.pip_previous_btn)
        pipPlayPauseBtn = overlayView.findViewById(R.id.pip_play_pause_btn)
        pipFullScreen = overlayView.findViewById(R.id.pip_full_screen)



        playerView.setShowBuffering(PlayerView.SHOW_BUFFERING_ALWAYS)
        playerView.setPlayer(this.player)

        // The overlay controls hide 2 s after the last interaction.
        playerView.setControllerShowTimeoutMs(2000)

        // The ID passed to each listener selects its branch in PipControlClickListener, so keep
        // the two in step.
        pipClose.setOnClickListener(PipControlClickListener(this, 0))
        pipNextBtn.setOnClickListener(PipControlClickListener(this, 1));
        pipPreviousBtn.setOnClickListener(PipControlClickListener(this, 2))
        pipPlayPauseBtn.setOnClickListener(PipControlClickListener(this, 3))
        pipFullScreen.setOnClickListener(PipControlClickListener(this, 4))
        Log.d("TAG", "clickListeners: ")
        Log.d("TAG", "initializations: ")

    }

    /**
     * Requires createPlayer first. The path is also stored as videoUri so the full-screen button
     * can pass it on.
     */
    fun playVideo(path: String) {
        this.videoUri = path
        sourceHolder.currentName = path
        val mediaItemBuilder = y_2()
        mediaItemBuilder.a = path
        mediaItemBuilder.b = Uri.parse(path)
        (this.player as E_2).run {
            q0(
                mediaItemBuilder.a().b().a(),
                -9223372036854775807L
            )
        }

        (this.player as C_2).let {
            // playWhenReady is always true here.
            it.v0(playWhenReady)
            it.h()
        }
    }

    /**
     * Reads the extras written by the full-screen branch of PipControlClickListener; a missing
     * position defaults to 0.
     */
    fun loadIntentData(intent: Intent) {
        val videoPath = intent.getStringExtra("video_extra")
        // A missing video_extra makes the File constructor throw NullPointerException.
        File(videoPath)
        videoUri = videoPath
        savedPosition = intent.getLongExtra("currentPosition", 0L)
        Log.d("TAG", "settingData: $videoUri $savedPosition")
    }

}
