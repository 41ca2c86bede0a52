/*
 * Reads the Dropbox credential that CredentialSaver stores under the "credential" preference key
 * and turns it back into a DbxCredential. The preference store comes lazily from Koin. If reading
 * fails, it resets the stored account state and returns null instead of throwing.
 */
package dropbox.auth

import android.content.Context
import androidx.core.content.edit
import com.dropbox.core.oauth.DbxCredential
import com.file.manager.file.organizer.file.explorer.manage.files.AppClass
import com.file.manager.file.organizer.file.explorer.manage.files.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.prefs.PreferenceStore

// Utility class for handling Dropbox credentials.
class DropboxCredentialUtil : KoinComponent {
    val preferencesHolder: Lazy<PreferenceStore> = inject()

    fun loadFromDisk(): DbxCredential? = loadCredential()

    // Load stored credentials
    fun loadCredential(): DbxCredential? {
        val preferenceStore = preferencesHolder.value
        val serialized = preferenceStore.prefs.getString("credential", null)
        // Any exception during deserializing sets the Dropbox email to the not_set text, blanks
        // the stored credential and returns null.
        val credential = try {
            // Attempt to deserialize the credential
            DbxCredential.Reader.readFully(serialized)

        } catch (e: Exception) {
            // AppClass.instance must be set before this runs, or the !! throws.
            val appContext: Context = AppClass.instance!!

            val value: String = appContext.getString(R.string.not_set)
            preferenceStore.prefs.edit {
            putString("dropbox_email", value)
            }

            preferencesHolder.value.prefs.edit {
                putString("credential", "")
            }
            return null
        }

        return credential
    }
}
