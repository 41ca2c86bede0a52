/*
 * Reads and writes the safe folder's lock state through AppPreferences. Whether a lock exists
 * comes from the lock type, and the fingerprint choice is a boolean under "finger_print".
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.safe_folder

import androidx.core.content.edit
import app.core.AppPreferences

/**
 * The safe folder's lock settings, kept in the app preferences' lock keys.
 */
object InternalEntry {

    /** The preference key that records the last unlock of the safe folder. */
    const val isRecentUnlock = "is_recent_unlock"

    /** Whether a PIN or pattern has been created (the lock type is -1 until then). */
    fun hasPassword(): Boolean = AppPreferences.getLockType() != -1

    /** Stores the chosen unlock kind: BIOMETRIC turns the fingerprint unlock on, PASSWORD off. */
    fun setUserLockSelection(selection: AppLockType) {
        AppPreferences.preferences.edit {
            // Only BIOMETRIC writes true; PASSWORD writes false.
            putBoolean("finger_print", selection == AppLockType.BIOMETRIC)
        }
    }
}
