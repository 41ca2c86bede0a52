/*
 * Builds the chooser intent that shares the app as plain text, with a subject resolved from a
 * string resource.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.safe_folder

import android.content.Context
import android.content.Intent

/**
 * Intents the safe folder's menu starts.
 */
object PermissionHelper {

    /**
     * The share sheet for this app: [subject] names it, and the text is [appUrl] followed by the
     * app's package name.
     */
    fun createShareAppIntent(context: Context, subject: Int, appUrl: String): Intent {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(subject))
        // Plain concatenation: appUrl "x?id=" and package "a.b" give "x?id=a.b".
        intent.putExtra(Intent.EXTRA_TEXT, appUrl + context.packageName)
        return Intent.createChooser(intent, null)
    }
}
