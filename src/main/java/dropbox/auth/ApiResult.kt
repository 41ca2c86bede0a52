package dropbox.auth

import com.dropbox.core.v2.files.ListFolderResult as i0_2

/**
 * Unlike the error results, this one keeps its value as a property.
 */
class ApiResult(val result: i0_2) : OperationResult
