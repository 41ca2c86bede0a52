/*
 * Marks a failed operation; the passed exception is not kept.
 */
package dropbox.auth

class GenericErrorResult(exception: Exception) : OperationResult
