package com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api

import models.CopyResultMetadata

/**
 * Outcome of a copy or move: result metadata, or the thrown exception.
 */
internal sealed class RelocationResult {
    data class Success(val relocationResult: CopyResultMetadata) : RelocationResult()
    data class Error(val exception: Exception) : RelocationResult()
}
