/*
 * Gets a public Dropbox link for a path on the IO dispatcher, either creating a new link or
 * reusing an existing one, and reports it as a ShareLinkResult.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api

import com.dropbox.core.DbxException
import com.dropbox.core.v2.sharing.CreateSharedLinkWithSettingsError
import com.dropbox.core.v2.sharing.CreateSharedLinkWithSettingsErrorException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun shareFile(client: DropboxApiWrapper, path: String): ShareLinkResult {
    return withContext(Dispatchers.IO) {
        try {
            // A null client yields null here, which is reported as an error.
            val url = client.client?.sharing()?.createSharedLinkWithSettings(path)?.url
                ?: return@withContext ShareLinkResult.ShareLinkError(DbxException("Dropbox client is not available"))
            ShareLinkResult.ShareLinkSuccess(url)
        } catch (ex: CreateSharedLinkWithSettingsErrorException) {
            // When the path already has a link, the error carries that link's metadata, so this
            // case counts as success rather than failure.
            if (ex.errorValue.tag() == CreateSharedLinkWithSettingsError.Tag.SHARED_LINK_ALREADY_EXISTS) {
                // A link already exists for this path: hand back its URL
                val alreadyExists = ex.errorValue.sharedLinkAlreadyExistsValue
                ShareLinkResult.ShareLinkSuccess(alreadyExists.metadataValue.url!!)
            } else {
                ShareLinkResult.ShareLinkError(ex)
            }
        }
    }
}
