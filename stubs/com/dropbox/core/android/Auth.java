// Stand-in for the Dropbox Android SDK's sign-in helper (com.dropbox.core.android.Auth): reads the
// local token that the AuthActivity stand-in handed back. The Dropbox core SDK is the real library.
package com.dropbox.core.android;

import android.content.Intent;
import com.dropbox.core.oauth.DbxCredential;

public class Auth {
    // The credential of the last sign-in, or null when none has answered.
    public static DbxCredential getDbxCredential() {
        Intent data = AuthActivity.result;
        String token = data == null ? null : data.getStringExtra("ACCESS_TOKEN");
        return token == null ? null : new DbxCredential(token);
    }
}
