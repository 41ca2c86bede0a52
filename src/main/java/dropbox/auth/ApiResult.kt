package dropbox.auth

import W5.i0_2

/**
 * Unlike the error results, this one keeps its value as a property.
 */
class ApiResult(val result: i0_2) : OperationResult
