/*
 * Holds a Firebase installation ID and auth token, either possibly null.
 */
package app.firebase

data class FirebaseInstallationId(
    val fid: String?,
    val authToken: String?
)
