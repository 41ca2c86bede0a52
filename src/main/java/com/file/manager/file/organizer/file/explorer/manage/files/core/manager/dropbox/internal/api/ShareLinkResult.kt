package com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api

/**
 * Holds the shared link text on success, or the raised exception.
 */
internal sealed class ShareLinkResult {
    data class Success(val sharedLink: String) : ShareLinkResult()
    data class Error(val exception: Exception) : ShareLinkResult()
}
