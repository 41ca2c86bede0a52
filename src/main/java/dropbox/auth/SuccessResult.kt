package dropbox.auth

import java.io.File

// Result carrying the file of a successful operation.
class SuccessResult(val file: File) : AuthResult
