package app.util

/** The bounds a zoom may move between, as fractions of the video's own size. */
data class ZoomRange(val min: Float, val max: Float)
