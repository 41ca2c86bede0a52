package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.storage

import extensions.storageHelper

/**
 * Navigate to internal storage.
 */
fun StorageActivity.navigateToInternalStorage() {
    // Each storage root path comes from storageHelper for this activity and is then opened through
    // navigateTo like any other path.
    val toastUtils = storageHelper()
    navigateTo(toastUtils.rootPath)
}

/**
 * Navigate to SD card storage.
 */
fun StorageActivity.navigateToSdCard() {
    val toastUtils = storageHelper()
    navigateTo(toastUtils.sdCardPath)
}

/**
 * Navigate to USB storage.
 */
fun StorageActivity.navigateToUsb() {
    val toastUtils = storageHelper()
    navigateTo(toastUtils.usbPath)
}

/**
 * Navigate to a specific path.
 * Delegates to [navigateTo].
 */
fun StorageActivity.navigateToPath(path: String) {
    // Behaves exactly like navigateTo, with no extra checks on the path.
    navigateTo(path)
}
