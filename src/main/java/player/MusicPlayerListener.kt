/*
 * Maps player events onto a small set of view-refresh hooks, all empty by default. A screen can
 * therefore override just the update* hooks and let the event members call them.
 */
package player

/**
 * A screen that shows the music player's state. PlayerActionReceiver forwards the service's
 * broadcasts to the on* members and PlayerServiceConnection the binding; each event refreshes the
 * views it touches. Every member has a default, so a screen overrides only what it shows.
 */
interface MusicPlayerListener {

    fun onPlayerConnected() {
        updateSongInfo()
        updatePlayButton()
    }

    /**
     * Only checks whether the mini player should hide; the song info and buttons are not refreshed
     * here.
     */
    fun refreshPlayer() {
        hideMiniPlayerIfEmpty()
    }

    fun onServiceDisconnected() {}

    fun onMetaChanged() {
        updateSongInfo()
    }

    fun onQueueChanged() {}

    fun onShuffleModeChanged() {
        updateShuffleButton()
    }

    fun onRepeatModeChanged() {
        updateRepeatButton()
    }

    fun onPlayStateChanged() {
        updatePlayButton()
        updatePlayPauseIcon()
    }

    fun onServiceQuit() {
        updateMiniPlayerVisibility()
        resetPlaybackQueue()
    }

    fun updateSongInfo() {}

    fun updatePlayButton() {}

    fun updatePlayPauseIcon() {}

    fun updateRepeatButton() {}

    fun updateShuffleButton() {}

    fun updateMiniPlayerVisibility() {}

    fun hideMiniPlayerIfEmpty() {}

    fun resetPlaybackQueue() {}

    fun onQueueCleared() {}
}
