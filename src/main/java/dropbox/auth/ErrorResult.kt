package dropbox.auth

// An OperationResult that reports a failure.
interface ErrorResult : OperationResult
