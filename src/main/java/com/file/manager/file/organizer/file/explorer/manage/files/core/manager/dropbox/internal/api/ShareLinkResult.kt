/*
 * Holds either the shared link text produced for a Dropbox item or the exception raised.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api

sealed class ShareLinkResult {
    data class ShareLinkSuccess(val sharedLink: String) : ShareLinkResult()
    data class ShareLinkError(val exception: Exception) : ShareLinkResult()
}
