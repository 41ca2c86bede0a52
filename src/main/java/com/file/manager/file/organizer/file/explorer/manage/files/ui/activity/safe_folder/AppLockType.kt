/*
 * Names the two unlock choices that UserLockPreferenceBottomSheet reports to its onSelect
 * callback.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.safe_folder

/**
 * How the user chose to unlock the safe folder: with the PIN or pattern, or with biometrics. Stored
 * through InternalEntry.setUserLockSelection as the "finger_print" preference.
 */
enum class AppLockType {
    PASSWORD,
    BIOMETRIC,
}
