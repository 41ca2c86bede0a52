package dropbox.auth

/**
 * The exception is not kept; only the result type remains.
 */
class GenericErrorResult(e: Exception) : OperationResult
