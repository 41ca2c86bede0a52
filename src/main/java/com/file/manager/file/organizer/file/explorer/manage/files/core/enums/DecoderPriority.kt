/*
 * The players read the ordinal, so reordering these constants changes which decoders are tried.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.enums

/**
 * Which decoders the video players try first, by ordinal: 0 the device's with the app's extension
 * decoders as fallback, 1 the app's extension decoders, 2 the device's only.
 */
enum class DecoderPriority {
    DEVICE,
    APP,
    DEVICE_ONLY,
}
