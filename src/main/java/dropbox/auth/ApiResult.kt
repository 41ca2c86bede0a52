/*
 * Wraps a Dropbox folder listing as an operation result.
 */
package dropbox.auth

import com.dropbox.core.v2.files.ListFolderResult

class ApiResult(val result: ListFolderResult) : OperationResult
