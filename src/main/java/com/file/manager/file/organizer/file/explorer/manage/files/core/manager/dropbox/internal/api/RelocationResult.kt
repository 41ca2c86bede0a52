/*
 * Wraps the outcome of a Dropbox copy or move, either the relocation metadata or any exception
 * thrown instead.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api

import com.dropbox.core.v2.files.RelocationResult as CopyResultMetadata

sealed class RelocationResult {
    data class RelocationSuccess(val metadata: CopyResultMetadata) : RelocationResult()
    data class RelocationError(val exception: Exception) : RelocationResult()
}
