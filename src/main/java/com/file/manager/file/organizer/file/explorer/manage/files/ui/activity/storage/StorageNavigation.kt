package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.storage

import app.ui.helpers.ToastUtils

/**
 * Navigate to internal storage.
 */
fun StorageActivity.navigateToInternalStorage() {
    // Each storage root path comes from ToastUtils for this activity and is then opened through
    // navigateTo like any other path.
    val toastUtils = ToastUtils.of(this)
    navigateTo(toastUtils.internalPath())
}

/**
 * Navigate to SD card storage.
 */
fun StorageActivity.navigateToSdCard() {
    val toastUtils = ToastUtils.of(this)
    navigateTo(toastUtils.sdCardPath())
}

/**
 * Navigate to USB storage.
 */
fun StorageActivity.navigateToUsb() {
    val toastUtils = ToastUtils.of(this)
    navigateTo(toastUtils.usbPath())
}

/**
 * Navigate to a specific path.
 * Delegates to [navigateTo].
 */
fun StorageActivity.navigateToPath(path: String) {
    // Behaves exactly like navigateTo, with no extra checks on the path.
    navigateTo(path)
}
