package dropbox.auth

import androidx.core.content.edit
import com.dropbox.core.android.Auth
import com.dropbox.core.oauth.DbxCredential

// Stores the credential obtained from the Dropbox authentication flow when a save is pending.
class CredentialSaver(
    val dropboxCredentialUtil: DropboxCredentialUtil,
    val dropboxAppConfig: DropboxAppConfig
) {
    /**
     * Does nothing unless pendingSave is set. The flag is cleared even when no credential comes
     * back, so a later call stores nothing.
     */
    fun saveCredential() {
        if (pendingSave) {
            val dbxCredential = Auth.getDbxCredential()
            pendingSave = false
            if (dbxCredential != null) {
                val preferenceStore = dropboxCredentialUtil.preferencesHolder.value
                val serialized = DbxCredential.Writer.writeToString(dbxCredential)
                preferenceStore.prefs.edit {
                    putString("credential", serialized)
                }
            }
        }
    }
    var pendingSave = false

    /** Run when a screen resumes after sign-in: saves the credential it handed back. */
    fun onResume() = saveCredential()
    fun load() = saveCredential()
}
