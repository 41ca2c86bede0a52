package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.ftp_connection.file_explore

import androidx.fragment.app.Fragment

/**
 * Wraps a fragment as a no-argument function that returns that same fragment.
 */
class FragmentProvider2(
    val fragment: Fragment
) : Function0<Any?> {
    override fun invoke(): Any = fragment
}
