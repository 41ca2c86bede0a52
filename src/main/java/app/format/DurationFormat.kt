package app.format

import app.music.binding.MusicUtils

/** This duration in milliseconds as "mm:ss", or "hh:mm:ss" from an hour on. */
fun Long.formatDuration(): String = MusicUtils.formatDuration(this)
