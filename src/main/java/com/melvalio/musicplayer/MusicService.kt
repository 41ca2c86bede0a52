/*
 * Keeps a song queue and one MediaPlayer inside a service, and mirrors every change to a media
 * session, a notification and app-wide broadcasts. A song plays by being loaded through
 * Engine.setDataSource, whose prepared callback passes the result, the index and whether to start
 * on to PlaybackCallback. originalQueue keeps the opened order, playingQueue the play order, and
 * position indexes playingQueue. Changes go to handleStateChange for the session and notification
 * and to sendStateBroadcast for the screens, usually one right after the other. onCreate has to
 * run first, because it creates the player, the session and the notification.
 */
package com.melvalio.musicplayer

import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Binder
import android.os.Build
import android.os.CountDownTimer
import android.os.IBinder
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import app.notification.MediaNotification
import app.notification.PlayingNotification
import app.playback.MusicServiceAction
import app.playback.PlaybackCallback
import app.playback.PreparedCallback
import com.melvalio.musicplayer.model.Song

/**
 * Plays the audio queue of the music player. Screens bind to it through MusicServiceManager
 * (MusicServiceBinder); the notification's buttons reach it through onStartCommand with the
 * togglepause, skip, rewind and quitservice actions. Every change is announced with the
 * "com.example.musicplayer.*" broadcasts that SimplePlayerActivity's PlayerActionReceiver reads.
 */
class MusicService : Service() {

    companion object {
        @JvmField
        val TAG: String = "MusicService"

        /**
         * Every startForeground call uses this id, so each post replaces the same notification.
         */
        private const val NOTIFICATION_ID = 1

        const val META_CHANGED = "com.example.musicplayer.metachanged"
        const val PLAY_STATE_CHANGED = "com.example.musicplayer.playstatechanged"
        const val QUEUE_CHANGED = "com.example.musicplayer.queuechanged"
        const val SHUFFLE_MODE_CHANGED = "com.example.musicplayer.shufflemodechanged"
        const val REPEAT_MODE_CHANGED = "com.example.musicplayer.repeatmodechanged"
        const val QUIT_SERVICE_CHANGED = "com.example.musicplayer.quitservice"

        const val ACTION_TOGGLE_PAUSE = "com.melvalio.musicplayer.togglepause"
        const val ACTION_SKIP = "com.melvalio.musicplayer.skip"
        const val ACTION_REWIND = "com.melvalio.musicplayer.rewind"
        const val ACTION_QUIT = "com.melvalio.musicplayer.quitservice"

        /** Repeat modes: none, the whole queue, the current song. */
        const val REPEAT_MODE_NONE = 0
        const val REPEAT_MODE_ALL = 1
        const val REPEAT_MODE_THIS = 2

        /**
         * Shuffle modes, stored through applyShuffleMode.
         */
        const val SHUFFLE_MODE_NONE = 0
        const val SHUFFLE_MODE_SHUFFLE = 1
    }

    inner class MusicServiceBinder : Binder() {
        fun getService(): MusicService = this@MusicService
    }

    /** The media player and its state; the equalizer reads the audio session from engine. */
    class PlaybackManager {
        val player: Engine = Engine()
        /**
         * engine is the same object as player, not a second Engine.
         */
        val engine: Engine
            get() = player

        /** An open connection of the player's, closed before the player is released. */
        var connection: java.io.Closeable? = null

        fun release() {
            player.mediaPlayer.release()
        }
    }

    /** Wraps one MediaPlayer; positions are in milliseconds. */
    class Engine {
        val mediaPlayer: MediaPlayer = MediaPlayer()
        /**
         * Cleared at the start of every load and by quit, set when preparation succeeds; position,
         * duration and isPlaying all check it first.
         */
        var isInitialized: Boolean = false

        init {
            mediaPlayer.setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build()
            )
        }

