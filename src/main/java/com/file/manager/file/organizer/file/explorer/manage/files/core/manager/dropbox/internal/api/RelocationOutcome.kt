/*
 * Result of a Dropbox relocation: the SDK's RelocationResult, or the exception raised while
 * relocating.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api

import com.dropbox.core.v2.files.RelocationResult

sealed class RelocationOutcome {
    data class Success(val relocationResult: RelocationResult) :
        RelocationOutcome()

    data class Error(val exception: Exception) : RelocationOutcome()
}
