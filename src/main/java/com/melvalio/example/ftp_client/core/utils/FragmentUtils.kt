/*
 * Gets the shared StateStore through the hosting activity. A fragment hosted by another activity
 * throws ClassCastException, and one not attached throws IllegalStateException from
 * requireActivity.
 */
package com.melvalio.example.ftp_client.core.utils

import androidx.fragment.app.Fragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.ftp_connections.FTPConnectionActivity
import com.melvalio.example.ftp_client.ui.states.StateStore

object FragmentUtils {

    /** The state of the FTPConnectionActivity that hosts [fragment]. */
    fun getStore(fragment: Fragment): StateStore = (fragment.requireActivity() as FTPConnectionActivity).state
}
