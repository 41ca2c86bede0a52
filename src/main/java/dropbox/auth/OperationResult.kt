package dropbox.auth

// Outcome of a Dropbox call: a result, or one of the error results.
interface OperationResult
