/*
 * Runs one of the other-storage screen's callbacks, chosen by kind, and always returns Unit.
 */
package r7

import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.other_storage.OtherStorageActivity
import com.google.android.gms.auth.api.signin.GoogleSignInAccount

/**
 * Callbacks of the other-storage screen (the shrinker merged them into this class and moved it
 * here), selected by kind: 2 receives the Google account that signed in and shows its address on
 * the Google Drive entry, as the screen does for an account already signed in.
 */
class a_2(private val activity: OtherStorageActivity, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            2 -> {
                // Kind 2 expects a GoogleSignInAccount, and any other argument makes this cast
                // throw; the other kinds do nothing.
                val account = p1 as GoogleSignInAccount
                activity.binding.googleDrive.subTitle = account.email.toString()
            }
        }
        return Unit
    }
}
