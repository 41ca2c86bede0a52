/*
 * Runs a full-screen music player screen on top of a shared music service. On start it either uses
 * an already bound service, starting any pending queue and registering a broadcast receiver, or
 * binds to the service. Service broadcasts and user taps then drive the update methods, which read
 * state from MusicServiceManager and redraw the art, titles and buttons. A handler message loop
 * refreshes the seekbar from onResume until onPause. Back presses go through an ad or exit dialog,
 * whose callbacks reach the static companion helpers; these finish through superOnBackPressed.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.music_player

import ads.config.isPlacementEnabled
import app.ads3.AdLoader
import android.animation.ObjectAnimator
import android.content.IntentFilter
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.core.content.ContextCompat
import androidx.core.view.marginBottom
import androidx.core.view.marginLeft
import androidx.core.view.marginRight
import app.core.ui.BaseActivity
import app.callbacks.MultiCallbackHandler
import app.media.callbacks.ClickDispatcher
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.signature.MediaStoreSignature
import com.melvalio.musicplayer.MusicService
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.config.AdIdManager
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.config.AdPlacement
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.toSong
import com.file.manager.file.organizer.file.explorer.manage.files.core.utils.ApplicationUtils
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ActivitySimplePlayerBinding
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.main.MainActivity
import compat.NotificationChannels
import app.audio.flows.PlayerServiceConnection
import app.core.AppConstants
import helper.ActivityHelper
import app.image.applyListener
import app.image.defaultCacheStrategy as defaultDiskCacheStrategy
import player.MusicPlayerListener
import app.music.binding.MusicServiceManager
import app.music.binding.MusicUtils
import org.koin.android.ext.android.inject
import app.ui.support.BlurTransformation
import app.ui.support.ProgressCallback as PlaybackUi
import app.ui.support.ProgressHandler
import app.player.ui.PlayerActionCallback
import app.player.ui.PlayerClickHandler
import app.player.ui.PlayerDeferredAction
import app.player.ui.PlayerSeekHandler
import app.core.AppPreferences
import player.receiver.PlayerActionReceiver
import app.ui.helpers.ToastUtils
import consent.AnalyticsTracker
import consent.FileIcons as EventLogger
import app.activity.createIntentWithExtras as createIntent
import app.activity.daysSince
import app.activity.getStatusBarHeight
import app.activity.isLastAppTask as isLastActivity
import app.activity.isNetworkAvailable
import app.activity.isServiceRunning
import app.activity.setImmersiveMode
import app.activity.runIfAlive as showRatingDialog
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Audio
import ui.viewmodel.CopyMoveViewModel
import java.util.Calendar
import java.util.Random

class SimplePlayerActivity :
	BaseActivity<ActivitySimplePlayerBinding>(ActivitySimplePlayerBinding::inflate),
	MusicPlayerListener, PlaybackUi {

	/**
	 * Created and registered once by registerPlaybackReceiver and unregistered in onDestroy.
	 */
	var playStateReceiver: PlayerActionReceiver? = null
	/**
	 * Guards against registering twice and against unregistering a receiver that was never
	 * registered.
	 */
	var isReceiverRegistered = false
	/**
	 * Read by updateProgress to choose between setting the seekbar directly and animating it.
	 */
	var isSeekBarTracking = false

	// Helper for periodic seekbar updates
	lateinit var progressViewUpdateHelper: ProgressHandler

	/**
	 * Set from the "isFromSplash" intent extra; it chooses between the ad and the exit dialog on
	 * back, and suppresses the splash ad on start.
	 */
	var isFromSplash = false

	/**
	 * Holds a clone of the last large-art request so the next song's load can show it as a
	 * thumbnail; cleared in onPause.
	 */
	var albumArtRequest: RequestBuilder<Drawable>? = null

	/**
	 * Injected through Koin; its audioDetails pair holds a start index and a pending song list
	 * waiting to be played.
	 */
	val stateHolder: CopyMoveViewModel by inject()

	companion object {
		const val DEFAULT_INDEX4 = 0

		@JvmStatic
		fun onBackPressConfirmed(activity: SimplePlayerActivity, result: Boolean) {
			// Stores the result, then shows the rating dialog only if the user has not rated, the
			// result is false and at least a day has passed since the stored rating date. A
			// missing date defaults to 0, so the first check compares against the epoch and
			// passes. Showing the dialog stamps today's date and returns without going back.
			EventLogger.logEvent("audio_play_backpress")
			ActivityHelper.backPressResult = result
			val preferences = AppPreferences.preferences
			if (!preferences.getBoolean("IS_RATING", false) && !result) {
				if (daysSince(activity, preferences.getLong("RATING_DATE", 0L)) >= 1L) {
					AppPreferences.setRatingDate(Calendar.getInstance().timeInMillis)
					showRatingDialog(activity, PlayerActionCallback(activity, 1))
					return
				}
				activity.superOnBackPressed()
				return
			}
			activity.superOnBackPressed()
		}

		@JvmStatic
		fun returnToMain(activity: SimplePlayerActivity) {
			// When this is the app's last activity, main is opened and this one finished, so
			// backing out does not leave the task empty.
			if (isLastActivity(activity)) {
				activity.startActivity(activity.createIntent(MainActivity::class.java))
				activity.finish()
				return
			}
			activity.superOnBackPressed()
		}

		@JvmStatic
		fun onRatingDismissed(activity: SimplePlayerActivity) {
			// Records the rating through AppPreferences, then performs the plain back navigation.
			AppPreferences.markRated()
			activity.superOnBackPressed()
		}
	}

	// ----------------- Seekbar -----------------

	override fun updateProgress(progress: Int, duration: Int) {
		try {
			with(binding) {
				// The max is set before the progress so a new position is not clamped to the
				// previous track's duration.
				seekBar.max = duration
				if (isSeekBarTracking) {
					seekBar.progress = progress
				} else {
					// When not tracking, the bar slides to the new value over 400 ms instead of
					// jumping.
					ObjectAnimator.ofInt(seekBar, "progress", progress).apply {
						setDuration(400L)
						interpolator = LinearInterpolator()
						start()
					}
				}
				totalTimeText.text = "/" + MusicUtils.formatDuration(duration.toLong())
				currentTimeText.text = MusicUtils.formatDuration(progress.toLong())
			}
		} catch (e: Throwable) {
		}
	}

	fun startPlaybackFromQueue() {
		// Runs only when a pending song list exists; otherwise the service keeps whatever it is
		// playing.
		if (!stateHolder.audioDetails.second.isNullOrEmpty()) {
			if (intent.hasExtra("shuffle")) {
				val songs = stateHolder.audioDetails.second?.map { (it as Audio).toSong() }
					?: emptyList()
				// Picks a uniform start index, e.g. 0 to 4 for five songs; an empty list falls
				// back to 0.
				val position = if (songs.isNotEmpty())
					Random().nextInt(songs.size) else 0

				if (MusicServiceManager.queue === songs) {
					MusicServiceManager.service?.playSongAt(position)
				} else {
					MusicServiceManager.service?.let {
						it.openQueue(songs, position, true)
						MusicServiceManager.service?.setShuffleMode(1)
					}
				}

			} else {
				val songs = stateHolder.audioDetails.second?.map { (it as Audio).toSong() }
					?: emptyList()
				// Without the shuffle extra the queue starts at the stored index in
				// audioDetails.first.
				MusicServiceManager.playQueue(songs, stateHolder.audioDetails.first, true)
			}
			// Clears the pending list so a later call finds it empty and does not restart the same
			// queue.
			stateHolder.setAudioDetails(Pair(DEFAULT_INDEX4, null))
		}
	}

	fun registerPlaybackReceiver() {
		if (!isReceiverRegistered) {
			playStateReceiver = PlayerActionReceiver(this)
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

			// On Android 13 and later, receivers must be registered with an export flag, so a
			// helper is used there.
			if (AppConstants.isAndroidTiramisuOrLater())
				NotificationChannels.registerExported(this, playStateReceiver, filter)
			else
				registerReceiver(playStateReceiver, filter)

			// Draws the current state once, because the receiver only reacts to changes broadcast
			// after registration.
			updateSongInfo()
			updatePlayPauseIcon()
			updateRepeatButton()
			updateShuffleButton()
			isReceiverRegistered = true
		}
	}

	//===============Update Methods===============
	override fun updateRepeatButton() {
		// With no service the mode is treated as 1. Only 1 and 2 change the icon and show a toast;
		// any other value leaves the button as it is.
		when (MusicServiceManager.service?.repeatMode ?: 1) {
			1 -> {
				ToastUtils.show(this, Toast.LENGTH_SHORT, getString(R.string.txt_repeat_all))
				binding.repeatButton.icon = getDrawable(R.drawable.ic_no_repeat_track)
			}

			2 -> {
				ToastUtils.show(this, Toast.LENGTH_SHORT, getString(R.string.txt_repeat_off))
				binding.repeatButton.icon = getDrawable(R.drawable.ic_repeat)
			}
		}
	}

	override fun updateShuffleButton() {
		val shuffleMode = MusicServiceManager.service?.shuffleMode ?: 0
		// Mode 1 tints the button with the accent color; every other mode uses the secondary text
		// color. A toast is shown on each call, including the refresh on receiver registration.
		val color = if (shuffleMode == 1) {
			ToastUtils.show(this, Toast.LENGTH_SHORT, getString(R.string.txt_shuffle_on))
			ContextCompat.getColorStateList(this, R.color.accent)
		} else {
			ToastUtils.show(this, Toast.LENGTH_SHORT, getString(R.string.txt_shuffle_off))
			ContextCompat.getColorStateList(this, R.color.secondaryTextColor)

		}

		binding.shuffleButton.backgroundTintList = color
	}

	override fun updatePlayPauseIcon() {
		if (MusicServiceManager.isPlaying)
			binding.playPauseButton.setImageResource(R.drawable.ic_pause)
		else
			binding.playPauseButton.setImageResource(R.drawable.ic_play)
	}

	override fun updateSongInfo() {
		val song = MusicServiceManager.currentSong
		Log.d("TAG", "updateSong: $song")
		val songId = song.songId
		val title = song.title
		// A negative song id means nothing is loaded, so the views keep their previous content.
		val noSongPlaying = songId < 0

		if (noSongPlaying) return

		/* ---------- LARGE ART ---------- */
		val request = Glide.with(this)
			.load(MusicUtils.getAlbumArtUri(MusicServiceManager.currentSong.albumId))
			.diskCacheStrategy(defaultDiskCacheStrategy)
			.signature(MediaStoreSignature("", MusicServiceManager.currentSong.dateModified, 0))
			.centerCrop()
			.transform(
				BlurTransformation.Builder(this).apply {
					// The blur radius is read by key with a default of 25.
					radius = com.bumptech.glide.d_2.a.getInt("new_blur_amount", 25).toFloat()
				}.build()
			)
			.thumbnail(albumArtRequest)
			.error(
				(
					Glide.with(this)
						.load(R.drawable.music_placeholder)
						.fitCenter()
				).applyListener()
			)
		// The previous request is reused for the next song
		albumArtRequest = request.clone()
		// The clone is taken before into() so the stored builder is not tied to this load's
		// target.
		request.applyListener().into(binding.albumArtLarge)

		/* ---------- SMALL ART ---------- */
		(
			Glide.with(binding.albumArtSmall)
				.load(MusicUtils.getAlbumArtUri(song.albumId))
				.transform(CenterCrop(), com.bumptech.glide.load.resource.bitmap.CircleCrop())
				.error(R.drawable.ic_music_note)
		).applyListener().into(binding.albumArtSmall)

		// Selecting the toolbar lets its title scroll if it is marquee-enabled in the layout.
		binding.toolbar.title = title
		binding.toolbar.isSelected = true
		binding.titleText.text = title
		binding.artistText.text = song.artist
	}

	override fun resetPlaybackQueue() {
		// Unbinds with the token saved when the service was bound, then leaves through the normal
		// back flow.
		MusicServiceManager.unbind(ApplicationUtils.deleteCallback)
		onBackPressed()
	}

	override fun onQueueCleared() {}

	override fun onBackPressed() {
		// A paused player is not kept alive: the service is told not to keep running, quits and is
		// unbound. A playing service survives the screen.
		if (!MusicServiceManager.isPlaying) {
			MusicServiceManager.service?.apply {
				keepRunning = false
			}?.quit()
			MusicServiceManager.unbind(ApplicationUtils.deleteCallback)
		}
		// Navigation continues only through these callbacks; back never goes straight to super
		// here.
		if (isFromSplash)
			AnalyticsTracker.showAd(
				this,
				PlayerActionCallback(this, 3)
			)
		else ActivityHelper.showExitDialog(this, PlayerActionCallback(this, 4))
	}

	/**
	 * Lets the static companion helpers reach the base back behavior, which onBackPressed itself
	 * overrides.
	 */
	private fun superOnBackPressed() {
		super.onBackPressed()
	}

	override fun onDestroy() {
		super.onDestroy()
		if (isReceiverRegistered) {
			unregisterReceiver(playStateReceiver)
			isReceiverRegistered = false
		}
	}

	override fun onPause() {
		super.onPause()
		// Stops the seekbar refresh loop while the screen is not visible.
		progressViewUpdateHelper.removeMessages(1)
		// Dropping the cached request means the first art load after resuming has no thumbnail.
		albumArtRequest = null
	}

	override fun onResume() {
		super.onResume()
		// Pending messages are removed before sending so only one refresh loop runs after repeated
		// resumes.
		progressViewUpdateHelper.run {
			val delay = nextDelay()
			val message = obtainMessage(1)
			removeMessages(1)
			sendMessageDelayed(message, delay.toLong())
		}
	}

	override fun ActivitySimplePlayerBinding.initViews() {
		// Push the toolbar below the status bar
		val statusBarHeight = getStatusBarHeight(this@SimplePlayerActivity)
		// Only the top margin changes, to the status bar height, since the content is drawn edge
		// to edge.
		val leftMargin = toolbar.marginLeft
		val rightMargin = toolbar.marginRight
		val bottomMargin = toolbar.marginBottom
		(toolbar.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
			leftMargin, statusBarHeight,
			rightMargin, bottomMargin
		)

		/* -------------------------------------------------------------
		 * Toolbar + simple buttons
		 * ----------------------------------------------------------- */
		toolbar.setNavigationOnClickListener(
			PlayerClickHandler(
				this@SimplePlayerActivity,
				0
			)
		)

		// The toolbar menu, previous, next and queue buttons each get a handler chosen by a fixed
		// index.
		toolbar.setOnMenuItemClickListener(MultiCallbackHandler(24))

		previousButton.setOnClickListener(
			PlayerClickHandler(
				this@SimplePlayerActivity,
				1
			)
		)
		nextButton.setOnClickListener(
			PlayerClickHandler(
				this@SimplePlayerActivity,
				2
			)
		)
		queueButton.setOnClickListener(
			PlayerClickHandler(
				this@SimplePlayerActivity,
				3
			)
		)

		/* -------------------------------------------------------------
		 * Lambda mapped callbacks
		 * ----------------------------------------------------------- */

		playPauseButton.setOnClickListener(ClickDispatcher(9))
		// setOnClickListener keeps only the last listener, so for the repeat and shuffle buttons
		// whichever of these and the initListeners assignments runs later wins.
		addButton.setOnClickListener(ClickDispatcher(10))
		favoriteButton.setOnClickListener(ClickDispatcher(11))
		shuffleButton.setOnClickListener(ClickDispatcher(12))
		repeatButton.setOnClickListener(ClickDispatcher(13))
		equalizerButton.setOnClickListener(ClickDispatcher(16))
		moreButton.setOnClickListener(ClickDispatcher(17))
	}

	override fun ActivitySimplePlayerBinding.initListeners() {

		enableEdgeToEdge()

		// onResume and onPause use this lateinit field, so it must be set before either of them
		// runs.
		progressViewUpdateHelper = ProgressHandler(this@SimplePlayerActivity)

		isFromSplash = intent?.getBooleanExtra("isFromSplash", false) ?: false

		// Bind to MusicService to get playback info and control
		if (isServiceRunning(MusicService::class.java)) {
			// A running service with a live binding is used at once; otherwise a bind is started.
			if (MusicServiceManager.service != null) {
				startPlaybackFromQueue()
				registerPlaybackReceiver()
			} else {
				// The value returned by bind is kept in ApplicationUtils.deleteCallback because
				// unbind needs it later.
				ApplicationUtils.deleteCallback =
					MusicServiceManager.bind(this@SimplePlayerActivity, PlayerServiceConnection(2, this@SimplePlayerActivity))
			}
		} else {
			ApplicationUtils.deleteCallback =
				MusicServiceManager.bind(this@SimplePlayerActivity, PlayerServiceConnection(2, this@SimplePlayerActivity))
		}


		/* setup seekbar -------------------------------------------------------------------------------------------- */
		binding.seekBar.setOnSeekBarChangeListener(
			PlayerSeekHandler(
				0,
				this@SimplePlayerActivity
			)
		)

		/* setup buttons -------------------------------------------------------------------------------------------- */
		binding.repeatButton.setOnClickListener(ClickDispatcher(14))
		binding.shuffleButton.setOnClickListener(ClickDispatcher(15))


		// The splash ad is skipped when the preference is set or the screen was opened from the
		// splash.
		if (!AppPreferences.preferences.getBoolean(
				"is_audio_splash", false
			) &&
			!isFromSplash
		) ActivityHelper.showSplashAd(this@SimplePlayerActivity)

		setImmersiveMode(false)

		if (isNetworkAvailable(this@SimplePlayerActivity)
			&& isPlacementEnabled(
				AdPlacement.PREVIEW_BANNER
			)
			&& !AppPreferences.isPremium()
		) {
			// A banner loads only with a network, an enabled placement and a non-premium user;
			// otherwise the dialog buttons view is passed to the other branch's call.
			AdLoader.loadBanner(
				this@SimplePlayerActivity,
				AdIdManager.getDisplayAdId(AdPlacement.PREVIEW_BANNER),
				PlayerActionCallback(this@SimplePlayerActivity, 0),
				PlayerDeferredAction(this@SimplePlayerActivity, 0)
			)
		} else
			com.bumptech.glide.d_2.d(binding.dialogButtons.root)
	}
}
