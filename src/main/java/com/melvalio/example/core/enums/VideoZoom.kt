/*
 * The ordinal order is the stepping order, so inserting or moving an entry changes which mode
 * follows which.
 */
package com.melvalio.example.core.enums

/**
 * How the video player fits the picture on screen; the zoom button steps through the entries in
 * this order and wraps after the last.
 */
enum class VideoZoom {
    BEST_FIT,
    STRETCH,
    CROP,
    HUNDRED_PERCENT
}
