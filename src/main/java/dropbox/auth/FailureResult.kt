package dropbox.auth

// Result carrying the exception of a failed operation.
class FailureResult(val exception: Exception) : AuthResult
