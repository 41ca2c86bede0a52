/*
 * Fetches the signed-in user's account through the wrapper's client and wraps it as AccountResult.
 * A missing client or account, or a network I/O failure, becomes NetworkErrorResult.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api

import com.dropbox.core.NetworkIOException
import results.AccountResult
import dropbox.auth.NetworkErrorResult
import dropbox.auth.OperationResult

internal suspend fun getCurrentAccount(
    api: DropboxApiWrapper
): OperationResult {
    return try {
        api.client?.users()?.currentAccount?.let {
            AccountResult(it)
        } ?: NetworkErrorResult(NullPointerException("account is null"))
    } catch (e: NetworkIOException) {
        NetworkErrorResult(NullPointerException("Network IO Exception occurred"))
    }
}
