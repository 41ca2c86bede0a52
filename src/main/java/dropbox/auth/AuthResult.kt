package dropbox.auth

// Outcome of a Dropbox download: SuccessResult with the local file, or FailureResult.
interface AuthResult