        /** Loads path; onPrepared gets true once the player can start, false when loading fails. */
        fun setDataSource(path: String, onPrepared: (Boolean) -> Unit) {
            isInitialized = false
            try {
                // reset puts the player back in the idle state, which setDataSource needs when a
                // song was loaded before.
                mediaPlayer.reset()
                mediaPlayer.setDataSource(path)
                mediaPlayer.setOnPreparedListener(PreparedCallback(mediaPlayer) { ready: Boolean ->
                    isInitialized = ready
                    onPrepared(ready)
                })
                // prepareAsync returns at once; the result arrives later on the prepared listener.
                mediaPlayer.prepareAsync()
            } catch (e: Exception) {
                Log.e(TAG, "setDataSource: $path", e)
                // A failure before preparation reaches the same callback, so callers handle both
                // outcomes in one place.
                onPrepared(false)
            }
        }

        /**
         * -1 means nothing is prepared; updatePlaybackState raises it to 0 before publishing it.
         */
        fun getPosition(): Int = if (isInitialized) mediaPlayer.currentPosition else -1

        fun getDuration(): Int = if (isInitialized) mediaPlayer.duration else -1

        fun audioSessionId(): Int = mediaPlayer.audioSessionId

        fun isPlaying(): Boolean = isInitialized && mediaPlayer.isPlaying
    }

    private val binder = MusicServiceBinder()

    var playbackManager: PlaybackManager? = null

    private lateinit var mediaSession: MediaSessionCompat

    @JvmField
    var playingNotification: PlayingNotification? = null

    /** Set by the sleep timer sheet; SleepTimer pauses playback and clears it when it ends. */
    @JvmField
    var sleepTimer: CountDownTimer? = null

    /** When false, quit() stops the service even while a screen is still bound. */
    var keepRunning: Boolean = true

    /** The queue in play order. */
    val playingQueue = ArrayList<Song>()

    /** The queue in the order it was opened; shuffling reorders only playingQueue. */
    val originalQueue = ArrayList<Song>()

    /**
     * The same list as playingQueue, not a copy, so changes made through it change the play order.
     */
    val queue: MutableList<Song>
        get() = playingQueue

    /** Index in playingQueue of the current song, -1 before a queue is opened. */
    @JvmField
    var position: Int = -1

    /**
     * currentIndex, currentPosition and index all read or write position directly, with no range
     * check.
     */
    var currentIndex: Int
        get() = position
        set(value) {
            position = value
        }

    var currentPosition: Int
        get() = position
        set(value) {
            position = value
        }

    val index: Int
        get() = position

    /**
     * In the shown code only applyShuffleMode assigns it, so every change also reshuffles or
     * restores the queue.
     */
    private var shuffleModeValue = SHUFFLE_MODE_NONE

    val shuffleMode: Int
        get() = shuffleModeValue

    /**
     * handleStateChange has no branch for this action, so the new mode reaches only the broadcast
     * receivers; it is sent even when the value did not change.
     */
    var repeatMode: Int = REPEAT_MODE_NONE
        set(value) {
            field = value
            notifyChange(REPEAT_MODE_CHANGED)
            sendChangeBroadcast(REPEAT_MODE_CHANGED)
        }

    override fun onCreate() {
        super.onCreate()
        val manager = PlaybackManager()
        // Every finished song goes to onTrackEnded, which picks what comes next by the repeat
        // mode.
        manager.player.mediaPlayer.setOnCompletionListener { onTrackEnded() }
        playbackManager = manager
        mediaSession = MediaSessionCompat(this, TAG).apply {
            // Media buttons and session controllers take the same paths as the notification's
            // actions.
            setCallback(object : MediaSessionCompat.Callback() {
                override fun onPlay() = play()
                override fun onPause() = pause()
                override fun onSkipToNext() = playSongAt(getNextPosition(true))
                override fun onSkipToPrevious() = playPreviousSong()
                override fun onSeekTo(pos: Long) {
                    seekTo(pos.toInt(), true)
                }
            })
            isActive = true
        }
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist only from Android O.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PlayingNotification.ensureChannel(this, notificationManager)
        }
        playingNotification = MediaNotification(this, mediaSession.sessionToken)
    }

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            // One action serves both directions and is chosen by the current state.
            ACTION_TOGGLE_PAUSE -> if (isPlaying()) pause() else play()
            ACTION_SKIP -> playSongAt(getNextPosition(true))
            ACTION_REWIND -> playPreviousSong()
            ACTION_QUIT -> {
                // keepRunning is cleared first so that quit also calls stopSelf.
                keepRunning = false
                quit()
            }
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        // The timer is cancelled so it cannot fire after the service is gone.
        sleepTimer?.cancel()
        sleepTimer = null
        mediaSession.isActive = false
        mediaSession.release()
        playbackManager?.player?.mediaPlayer?.release()
        playbackManager = null
        super.onDestroy()
    }

    fun isPlaying(): Boolean = playbackManager?.player?.isPlaying() == true

    /**
     * Indexes out of range, including -1, return Song.EMPTY instead of throwing.
     */
    fun getSongAt(index: Int): Song =
        if (index >= 0 && index < playingQueue.size) playingQueue[index] else Song.EMPTY

    /** Playback position of the current song in milliseconds, -1 when nothing is loaded. */
    fun getPosition(): Int = playbackManager?.player?.getPosition() ?: -1

    fun play() {
        val player = playbackManager?.player ?: return
        if (!player.isInitialized) {
            // Nothing loaded yet: load the current song and start once it is prepared.
            if (position in playingQueue.indices) {
                prepareAt(position, true)
            }
            return
        }
        // Calling play while already playing changes nothing and sends nothing.
        if (!player.mediaPlayer.isPlaying) {
            player.mediaPlayer.start()
            MusicServiceAction(this, 2).invoke()
            handleStateChange(PLAY_STATE_CHANGED)
            sendStateBroadcast(PLAY_STATE_CHANGED)
        }
    }

    fun pause() {
        val player = playbackManager?.player ?: return
        // Pausing a player that is not playing, or not prepared, changes nothing and sends
        // nothing.
        if (player.isPlaying()) {
            player.mediaPlayer.pause()
            MusicServiceAction(this, 3).invoke()
            handleStateChange(PLAY_STATE_CHANGED)
            sendStateBroadcast(PLAY_STATE_CHANGED)
        }
    }

    /** Loads the song at index without starting it. */
    fun prepareAt(index: Int) {
        prepareAt(index, false)
    }

    private fun prepareAt(index: Int, playWhenReady: Boolean) {
        val song = getSongAt(index)
        // An empty slot is never loaded, so nothing reaches the player.
        if (song == Song.EMPTY) return
        // position is not changed here; the index and playWhenReady travel to PlaybackCallback
        // with the result.
        playbackManager?.player?.setDataSource(song.data) { ready ->
            PlaybackCallback(this, index, playWhenReady).invoke(ready)
        }
    }

    /** Makes index the current song; with notify, screens and the notification learn the change. */
    fun updateCurrent(index: Int, notify: Boolean) {
        // position changes even when notify is false; only the announcements are skipped.
        position = index
        if (notify) {
            notifyChange(META_CHANGED)
            sendChangeBroadcast(META_CHANGED)
        }
    }

    fun playSongAt(index: Int) {
        // Indexes outside the queue do nothing, so callers may pass -1 from getNextPosition on an
        // empty queue.
        if (index < 0 || index >= playingQueue.size) return
        prepareAt(index, true)
    }

    fun playAt(index: Int) = playSongAt(index)

    fun playAtPosition(index: Int) = playSongAt(index)

    /** Restarts the song when more than 5 s have played, otherwise goes to the previous one. */
    fun playPreviousSong() {
        // getPosition is -1 when nothing is loaded, which falls through to the previous-song
        // branch.
        if (getPosition() > 5000) {
            seekTo(0, true)
            return
        }
        var previous = position - 1
        if (previous < 0) {
            // Before the first song, repeat-all wraps to the last one and any other mode stays on
            // the first: at position 0 of 5 songs this gives 4 or 0.
            previous = if (repeatMode == REPEAT_MODE_ALL) playingQueue.size - 1 else 0
        }
        playSongAt(previous)
    }

    /**
     * The index that follows the current song. force is a user's skip, which leaves a repeated
     * song; an ended song (force false) repeats under REPEAT_MODE_THIS.
     */
    fun getNextPosition(force: Boolean): Int {
        // With an empty queue and position -1, isLast is true because size - 1 is also -1.
        val isLast = position == playingQueue.size - 1
        return when (repeatMode) {
            // With 4 songs at position 3: repeat-all gives 0; repeat-this gives 0 on a skip and 3
            // when the song ended; no repeat gives 3, so the last song loads again.
            REPEAT_MODE_ALL -> if (isLast) 0 else position + 1
            REPEAT_MODE_THIS -> if (force) (if (isLast) 0 else position + 1) else position
            else -> if (isLast) position else position + 1
        }
    }

    private fun onTrackEnded() {
        // Only the end of the last song with repeat off stops playback; every other case moves on
        // through getNextPosition(false).
        val isLast = position == playingQueue.size - 1
        if (repeatMode == REPEAT_MODE_NONE && isLast) {
            // The player has already stopped by itself, so the same announcements as pause() are
            // made without calling pause.
            MusicServiceAction(this, 3).invoke()
            handleStateChange(PLAY_STATE_CHANGED)
            sendStateBroadcast(PLAY_STATE_CHANGED)
        } else {
            playSongAt(getNextPosition(false))
        }
    }

    fun seekTo(millis: Int, notify: Boolean = true) {
        val player = playbackManager?.player ?: return
        // Seeking before a song is prepared is ignored.
        if (!player.isInitialized) return
        player.mediaPlayer.seekTo(millis)
        // Only the media session's position is refreshed; no broadcast is sent.
        if (notify) updatePlaybackState()
    }

    /** Replaces the queue with songs and loads the song at index. */
    fun openQueue(songs: List<Song>, index: Int, startPlaying: Boolean) {
        // An empty list or an index outside songs leaves the current queue untouched.
        if (songs.isEmpty() || index < 0 || index >= songs.size) return
        originalQueue.clear()
        originalQueue.addAll(songs)
        playingQueue.clear()
        playingQueue.addAll(songs)
        position = index
        // With shuffle on, the chosen song is moved to the front and position becomes 0.
        if (shuffleModeValue == SHUFFLE_MODE_SHUFFLE) {
            shuffleKeepingCurrent()
        }
        notifyChange(QUEUE_CHANGED)
        sendChangeBroadcast(QUEUE_CHANGED)
        prepareAt(position, startPlaying)
    }

    fun setQueue(songs: List<Song>, index: Int, startPlaying: Boolean) = openQueue(songs, index, startPlaying)

    fun setShuffleMode(mode: Int) = applyShuffleMode(mode)

    /** Shuffles the rest of the queue around the current song, or restores the opened order. */
    fun applyShuffleMode(mode: Int) {
        // The current song is taken before the lists change so it can be found again afterwards.
        val current = getSongAt(position)
        shuffleModeValue = mode
        if (mode == SHUFFLE_MODE_SHUFFLE) {
            shuffleKeepingCurrent()
        } else {
            playingQueue.clear()
            playingQueue.addAll(originalQueue)
            // indexOf gives -1 when the song is not in the list; coerceAtLeast turns that into 0
            // for a non-empty queue, so position stays a valid index.
            position = playingQueue.indexOf(current).coerceAtLeast(if (playingQueue.isEmpty()) -1 else 0)
        }
        notifyChange(SHUFFLE_MODE_CHANGED)
        sendChangeBroadcast(SHUFFLE_MODE_CHANGED)
        notifyChange(QUEUE_CHANGED)
        sendChangeBroadcast(QUEUE_CHANGED)
    }

    private fun shuffleKeepingCurrent() {
        // With no valid current song the whole list is shuffled and position is left as it was.
        if (position !in playingQueue.indices) {
            playingQueue.shuffle()
            return
        }
        // For the queue A, B, C, D at position 2: C is taken out, A, B and D are shuffled, C goes
        // back in at index 0 and position becomes 0.
        val current = playingQueue.removeAt(position)
        playingQueue.shuffle()
        playingQueue.add(0, current)
        position = 0
    }

    /** Resumes after a Bluetooth headset connects, when a queue is loaded. */
    fun resumeBluetoothPlayback() {
        // Nothing happens with an empty queue or while music is already playing.
        if (playingQueue.isNotEmpty() && !isPlaying()) play()
    }

    /** Stops playback and the service. */
    fun quit() {
        // pause announces the stop first; the reset then unloads the song, so the next play loads
        // it again through prepareAt.
        pause()
        playbackManager?.player?.let {
            it.mediaPlayer.reset()
            it.isInitialized = false
        }
        sendBroadcast(Intent(QUIT_SERVICE_CHANGED).setPackage(packageName))
        // The notification is removed either way; stopSelf follows only when keepRunning is false.
        stopForeground(STOP_FOREGROUND_REMOVE)
        if (!keepRunning) stopSelf()
    }

    /** Updates the media session and the notification for a change of kind what. */
    fun handleStateChange(what: String) {
        when (what) {
            PLAY_STATE_CHANGED -> {
                updatePlaybackState()
                playingNotification?.updatePlayState(isPlaying())
                postNotification()
            }
            META_CHANGED -> {
                // When position is out of range, getSongAt returns Song.EMPTY and its fields are
                // published.
                val song = getSongAt(position)
                mediaSession.setMetadata(
                    MediaMetadataCompat.Builder()
                        .putString(MediaMetadataCompat.METADATA_KEY_TITLE, song.title)
                        .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, song.artistName)
                        .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, song.albumName)
                        .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, song.duration)
                        .build()
                )
                updatePlaybackState()
                // The notification is posted from the callback given to updateSong, not right
                // away.
                playingNotification?.updateSong(song) { postNotification() }
            }
            QUEUE_CHANGED -> {
                // An emptied queue puts position back to -1, the value it has before any queue is
                // opened.
                if (playingQueue.isEmpty()) {
                    position = -1
                }
            }
        }
    }

    /**
     * notifyChange and sendAction are other names for handleStateChange.
     */
    fun notifyChange(what: String) = handleStateChange(what)

    fun sendAction(what: String) = handleStateChange(what)

    /** Tells the app's screens about a change of kind what. */
    fun sendStateBroadcast(what: String) {
        sendBroadcast(Intent(what).setPackage(packageName))
    }

    /**
     * sendChangeBroadcast, notifyBroadcast and broadcastChange all send the same broadcast,
     * limited to this app's package.
     */
    fun sendChangeBroadcast(what: String) = sendStateBroadcast(what)

    fun notifyBroadcast(what: String) = sendStateBroadcast(what)

    fun broadcastChange(what: String) = sendStateBroadcast(what)

    fun updatePlaybackState() {
        // Any state but playing, including nothing loaded, is published as paused; a position of
        // -1 is raised to 0 and the speed is always 1.
        val state = if (isPlaying()) PlaybackStateCompat.STATE_PLAYING else PlaybackStateCompat.STATE_PAUSED
        mediaSession.setPlaybackState(
            PlaybackStateCompat.Builder()
                .setActions(
                    PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PAUSE or
                        PlaybackStateCompat.ACTION_PLAY_PAUSE or PlaybackStateCompat.ACTION_SKIP_TO_NEXT or
                        PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS or PlaybackStateCompat.ACTION_SEEK_TO
                )
                .setState(state, getPosition().toLong().coerceAtLeast(0), 1f)
                .build()
        )
    }

    private fun postNotification() {
        val notification = playingNotification?.build() ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Every post puts the service back in the foreground; from Android Q on the media
            // playback type is passed along.
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK)
        } else {
            startForeground(NOTIFICATION_ID, notification)
        }
        if (!isPlaying()) {
            // A paused player may be swiped away; the service stays bound to its screens.
            stopForeground(STOP_FOREGROUND_DETACH)
        }
    }
}
