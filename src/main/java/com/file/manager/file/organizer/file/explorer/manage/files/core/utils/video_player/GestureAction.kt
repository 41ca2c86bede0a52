/*
 * Four mutually exclusive gesture modes that the video player's touch handling chooses between.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.utils.video_player

/**
 * The gesture that owns the current touch on the video player, kept until the finger lifts.
 */
enum class GestureAction {
    SEEK,
    ZOOM,
    SWIPE,
    FAST_PLAYBACK
}
